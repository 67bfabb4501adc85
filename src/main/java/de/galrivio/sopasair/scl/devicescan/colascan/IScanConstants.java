package de.galrivio.sopasair.scl.devicescan.colascan;

/**
 * The Interface IScanConstants defines constants used by the ColaScan package,
 * mainly the keys of the Java Properties that represent devices, and the
 * command and reply codes of the scan telegrams.
 */
public 
interface IScanConstants
{
	/** The Constant IPADDRESSKEY is the KEY for IP address of the sensor.*/
	public static final String IPADDRESSKEY 		= "IPAddress";
	
	/** The Constant IPGATEWAYKEY is the KEY  for Default gateway of the sensor.*/
	public static final String IPGATEWAYKEY 		= "IPGateway";
	
	/** The Constant IPMASKKEY is  the KEY  for Subnet network mask of the sensor. */
	public static final String IPMASKKEY 			= "IPMask";
	
	/** The Constant DEVICETYPEKEY is the KEY  for DeviceType  of the sensor.*/
	public static final String DEVICETYPEKEY		= "DeviceType";
	
	/** The Constant LOCATION_NAME_KEY is the location name key of the sensor*/
	public static final String LOCATION_NAME_KEY		= "LocationName";
	
	
	/** The Constant MACADDRESSKEY is the KEY  for Hardware address of the sensor. */
	public static final String MACADDRESSKEY 	= "MACAddr";
	
	/** The Constant NETSCANRESULTKEY is the KEY for holding  the node with information of the sensor.*/
	public static final String NETSCANRESULTKEY	= "NetScanResult";	
	
	/** The Constant IPCONFIGRESULTKEY is the KEY  for holding the node with information of the sensor.*/
	public static final String IPCONFIGRESULTKEY	= "IPConfigResult"; 

	/** The Constant SUCCESSKEY is the KEY  for holding  the node with Success state of the sensor.*/
	public static final String SUCCESSKEY			= "Success";
	
	/** The Constant IPCONFIGKEY is the KEY  for Command to configured IP address and gateway of the sensor*/
	public static final String IPCONFIGKEY			= "IPconfig"; 
	
	/** The Constant BEEPKEY is the KEY  for Command to Device beep sound.*/
	public static final String BEEPKEY				= "Beep"; 
	
	/** The Constant AUXPORTKEY is the KEY  for the auxiliary Port */
	public static final String AUXPORTKEY			= "AuxPortNo";
	
	/** The Constant TRANSPORTPROTOCOLKEY is the KEY for the  transport protocol layer carrier. 
	 * It contains either tcp or udp. */
	public static final String TRANSPORTPROTOCOLKEY	= "TransportProtocol";
	
	/** The Constant TRANSPORTPROTOCOL_TCP is the definition TCP value as String. */
	public static final String TRANSPORTPROTOCOL_TCP	= "TCP";
	
	/** The Constant TRANSPORTPROTOCOL_UDP is the definition UDP value as String. */
	public static final String TRANSPORTPROTOCOL_UDP	= "UDP";
	
	/** The Constant ADDRESS_MODE is the key for the address mode of a device */
	public static final String ADDRESS_MODE = "AddressMode";
	
	/** The Constant ADDRESS_MODE_BY_NAME is the address mode by name. */
	public static final String ADDRESS_MODE_BY_NAME = "ByName";
	
	/** The Constant ADDRESS_MODE_BY_INDEX is the address mode by index. */
	public static final String ADDRESS_MODE_BY_INDEX = "ByIndex";
	
	/**
	 * Used as a Properties key like the others here, so lookups must match this exact case.
	 */
	public static final String SERIAL_NUMBER_KEY = "SerialNumber";
	
	/** The Constant HOSTPORTKEY is the KEY for the host port. */
	public static final String HOSTPORTKEY			= "HostPortNo";
	
	/** The Constant CONFIGERABLEKEY is the KEY for the configurable state. */
	public static final String CONFIGERABLEKEY 	= "Configerable";
	
	/** The Constant IS_BEEP_SUPPORTED is the key for the beep support. */
	public static final String IS_BEEP_SUPPORTED	= "IsBeepSupported";
	
	/** The Constant TRUE is a string representation of the boolean true literal */
	public static final String TRUE				= Boolean.toString(true).toUpperCase();
	
	/** The Constant FALSE is a string representation of the Boolean false value. */
	public static final String FALSE			= Boolean.toString(false).toUpperCase(); 

	/**
	 * Property key for the device availability entry, matched case-sensitively like the other
	 * keys.
	 */
	public static final String DEVICE_AVAILABLE = "Available";

	/** The Constant IP_CONFIG_DURATION_KEY is the KEY  for the IP configuration duration of the sensor.*/
	public static final String IP_CONFIG_DURATION_KEY = "IPConfigDuration";

	/**
	 * This key is separate from DHCP_CLIENT_ENABLED_KEY below, so having a DHCP client and having
	 * it enabled are stored under different entries.
	 */
	public static final String HAS_DHCP_CLIENT_KEY = "HasDHCPClient";

	/**
	 * Property key for whether the DHCP client is enabled, read independently of
	 * HAS_DHCP_CLIENT_KEY.
	 */
	public static final String DHCP_CLIENT_ENABLED_KEY = "DHCPClientEnabled";

	/** The div 03 id. */
	public static final String DIV03_ID = "00:06:77:03";

	/** The default answertimeout. */
	public static final int DEFAULT_ANSWERTIMEOUT = 1000;
	
	/** ATTENTION: Additional answertimeout for devices with id "00:06:77:03"*/
	public static final int DIV03_ADDITIONAL_ANSWERTIMEOUT = 2500;
	
	// ************** ColaScan Commands **************************

	/** The Constant CMD_NETSCAN is the unique Command code of the NetScan COLABYTE*/
	public static final byte CMD_NETSCAN = 0x10;		
		
	/** The Constant CMD_IPCONFIG is the unique Command code of the IP Configuration using COLABYTE*/
	public static final byte CMD_IPCONFIG = 0x11;
	
	/** The Constant CMD_BEEP is the unique Command code of the  Beeping the sensor using COLABYTE*/
	public static final byte CMD_BEEP = 0x12;	
	
	/** The Constant CMD_CONF_UC is the unique Command code of the  configured address as unique address for the sensor using COLABYTE*/
	public static final byte CMD_CONF_UC = 0x13;
	
	/** The Constant CMD_COLA is the unique Command code of the  COLA  using COLABYTE*/
	public static final byte CMD_COLA = 0x14;
		
	// ************** ColaScan Responses **************************

	/** The Constant RPL_NETSCAN_AUTOIP is the response value  of Command that succeeded of the  Ethernet NetScan  using COLABYTE*/
	public static final byte RPL_NETSCAN_AUTOIP = (byte)0x90;		
	
	/** The Constant RPL_IPCONFIG is the response value  of Command that succeeded of a Device IP configuration  using COLABYTE*/
	public static final byte RPL_IPCONFIG = (byte)0x91;
	
	/** The Constant RPL_BEEP is the response value  of Command that succeeded of  Beeping the sensor  using COLABYTE*/
	public static final byte RPL_BEEP = (byte)0x92;	
		
	/** The Constant RPL_NETSCAN_COLASCAN is the response value  of Command that succeeded of the  NetScan Telegram using COLABYTE*/
	public static final byte RPL_NETSCAN_COLASCAN = (byte)0x95;
}
