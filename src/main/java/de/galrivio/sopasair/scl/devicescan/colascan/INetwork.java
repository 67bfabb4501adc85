package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IPacketConnection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.Collection;

/**
 * This interface defines functionality of a network connection.
 * It is the Network Layer used to perform socket connections.
 */
interface INetwork
{
	/**
	 *  Get the host interface addresses
	 * @return the Host Addresses of the all Interfaces
	 * @throws IOException when Network issue happen
	 */
	public Collection<InterfaceAddress> getHostAddresses() throws IOException;

	/**
	 * Gets the netmask for the host address of this network connection.
	 *
	 * @param hostAddress the host address to check
	 *
	 * @return the netmask for the given address, null if the host address does not belong to this network connection
	 * @throws IOException when Network issue happen
	 */
	public InetAddress getNetmask(InetAddress hostAddress) throws IOException;

	/**
	 * Checks if the address is in conflict with this network connection.
	 *
	 * @param hostAddress the host address
	 *
	 * @return true, if there is an address conflict
	 */
	public boolean hasAddressConflict(InetAddress hostAddress);

	/**
	 * Register the ColaScan connection.
	 *
	 * @param target the target connection information
	 *
	 * @return the registered connection
	 * @throws IOException if registering fails
	 */
	public IColaScanConnection registerConnection(ConnectInfo target) throws IOException;

	/**
	 * Register the ColaScan connection using the given packet connection.
	 *
	 * @param target the target connection information
	 * @param packetConnection The packet connection is used to send and receive the packets from the device.
	 *
	 * @return the registered connection
	 * @throws IOException if registering fails
	 */
	public IColaScanConnection registerConnection(ConnectInfo target, IPacketConnection packetConnection) throws IOException;

	/**
	 * Unregister the ColaScan connection.
	 *
	 * @param colaScanConnection the colaScan connection to unregister
	 * @throws IOException if unregistering fails
	 */
	public void unregisterConnection(IColaScanConnection colaScanConnection) throws IOException;

}
