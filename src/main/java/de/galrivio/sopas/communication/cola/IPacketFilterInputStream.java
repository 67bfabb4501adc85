package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.Closeable;
import java.io.IOException;

/**
 * Input stream that cuts packets out of a byte stream.
 * <p>
 * Implementations need a public constructor (InputStream, PacketConnectionListener,
 * IRxStateListener, ITimeoutObserver, int), see {@link Packet2StreamConverter}.
 */
public interface IPacketFilterInputStream extends Closeable
{
	/**
	 * Blocks until a packet is available and appends it to the given buffer. Nothing is
	 * appended at the end of the stream.
	 * 
	 * @param buf Destination.
	 * @throws IOException In case of an I/O related problem.
	 */
	void readPacket( ByteBuffer buf )
		throws IOException;
}
