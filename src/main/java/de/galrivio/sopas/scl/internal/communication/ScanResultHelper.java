/*
 * Reads device properties out of one scan-result node tree and returns them through getters. Most
 * scalar getters look up a named child of the root node and store the value in a field on the
 * first successful read, so later calls skip the tree. Read errors are printed and become null,
 * false, -1 or a fixed default. The key/value arrays Endpoints, GeneralComSettings and auxEntries
 * are copied into maps on first use by the two reader methods, and the getter then calls itself
 * once to read from the map. Protocol support is derived from which endpoint protocols carry a
 * port entry.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDAChoice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.ICola2DeviceInfo;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.utils.RemotePath;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one root node for its whole life and never clears its cached fields, so a value that has
 * been read once is reused on every later call.
 */
public class ScanResultHelper {
	private ICola2DeviceInfo.DeviceStatus m_deviceState;
	private String m_projectName;
	private String m_orderNumber;
	private String m_deviceName;
	private CidVersion m_version;
	private String m_applicationSpecificName;
	private String m_serialNumber;
	/**
	 * Filled from the auxEntries array on the first getWebServerPortNumber call; null means the
	 * array has not been loaded yet.
	 */
	private Map<String, IDANode> m_auxEntries;
	/**
	 * Per-protocol endpoint entries, keyed by the Protocol choice of each Endpoints element;
	 * loaded by whichever of getFraming or getPortNumber runs first, and then shared by both.
	 */
	private Map<IDAChoice, Map<String, IDANode>> m_endpoints;
	private List<RemotePath> m_remotePath;
	/**
	 * This map and the Ethernet one are both filled from the same GeneralComSettings array, but
	 * each is loaded on its own, by the USB getters and the Ethernet getters respectively.
	 */
	private Map<String, IDANode> m_generalComSettingsUSB;
	private Map<String, IDANode> m_generalComSettingsEthernet;
	/**
	 * Boxed so that null marks "not yet read" and stays distinct from any value stored here.
	 */
	private Short m_deviceInfoVersion;
	private Map<Integer, String> m_scanInterfaces;
	private AddressingMode m_addressingMode;
	private String m_cidName;
	private String m_typeCode;
	private ByteOrder m_endianess;
	/**
	 * Root of the scan result; every lookup in this class walks down from here.
	 */
	private IDANode m_scanResultNode;
	
	/**
	 * Only stores the node; nothing is read until a getter asks for it.
	 */
	public ScanResultHelper(IDANode scanResultNode) {
		this.m_scanResultNode = scanResultNode;
	}
	
	/**
	 * Walks the array child named arrayChildNode and reaches each element by its index as a string
	 * ("0", "1", ...). It puts each element's key string and value node into mapToFill. A repeated
	 * key keeps the later value, and an empty array leaves the map unchanged. An exception stops
	 * the loop partway and leaves the entries already added in the map.
	 */
	protected void readDevInfoGenericEntryType(String arrayChildNode, Map<String, IDANode> mapToFill) throws DAInvalidPathException, DAInvalidTypeException {
		IDANode l_child = m_scanResultNode.getChild(arrayChildNode);
		for (int i=0; i < l_child.getArrayLength(); i++) {
			IDANode l_entriesStructNode = l_child.getChild(Integer.valueOf(i).toString());
			String l_entryKey = l_entriesStructNode.getChild("key").getString();
			
			IDANode l_entryValue = l_entriesStructNode.getChild("value");
			mapToFill.put(l_entryKey, l_entryValue);
		}
	}
	
	

	/**
	 * Each array element holds a Protocol choice and an EndpointsArray of key/value structs. Those
	 * keys become a fresh inner map stored under the choice, so protocols never share an inner
	 * map.
	 */
	protected void readEndpointsType(String arrayChildNode, Map<IDAChoice, Map<String, IDANode>> mapToFill) throws DAInvalidPathException, DAInvalidTypeException {
		IDANode l_child = m_scanResultNode.getChild(arrayChildNode);
		for (int i=0; i < l_child.getArrayLength(); i++) {
			IDANode l_entriesStructNode = l_child.getChild(Integer.valueOf(i).toString());
			IDAChoice l_protocollKey = l_entriesStructNode.getChild("Protocol").getChoice();
			
			List<IDANode> l_arrayByProtocoll = l_entriesStructNode.getChild("EndpointsArray").getChildren();
			Map<String, IDANode> l_entries = new HashMap<String, IDANode>();
			for (IDANode l_idaNode : l_arrayByProtocoll) {
				String l_entryKey = l_idaNode.getChild("key").getString();
				
				IDANode l_entryValue = l_idaNode.getChild("value");
				l_entries.put(l_entryKey, l_entryValue);
			}
			mapToFill.put(l_protocollKey, l_entries);
		}
	}
	
