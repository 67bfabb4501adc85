package de.galrivio.sopasair.scl.devicescan.autoip;

/**
 * Configuration constants of this implementation.
 * 
 */
public interface IAutoIPConstants {

	/** AutoIP command id: Beep */
	byte CMD_BEEP = 0x12;

	/** AutoIP command id: IPconfig */
	byte CMD_IPCONFIG = 0x11;

	/** AutoIP command id: Netscan */
	byte CMD_NETSCAN = 0x10;


	/** AutoIP answer id: Beep */
	byte RPL_BEEP = (byte)0x92;

	/** AutoIP answer id: IPconfig */
	byte RPL_IPCONFIG = (byte)0x91;

	/** AutoIP answer id: Netscan */
	byte RPL_NETSCAN = (byte)0x90;

	/** The default answer timeout is 3 secs. In this time, we wait for answers from the sensors. */
	int DEFAULT_ANSWERTIMEOUT = 3 * 1000;

	String DIV03_ID = "";

	/** Additional answer timeout for DIV03 sensors. */
	int DIV03_ADDITIONAL_ANSWERTIMEOUT = 2500;

	String TRUE = Boolean.toString(true).toUpperCase();

	String FALSE = Boolean.toString(false).toUpperCase();

	/** Key in Properties, that is the MAC address of the device. */
	String MACADDRESSKEY = "";

	/** Key in Properties, that is the IP address of the device. */
	String IPADDRESSKEY = "IPAddress";

	/** Key in Properties, that is the netmask of the device. */
	String IPMASKKEY = "IPMask";

	/** Key in Properties, that is the gateway of the device. */
	String IPGATEWAYKEY = "IPGateway";
	
	/** Key in Properties, that is the TCP port of the control channel configured in the device. */
	String HOSTPORTKEY = "HostPortNo";

	/** Key in Properties, that is the TCP or UDP port configured in the device for the auxiliary channel. */
	final String AUXPORTKEY = "";

	/** Key in Properties, that is the device type of the device. */
	String DEVICETYPEKEY = "DeviceType";
	
	/** Key in Properties, that specifies the transport protocol of the device. */
	String TRANSPORTPROTOCOLKEY = "TransportProtocol"; 
	
	/** Value TCP for the transport protocol key. */
	String TRANSPORTPROTOCOL_TCP = "TCP";
	
	/** Value UDP for the transport protocol key. */
	String TRANSPORTPROTOCOL_UDP = "UDP";
	
	/** Key in Properties, that specifies the location name of the device. */
	String LOCATION_NAME_KEY = "LocationName";	

	/**
	 * Key in Properties, that specifies, if the device is reconfigurable via EtherNet.
	 * 
	 * @see #TRUE
	 * @see #FALSE
	 */
	String CONFIGERABLEKEY = "Configerable";

	/**
	 * Key in Properties, that specifies, if the beep command is supported.
	 * 
	 * @see #TRUE
	 * @see #FALSE
	 */
	String IS_BEEP_SUPPORTED = "IsBeepSupported";

	/** Key in Properties for the beep command. */
	String BEEPKEY = "Beep";

	/**
	 * Key in Properties, that specifies, if the netscan succeed.
	 * 
	 * @see #TRUE
	 * @see #FALSE
	 */
	String SUCCESSKEY = "Success";

	/**
	 * Key in Properties, that specifies, the error code of the answer (CMD_IPCONFIG). Value: DEC IPConfigErrorCode
	 * 
	 * @see IPConfigErrorCode
	 */
	String ERRORKEY = "Error";

	/**
	 * Key in Properties, that specifies, if the device has DHCP client support (e.g. supports DHCP and manual configuration).
	 */
	String HAS_DHCP_CLIENT_KEY = "HasDHCPClient";

	/**
	 * Key in Properties, that specifies, if the DCHP client is enabled. (e.g. uses DHCP configuration).
	 */
	String DHCP_CLIENT_ENABLED_KEY = "DHCPClientEnabled";

	/** Property value for netscan results */
	final String NETSCANRESULTKEY = "NetScanResult";

	/** Property value for ipconfig results */
	final String IPCONFIGRESULTKEY = "IPConfigResult";

	/** Property value for ipconfig */
	final String IPCONFIGKEY = "IPconfig";

	/**
	 * Settings key to define, how autoip will be used. (ByName) defines, that the devices will use
	 * the connection information like MacAddress / IPAddress / etc. (ByIndex) defines, that an
	 * (internal) index is used to identify the devices. This can cause some trouble, if the result
	 * of the scan is not stable (e.g. multiple devices / multiple network cards / ...).
	 * 
	 * @see #ADDRESS_MODE_BY_NAME
	 * @see #ADDRESS_MODE_BY_INDEX
	 */
	String ADDRESS_MODE = "AddressMode";

	/**
	 * @see #ADDRESS_MODE
	 */
	String ADDRESS_MODE_BY_NAME = "ByName";

	/**
	 * @see #ADDRESS_MODE
	 */
	String ADDRESS_MODE_BY_INDEX = "ByIndex";
	
	
	/**
	 * Flag to mark, if a device is available.
	 */
	String DEVICE_AVAILABLE = "Available";

	/**
	 * Property key for Serial Number to enable identification of Addresses by serial number.
	 */
	String SERIAL_NUMBER_KEY = "SerialNumber";
	
	/** Property key for firmware version to check the firmware version */
	String FIRMWARE_VERSION = "FirmwareVersion";

	/** Property key for IP config duration to grab the current IP config duration */
	String IP_CONFIG_DURATION_KEY = "IPConfigDuration";
}
