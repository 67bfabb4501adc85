package de.galrivio.sopas.communication.cola;

import java.net.InetAddress;

/**
 * A CoLa 2 packet connection over TCP.
 */
public interface ICola2TCPPacketConnection extends IPacketConnection
{
	/**
	 * @return the local address the socket is bound to, or null if not connected.
	 */
	InetAddress getLocalAddress();
}