	/**
	 * Reads RequiredUserAction/<flagName> as a boolean. A missing child or a non-boolean type is
	 * printed and reported as false, so false does not separate a cleared flag from an absent one.
	 */
	private boolean getRequiredUserActionFlag(String flagName){
		try {
			return m_scanResultNode.getChild("RequiredUserAction").getChild(flagName).getBoolean();
		} catch (DAInvalidPathException e) {
			e.printStackTrace();
		} catch (DAInvalidTypeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reads the DFra entry of the named protocol. If the endpoints map is not loaded yet, it loads
	 * the map and calls itself once. On that second call the map is non-null, so the recursion
	 * stops there even if loading failed and left the map empty or partial.
	 */
	public ByteOrder getFraming(String protocol) {
		ByteOrder order = null;
		if (m_endpoints != null) {
			try {
				Set<IDAChoice> l_keySet = m_endpoints.keySet();
				Map<String, IDANode> l_protocolMap = null;
				// Labels are compared in lower case, so "CoLa2" matches "cola2". The loop does not
				// break, so if several labels match, the last one visited in HashMap order wins.
				for (IDAChoice l_idaChoice : l_keySet) {
					if (l_idaChoice.getLabel().toLowerCase().equals(protocol.toLowerCase())) {
						l_protocolMap = m_endpoints.get(l_idaChoice);
					}
				}
				if (l_protocolMap != null) {
					IDANode l_idaNode = l_protocolMap.get("DFra");
					if(l_idaNode != null){
						// Only element 0 of DFra is read; any value other than the two checked
						// below leaves order null.
						int l_endianessAsIntValue = l_idaNode.getChild("0").getNumber().intValue();
						if (l_endianessAsIntValue == 98) {  // 98 == ascii 'b'
							order =  ByteOrder.BIG_ENDIAN;
						} else if (l_endianessAsIntValue == 108){  // 108 == ascii 'l'
							order =  ByteOrder.LITTLE_ENDIAN;
						}
					}
					
				}
				
		    } catch (DAInvalidTypeException e) {
		        e.printStackTrace();
		    }catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// The map is assigned before reading, so a failed read still leaves it non-null
				// and keeps whatever was read for later calls.
				m_endpoints = new HashMap<IDAChoice, Map<String, IDANode>>();
				readEndpointsType("Endpoints", m_endpoints);
				
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			order = getFraming(protocol);
		}
		return order;
	}
	
	/**
	 * Returns -1 when the endpoints are unreadable, the protocol has no entry, or the entry lacks
	 * DPNo. getHighestCola2Version relies on that -1 to find out that a protocol is not offered.
	 */
	public long getPortNumber(String protocol) {
		long result = -1;
		
		if (m_endpoints != null) {
			try {
				Set<IDAChoice> l_keySet = m_endpoints.keySet();
				Map<String, IDANode> l_protocolMap = null;
				for (IDAChoice l_idaChoice : l_keySet) {
					if (l_idaChoice.getLabel().toLowerCase().equals(protocol.toLowerCase())) {
						l_protocolMap = m_endpoints.get(l_idaChoice);
					}
				}
				if (l_protocolMap != null) {
					IDANode l_idaNode = l_protocolMap.get("DPNo");
					if(l_idaNode != null){
						// byteValue keeps only the low 8 bits of each element, and the & 0xFF
						// below removes the sign of Java's byte. For bytes 0x1F and 0x90 (-112 as
						// a byte) the result is (0x1F << 8) | 0x90 = 8080; without the mask, -112
						// would sign-extend and set all the upper bits.
						byte l_firstByte  = l_idaNode.getChild("0").getNumber().byteValue();
						byte l_secondByte = l_idaNode.getChild("1").getNumber().byteValue();
						
						// port is transmitted as two bytes, high byte first
						int l_port = ((l_firstByte & 0xFF) << 8)  | (l_secondByte & 0xFF);
						result = l_port;
					}
				}
		    } catch (DAInvalidTypeException e) {
		        e.printStackTrace();
		    }catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		} 
		else {
			try {
				m_endpoints = new HashMap<IDAChoice, Map<String, IDANode>>();
				readEndpointsType("Endpoints", m_endpoints);
				
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			// This second call reads from the freshly loaded map and cannot recurse again, because
			// m_endpoints is now non-null.
			result = getPortNumber(protocol);
		}
		
		return result;
	}

	/**
	 * Unlike the other string getters, this one reads OrderNumber again on every call. After a
	 * failed read it returns whatever an earlier call stored, or null.
	 */
	public String getOrderNumber() {
			try {
				IDANode l_child = m_scanResultNode.getChild("OrderNumber");
				m_orderNumber = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_orderNumber;
	}

	/**
	 * Caches the first non-null read. A failed read leaves the field null, so the next call tries
	 * the tree again.
	 */
	public String getProjectName() {
		if (m_projectName != null) {
			return m_projectName;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("ProjectName");
				m_projectName = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_projectName;
		}
	}

	public ICola2DeviceInfo.DeviceStatus getDeviceStatus() {
		if (m_deviceState != null) {
			return m_deviceState;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("DeviceStatus");
				// Enum.valueOf needs the choice label to match a DeviceStatus constant name
				// exactly. Any other label throws IllegalArgumentException, which these catch
				// blocks do not handle.
				m_deviceState = ICola2DeviceInfo.DeviceStatus.valueOf(l_child.getChoice().getLabel());
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}

			return m_deviceState;
		}
	}

	/**
	 * Each of these flag getters reads the tree on every call; none of them caches its result.
	 */
	public boolean isConfirmConfigurationFlag() {
		return getRequiredUserActionFlag("ConfirmConfigurationFlag");
	}

	public boolean isCheckConfigurationFlag() {
		return getRequiredUserActionFlag("CheckConfiguration");
	}

	public boolean isCheckEnvironmentFlag() {
		return getRequiredUserActionFlag("CheckEnvironment");
	}

	public boolean isCheckApplicationInterfacesFlag() {
		return getRequiredUserActionFlag("CheckApplicationInterfaces");
	}

	public boolean isCheckDeviceFlag() {
		return getRequiredUserActionFlag("CheckDevice");
	}

	public boolean isRunSetupProcedureFlag() {
		return getRequiredUserActionFlag("RunSetupProcedureFlag");
	}

	public boolean isCheckFirmwareFlag() {
		return getRequiredUserActionFlag("CheckFirmwareFlag");
	}

	public boolean isWaitFlag() {
		return getRequiredUserActionFlag("WaitFlag");
	}

	/**
	 * Same caching rule as getProjectName, applied to DeviceName.
	 */
	public String getDeviceName() {
		if (m_deviceName != null) {
			return m_deviceName;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("DeviceName");
				m_deviceName = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_deviceName;
		}
	}

	/**
	 * Combines the CID name with the string form of the version; both come from the caching
	 * getters below.
	 */
	public IDeviceIdent getDeviceIdent() {
		return new DeviceIdent(getCidName(), getVersion().toString());
	}

	/**
	 * Builds the version from five children of CidVersion: three int parts, a long build number,
	 * and the label of the classifier choice. Any read failure gives null, which is also the "not
	 * loaded" marker, so a failed read is tried again on the next call.
	 */
	public CidVersion getVersion() {
		if (m_version != null) {
			return m_version;
		} else {
			CidVersion l_version;
			try {
				IDANode l_child = m_scanResultNode.getChild("CidVersion");
				int l_majorVersion = l_child.getChild("MajVersion").getNumber().intValue();
				int l_minorVersion = l_child.getChild("MinVersion").getNumber().intValue();
				int l_patchVersion = l_child.getChild("MicroVersion").getNumber().intValue();

				long l_buildNumber = l_child.getChild("BuildNumber").getNumber().longValue();
				String l_classifier = l_child.getChild("VersionClassifier").getChoice().getLabel();
				l_version = new CidVersion(l_majorVersion, l_minorVersion, l_patchVersion, l_buildNumber, l_classifier);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
				l_version = null;
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
				l_version = null;
			}
			m_version = l_version;
			return m_version;
		}
	}

	/**
	 * Returns the ApplicationSpecificName child, cached like the other string getters.
	 */
	public String getLocationName() {
		if (m_applicationSpecificName != null) {
			return m_applicationSpecificName;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("ApplicationSpecificName");
				m_applicationSpecificName = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_applicationSpecificName;
		}
	}

	/**
	 * Same caching rule as getProjectName, applied to SerialNumber.
	 */
	public String getSerialNumber() {
		if (m_serialNumber != null) {
			return m_serialNumber;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("SerialNumber");
				m_serialNumber = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_serialNumber;
		}
	}

	/**
	 * Null when the version cannot be read; otherwise the string form supplied by CidVersion.
	 */
	public String getFirmwareVersion() {
		CidVersion l_version = getVersion();
		return l_version != null ? l_version.toString() : null;
	}

	/**
	 * Read again on each call; false when Flags/SDDAvailable is missing or is not a boolean.
	 */
	public boolean hasSDDUploadSupport() {
		try {
			return m_scanResultNode.getChild("Flags").getChild("SDDAvailable").getBoolean();
		} catch (DAInvalidPathException e) {
			e.printStackTrace();
		} catch (DAInvalidTypeException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when the highest CoLa2 version found through the endpoint ports is CoLa2_1.
	 */
	public boolean hasChallengeResponseSupport() {
		return ColaProtocol.CoLa2_1.equals(getHighestCola2Version());
	}

	/**
	 * Copies the low byte of each element of the EMAC entry into a 6-byte result. It returns null
	 * when the entry is absent or unreadable. If the entry has fewer than six elements, the
	 * remaining bytes stay 0. Loads the Ethernet map on first use and then calls itself once, in
	 * the same way as getFraming.
	 */
	public byte[] getMacAddress() {
		byte[] result;
		if (m_generalComSettingsEthernet != null) {
			
			try {
				IDANode l_macAddressNode = m_generalComSettingsEthernet.get("EMAC");
				if (l_macAddressNode != null) {
					result = new byte[6];
					for (int i = 0; i < l_macAddressNode.getArrayLength(); i++) {
						result[i] = l_macAddressNode.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
					}
				} else {
					result = null;
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
				result = null;
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
				result = null;
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			result = getMacAddress();
		}
		return result;
	}

	/**
	 * Same caching rule as getProjectName; the result also feeds getDeviceIdent.
	 */
	public String getCidName() {
		if (m_cidName != null) {
			return m_cidName;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("CidName");
				m_cidName = l_child.getString();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			return m_cidName;
		}
	}

	/**
	 * Same caching rule as getProjectName, applied to TypeCode.
	 */
	public String getTypeCode() {
		if (m_typeCode != null) {
			return m_typeCode;
		} else {
			try {
				IDANode l_child = m_scanResultNode.getChild("TypeCode");
				m_typeCode = l_child.getString();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_typeCode;
		}
	}

	/**
	 * Decides from two Flags booleans. ComByName alone gives BY_NAME, ComByIndex alone gives
	 * BY_INDEX, and both set also gives BY_NAME. With neither set no mode is assigned, so null is
	 * returned and the flags are read again on the next call.
	 */
	public AddressingMode getAddressingMode() {
		if (m_addressingMode != null) {
			return m_addressingMode;
		} else {
			try {
				IDANode l_flags = m_scanResultNode.getChild("Flags");
				boolean l_isComByName = l_flags.getChild("ComByName").getBoolean();
				boolean l_isComByIndex = l_flags.getChild("ComByIndex").getBoolean();

				if (l_isComByName && !l_isComByIndex) {
					m_addressingMode = AddressingMode.BY_NAME;
				} else if (l_isComByIndex && !l_isComByName) {
					m_addressingMode = AddressingMode.BY_INDEX;
				} else if (l_isComByIndex && l_isComByName) {
					m_addressingMode = AddressingMode.BY_NAME;
				}
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}

			return m_addressingMode;
		}

	}

	/**
	 * Flags/LittleEndian true gives LITTLE_ENDIAN and false gives BIG_ENDIAN. The result is null
	 * only when the flag cannot be read, and the next call then tries again. This is separate from
	 * the per-protocol DFra value that getFraming returns.
	 */
	public ByteOrder getEndianess() {
		if (m_endianess != null) {
			return m_endianess;
		} else {
			try {
				boolean l_isLittleEndian = m_scanResultNode.getChild("Flags").getChild("LittleEndian").getBoolean();
				if (l_isLittleEndian) {
					m_endianess = ByteOrder.LITTLE_ENDIAN;
				} else {
					m_endianess = ByteOrder.BIG_ENDIAN;
				}
		    } catch (DAInvalidTypeException e) {
		        e.printStackTrace();
		    }catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
			return m_endianess;
		}
	}

	/**
	 * Reads element 0 of the WPNo entry from auxEntries, loading that map on first use and then
	 * recursing once. Returns null when the entry is missing or unreadable.
	 */
	public Integer getWebServerPortNumber() {
		Integer integer = null;
		if (m_auxEntries != null) {
			try {
				IDANode l_idaNode = m_auxEntries.get("WPNo");
				if(l_idaNode != null){
					integer = l_idaNode.getChild("0").getNumber().intValue();
				}
		    } catch (DAInvalidTypeException e) {
		        e.printStackTrace();
		    }catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		} else {
			try {
				m_auxEntries = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("auxEntries", m_auxEntries);
				
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			integer = getWebServerPortNumber();
		}
		return integer;
	}

	/**
	 * Maps each ScanIF element's InterfaceNumber to its InterfaceName; a repeated number keeps the
	 * later name.
	 */
	public Map<Integer, String> getScanInterfaces() {
		if (m_scanInterfaces != null) {
			return m_scanInterfaces;
		} else {
			try {
				// Assigned before the loop, so a read failure caches the entries gathered so far,
				// and later calls return that partial map without reading again.
				m_scanInterfaces = new HashMap<Integer, String>();
				IDANode l_scanInterfacesArray = m_scanResultNode.getChild("ScanIF");
				for (int i = 0; i < l_scanInterfacesArray.getArrayLength(); i++) {
					Integer l_scanInterfaceNumber = l_scanInterfacesArray.getChild(Integer.valueOf(i).toString()).getChild("InterfaceNumber").getNumber().intValue();
					String l_scanInterfaceName = l_scanInterfacesArray.getChild(Integer.valueOf(i).toString()).getChild("InterfaceName").getString();
					m_scanInterfaces.put(l_scanInterfaceNumber, l_scanInterfaceName);
				}
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_scanInterfaces;
		}
	}

	/**
	 * Turns the elements of the EIPa entry into an IPv4 address. An element above 127 is stored as
	 * a negative byte, and getByAddress reads it back as the same raw 8 bits. Elements that are
	 * not present stay 0. A missing entry or a read failure gives null.
	 */
	public InetAddress getIPAddress() {
		InetAddress inetAddress = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_ipAddressNode = m_generalComSettingsEthernet.get("EIPa");
				if (l_ipAddressNode != null) {
					byte[] l_ip = new byte[4];
					for (int i = 0; i < l_ipAddressNode.getArrayLength(); i++) {
						l_ip[i] = l_ipAddressNode.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
					}
					inetAddress = Inet4Address.getByAddress(l_ip);
				} 
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}catch (UnknownHostException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			inetAddress = getIPAddress();
		}
		return inetAddress;
	}

	/**
	 * Same decoding as getIPAddress, applied to the ENMa entry, with the same null result when the
	 * entry is missing or unreadable.
	 */
	public InetAddress getNetmask() {
		InetAddress result = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_netmask = m_generalComSettingsEthernet.get("ENMa");
				if (l_netmask != null) {
					byte[] l_netmaskBytes = new byte[4];
					for (int i = 0; i < l_netmask.getArrayLength(); i++) {
						l_netmaskBytes[i] = l_netmask.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
					}
					result = Inet4Address.getByAddress(l_netmaskBytes);
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}catch (UnknownHostException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = getNetmask();
		}
		return result;
	}

	/**
	 * Same decoding as getIPAddress, applied to the EDGa entry.
	 */
	public InetAddress getDefaultGateway() {
		InetAddress result = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_defaultGateway = m_generalComSettingsEthernet.get("EDGa");
				if (l_defaultGateway != null) {
					byte[] l_gatewayBytes = new byte[4];
					for (int i = 0; i < l_defaultGateway.getArrayLength(); i++) {
						l_gatewayBytes[i] = l_defaultGateway.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
					}
					result = Inet4Address.getByAddress(l_gatewayBytes);
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}catch (UnknownHostException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = getDefaultGateway();
		}
		return result;
	}

	/**
	 * Boxed, so there are three outcomes: true when element 0 of EDhc is 1, false for any other
	 * number, and null when the entry is missing or unreadable.
	 */
	public Boolean isUsingDHCP() {
		Boolean result = null;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_isUsingDHCPNode = m_generalComSettingsEthernet.get("EDhc");
				if(l_isUsingDHCPNode != null){
					short l_isDHCPAsShort = l_isUsingDHCPNode.getChild("0").getNumber().shortValue();
					result = l_isDHCPAsShort == 1 ? true : false;	
				}
				
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = isUsingDHCP();
		}
		return result;
	}

	/**
	 * Returns element 0 of ECDu as a short, or -1 when the entry is missing or unreadable.
	 */
	public short getIPConfigDuration() {
		short result = -1;
		if (m_generalComSettingsEthernet != null) {
			try {
				IDANode l_ipConfigDurationNode = m_generalComSettingsEthernet.get("ECDu");
				if(l_ipConfigDurationNode != null){
					result = l_ipConfigDurationNode.getChild("0").getNumber().shortValue();
				}
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = getIPConfigDuration();
		}
		return result;
	}

	/**
	 * Once the map exists, every path overwrites the initial true. Only an EZeC value of exactly 1
	 * gives true; any other value, a missing entry or a read error gives false.
	 */
	public boolean isZeroconfSupported() {
		boolean result = true;
		if (m_generalComSettingsEthernet != null) {
			
			try {
				IDANode l_isZeroconfSupportedNode = m_generalComSettingsEthernet.get("EZeC");
				if(l_isZeroconfSupportedNode != null){
					short l_isZeroConfSupportedAsShort = l_isZeroconfSupportedNode.getChild("0").getNumber().shortValue();
					if (l_isZeroConfSupportedAsShort != 1) {
						result = false;
					} else {
						result = true;
					}
				} else {
					result = false;
				}
	    	} catch (DAInvalidTypeException e) {
				e.printStackTrace();
				result = false;
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
				result = false;
			}
		}else {
			try {
				m_generalComSettingsEthernet = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsEthernet);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = isZeroconfSupported();
		}
		return result;
	}

	/**
	 * Any positive element 0 of UISP turns this on; zero, negative, missing or unreadable values
	 * give false. Loads the USB map on first use, and that map holds the same GeneralComSettings
	 * entries as the Ethernet map.
	 */
	public boolean isInputPipeShortPacketTerminateEnabled() {
		boolean result = false;
		if (m_generalComSettingsUSB != null) {
			try {
				IDANode l_shortPacketTermination = m_generalComSettingsUSB.get("UISP");
				if (l_shortPacketTermination != null) {
					short l_number = l_shortPacketTermination.getChild("0").getNumber().shortValue();
					if (l_number > 0) {
						result = true;
					}
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsUSB = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = isInputPipeShortPacketTerminateEnabled();
		}
		return result;
	}

	/**
	 * Same rule as the input pipe, applied to the UOSP entry.
	 */
	public boolean isOutputPipeShortPacketTerminateEnabled() {
		boolean outputPipeShortPacketTerminationEnabled = false;
		if (m_generalComSettingsUSB != null) {
			try {
				IDANode l_shortPacketTermination = m_generalComSettingsUSB.get("UOSP");
				if(l_shortPacketTermination != null)
				{
					short l_shortValue = l_shortPacketTermination.getChild("0").getNumber().shortValue();
					if (l_shortValue > 0) {
						outputPipeShortPacketTerminationEnabled = true;
					}
				} 
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsUSB = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			outputPipeShortPacketTerminationEnabled = isOutputPipeShortPacketTerminateEnabled();
		}
		return outputPipeShortPacketTerminationEnabled;
	}

	/**
	 * Decodes the elements of UIPT as an unsigned 32-bit big-endian number; returns -1 when the
	 * entry is missing or unreadable.
	 */
	public long getInputPipeTransferTimeout() {
		long result = -1;
		if (m_generalComSettingsUSB != null) {
			try {
				IDANode l_inputPipeTimeout = m_generalComSettingsUSB.get("UIPT");
				if(l_inputPipeTimeout != null )
				{
				byte[] l_inputPipeTimeoutAsArray = new byte[4];
				// Elements 0x00, 0x00, 0x27, 0x10 give 0x2710 = 10000. Each byte is widened to
				// long and masked after shifting, because & binds tighter than |. So a byte 0x80
				// (-128) in front contributes 0x80000000 instead of sign-extended high bits.
				// Trailing elements that are not present stay 0 and act as low-order zeros.
				for (int i = 0; i < l_inputPipeTimeout.getArrayLength(); i++) {
					l_inputPipeTimeoutAsArray[i] = l_inputPipeTimeout.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
				}
				// big-endian unsigned 32 bit value
				result = ((long)l_inputPipeTimeoutAsArray[0] << 24) & 0xff000000L |
						 ((long)l_inputPipeTimeoutAsArray[1] << 16) & 0xff0000L |
						 ((long)l_inputPipeTimeoutAsArray[2] << 8)  & 0xff00L |
						 ((long)l_inputPipeTimeoutAsArray[3] << 0)  & 0xffL;
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsUSB = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = getInputPipeTransferTimeout();
		}
		return result;
	}

	/**
	 * Same decoding as getInputPipeTransferTimeout, applied to UOPT, but it falls back to 10000
	 * instead of -1 when the entry is missing or unreadable.
	 */
	public long getOutputPipeTransferTimeout() {
		long result = 10000;
		if (m_generalComSettingsUSB != null) {
			try {
				IDANode l_outputPipeTimeout = m_generalComSettingsUSB.get("UOPT");
				if (l_outputPipeTimeout != null) {
					byte[] l_outputPipeTimeoutAsArray = new byte[4];
					for (int i = 0; i < l_outputPipeTimeout.getArrayLength(); i++) {
						l_outputPipeTimeoutAsArray[i] = l_outputPipeTimeout.getChild(Integer.valueOf(i).toString()).getNumber().byteValue();
					}
					// big-endian unsigned 32 bit value
					result = ((long)l_outputPipeTimeoutAsArray[0] << 24) & 0xff000000L |
							 ((long)l_outputPipeTimeoutAsArray[1] << 16) & 0xff0000L |
							 ((long)l_outputPipeTimeoutAsArray[2] << 8)  & 0xff00L |
							 ((long)l_outputPipeTimeoutAsArray[3] << 0)  & 0xffL;
				}
		  } catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			catch (DAInvalidPathException e) {
				e.printStackTrace();
			}
		}else {
			try {
				m_generalComSettingsUSB = new HashMap<String, IDANode>();
				readDevInfoGenericEntryType("GeneralComSettings", m_generalComSettingsUSB);
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			} 
			result = getOutputPipeTransferTimeout();
		}
		return result;
	}

	/**
	 * Returns -1 when DeviceInfoVersion is absent or unreadable.
	 */
	public short getDeviceInfoVersion() {
		// The field is set only by a successful read, so after a failure the next call reads the
		// tree again.
		if(m_deviceInfoVersion != null) {
			return m_deviceInfoVersion;
		}
		else {
			try {
				IDANode l_child = m_scanResultNode.getChild("DeviceInfoVersion");
				m_deviceInfoVersion = l_child.getNumber().shortValue();
			} catch (DAInvalidPathException e) {
				e.printStackTrace();
			} catch (DAInvalidTypeException e) {
				e.printStackTrace();
			}
			return m_deviceInfoVersion != null ? m_deviceInfoVersion : -1;
		}
	}

	public boolean isSSLCapable() {
		if (ColaProtocol.CoLa2_1.equals(getHighestCola2Version())) {
		}
		return false;
	}
	
	/**
	 * Prefers CoLa2_1: it asks getPortNumber for that label and tries CoLa2_0 only when no CoLa2_1
	 * port is found. Returns null when neither protocol has a DPNo entry. The first call also
	 * triggers the lazy load of the endpoints map.
	 */
	public ColaProtocol getHighestCola2Version() {
		ColaProtocol result = null;
		
		long l_cola21PortNumber = getPortNumber(ColaProtocol.CoLa2_1.getLabel());
		if (l_cola21PortNumber != -1) {
			result = ColaProtocol.CoLa2_1;
		} else {
			long l_cola20PortNumber = getPortNumber(ColaProtocol.CoLa2_0.getLabel());
			if (l_cola20PortNumber != -1) {
				result = ColaProtocol.CoLa2_0;
			}
		}
		return result;
	}

}
