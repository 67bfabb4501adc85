package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDANode;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class EthernetColaScanResult provides Ethernet specific information from the ColaScan which 
 * are Mac address, IP address, etc
 */
public class EthernetColaScanResult extends ColaScanResult implements IEthernetScanResult{

	/** The Constant LOG for the logging */
    private static final Logger LOG = Logger.getLogger(EthernetColaScanResult.class.getName());
 
	/**
	 * Contains the network to which the sensor was sent a scan telegram, can be used to check
	 * for IP address conflicts.
	 */
	private INetwork m_network;

	/** The Ethernet relevant entries of the "GeneralComSettings" device information, read lazily. */
	private Map<String, IDANode> m_generalComSettingsEthernet;

	/**
	 * Indicates whether the sensor could be reached directly from this network connection, i.e. the
	 * NetScan telegram did not have to be forwarded. It is unknown whether the sensor can be 
	 * reached using regular UDP, TCP etc., this is simply a filter for USB devices.
	 */
	private boolean m_unicastAble;

	/**
	 * Instantiates a new EthernetColaScanResult. 
	 * INetwork is used to create a connection
	 * ScanResultNode is the Top node of a  Scan Result gotten by the ColaScan and 
	 * unicastAble tells if it can be used to communicate with The sensor
	 *
	 * @param network the network is the context  and the configuration of the ethernet/TCP/IP network on the host computer to which the sensor config is sent. 
	 * @param scanResultNode the Root DA node of a scan result 
	 * @param unicastAble true if the sensor could be reached directly from this network connection
	 */
	public EthernetColaScanResult(INetwork network, IDANode scanResultNode, boolean unicastAble) {
		// The root node goes to the superclass; the network and the unicast flag are kept only
		// here.
		super(scanResultNode);
		// The network is kept for isReachable, which asks it for the netmask that belongs to the
		// chosen host address.
		m_network = network;		
		m_unicastAble = unicastAble;
	}

	/**
	 * {@inheritDoc}
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getMacAddress()
	 * @see MacAddress
	 */
	@Override
	public MacAddress getMacAddress() {
		// Stays null when the EMAC entry is absent or reading it fails.
		MacAddress macAddress = null;
		
		// A null map means GeneralComSettings has not been read yet. The first getter called reads
		// it, and every getter below then shares the same map.
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_macAddressNode = m_generalComSettingsEthernet.get("EMAC");
				if (l_macAddressNode != null) {
					// If the node has fewer than six elements, the trailing bytes stay zero.
					byte[] l_macEntry = new byte[6];
					for (int i = 0; i < l_macAddressNode.getArrayLength(); i++) {
						// byteValue keeps the low eight bits, so an element of 255 is stored as
						// -1. That is the bit pattern a MAC byte needs.
						l_macEntry[i] = l_macAddressNode.getChild(Integer.valueOf(i).toString()).getNumber().byteValue(); 
					}
					macAddress = new MacAddress(l_macEntry);
				}			
			
			} catch (DAInvalidPathException e) {
				// Only DA path and type errors are caught here; other runtime exceptions reach the
				// caller. Caught errors are printed and the result stays null.
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read. If the read throws, the map is left empty,
				// and the recursive call below still takes the first branch, so recursion is one
				// level deep at most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			// This second pass reads from the now filled or still empty map.
			macAddress = getMacAddress();
		}
		 
