package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.IConnectable;
import de.galrivio.sopas.communication.cola.IErrorAble;
import de.galrivio.sopas.communication.cola.IPacketConnection;

import java.io.IOException;

/**
 * Interface to a bidirectional connection that maintains a collection of AutoIP gram listeners to which it disperses reads from
 * the socket. Becomes the watcher for the socket. Also allows sending "write".
 */
interface IAutoIPConnection extends IErrorAble, IConnectable {
	/**
	 * Add a receive listener to the connection.
	 * 
	 * @param listener
	 *            IAutoIPGramListener
	 */
	void addAutoIPGramListener(IAutoIPGramListener listener);


	/**
	 * Remove a receive listener from the connection.
	 * 
	 * @param listener
	 *            IAutoIPGramListener
	 */
	void removeAutoIPGramListener(IAutoIPGramListener listener);


	/**
	 * Send a packet
	 * 
	 * @param gram
	 *            AutoIPGram
	 * @throws IOException
	 */
	void sendAutoIPGram(AutoIPGram gram) throws IOException;


	/**
	 * Gets the PCL that is being used.
	 * 
	 * @return PCL used by the connection, or null.
	 */
	IPacketConnection getPacketConnection();

}
