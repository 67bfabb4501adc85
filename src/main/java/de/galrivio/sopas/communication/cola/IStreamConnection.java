package de.galrivio.sopas.communication.cola;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A byte stream connection (TCP, serial, USB, ...).
 */
public interface IStreamConnection extends IConnectable
{
	/**
	 * @return the stream to read from, null if not connected.
	 */
	InputStream getInputStream();

	/**
	 * @return the stream to write to, null if not connected.
	 */
	OutputStream getOutputStream();
}
