package de.galrivio.sopas.communication.cola;

import java.io.IOException;
import java.net.DatagramSocket;

/**
 * Creates and closes the socket of a {@link UDPSocketHolder}.
 */
interface IUDPSocketLifecycleStategy
{
	/**
	 * @param connectInfo Connection parameters.
	 * @return a new bound socket.
	 * @throws IOException In case of an I/O related problem.
	 */
	DatagramSocket createSocket( ConnectInfo connectInfo )
		throws IOException;

	/**
	 * @param socket Socket created by {@link #createSocket(ConnectInfo)}.
	 * @param connectInfo The parameters it was created with.
	 * @throws IOException In case of an I/O related problem.
	 */
	void closeSocket( DatagramSocket socket, ConnectInfo connectInfo )
		throws IOException;
}
