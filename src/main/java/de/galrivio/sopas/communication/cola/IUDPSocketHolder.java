package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * Holds one UDP socket shared by several connections.
 */
interface IUDPSocketHolder extends IConnectable, IErrorAble
{
	/**
	 * Sends a datagram.
	 * 
	 * @param data Data.
	 * @param peerAddress Receiver.
	 * @throws IOException In case of an I/O related problem.
	 */
	void send( ByteBuffer data, SocketAddress peerAddress )
		throws IOException;

	void addDatagramListener( IDatagramListener datagramListener );

	void removeDatagramListener( IDatagramListener datagramListener );
}
