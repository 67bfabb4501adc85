package de.galrivio.sopas.communication.cola;

import java.io.IOException;

/**
 * Something that can be connected to and disconnected from a device.
 */
public interface IConnectable
{
	/**
	 * Connects.
	 * 
	 * @throws IOException In case of an I/O related problem.
	 */
	void connect()
		throws IOException;

	/**
	 * Disconnects.
	 * 
	 * @throws IOException In case of an I/O related problem.
	 */
	void disconnect()
		throws IOException;

	/**
	 * @return true if connected.
	 */
	boolean isConnected();
}
