package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IPacketConnection;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.Collection;

/** Interface to the network (kind of adapter to the network interface). */
interface INetwork {
	/**
	 * Create an AutoIP network for a remote address. This connection is bound to one remote address, which can either be a unicast or a
	 * broadcast address.
	 * 
	 * @param connectInfo
	 *            the connection information
	 * @return the connection
	 * @throws IOException
	 */
	IAutoIPConnection registerConnection(ConnectInfo connectInfo) throws IOException;


	/**
	 * Create an AutoIP network for a remote address. This connection is bound to one remote address, which can either be a unicast or a
	 * broadcast address.
	 * 
	 * @param connectInfo
	 *            the connection information
	 * @param packetConnection
	 *            the packet connection to use
	 * @return the connection
	 * @throws IOException
	 */
	IAutoIPConnection registerConnection(ConnectInfo connectInfo, IPacketConnection packetConnection) throws IOException;


	/**
	 * Destroys an existing connection and frees any related resource.
	 * 
	 * @param connection
	 *            the connection to destroy
	 * 
	 * @throws IOException
	 */
	void unregisterConnection(IAutoIPConnection connection) throws IOException;


	/**
	 * Get IP addresses of local network interfaces.
	 * 
	 * @return IP addresses of local network interfaces
	 * @throws IOException 
	 */
	Collection<InterfaceAddress> getHostAddresses() throws IOException;


	/**
	 * Check, if the IP address is in use.
	 * 
	 * @param ipAddress
	 *            IP address to check
	 * 
	 * @return true if the IP address is in use
	 */
	boolean hasAddressConflict(final InetAddress ipAddress);


	/**
	 * Calculate the network mask for the host.
	 * @param hostAddress the host address
	 * @return the network mask of the operating system for hostAddress
	 * @throws IOException
	 */
	InetAddress getNetmask(InetAddress hostAddress) throws IOException;
}
