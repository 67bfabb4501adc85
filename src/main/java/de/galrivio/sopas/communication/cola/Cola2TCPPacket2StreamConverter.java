/*
 * Packet connection over a TCP connection that can also report the local address of that
 * connection's socket.
 */
package de.galrivio.sopas.communication.cola;

import java.net.InetAddress;
import java.net.Socket;

/**
 * Packet connection over TCP that also tells the local address of its socket.
 */
final class Cola2TCPPacket2StreamConverter extends Packet2StreamConverter implements ICola2TCPPacketConnection
{
	private final TCPConnection m_tcpConnection;

	Cola2TCPPacket2StreamConverter( TCPConnection tcpConnection,
		Class<? extends IPacketFilterInputStream> filterInputStreamClass, ConnectInfo connectInfo )
	{
		super( tcpConnection, filterInputStreamClass, connectInfo );
		m_tcpConnection = tcpConnection;
	}

	@Override
	public InetAddress getLocalAddress()
	{
		Socket l_socket = m_tcpConnection.getSocket();
		// Null when the TCP connection has no socket at the moment of the call.
		return l_socket != null ? l_socket.getLocalAddress() : null;
	}
}
