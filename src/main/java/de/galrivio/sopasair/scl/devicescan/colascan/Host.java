package de.galrivio.sopasair.scl.devicescan.colascan;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class Host defines a host found by the AutoIP scan as an {@link IAutoIPResult}:
 *   an Host has an Host Address
 *   an Host has a MAC address
 *   an Host has Properties
 */
final
class Host implements IAutoIPResult {
	
	/** The Constant LOG for logging*/
	private static final Logger LOG = Logger.getLogger(Host.class.getName());
	
	/**
	 * Reported assignments of host addresses. The key is the 
	 * assigned host IP address, and the value is calculated based on previous value as:
	 * 
	 * value = value + score
	 */
	private final HashMap<Inet4Address, Integer> m_hostAddressScore;
	
	/** The MAC address. */
	private final MacAddress m_macAddress;
		
	/** Contains the network on which the host must be reachable, can be used to check
	 * for IP address conflicts.
	 */
	private final INetwork m_network;
	
	/** The properties can be used by devices to provide some more information */
	private final Properties m_properties;
	

	/**
	 * Instantiates a new Host  through the ethernet Device MAC address, the network on which the host must be reachable,
	 * and some Optional properties that can be used by devices to provide some more information.
	 *
	 * @param macAddress  the Ethernet device MAC address
	 * @param network the network on which the host must be reachable
	 * @param properties the properties
	 */
	Host(MacAddress macAddress, INetwork network, Properties properties)
	{
		super();
		// Scores start empty, so getHostAddress returns null until a positive score is reported.
		m_hostAddressScore = new HashMap<Inet4Address, Integer>();
		m_macAddress = macAddress;
		m_network = network;
		m_properties = properties;
	}
	
	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IAutoIPResult#getMacAddress()
	 */
	@Override
	public MacAddress getMacAddress()
	{
		return m_macAddress;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IAutoIPResult#getSensorProperties()
	 */
	@Override
	public Properties getSensorProperties()
	{
		return m_properties;
	}
	/**
	 * Check if the {@link Host} is reachable, i.e. whether the IP address and netmask from the
	 * properties are valid for the host address with the highest score.
	 *
	 * @return true, if is reachable
	 */
	@Override
	public boolean isReachable()
	{
		boolean l_isReachable = false;
		if (m_hostAddressScore.isEmpty() == false) {
			try {
				// A missing property gives null, which InetAddress.getByName resolves to the
				// loopback address instead of failing. An unresolvable name raises
				// UnknownHostException, which the IOException handler catches.
				InetAddress l_ipAddress = InetAddress.getByName(m_properties.getProperty(IScanConstants.IPADDRESSKEY));
				InetAddress l_netmask = InetAddress.getByName(m_properties.getProperty(IScanConstants.IPMASKKEY));
				// instanceof is false for null, and an IPv6 value also fails this test.
				if (l_ipAddress instanceof Inet4Address && l_netmask instanceof Inet4Address) {					
					ConfigurationValidator l_validator = new ConfigurationValidator(m_network);
					l_isReachable = l_validator.validateReachable(
						(Inet4Address)l_ipAddress,
						(Inet4Address)l_netmask, 
						(Inet4Address)getHostAddress(), 
						(Inet4Address)m_network.getNetmask(getHostAddress()));
				}
				else {
					// This unchecked exception is not covered by the IOException handler and
					// reaches the caller.
					throw new IllegalArgumentException();
				}
			}
			catch (IOException exc) {
				// Lookup failures are only logged, and the result stays false.
				LOG.log(Level.SEVERE, exc.toString());
			}
		}
		return l_isReachable;
	}

	/**
	 * Gets the host address, which is the IP address of a network connection of the computer which can be used to establish a 
     * connection with the sensor. Note: A definite IP address cannot be determined and assigned to the sensor from this, as a 
     * single sensor may be connected to multiple networks. If that is not the case this effectively defines the IP address the
     * sensor uses as well.
	 *
	 * @return the host address, the host address returned is the one with the highest score.
	 */
	@Override
	public InetAddress getHostAddress()
	{
		InetAddress l_ret = null;
		int l_score = 0;
		// Only a score above zero can win. On a tie, HashMap iteration order decides, and null is
		// returned when no score is positive.
		for (Map.Entry<Inet4Address, Integer> l_entry : m_hostAddressScore.entrySet()) {
			if (l_entry.getValue().intValue() > l_score) {
				l_ret = l_entry.getKey();
				l_score = l_entry.getValue().intValue();
			}
		}
		return l_ret;
	}
	
	/**
	 * Checks if beep command is supported.
	 *
	 * @return true if device supports beep command, else false
	 */
	@Override
	public boolean isBeepSupported() {
		// The property must equal "TRUE" exactly, so "true" in lower case or a missing property
		// counts as unsupported.
		String l_propBeepSupported = getSensorProperties().getProperty(IScanConstants.IS_BEEP_SUPPORTED);
		return IScanConstants.TRUE.equals(l_propBeepSupported);
	}
	
	/**
	 * Report assignment of a host address to this host.
	 *
	 * @param hostAddress the host address
	 * @param score the score
	 */
	void reportHostAddressAssignment(Inet4Address hostAddress, int score)
	{
		// Scores accumulate per address. For example, reports of 3 and then 2 for one address give
		// 5.
		if (m_hostAddressScore.containsKey(hostAddress) == false) {
			m_hostAddressScore.put(hostAddress, 0);
		}
		m_hostAddressScore.put(hostAddress, m_hostAddressScore.get(hostAddress) + score);
	}
		
	/**
	 * {@inheritDoc}
	 *
	 * @see java.lang.Object#toString()
	 * 
	 * 	--> hostAddress + macAddress + m_Properties
	 */
	@Override
	public String toString()
	{
		StringBuilder l_ret = new StringBuilder();
		// The host address is left out until a positive score has been reported.
		if (getHostAddress() != null) {
			l_ret.append(getHostAddress()).append(" ");
		}
		l_ret.append(m_macAddress).append(" ");
		l_ret.append("[").append(m_properties).append("]");
		return l_ret.toString();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * the Host name is the device type property
	 */
	@Override
	public String getName()
	{
		// Properties.get returns Object, so a non-String value throws ClassCastException. A
		// missing key gives null.
		return (String)getSensorProperties().get(IScanConstants.DEVICETYPEKEY);
	}	
}
