package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.utils.NetworkUtil;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Real implementation of the INetwork interface. Socket-based, real network implementation. */
final class Network implements INetwork {

	final static int				REACHABLE_TIMEOUT	= 2000;
	final static Logger LOG 					= Logger.getLogger(Network.class.getName());

	
	/**
	 * Create a new instance of AutoIPMachine.
	 * 
	 * @param connectInfo
	 *            Connectioninformation
	 * 
	 * @return the connection
	 * 
	 * @throws IOException
	 *             Error while create the connection or the connectInfo has insufficient information.
	 */
	@Override
	public IAutoIPConnection registerConnection(ConnectInfo connectInfo) throws IOException {
		return registerConnection(connectInfo, new ConnectionFactory().createPacketConnection(connectInfo));
	}

	
	@Override
	public IAutoIPConnection registerConnection(ConnectInfo connectInfo, IPacketConnection packetConnection) throws IOException {
		return new AutoIPMachine(packetConnection);
	}

	
	@Override
	public void unregisterConnection(IAutoIPConnection connection) throws IOException {
		// nothing to do at the moment
	}

	
	@Override
	public boolean hasAddressConflict(final InetAddress ipAddress) {
		// InetAddress.isReachable is called via reflection
		try {
			final Method l_isReachableMethod = InetAddress.class.getDeclaredMethod("isReachable", int.class);
			final boolean l_reachable = (Boolean)l_isReachableMethod.invoke(ipAddress, REACHABLE_TIMEOUT);
			LOG.log(Level.FINE, "Result of InetAddress.isReachable: " + l_reachable + "[" + ipAddress + "]");
			return l_reachable;
		} catch (NoSuchMethodException l_e) {
			LOG.log(Level.FINE, "Method InetAdress.isReachable doesn't exist");
		} catch (Exception l_e) {
			LOG.log(Level.SEVERE, l_e.toString());
		}
		
		return false;
	}


	@Override
	public Collection<InterfaceAddress> getHostAddresses() throws IOException {
		final ArrayList<InterfaceAddress> l_hostAddresses = new ArrayList<InterfaceAddress>();

		final Enumeration<NetworkInterface> l_interfaces = NetworkInterface.getNetworkInterfaces();
		while (l_interfaces.hasMoreElements()) {
			final NetworkInterface l_interface = l_interfaces.nextElement();
			if (l_interface.isLoopback()) {
				// we don't need a loopback device
				continue;
			}
			
			final List<InterfaceAddress> l_interfaceAddresses = l_interface.getInterfaceAddresses();

			for (InterfaceAddress l_interfaceAddress : l_interfaceAddresses) {
				if (l_interfaceAddress == null) {
					LOG.log(Level.FINE, "Skip the NetworkInterface " + l_interface + " because it has incomplete address information.");
					continue;
				}
				
				if (isInet4Address(l_interfaceAddress.getAddress()) && !l_interfaceAddress.getAddress().isLoopbackAddress()) {
					// this is an address, which is useful for us
					LOG.log(Level.FINER, "Adding address " + l_interfaceAddress.getAddress());

					l_hostAddresses.add(l_interfaceAddress);
				} else {
					LOG.log(Level.FINER, "Skipping address " + l_interfaceAddress.getAddress());
				}
			}
		}
		return l_hostAddresses;
	}

	
	@Override
	public InetAddress getNetmask(InetAddress hostAddress) throws IOException {
		return NetworkUtil.getNetmask(hostAddress);
	}
	
	
	/**
	 * Test, if the specified InetAddress is v4
	 * 
	 * @param address
	 *            InetAddress to check
	 * @return true if address is v4.
	 */
	private static final boolean isInet4Address(final InetAddress address) {
		return address instanceof Inet4Address;
	}
}
