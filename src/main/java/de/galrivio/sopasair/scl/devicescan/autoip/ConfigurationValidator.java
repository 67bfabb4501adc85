package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility functions to validate an AutoIP configuration.
 * 
 */
final class ConfigurationValidator {
	private static final byte[] ADDRESS_0_0_0_0 = { 0, 0, 0, 0 };

	private static final Logger LOG = Logger.getLogger(ConfigurationValidator.class.getName());

	private static final Collection<Subnet>	INVALID_HOST_ADDRESSES;
	
	private final INetwork m_network;
	
	static {
		ArrayList<Subnet> l_tmp = new ArrayList<Subnet>(); 
		try {
			l_tmp.add(new Subnet(Inet4Address.getByAddress(ADDRESS_0_0_0_0), 8));
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[] {}), 8));
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[] {}), 4));
			l_tmp.add(new Subnet(Inet4Address.getByAddress(new byte[] {}), 4));
		} catch (UnknownHostException l_e) {
			l_e.printStackTrace();
		} finally {
			INVALID_HOST_ADDRESSES = Collections.unmodifiableCollection(l_tmp);
		}
	}
	
	/**
	 * Create a new instance
	 * 
	 * @param network
	 *            Interface to network functions
	 */
	ConfigurationValidator(INetwork network) {
		m_network = network;
	}
	
	
	/**
	 * Validate the address configuration for the sensor.
	 * 
	 * @param ipAddress
	 *            new IP address
	 * @param sensorNetmask
	 *            new netmask
	 * @param gateway
	 *            new gateway
	 * @param hostAddress
	 *            IP address of the host
	 * @param hostNetmask
	 *            netmask of the host
	 * @param checkReachable checks, if the configuration is reachable.
	 * @throws IOException
	 *             if the configuration is invalid
	 */
	void validateConfiguration(Inet4Address ipAddress, Inet4Address sensorNetmask, Inet4Address gateway, 
			Inet4Address hostAddress, Inet4Address hostNetmask, boolean checkReachable) throws IOException {

		// check, if the IP address and the netmask are valid
		validateHostAddress(ipAddress);
		if ((gateway != null) && !gateway.equals(Inet4Address.getByAddress(ADDRESS_0_0_0_0))) {
			validateHostAddress(gateway);
			validateGateway(ipAddress, sensorNetmask, gateway);
		}

		validateNetmask(sensorNetmask);

		// check, if the IP address is not a network address
		if (!validateNetworkAndBroadcastAddress(ipAddress, sensorNetmask)) {
			throw AutoIPException.CONFIG_INVALID_HOST_ADDRESS;
		}

		// check, if the gateway address is not a network address
		if ((gateway != null) && !gateway.equals(Inet4Address.getByAddress(ADDRESS_0_0_0_0))
				&& !validateNetworkAndBroadcastAddress(gateway, sensorNetmask)) {
			throw AutoIPException.CONFIG_INVALID_GATEWAY;
		}

		if (checkReachable && m_network.hasAddressConflict(ipAddress)) {
			throw AutoIPException.CONFIG_ADDRESSCONFLICT;
		}

		if (!validateReachable(ipAddress, sensorNetmask, hostAddress, hostNetmask)) {
			throw AutoIPException.CONFIG_UNREACHABLE;
		}
	}


	/**
	 * Check if the sensor (using sensorAddress and sensorNetmask)
	 * are reachable by the host with hostAddress.
	 * 
	 * @param sensorAddress
	 *            address of the sensor
	 * @param sensorNetmask
	 *            network mask of the sensor
	 * @param hostAddress
	 *            address of the host
	 * @param hostNetmask
	 *            network mask of the host
	 * @return true if the sensor (using sensorAddress and sensorNetmask) is
	 *         reachable by the host with hostAddress, false if not.
	 * @throws IOException
	 */
	boolean validateReachable(Inet4Address sensorAddress, Inet4Address sensorNetmask, 
			Inet4Address hostAddress, Inet4Address hostNetmask) throws IOException {
		int l_sensorAddressBytes = addressToInt(sensorAddress);
		int l_hostAddressBytes = addressToInt(hostAddress);
		int l_netmaskBytes = addressToInt(sensorNetmask) | addressToInt(hostNetmask);

		// calculate the network address
		int l_sensorNetwork = l_sensorAddressBytes & l_netmaskBytes;
		int l_hostNetwork = l_hostAddressBytes & l_netmaskBytes;

		if (l_hostNetwork == l_sensorNetwork) {
			LOG.log(Level.FINE, "Sensor reachable. Sensor address = " + sensorAddress);
			return true;
		}

		LOG.log(Level.FINE, "Sensor not reachable. Sensor address = " + sensorAddress);
		return false;
	}


	/**
	 * Check if the gateway is valid, e.g. in the same network as the IP
	 * address.
	 * 
	 * @param ipAddress
	 *            IP address
	 * @param netmask
	 *            netmask
	 * @param gateway
	 *            gateway
	 * @throws AutoIPException
	 *             if the gateway is invalid
	 */
	private static void validateGateway(Inet4Address ipAddress, Inet4Address netmask, Inet4Address gateway) throws AutoIPException {
		int l_ipAddressBytes = addressToInt(ipAddress);
		int l_netmaskBytes = addressToInt(netmask);
		int l_gatewayBytes = addressToInt(gateway);
		
		// calculate the network address
		int l_networkIpAddress = l_ipAddressBytes & l_netmaskBytes;
		int l_networkGateway = l_gatewayBytes & l_netmaskBytes;

		if (l_networkIpAddress != l_networkGateway) {
			LOG.log(Level.FINE, "Invalid Gateway: " + gateway + "[address = " + ipAddress + ", netmask="
					+ netmask);

			throw AutoIPException.CONFIG_INVALID_GATEWAY;
		}

		LOG.log(Level.FINE, "Valid Gateway: " + gateway);
	}


	/**
	 * Validate the IP address of the host.
	 * 
	 * @param address
	 *            IP address to validate
	 * @throws AutoIPException
	 */
	static void validateHostAddress(Inet4Address address) throws AutoIPException {
		for (Subnet l_subnet : INVALID_HOST_ADDRESSES) {
			if (l_subnet.contains(address)) {
				throw AutoIPException.CONFIG_INVALID_HOST_ADDRESS;
			}
		}
	}


	/**
	 * Validate the netmask.
	 * 
	 * @param netmask
	 *            netmask
	 * @throws AutoIPException
	 *             if the netmask is invalid
	 */
	private static void validateNetmask(Inet4Address netmask) throws AutoIPException {
		int l_pos = 0;
		int l_netmaskBytes = addressToInt(netmask);
		if (l_netmaskBytes == 0) {
			LOG.log(Level.FINE, "Invalid Netmask: " + netmask);
			throw AutoIPException.CONFIG_INVALID_NETMASK;
		}

		// check, if the last 2 bits are valid
		if ((l_netmaskBytes & 3) != 0) {
			LOG.log(Level.FINE, "Invalid Netmask: " + netmask);
			throw AutoIPException.CONFIG_INVALID_NETMASK;
		}

		// skip all 0-bits
		while (!getBitAt(l_netmaskBytes, l_pos)) {
			l_pos++;
		}

		// check, if all following bits are 1
		while (l_pos < 32) {
			if (!getBitAt(l_netmaskBytes, l_pos)) {
				LOG.log(Level.FINE, "Invalid Netmask: " + netmask);
				throw AutoIPException.CONFIG_INVALID_NETMASK;
			}

			l_pos++;
		}

		LOG.log(Level.FINE, "Netmask is valid: " + netmask);
	}


	/**
	 * Check if the IP address is not a network or a broadcast address.
	 * 
	 * @param address
	 *            IP address
	 * @param netmask
	 *            netmask
	 * @return true if the IP address is not a network or a broadcast address,
	 *         otherwise false
	 */
	private static boolean validateNetworkAndBroadcastAddress(Inet4Address address, Inet4Address netmask) {
		int l_addressBytes = addressToInt(address);
		int l_netmaskBytes = addressToInt(netmask);
		// calculate the network address
		int l_networkBytes = l_addressBytes & l_netmaskBytes;

		// calculate the broadcast address
		int l_broadcastBytes = l_networkBytes | ~l_netmaskBytes;

		return (l_addressBytes != l_networkBytes) && (l_addressBytes != l_broadcastBytes);
	}


	/**
	 * Place a 4 byte IPv4 address in an integer
	 * 
	 * @param address
	 *            IP address
	 * @return the IPv4 as integer
	 */
	private static int addressToInt(Inet4Address address) {
		byte[] l_bytes = address.getAddress();
		return (int)ByteArrayUtil.arrayToLong(new ByteBuffer().append(l_bytes), 0, 4);
	}


	/**
	 * Gets the bit at position pos.
	 * 
	 * @param data
	 *            integer value
	 * @param pos
	 *            bit position
	 * @return the bit at position pos.
	 */
	private static boolean getBitAt(int data, int pos) {
		int l_mask = 1 << pos;
		return (data & l_mask) != 0;
	}
	
	/** Utility class to hold a network address together with its netmask. */
	private static final class Subnet {
		private final InetAddress m_networkAddress;
		private final int m_netmask;
		
		
		/**
		 * Create new instance.
		 * @param networkAddress the network address of the subnet.
		 * @param netmask the netmask of the subnet.
		 */
		Subnet(InetAddress networkAddress, int netmask) {
			m_networkAddress = networkAddress;
			m_netmask = netmask;
		}

		
		/**
		 * Check, if the subnet contains a host address.
		 * @param hostAddress the host address.
		 * @return true if the subnet contains the host address.
		 */
		boolean contains(InetAddress hostAddress) {
			for (int i=0; i<m_netmask; i++) {
				if (getBitAt(m_networkAddress, i) != getBitAt(hostAddress, i)) {
					return false;
				}
			}
			
			return true;
		}
		
		
		/**
		 * Get a single bit from the specified address
		 * @param address the specified address
		 * @param pos the bit position
		 * @return the value of the bit
		 */
		private boolean getBitAt(InetAddress address, int pos) {
			return ((address.getAddress()[pos / Byte.SIZE] >> (Byte.SIZE-1 - (pos % Byte.SIZE)) & 1 ) == 1);
		}
		
		/** {@inheritDoc} */
		@Override
		public String toString() {
			return m_networkAddress.getHostAddress() + "/" + m_netmask;
		}
	}
}
