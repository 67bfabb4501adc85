package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

/**
 * Listener for scan results and the packets exchanged while scanning. All methods do nothing;
 * override the ones needed.
 */
public abstract class ScannerListener implements IScannerListener
{
	@Override
	public void reportResult( IScanResult result )
	{
	}

	@Override
	public void progress( int percentage )
	{
	}

	/**
	 * @param connectInfo Scanned connection.
	 * @param packet Sent packet.
	 */
	public void reportSentPacket( ConnectInfo connectInfo, ByteBuffer packet )
	{
	}

	/**
	 * @param connectInfo Scanned connection.
	 * @param packet Received packet.
	 */
	public void reportReceivedPacket( ConnectInfo connectInfo, ByteBuffer packet )
	{
	}
}
