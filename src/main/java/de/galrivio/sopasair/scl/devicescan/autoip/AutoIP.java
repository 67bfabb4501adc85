package de.galrivio.sopasair.scl.devicescan.autoip;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopas.communication.cola.PacketConnectionListenerSupport;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.SafeSync;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopasair.scl.devicescan.colascan.IPConfigResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class AutoIP implements IAutoIP {
  public static final String ITEMKEY = "Item";
  private static final String XMLPROP_KEY = "key"; 
  private static final String XMLPROP_VALUE = "value"; 
 
  private static final Logger LOG = Logger.getLogger(AutoIP.class.getName());
  private static final Random RANDOM = new Random();
  public static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);
  
  private static final ConnectInfo CONNECT_INFO;
  static {
    HashMap<String, String> l_tmp = new HashMap<String, String>() ;
    l_tmp.put("COMMSERVER_VARIANT", "UDP");
    l_tmp.put("UDP_MODE", "Broadcast");
    l_tmp.put("IP_ADDRESS", "255.255.255.255");
    l_tmp.put("UDP_PEERPORT", "30718");
    l_tmp.put("IP_HOST_ADDRESS", "0.0.0.0");
    CONNECT_INFO = new ConnectInfo(l_tmp);
  }
  
  private final PacketConnectionListenerSupport m_packetConnectionListenerSupport = new PacketConnectionListenerSupport();
  
  private final PacketListener m_packetListener = new PacketListener();

  private final INetwork m_network;
  private final long m_answerTimeout;
  private int m_currentTeleID;
  
  /**
   * Network, timeout and starting telegram ID can be supplied here. The public constructor uses a
   * 3000 ms timeout and a random starting ID.
   */
  AutoIP(INetwork network, long answerTimeout, int initialTeleID){
    m_network = network;
    m_answerTimeout = answerTimeout;
    m_currentTeleID = initialTeleID;
  }
 
  public AutoIP(){
    this(new Network(), IAutoIPConstants.DEFAULT_ANSWERTIMEOUT, RANDOM.nextInt());
  }
  
  /**
   * Lists every sensor found with an accept-all filter as MAC/sensor pairs.
   */
  public static void main(String[] args) {
    System.out.println(System.getProperty("java.version"));
    AutoIP l_aip = new AutoIP();
    Map<String, ISensor> l_searchForSensors = l_aip.searchSensors(new AcceptAnythingFilter());
    for (String l_string : l_searchForSensors.keySet()) {
      System.out.println(l_string + "/" + l_searchForSensors.get(l_string));
    }
  }
  
  /**
   * Searches for sensors by broadcasting a scan telegram on all host interfaces.
   * 
   * @param filter is a filter criterion to filter the result list by different criteria like name, part number or serial number.
   * @return a key value pair list, where the key is a macAddress string and the value references to a discovered sensor. 
   */  
  @Override
  public Map<String , ISensor> searchSensors(ISensorFilter filter) {
    final Map<MacAddress, Host> l_results = Collections.synchronizedMap(new HashMap<MacAddress, Host>());
    
    LOG.log(Level.FINE, "Entering searchSensors()");

    final HashMap<InterfaceAddress, IAutoIPConnection> l_connections = new HashMap<InterfaceAddress, IAutoIPConnection>();
    final HashMap<InterfaceAddress, IAutoIPGramListener> l_listeners = new HashMap<InterfaceAddress, IAutoIPGramListener>();
    try {
      // bind the UDP connection to all interfaces
      for (final InterfaceAddress l_interfaceAddress : m_network.getHostAddresses()) {
        final InetAddress l_hostAddress = l_interfaceAddress.getAddress();
        final IAutoIPConnection l_connection = registerConnection(l_interfaceAddress);
        l_connections.put(l_interfaceAddress, l_connection);
        l_connection.connect();
        // Each interface gets its own telegram ID. The listener compares replies against it to
        // tell its own answers from answers to other interfaces.
        final int l_teleId = calculateNextTeleID();
        IAutoIPGramListener l_listener = new IAutoIPGramListener() {
          @Override
          public void onReceive(AutoIPGram telegram) {
            LOG.log(Level.FINE, "Reveiving ({0}) [L{1}]", new Object[] {telegram, l_hostAddress});
            // Only reply telegrams with this command become sensors. Everything else received on
            // the connection is ignored.
            if (telegram.getCommand() == IAutoIPConstants.RPL_NETSCAN) {
              Host l_sensor = createSensor(telegram);
              if (l_sensor == null) {
                LOG.log(Level.WARNING, "Create of ISensor object failed. ({0}) [L{1}]", new Object[] {telegram, l_hostAddress});
              } else {
                // Each interface sends its own telegram ID, and a broadcast reply can show up on
                // every interface. A reply carrying this interface's ID is reported with weight
                // 10, and a reply to another interface's request with weight 1.
                if (l_teleId == telegram.getTeleID()) {
                  LOG.log(Level.FINEST, "(A) Report {0} to {1} [L{2}]", new Object [] {telegram, l_sensor, l_hostAddress});
                  l_sensor.reportHostAddressAssignment((Inet4Address) l_hostAddress, 10);
                } else {
                  LOG.log(Level.FINEST, "(B) Report {0} to {1} [L{2}]", new Object [] {telegram, l_sensor, l_hostAddress});
                  l_sensor.reportHostAddressAssignment((Inet4Address) l_hostAddress, 1);
                }
                // Sensors are reported to their host address before filtering, and rejected ones
                // are never added to the results.
                if (!filter.accept(l_sensor)) {
                  LOG.log(Level.FINEST, "Filter doesn't accept sensor {0} [L{1}]", new Object [] {l_sensor, l_hostAddress});
                  return;
                }
                // A sensor without TransportProtocol is treated as TCP. Sensors with any other
                // value are skipped.
                if (!l_sensor.getSensorProperties().getProperty("TransportProtocol", "TCP").equals("TCP")) {
                  LOG.log(Level.WARNING, "Skip sensor with MAC address {0} because the transport protocol is not supported by the scan settings.", l_sensor.getMacAddress().getString());
                } else {
                  // The map is already synchronized, but the contains/get/put sequence has to run
                  // as one step, so it is done under the map's own lock.
                  synchronized (l_results) {
                    // A MAC address seen before is replaced only when the new sensor is reachable
                    // and the stored one is not. Otherwise the first entry stays, so duplicate
                    // replies from other interfaces cannot overwrite a reachable result with an
                    // unreachable one.
                    if (l_results.containsKey(telegram.getMacAddress())
                        && (!l_sensor.isReachable() || l_results.get(telegram.getMacAddress()).isReachable())) {
                      LOG.log(Level.FINEST,  "Won't report {0} to {1} [L{2}]", new Object [] {telegram, l_sensor, l_hostAddress});                    
                    } else {
                      LOG.log(Level.FINEST, "Put to results: {0} / {1} [L{2}]", new Object [] {telegram.getMacAddress(), l_sensor, l_hostAddress});
                      l_results.put(telegram.getMacAddress(), l_sensor);
                    }
                  }
                }
              }
            }
          }
        };
        l_listeners.put(l_interfaceAddress, l_listener);
        // The listener is attached before sending so that an early reply is not missed.
        l_connection.addAutoIPGramListener(l_listener);
        AutoIPGram l_txTelegram = new AutoIPGram(IAutoIPConstants.CMD_NETSCAN, MacAddress.BROADCAST_ADDRESS, l_teleId, "");
        LOG.log(Level.FINE, "Sending telegram {0} to {1}", new Object [] {l_txTelegram, l_hostAddress});
        l_connection.sendAutoIPGram(l_txTelegram);
      }
      // Replies are collected for one full timeout. A second timeout follows when the result set
      // is empty or every found MAC address matches isDiv03Address.
      Thread.sleep(m_answerTimeout);
      final boolean l_additionalTimeoutRequired;
      synchronized (l_results) {
        l_additionalTimeoutRequired = additionalTimeoutRequired(l_results.keySet());
      }
      if (l_additionalTimeoutRequired) {
        LOG.log(Level.FINEST, "Additional timeout required.");
        Thread.sleep(m_answerTimeout);
      }
      LOG.log(Level.FINEST, "Finished waiting for responses.");
    } catch (final IOException ex) {
      LOG.log(Level.WARNING, "Failed: {0}", ex);
    } catch (final InterruptedException ex) {
      LOG.log(Level.FINEST, "Interrupted: {0}", ex);      
      Thread.currentThread().interrupt();
    } finally {
      // Cleanup walks every stored connection and detaches the listener where one was attached.
      for (Map.Entry<InterfaceAddress, IAutoIPConnection> l_entry : l_connections.entrySet()) {
        final IAutoIPConnection l_connection = l_entry.getValue();
        try {
          final IAutoIPGramListener l_listener = l_listeners.get(l_entry.getKey());
          if (l_listener != null) {
            l_connection.removeAutoIPGramListener(l_listener);
          }
          l_connection.disconnect();
        } catch(IOException ex) {
          LOG.log(Level.WARNING, "Failed to close connection: {0}", ex);
        } finally {
          unregisterConnection(l_connection);
        }
      }
    }
    // Result keys are converted to the MAC address string form.
    final HashMap<String, ISensor> l_ret = new HashMap<String, ISensor>(); 
    for(Map.Entry<MacAddress, Host> l_entry: l_results.entrySet()){
      l_ret.put(l_entry.getKey().getString(), l_entry.getValue());
    }
    LOG.log(Level.FINE, "Leaving searchSensors()");
    return l_ret;
  }
  
  /**
   * Sets the base configuration of a sensor using the IP address mode static IP.
   * -> Use this for a undefined IP address of a sensor 
   * -> Use this to change the IP address of a sensor with activated static IP 
   * -> Use this to disable the DHCP client for a sensor with activated the DHCP client 
   * -> Use setDHCPConfiguration for a sensor with deactivated DHCP client 
   * @param sensor is the sensor to configure.
   * @param ipAddress is the IPv4 sensor address to set.
   * @param netmask is the netmask of the sensor to set. 
   * @param gateway is the gateway to set. Use <b>null</b> if no gateway is required. 
   * <BR>Note: Do <b>NOT</b> use <B>0,0,0,0</b> with this method to avoid sensor configurations without gateway.
   */
  @Override
  public IPConfigResult setManualConfiguration( final ISensor sensor
                                              , final InetAddress ipAddress
                                              , final InetAddress netmask
                                              , final InetAddress gateway ) throws IOException{
    final Properties l_properties = new Properties();
    l_properties.put("IPAddress", ipAddress.getHostAddress());
    l_properties.put("IPMask", netmask.getHostAddress());
    // Without a gateway, no IPGateway item is sent.
    if(gateway != null){
      l_properties.put("IPGateway", gateway.getHostAddress());
    }
    // DHCP is switched off only for sensors that report a DHCP client.
    if(hasDHCPClient(sensor)){
      l_properties.put("DHCPClientEnabled", IAutoIPConstants.FALSE);
    }
    return sendConfigTelegram(sensor, l_properties);
  }
  
  /**
   * Sets the base configuration of a sensor using the IP address mode DHCP.
   * <BR><b>Use this only for a sensor with activated DHCP client!</b>
   * @param sensor is the sensor to configure.
   * @throws IOException if the sensor doesn't have a DHCP client, or the configuration gets no
   *         reply, is refused or fails.
   */
  @Override
  public void setDHCPConfiguration(final ISensor sensor) throws IOException {
    if(!hasDHCPClient(sensor)){
      throw new IOException("Sensor doesn't have DHCP client.");
    }
    final Properties l_properties = new Properties();
    l_properties.put("DHCPClientEnabled", IAutoIPConstants.TRUE);
    // The configuration result is not returned here, but no reply, a refused request or a failed
    // network (a negative code or no result) throws an IOException.
    final IPConfigResult l_result = sendConfigTelegram(sensor, l_properties);
    if(l_result == null || l_result.getErrorCode() < 0){
      throw new IOException("DHCP configuration failed.");
    }
  }

  /**
   * Beeps the sensor.
   * @param sensor is the sensor to beep.
   * @exception IOException if the sensor cannot be beeped or the beep async. operation is not
   *                        supported by the sensor.
   */
  @Override
  public void beep(final ISensor sensor) throws IOException {
    final String l_xmlData = encodeXMLData("Beep", sensor.getMacAddress(), new Properties());
    // The first attempt is bound to the sensor's host interface, and the second is unbound. The
    // beep fails only when both attempts get no reply.
    List<AutoIPGram> l_responseList = sendTelegram0(sensor, IAutoIPConstants.CMD_BEEP, IAutoIPConstants.RPL_BEEP, l_xmlData, true);
    if(l_responseList.isEmpty()){
      l_responseList = sendTelegram0(sensor, IAutoIPConstants.CMD_BEEP, IAutoIPConstants.RPL_BEEP, l_xmlData, false);
    }
    if(l_responseList.isEmpty()){
      throw AutoIPException.NO_RESPONSE;
    }
  }
  
  /**
   * Validates the specified configuration parameter.
   * @param ipAddress Specifies the IP address to validate.
   * @param netmask Specifies the netmask to validate.
   * @param gateway Specifies the gateway address to validate.
   * It can be <b>null</b> if no gateway is defined.
   * <BR>Note: Do <b>NOT</b> use <B>0,0,0,0</b> with this method to avoid sensor configurations without gateway.
   * @param hostAddress Specifies the host address of the client
   * NIC to use.
   * @throws IOException Indicates that an error occurred during the validation of the specified parameter.
   * @throws IllegalArgumentException if an address is not a IPv4 address or <b>null</b>.
   */
  @Override
  public void validateConfiguration( 
      final InetAddress ipAddress,
      final InetAddress netmask, 
      final InetAddress gateway, 
      final InetAddress hostAddress ) throws IOException {
    validateConfiguration(ipAddress, netmask, gateway, hostAddress, true);
  }
 
  /** {@inheritDoc} */
  @Override
  public void addPacketConnectionListener(PacketConnectionListener listener) {
    m_packetConnectionListenerSupport.addListener(listener);
  }

  /** {@inheritDoc} */
  @Override
  public void removePacketConnectionListener(PacketConnectionListener listener) {
    m_packetConnectionListenerSupport.removeListener(listener);
  }
    
  /**
   * @param newIpAddress is the IP to validate.
   * @param netmask is the netmask to validate.
   * @param gateway is the gateway to validate, or <b>null</b>.
   * @param hostAddress is the host address of the client NIC to use.
   * @param checkReachable is the option to validate the reachability of the IP address.
   * @throws IOException is thrown if the validation failed.
   * @throws IllegalArgumentException if an address is not a IPv4 address or <b>null</b>.
   */
  @Override
  public void validateConfiguration( 
      final InetAddress newIpAddress,
      final InetAddress netmask, 
      final InetAddress gateway, 
      final InetAddress hostAddress,
      final boolean checkReachable ) throws IOException  {
    // instanceof is false for null, so null addresses are rejected. The gateway is the only
    // exception and may be null.
    if( !(newIpAddress instanceof Inet4Address ) 
        || !(netmask instanceof Inet4Address )
        || gateway != null && !(gateway instanceof Inet4Address)
        || !(hostAddress instanceof Inet4Address)){
      throw new IllegalArgumentException();
    }
    // The netmask of the chosen host interface is passed along for the checks.
    new ConfigurationValidator(m_network).validateConfiguration((Inet4Address) newIpAddress, (Inet4Address) netmask, (Inet4Address) gateway, (Inet4Address) hostAddress, (Inet4Address) m_network.getNetmask(hostAddress), checkReachable); 
  }  
  
  /**
   * @param properties for the data element with child elements of type Item.
   * @return the string representation of the XML document. 
   */
  private static String encodeXMLData(final String elementName, final MacAddress macAddress, final Properties properties){
    final ByteArrayOutputStream l_outputStream = new ByteArrayOutputStream();
    try{
      final DocumentBuilderFactory l_documentBuilderFactory = DocumentBuilderFactory.newInstance();
      final DocumentBuilder l_documentBuilder = l_documentBuilderFactory.newDocumentBuilder();
      final Document l_document = l_documentBuilder.newDocument();
      final Element l_netscanResultElement = l_document.createElement(elementName);
      l_netscanResultElement.setAttribute("MACAddr", macAddress.getString());
      l_document.appendChild(l_netscanResultElement);
      if(properties != null){   
        for(final Map.Entry<Object, Object> l_entry: properties.entrySet()){
          // The MAC address already goes into the MACAddr attribute, so a property of that name is
          // not repeated as an Item.
          if(!l_entry.getKey().equals("MACAddr")){
            final Element l_itemElement = l_document.createElement(ITEMKEY);
            // Keys and values must be Strings. Any failure here, including a failed cast, is
            // rethrown unchecked.
            l_itemElement.setAttribute(XMLPROP_KEY, (String)l_entry.getKey());
            l_itemElement.setAttribute(XMLPROP_VALUE, (String)l_entry.getValue());
            l_netscanResultElement.appendChild(l_itemElement);
          }
        }      
      }
      final Transformer l_transformer = TransformerFactory.newInstance().newTransformer();
      l_transformer.transform(new DOMSource(l_document), new StreamResult(l_outputStream));
    }catch(final Exception e){
      throw new RuntimeException(e);
    }
    // The bytes are turned into a String with the platform default charset.
    return l_outputStream.toString();
  }
  
  /**
   * @param document is a DOM document. The document must have elements of type Item with appropriate attributes. 
   * @return all properties from the document that are located in elements of type Item. 
   */
  private static Properties parseProperties(final Document document){
    // Every Item element in the document is read, at any depth. A missing attribute reads as the
    // empty string, and a repeated key keeps the last value.
    final Properties l_ret = new Properties(); 
    final NodeList l_itemElements = document.getElementsByTagName("Item");
    for(int i = 0; i < l_itemElements.getLength(); i++){
      final Element l_element = (Element)l_itemElements.item(i);
      final String l_key = l_element.getAttribute(XMLPROP_KEY);
      final String l_value = l_element.getAttribute(XMLPROP_VALUE);
      l_ret.put(l_key, l_value);
    }
    return l_ret;
  }
  
  /**
   * @return the MAC address from the AutoIP XML document.
   */
  private static MacAddress parseMacAddress(final Document document, final String elementName){
    final NodeList l_netscanResultElements = document.getElementsByTagName(elementName);
    // The reply must contain exactly one element with the given name.
    Assert.evalAssertion(l_netscanResultElements.getLength() == 1, "Can't parse XML data");
    final String l_macAddress = ((Element)l_netscanResultElements.item(0)).getAttribute("MACAddr");
    return new MacAddress(l_macAddress);
  }


  private static Document parseXmlAnswer(String xmlText) {
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	Document l_doc;
	try {
		// responses come from the network; refuse DTDs and external entities
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		factory.setExpandEntityReferences(false);
		DocumentBuilder l_db = factory.newDocumentBuilder();
		l_doc = l_db.parse(new InputSource(new StringReader(xmlText)));
	} catch (Exception e) {
		String l_msg = "Unable to parse response: " + e.toString();
		LOG.log(Level.SEVERE, l_msg);
		l_doc = null;
	}		
	return l_doc;
  }
  
  private Host createSensor(AutoIPGram telegram)
  {
    Host host;
	final Document l_document = parseXmlAnswer(telegram.getData());
	if(l_document != null){
      final MacAddress l_macAddress = parseMacAddress(l_document, "NetScanResult");
      final Properties l_properties = parseProperties(l_document);    
      // The MACAddr attribute of the result element overrides any Item that carries the same key.
      l_properties.setProperty("MACAddr", l_macAddress.getString());
      host = new Host(l_macAddress, m_network, l_properties);
    } else {
      host = null;
    }
	return host;
  }

  private IAutoIPConnection registerConnection(InetAddress hostAddress) throws IOException
  {
    return registerConnection(connectInfoFor(hostAddress));
  }

  private ConnectInfo connectInfoFor(InetAddress hostAddress) {
    // A null host address keeps the default bind address 0.0.0.0.
    return hostAddress == null ? CONNECT_INFO : CONNECT_INFO.derive("IP_HOST_ADDRESS", hostAddress.getHostAddress());
  }

  private IAutoIPConnection registerConnection(final InterfaceAddress interfaceAddress) throws IOException
  {
    return registerConnection(overrideBroadcastAddressIfNotOnWindowsFor(interfaceAddress));
  }

  /**
   * Off Windows, the destination is replaced by the interface's own broadcast address. On Windows,
   * the global broadcast target is kept and only the local bind address changes. A null interface,
   * or one without a broadcast address (as with IPv6), uses the defaults bound to 0.0.0.0.
   */
  private ConnectInfo overrideBroadcastAddressIfNotOnWindowsFor(final InterfaceAddress interfaceAddress)
  {
    ConnectInfo l_ret;
    if (interfaceAddress == null) {
      l_ret = CONNECT_INFO;
    } else {
      final InetAddress l_broadcastAddress = interfaceAddress.getBroadcast();
      if (l_broadcastAddress == null) {
        l_ret = CONNECT_INFO; // no broadcast address to override with
      } else if (osIsWindowsBased()) {
        l_ret = connectInfoFor(interfaceAddress.getAddress());
      } else {
        l_ret = connectInfoFor(interfaceAddress.getAddress()).derive("IP_ADDRESS", l_broadcastAddress.getHostAddress());
      }
    }
    return l_ret;
  }

  private boolean osIsWindowsBased()
  {
    // A fixed locale keeps the lowercasing independent of the default locale.
    return System.getProperty("os.name").toLowerCase(Locale.UK).startsWith("windows");
  }

  /**
   * Registers a connection on the AutoIP port; if that fails, falls back to any local port.
   */
  private IAutoIPConnection registerConnection(ConnectInfo connectInfo) throws IOException
  {
    IAutoIPConnection l_connection = null;
    // The system properties sopasair.scanAddress and sopasair.scanPort may name another peer.
    connectInfo = connectInfo.derive("IP_ADDRESS", System.getProperty("sopasair.scanAddress", (String) connectInfo.get("IP_ADDRESS")))
        .derive("UDP_PEERPORT", System.getProperty("sopasair.scanPort", (String) connectInfo.get("UDP_PEERPORT")));
    // The connection is opened and closed once as a probe for the configured local port. If that
    // throws, the listener is detached and a second connection is registered with UDP_LOCALPORT 0,
    // which lets the OS pick a free port.
    final IPacketConnection l_packetConnectionTo30718 = new ConnectionFactory().createPacketConnection(connectInfo);
    try {
      l_packetConnectionTo30718.addPacketConnectionListener(m_packetListener);
      l_connection = m_network.registerConnection(connectInfo, l_packetConnectionTo30718);
      l_connection.connect();
      l_connection.disconnect();
    } catch (final IOException e) {
      l_packetConnectionTo30718.removePacketConnectionListener(m_packetListener);
      m_network.unregisterConnection(l_connection);
  
      final ConnectInfo l_connectInfoForAnyPort = connectInfo.derive("UDP_LOCALPORT", "0");
      final IPacketConnection l_packetConnectionToAnyPort = new ConnectionFactory().createPacketConnection(l_connectInfoForAnyPort);
      l_packetConnectionToAnyPort.addPacketConnectionListener(m_packetListener);
      l_connection = m_network.registerConnection(l_connectInfoForAnyPort, l_packetConnectionToAnyPort);
    }
    return l_connection;
  }

  private void unregisterConnection(IAutoIPConnection connection)
  {
    connection.getPacketConnection().removePacketConnectionListener(m_packetListener);
  }
  
 
  /**
   * Outcomes: the first parsable response with Success true yields its Error, IPConfigDuration and
   * IPConfigResult values. Any other parsable first response yields code -2 with that message. No
   * parsable response yields -1, and any other IOException yields null.
   */
  private IPConfigResult sendConfigTelegram(final ISensor sensor, final Properties properties) throws AutoIPException {
	final String l_xmlData = encodeXMLData("IPconfig", sensor.getMacAddress(), properties);
    String errorMsg = "";
    IPConfigResult result;
    try {
		List<AutoIPGram> l_responseList = sendTelegram0(sensor, IAutoIPConstants.CMD_IPCONFIG, IAutoIPConstants.RPL_IPCONFIG, l_xmlData, true);
		if(l_responseList.isEmpty()){
		  l_responseList = sendTelegram0(sensor, IAutoIPConstants.CMD_IPCONFIG, IAutoIPConstants.RPL_IPCONFIG, l_xmlData, false);
		}
		// only the first parsable response is evaluated
		for (AutoIPGram l_response : l_responseList) {
		  Document l_document = parseXmlAnswer(l_response.getData());
		  if(l_document != null){
			final Properties l_resultProperties = parseProperties(l_document);
			final String l_successProperty = l_resultProperties.getProperty("Success");
			errorMsg = l_resultProperties.getProperty("IPConfigResult", "");
			// A missing duration or error code counts as 0. A non-numeric value throws
			// NumberFormatException, which the IOException handler does not catch.
			int iTime = Integer.parseInt(l_resultProperties.getProperty("IPConfigDuration", "0"));
			int iResult = Integer.parseInt(l_resultProperties.getProperty("Error", "0"));
			if(l_successProperty != null && Boolean.parseBoolean(l_successProperty)){
				result = new IPConfigResult(iResult, iTime, errorMsg);
				return result;
			} else {
				throw AutoIPException.NOT_ACCEPTED;
			}
		  }
		}
		throw AutoIPException.NO_RESPONSE;
    } catch (IOException e) {
		String l_msg = e.toString();
		LOG.log(Level.SEVERE, l_msg);
		// The exceptions are shared instances, so they are told apart by identity.
		if(e instanceof AutoIPException && e == AutoIPException.NO_RESPONSE)
			result = new IPConfigResult(IPConfigResult.NO_RESPONSE_ERRORCODE, 0, "");
		else if(e instanceof AutoIPException && e == AutoIPException.NOT_ACCEPTED)
			result = new IPConfigResult(IPConfigResult.NOT_ACCEPTED_ERRORCODE, 0, errorMsg);
		else
			result = null;
	}
	return result;
  }
  
  private List<AutoIPGram> sendTelegram0(final ISensor sensor, final byte txCommand, final byte rxCommand, final String xmlData, final boolean bindToInterface) throws IOException{
    final SafeSync l_sync = new SafeSync();
    final List<AutoIPGram> l_responseList = new ArrayList<AutoIPGram>();
    final int l_teleId = calculateNextTeleID();
    final AutoIPGram l_request = new AutoIPGram(txCommand, sensor.getMacAddress(), l_teleId, xmlData);
    final InetAddress l_hostAddress;
    if(bindToInterface){
      l_hostAddress = sensor.getHostAddress();
    }else{
      l_hostAddress = InetAddress.getByAddress(new byte[]{0,0,0,0});
    }
    final IAutoIPConnection l_connection = registerConnection(l_hostAddress);
    l_connection.connect();
    final IAutoIPGramListener l_listener = new IAutoIPGramListener(){
      @Override
      public void onReceive(final AutoIPGram response) {
        synchronized(l_sync){
          // Only replies with the request's telegram ID, the target's MAC address and the expected
          // reply command are collected. Replies to other requests on the same port are ignored.
          if(response.getTeleID() == l_request.getTeleID() && response.getMacAddress().equals(sensor.getMacAddress()) && response.getCommand() == rxCommand){
            l_responseList.add(response);
            l_sync.safeNotify();  
          }
        }
      }
    };
    l_connection.addAutoIPGramListener(l_listener);
    // The lock is taken before sending. The listener needs the same lock to add a response, so a
    // fast reply cannot slip in and notify before safeWait starts waiting.
    try {
    synchronized(l_sync){
      try{
        l_connection.sendAutoIPGram(l_request);
        l_sync.safeWait(m_answerTimeout);
        // A second wait is made only when nothing has arrived yet and the target matches
        // isDiv03Address. Otherwise the first notify or the timeout ends the wait.
        if(l_responseList.isEmpty() && isDiv03Address(sensor.getMacAddress())){
          l_sync.safeWait(m_answerTimeout);
        }
      }catch(final InterruptedException ex){
        Thread.currentThread().interrupt();
      }
    }
    } finally {
      l_connection.removeAutoIPGramListener(l_listener);
      l_connection.disconnect();
      unregisterConnection(l_connection);
    }
    return l_responseList;
  }
   
  /**
   * IDs step by 16 from a random start, so successive requests get distinct IDs, for example 5,
   * 21, 37. Plain int addition wraps past Integer.MAX_VALUE.
   */
  private int calculateNextTeleID(){
    m_currentTeleID += 16;
    return m_currentTeleID;
  }

  private static boolean hasDHCPClient(final ISensor sensor){
    final Object l_hasDHCPClient = sensor.getSensorProperties().get("HasDHCPClient");
    return IAutoIPConstants.TRUE.equals(l_hasDHCPClient);
  }
  
  /**
   * @param addressList
   * @return <b>1.</b> - if {@link AutoIP#isDiv03Address} returns for all addresses true or the list is empty.
   * <br><b>2.</b> - false if {@link AutoIP#isDiv03Address} returns false for one address.
   */
  private static boolean additionalTimeoutRequired(final Collection<MacAddress> addressList){
    // An empty list counts as requiring the extra timeout.
    boolean required = true;
    synchronized (addressList){
      if(!addressList.isEmpty()){
        for(final MacAddress l_macAddress: addressList){
          if(!isDiv03Address(l_macAddress)){
            required = false;
            break;
          }
        }
      }
    }
    return required;
  }
  
  /**
   * @param macAddress
   * @return true if the MAC address of a DIV03 sensor is specified.
   */
  private static boolean isDiv03Address(final MacAddress macAddress){
    return macAddress.getString().startsWith("00:06:77:03");
  }
  
  /**
   * Extends the abstract class {@link PacketConnectionListener} to connect a {@link IAutoIPConnection} with the packet listener.
   */
  private final class PacketListener extends PacketConnectionListener{
    /** {@inheritDoc} */
    @Override
    public void sendingPacket(final ByteBuffer packet){
      m_packetConnectionListenerSupport.sendingPacket(packet);
    }
    /** {@inheritDoc} */
    @Override
    public void receivingPacket(final ByteBuffer packet){
      m_packetConnectionListenerSupport.receivingRawData(packet);
      m_packetConnectionListenerSupport.receivingPacket(packet);
    }
  }

}
