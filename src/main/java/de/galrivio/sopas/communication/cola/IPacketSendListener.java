package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for sent packets.
 */
public interface IPacketSendListener
{
	/**
	 * Called before a packet is sent.
	 * 
	 * @param packet Packet.
	 */
	void onSend( ByteBuffer packet );
}
