/*
 * Opens a multicast socket on the group named by IP_ADDRESS, bound to UDP_LOCALPORT when that key
 * is present and otherwise to a port chosen by the system. If joining the group fails, the socket
 * is closed before the exception is rethrown. closeSocket casts to MulticastSocket, leaves the
 * group and always closes the socket.
 */
package de.galrivio.sopas.communication.cola;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;

/**
 * Provides creation and destruction of a UDP multicast connection.
 */
public class MulticastSocketLifecycleStrategy implements IUDPSocketLifecycleStategy {

	@Override
	public DatagramSocket createSocket(ConnectInfo connectInfo) throws IOException {
		InetAddress l_multicastAddress = InetAddress.getByName((String) connectInfo.get("IP_ADDRESS"));

		final MulticastSocket l_multicastSocket;
		if (connectInfo.containsKey("UDP_LOCALPORT"))
		{
			final int l_localPort;

			// UDP_LOCALPORT must be a decimal string.
			l_localPort = Integer.parseInt((String) connectInfo.get("UDP_LOCALPORT"));
			l_multicastSocket = new MulticastSocket(l_localPort);

		}
		else {
			l_multicastSocket = new MulticastSocket();
		}
		try {
			l_multicastSocket.joinGroup(l_multicastAddress);
		} catch (IOException e) {
			l_multicastSocket.close();
			throw e;
		}
		return l_multicastSocket;
	}

	@Override
	public void closeSocket(DatagramSocket socket, ConnectInfo connectInfo) throws IOException {
		final MulticastSocket l_multicastSocket = (MulticastSocket) socket;
		// The finally block closes the socket even when resolving the address or leaving the group
		// throws.
		try {
			InetAddress l_multicastAddress = InetAddress.getByName(((String) connectInfo.get("IP_ADDRESS")));
			l_multicastSocket.leaveGroup(l_multicastAddress);
		} finally {
			l_multicastSocket.close();
		}
	}

}
