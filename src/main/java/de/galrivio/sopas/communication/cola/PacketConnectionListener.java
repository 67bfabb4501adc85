package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for the events of a packet connection. All methods do nothing; override the ones
 * needed. The buffers are reused after a call returns.
 */
public abstract class PacketConnectionListener
{
	/**
	 * @param packet A whole received packet.
	 */
	public void receivingPacket( ByteBuffer packet )
	{
	}

	/**
	 * @param data Raw data as read from the line.
	 */
	public void receivingRawData( ByteBuffer data )
	{
	}

	/**
	 * @param data Data dropped because it belongs to no valid packet.
	 */
	public void receivingInvalidData( ByteBuffer data )
	{
	}

	/**
	 * @param packet A packet about to be sent.
	 */
	public void sendingPacket( ByteBuffer packet )
	{
	}
}
