package de.galrivio.sopasair.scl.devicescan.autoip;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Host implementation for AutoIP.
 * 
 */
final class Host implements ISensor {
	private static final Logger LOG = Logger.getLogger(Host.class.getName());

	private final HashMap<Inet4Address, Integer>	m_hostAddressScore;

	private final MacAddress	m_macAddress;
	private final INetwork		m_network;
	private final Properties	m_properties;


	/**
	 * Create an instance.
	 * 
	 * @param macAddress
	 *            the MAC address
	 * @param network
	 *            connection to the network layer
	 * @param properties
	 *            the properties
	 */
	Host(MacAddress macAddress, INetwork network, Properties properties) {
		m_hostAddressScore = new HashMap<Inet4Address, Integer>();
		m_macAddress = macAddress;
		m_network = network;
		m_properties = properties;
	}


	/** {@inheritDoc} */
	@Override
	public MacAddress getMacAddress() {
		return m_macAddress;
	}


	/** {@inheritDoc} */
	@Override
	public Properties getSensorProperties() {
		return m_properties;
	}


	/** {@inheritDoc} */
	@Override
	public boolean isReachable() {
		if (m_hostAddressScore.isEmpty()) {
			return false;
		}

		try {
			InetAddress l_ipAddress = InetAddress.getByName(m_properties.getProperty(IAutoIPConstants.IPADDRESSKEY));
			InetAddress l_netmask = InetAddress.getByName(m_properties.getProperty(IAutoIPConstants.IPMASKKEY));

			if (!((l_ipAddress instanceof Inet4Address) && (l_netmask instanceof Inet4Address))) {
				throw new IllegalArgumentException();
			}
			
			return new ConfigurationValidator(m_network).validateReachable((Inet4Address) l_ipAddress, (Inet4Address) l_netmask, 
					(Inet4Address)getHostAddress(), (Inet4Address)(m_network.getNetmask(getHostAddress())));
		} catch (IOException l_e) {
			LOG.log(Level.SEVERE, l_e.toString());
		}

		return false;
	}


	/**
	 * Return the IP address of the host. If the Host is sending through multiple interfaces
	 * with different addresses, the IP address with the most answers is returned.
	 * @return IP address of the host
	 */
	@Override
	public InetAddress getHostAddress() {
		InetAddress l_ret = null;
		int l_score = 0;
		
		for (final Map.Entry<Inet4Address, Integer> l_entry : m_hostAddressScore.entrySet()) {
			if (l_entry.getValue() > l_score) {
				l_ret = l_entry.getKey();
				l_score = l_entry.getValue();
			}
		}
		
		return l_ret;
	}


	/** {@inheritDoc} */
	@Override
	public boolean isBeepSupported() {
		final String l_propBeepSupported = getSensorProperties().getProperty(IAutoIPConstants.IS_BEEP_SUPPORTED);
		return IAutoIPConstants.TRUE.equals(l_propBeepSupported);
	}


	/**
	 * Report, that we received an answer for this host from hostAddress.
	 * 
	 * @param hostAddress
	 *            IP address of the host (which has sent this answer).
	 * @param score
	 *            score to add for this address
	 */
	void reportHostAddressAssignment(Inet4Address hostAddress, int score) {
		if (!m_hostAddressScore.containsKey(hostAddress)) {
			m_hostAddressScore.put(hostAddress, 0);
		}
		
		m_hostAddressScore.put( hostAddress, m_hostAddressScore.get(hostAddress) + score);
	}


	/** {@inheritDoc} */
	@Override
	public String toString() {
		final StringBuilder l_ret = new StringBuilder();

		if (getHostAddress() != null) {
			l_ret.append(getHostAddress()).append(" ");
		}
		
		l_ret.append(m_macAddress).append(" ");
		l_ret.append("[").append(m_properties).append("]");

		return l_ret.toString();
	}
}
