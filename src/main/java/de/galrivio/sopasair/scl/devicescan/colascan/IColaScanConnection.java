package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.IConnectable;
import de.galrivio.sopas.communication.cola.IErrorAble;
import de.galrivio.sopas.communication.cola.IPacketConnection;

import java.io.IOException;

/**
 * The Interface IColaScanConnection provides the connection related methods:
 *   Sending ColaScan telegrams to the device
 *   Watching the connection state
 *   Reporting errors
 *   Received telegrams are passed to the registered {@link IColaScanListener}s.
 */
interface IColaScanConnection extends IErrorAble, IConnectable
{
	/**
	 * Adds a ColaScanListener
	 *
	 * @param colaScanListener the {@link IColaScanListener} to be added
	 */
	public void addColaScanListener (IColaScanListener colaScanListener);
	
	/**
	 * Removes a SopasScanListener
	 *
	 * @param sopasScanListener the {@link IColaScanListener} to be removed
	 */
	public void removeSopasScanListener (IColaScanListener sopasScanListener);
	
	/**
	 * Gives access to packet connection
	 *
	 * @return the packetConnection
	 */
	public IPacketConnection getPacketConnection ();
	
	/**
	 * Sends ColaScan Telegram
	 *
	 * @param colaScanEthernetTelegram the colaScan telegram to be sent
	 *
	 * @throws IOException if sending fails
	 */
	public void sendColaScanTelegram (ColaScanEthernetTelegram colaScanEthernetTelegram) throws IOException;

}