		return macAddress;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getNetwork()
	 */
	@Override
	public INetwork getNetwork() {
		return m_network;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#isReachable()
	 * @see ConfigurationValidator
	 */
	@Override
	public boolean isReachable() {
		boolean isReachable = false;
		// With no reported host address there is nothing to compare against, so the result stays
		// false.
		if (m_hostAddressScore.isEmpty() == false) {
			try {
				// Reachability only makes sense after configuration, therefore the 
				// values are taken from the IP configuration stuff.
				InetAddress l_ipAddress = getIPAddress();
				InetAddress l_netmask = getNetmask();
				// instanceof is false for null, so a missing IP address or netmask also leads to
				// the exception below.
				if (l_ipAddress instanceof Inet4Address && l_netmask instanceof Inet4Address) {					
					ConfigurationValidator validator = new ConfigurationValidator(m_network);
					// The sensor's address and mask are checked against the best-scored host
					// address and the netmask the network reports for that address.
					isReachable = validator.validateReachable(
						(Inet4Address)l_ipAddress,
						(Inet4Address)l_netmask, 
						(Inet4Address)getHostAddress(), 
						(Inet4Address)m_network.getNetmask(getHostAddress()));
				}				
				else {
					// IllegalArgumentException is unchecked and not covered by the IOException
					// handler, so it reaches the caller.
					throw new IllegalArgumentException();
				}
			} catch (IOException ex) {
				// I/O failures from the network lookup are only logged, and the result stays
				// false.
				LOG.log(Level.SEVERE, ex.toString());
			}
		}
		return isReachable;
	}

	/**
	 * Gets the unicast ability.
	 *
		 * @return True if the sensor could be reached directly from this network host, else False, and a special routing has to be considered.
	 */
	@Override
	public boolean isUnicastAble() {
		return m_unicastAble;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @return InetAddress the line IP address
	 * 
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getIPAddress()
	 * @see InetAddress
	 */
	@Override
	public InetAddress getIPAddress() {
		InetAddress ipAddress = null;
		if (m_generalComSettingsEthernet != null) {
			try {
			IDANode l_ipAddressNode = m_generalComSettingsEthernet.get("EIPa");
			if (l_ipAddressNode != null) {
				// Four bytes are allocated, so a result is always an IPv4 address. If the node has
				// fewer elements, the trailing bytes stay zero.
				byte[] l_ip = new byte[4];
				for (int i = 0; i < l_ipAddressNode.getArrayLength(); i++) {
					// Narrowing keeps the bit pattern: 192 becomes -64, which getByAddress reads
					// back as 192.
					l_ip[i] = l_ipAddressNode.getChild(Integer.valueOf(i).toString()).getNumber().byteValue(); 
				}
				ipAddress = Inet4Address.getByAddress(l_ip);
			}
			} catch (Exception e) {
				// Any exception is printed and the address stays null.
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursive call below cannot loop
				// even if the read fails.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			ipAddress = getIPAddress();
		}
		return ipAddress;
	}

	/**
	 * {@inheritDoc}
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getNetmask()
	 * @see InetAddress
	 */
	@Override
	public InetAddress getNetmask() {
		InetAddress netmask = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				// Same layout as EIPa: four elements, each narrowed to one byte.
				IDANode l_netmask = m_generalComSettingsEthernet.get("ENMa");
				if (l_netmask != null) {
					byte[] l_netmaskBytes = new byte[4];
					for (int i = 0; i < l_netmask.getArrayLength(); i++) {
						l_netmaskBytes[i] = l_netmask.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();  
					}
					netmask = Inet4Address.getByAddress(l_netmaskBytes);				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursion below is one level deep at
				// most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			netmask = getNetmask();
		}
		return netmask;
		
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getDefaultGateway()
	 */
	@Override
	public InetAddress getDefaultGateway() {
		InetAddress defaultGateway = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				// Same layout as EIPa and ENMa. An absent entry leaves the gateway null.
				IDANode l_defaultGateway = m_generalComSettingsEthernet.get("EDGa");
				if (l_defaultGateway != null) {
					byte[] l_gatewayBytes = new byte[4];
					for (int i = 0; i < l_defaultGateway.getArrayLength(); i++) {
						l_gatewayBytes[i] = l_defaultGateway.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();  
					}
					defaultGateway = Inet4Address.getByAddress(l_gatewayBytes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursion below is one level deep at
				// most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			defaultGateway = getDefaultGateway();
		}
		return defaultGateway;

	}

	/**
	 * {@inheritDoc}
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#isUsingDHCP()
	 */
	@Override
	public Boolean isUsingDHCP() {
		// Three states: null when EDhc is absent or unreadable, true only for the value 1, and
		// false for any other value such as 0 or 2.
		Boolean isUsingDHCP = null;
		if ( m_generalComSettingsEthernet != null) {
			try {
				IDANode l_isUsingDHCPNode = m_generalComSettingsEthernet.get("EDhc");
				if (l_isUsingDHCPNode != null) {
					short l_isDHCPAsShort = l_isUsingDHCPNode.getChild("0").getNumber().shortValue();
					isUsingDHCP = (l_isDHCPAsShort == 1) ? Boolean.valueOf(true): Boolean.valueOf(false);					
				}
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursion below is one level deep at
				// most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			isUsingDHCP = isUsingDHCP();
		}
		
		return isUsingDHCP;
		

	}

	/**
	 * Gets the IP config duration, i.e. the time for which DHCP or random address were retried. 
	 * -1 if not available.
	 *
	 * @return the IP config duration
	 */
	@Override
	public short getIPConfigDuration() {
		// -1 means the entry is absent or unreadable, as the interface specifies.
		short ipConfigDuration = -1;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_ipConfigDurationNode = m_generalComSettingsEthernet.get("ECDu");
				if (l_ipConfigDurationNode != null) {
					// shortValue truncates a wider number to 16 bits.
					ipConfigDuration = l_ipConfigDurationNode.getChild("0").getNumber().shortValue();									
				}
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursion below is one level deep at
				// most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			ipConfigDuration = getIPConfigDuration();
		}
		
		return ipConfigDuration;

	}

	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#isZeroconfSupported()
	 */
	@Override
	public boolean isZeroconfSupported() {
		boolean isZeroconfSupported =true; 
		if ( m_generalComSettingsEthernet != null) {
			try {
				IDANode l_isZeroconfSupportedNode = m_generalComSettingsEthernet.get("EZeC");
				// Unlike isUsingDHCP, an absent entry or a read error gives false rather than
				// null. Only the value 1 means supported.
				if (l_isZeroconfSupportedNode != null) {
					short l_isZeroConfSupportedAsShort = l_isZeroconfSupportedNode.getChild("0").getNumber().shortValue();
					isZeroconfSupported = (l_isZeroConfSupportedAsShort == 1) ? true : false;
				}
				else {
					// Means no information is provided about Autoip
					isZeroconfSupported = false;					
				}
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
				isZeroconfSupported =false; 
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
				isZeroconfSupported =false; 
			}
		}
		else {
			try {
				// The map is assigned before the read, so the recursion below is one level deep at
				// most.
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);				
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			isZeroconfSupported = isZeroconfSupported();
		}
		return isZeroconfSupported;

	}
		
	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#reportHostAddressAssignment(Inet4Address, int)
	 */
	@Override
	public void reportHostAddressAssignment(Inet4Address hostAddress, int score) {
		// The first report for an address starts its score at zero, and later reports add to it.
		// For example, scores 3 then 2 give 5, and a negative score lowers the total.
		if (m_hostAddressScore.containsKey(hostAddress) == false) {
			m_hostAddressScore.put(hostAddress, 0);
		}
		m_hostAddressScore.put(hostAddress, m_hostAddressScore.get(hostAddress) + score);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see de.galrivio.sopasair.scl.devicescan.colascan.IEthernetScanResult#getHostAddress()
	 */
	@Override
	public InetAddress getHostAddress() {
		InetAddress l_ret = null;
		int l_score = 0;
		// Only a score above zero can win. On a tie, the first entry the HashMap iterates wins, in
		// no fixed order. The result is null when no score is positive.
		for (Map.Entry<Inet4Address, Integer> l_entry : m_hostAddressScore.entrySet()) {
			if (l_entry.getValue() > l_score) {
				l_ret = l_entry.getKey();
				l_score = l_entry.getValue();
			}
		}
		return l_ret;
	}

    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#isEthernet()
     */
    @Override
    public boolean isEthernet() {
        return true;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#isUSB()
     */
    @Override
    public boolean isUSB() {
        return false;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#isSerial()
     */
    @Override
    public boolean isSerial() {
        return false;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#toEthernetScanResult()
     */
    @Override
    public IEthernetScanResult toEthernetScanResult() {
        // This object already implements IEthernetScanResult, so no conversion is needed.
        return this;
    }
    
    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#toUSBScanResult()
     */
    @Override
    public IUSBScanResult toUSBScanResult() {
        // isUSB and isSerial are always false here, and these two conversions always throw.
        throw new UnsupportedOperationException("Ethernet result cannot be handled as USB result");
    }

    /**
     * {@inheritDoc}
     *
     * @see de.galrivio.sopasair.scl.devicescan.colascan.IColaScanResult#toSerialScanResult()
     */
    @Override
    public IEthernetScanResult toSerialScanResult() {
        throw new UnsupportedOperationException("Ethernet result cannot be handled as Serial result");
    }

}
