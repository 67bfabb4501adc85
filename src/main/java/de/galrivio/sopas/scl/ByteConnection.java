package de.galrivio.sopas.scl;

import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;

/**
 * A transport the application provides as raw bytes, e.g. over USB or Bluetooth. Connections built on
 * it send their packets through {@link #send(ByteBuffer)} and get the received bytes through the
 * listener given to {@link #connect(IByteConnectionListener)}.
 */
public abstract class ByteConnection
{
	/**
	 * Opens the transport.
	 *
	 * @param connectionListener receives all bytes received from now on
	 * @throws IOException on I/O failure.
	 */
	public abstract void connect(IByteConnectionListener connectionListener) throws IOException;

	public abstract void disconnect() throws IOException;

	public abstract boolean isConnected();

	/**
	 * Sends the bytes of <code>packet</code>.
	 *
	 * @throws IOException on I/O failure.
	 */
	public abstract void send(ByteBuffer packet) throws IOException;
}
