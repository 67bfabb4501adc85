/*
 * Discovers sensors on every local network interface by broadcasting CoLa scan telegrams over UDP.
 * It collects the AutoIP XML answers and the serialized CoLa answers that per-interface listeners
 * receive during a fixed wait, then sends targeted telegrams to found sensors to change their IP
 * settings, enable DHCP or make them beep. Every UDP connection is derived from one static
 * broadcast ConnectInfo, registered with the INetwork, connected, given a listener, used, then
 * disconnected and detached from the shared packet listener, which relays traffic to registered
 * PacketConnectionListeners. Requests are matched to answers by the sensor MAC and by a telegram
 * ID drawn from one counter shared by all calls. A separate path opens a CoLa-2 TCP connection to
 * a hub device and turns its hub-scan answers into results that carry remote paths.
 */
package de.galrivio.sopasair.scl.devicescan.colascan;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.PacketConnectionListener;
import de.galrivio.sopas.communication.cola.PacketConnectionListenerSupport;
import de.galrivio.sopas.device.api.DAConnectionException;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ByteOrder;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.serializer.nodes.ArrayHelper;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.nodes.SerializerException;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.RemotePath;
import de.galrivio.sopas.utils.SafeSync;
import de.galrivio.sopas.utils.recycling.RecycleBin;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.api.ISensorFilter;
import de.galrivio.sopasair.scl.devicescan.colascan.filter.impl.AcceptAnythingFilter;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.ColaHubScanAnswerDescription;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.ColaScanAnswerDescription;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.FindMeDescription;
import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.IpConfigDescription;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.util.ArrayList;
import java.util.Collection;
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
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Scans the local networks for sensors via CoLa scan telegrams and configures the found sensors.
 */
public final class ColaScan implements IColaScan {
    /**
     * Duration that beep hands to findMe for CoLa sensors; findMe serializes it into the
     * telegram's Duration field.
     */
    private static final int FIND_ME_DEFAULT_DURATION = 1000;
    /**
     * Element name for every key/value pair in the XML exchanged with AutoIP sensors, used both
     * when encoding requests and when parsing answers.
     */
    public static final String ITEMKEY = "Item";

    /**
     * Timeout value in ms for remote scan commands of nodes.
     */
    private static final int REMOTE_SCAN_TIMEOUT_IN_MS = 2000;

    /**
     * Used as key in xml ipconfig response.
     */
    private static final String XMLPROP_KEY = "key";

    /**
     * Used as value in xml ipconfig response.
     */
    private static final String XMLPROP_VALUE = "value";

    private static final Logger LOG = Logger.getLogger(ColaScan.class.getName());

    /**
     * Seeds the starting telegram ID of instances built with the public constructor, so separate
     * instances are unlikely to start from the same ID.
     */
    private static final Random RANDOM =  new Random();

    public static final RecycleBin RECYCLE_BIN = RecycleBin.getInstance(0);

    /**
     * Default UDP settings that every scan connection is derived from: broadcast to all hosts on
     * the same peer and local port, with the host address left as the any address.
     */
    private static final ConnectInfo CONNECT_INFO;

    public static final Integer REMOTESCAN_ALLINTERFACES = 65535;

    /**
     * Supplies the local interface addresses, registers UDP connections and yields the netmask of
     * a host address for validation.
     */
    private final INetwork m_network;

    /**
     * Time in milliseconds to wait for answers, both after the scan broadcasts and for each
     * targeted request; DIV03 sensors without an answer get it twice.
     */
    private final long m_answerTimeout;

    /**
     * Last telegram ID handed out; after construction only calculateNextTeleID writes it, in steps
     * of 16.
     */
    private int m_currentTeleID;

    /**
     * Sensors that were already scanned, to prevent scanning them twice.
     */
    private List<ColaScanResult> m_alreadyScannedDevices;

    static {
        // Later code overrides these keys through derive, for example IP_ADDRESS for a unicast
        // peer or a directed broadcast, and UDP_LOCALPORT when the fixed local port cannot be
        // used.
        Map<String, String> l_tmp = new HashMap<String, String>();

        l_tmp.put("COMMSERVER_VARIANT", "UDP");
        l_tmp.put("UDP_MODE", "Broadcast");

        l_tmp.put("IP_ADDRESS", "255.255.255.255");
        l_tmp.put("UDP_PEERPORT", "30718");
        l_tmp.put("UDP_LOCALPORT", "30718");
        l_tmp.put("IP_HOST_ADDRESS", "0.0.0.0");

        CONNECT_INFO = new ConnectInfo(l_tmp);
    }

    /**
     * Fans packet traffic from every scan connection out to the listeners added through
     * addPacketConnectionListener.
     */
    private final PacketConnectionListenerSupport m_packetConnectionListenerSupport =
        new PacketConnectionListenerSupport();

    /**
     * One instance is attached to every packet connection this class creates, so
     * unregisterConnection can detach it by identity.
     */
    private final PacketListener m_packetListener =
        new PacketListener();

    /**
     * Creates a scanner with the given network, answer timeout in ms and initial telegram ID.
     */
    ColaScan(final INetwork network,
                    final long answerTimeout_,
                    final int startingTeleId_) {
        // Package-level constructor that lets a caller supply its own network, timeout and
        // starting telegram ID; the public constructor delegates here.
        m_network = network;
        m_answerTimeout = answerTimeout_;
        m_currentTeleID = startingTeleId_;
    }

    /**
     * Creates a scanner on the local network with an answer timeout of 1000 ms.
     */
    public ColaScan() {
        this(new Network(),
             IScanConstants.DEFAULT_ANSWERTIMEOUT,
             RANDOM.nextInt());

        // The remote scans share this list to skip masters that were already visited.
        m_alreadyScannedDevices = new ArrayList<ColaScanResult>();
    }

    //  - IColAScan ---------------------------------------------------------------------------------

    /**
     {@inheritDoc}
     */
    @Override
	public AggregatedScanResult searchSensors(final ISensorFilter filter) {
        // Only the Ethernet broadcast scan runs here; hub scans go through searchSensorsRemote.
        return searchSensorsEthernet(filter);
    }

    /**
     * Scanning over several hub levels is rejected outright: every call throws
     * UnsupportedOperationException, whatever its arguments.
     */
    public AggregatedScanResult searchSensorsRemote(ISensorFilter filter, ColaScanResult masterDevice,
                                                    int interfaceNumber, int deepness) {
        throw new UnsupportedOperationException("Remote scan with deepness is not supported in the moment");
    }

    /**
     * Walks hub levels recursively. A master already in m_alreadyScannedDevices is skipped. A
     * depth of 1 adds the results of a single hub scan. A greater depth scans one level, adds each
     * hub result to the shared result by MAC and recurses into it with one level less, after
     * extending the path list with that result's path.
     */
    private void searchSensorsRemoteInternal(ISensorFilter filter, ColaScanResult masterDevice,
                                                           int interfaceNumber, int deepness,
                                                           AggregatedScanResult result, List<RemotePath> path) {
        // deepness...how many levels should be scanned.
        Assert.evalAssertion(deepness >= 1);
        if(m_alreadyScannedDevices.contains(masterDevice)) {
            LOG.info("Already scanned sensor: " + masterDevice + ", not doing that again.");
            System.out.println("Already scanned sensor: " + masterDevice + ", not doing that again.");
        }
        else {
            m_alreadyScannedDevices.add(masterDevice);
            if (deepness == 1) {
                result.addAllColaScanResults(searchSensorsRemoteInternal(filter, masterDevice, interfaceNumber, path).getColaScanResults());
            } else {
                AggregatedScanResult l_remoteScanResult = searchSensorsRemote(filter, masterDevice, interfaceNumber);
                deepness--;
                {
                    final Map<MacAddress, IColaScanResult> l_colaScanResults = l_remoteScanResult.getColaScanResults();
                    // Every result of a one-level remote scan is expected to be a hub result; the
                    // assertion states this before the cast.
                    for (IColaScanResult l_result : l_colaScanResults.values()) {
                        Assert.evalAssertion(l_result instanceof EthernetHubColaScanResult);
                        EthernetHubColaScanResult l_remoteResult = (EthernetHubColaScanResult) l_result;
                        if (result.getColaScanResults().containsValue(l_remoteResult)) {
                            System.out.println("Will not add...");
                        }
                        result.addColaScanResult(l_remoteResult.getMacAddress(), l_remoteResult);

                        if (deepness > 0) {
                            path.addAll(l_remoteResult.getPathToDevice());
                            searchSensorsRemoteInternal(filter, l_remoteResult, interfaceNumber, deepness, result, path);
                        }
                    }
                }
            }
        }
    }

    /**
     * No deepness determined, only the next list is scanned.
     * {@inheritDoc}
     */
    @Override
    public AggregatedScanResult searchSensorsRemote(final ISensorFilter filter,
                                                    final ColaScanResult masterDevice,
                                                    final int interfaceNumber) {
        // Scans exactly one hub level below the master, starting from an empty path.
        return searchSensorsRemoteInternal(filter, masterDevice, interfaceNumber, new ArrayList<RemotePath>());
    }

    /**
     *
     * @param filter
     * @param masterDevice
     * @param interfaceNumber
     * @return The scan result or null, if an exception occurred.
     */
    private AggregatedScanResult searchSensorsRemoteInternal(final ISensorFilter filter,
                                                             final ColaScanResult masterDevice,
                                                             final int interfaceNumber, final List<RemotePath> list) {
        // Opens a CoLa-2 TCP connection to the master's IP address, asks it for a hub scan on the
        // given interface and turns each answer into an EthernetHubColaScanResult keyed by MAC. An
        // IOException or a DAConnectionException is printed and yields null. A root device that is
        // not CoLa-2 closes the connection and throws UnsupportedOperationException.
        final AggregatedScanResult l_ret = new AggregatedScanResult();


        final InetAddress ipAddress = masterDevice.toEthernetScanResult().getIPAddress();

        // The master is reached over TCP on port 2114 with little-endian CoLa-2 settings and a
        // connect timeout of 5000.
        final Cola2TCPSettings l_settings = new Cola2TCPSettings.Builder(ipAddress, 2114)
            .clientID("SclRemoteScan")
            .timeout(20)
            .connectTimeout(5000)
            .byteOrder(ByteOrder.LITTLE_ENDIAN)
            .build();

        // The description provider ignores the device info and the SDD reader and always returns
        // the standard block description, so no device-specific description is loaded before the
        // hub scan.
        final IConnection l_connection = new ConnectionFactory(new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(final IDeviceInfo deviceInfo,
                                                     final ISDDReader sddReader)  throws IOException {
                return StandardBlockDescription.getInstance();
            }
        }).createConnection(l_settings);

        try {
            l_connection.connect();

            final IDADevice l_rootDevice = l_connection.getRootDevice();
            // Hub scanning relies on performHScan of Cola2DeviceImpl, so any other root device is
            // disconnected and rejected.
            if(! (l_rootDevice instanceof Cola2DeviceImpl) ) {
                l_connection.disconnect();
                throw new UnsupportedOperationException("Only possible with CoLa-2 device.");
            }

            final Cola2DeviceImpl l_device = (Cola2DeviceImpl)l_rootDevice;
            try {
                // The master is marked as scanned before the scan itself, so the recursive walk
                // will not visit it again even if the scan fails.
                m_alreadyScannedDevices.add(masterDevice);

                final List<ByteBuffer> l_hScanAnswers;
                try {
                    // The connection is closed in finally as soon as the scan returns or fails, so
                    // the results below are built without an open connection.
                    l_hScanAnswers = l_device.performHScan(interfaceNumber, REMOTE_SCAN_TIMEOUT_IN_MS);
                } finally {
                    l_connection.disconnect();
                }

                for (final ByteBuffer l_byteBuffer : l_hScanAnswers) {
                    // Each answer gets its own copy of the incoming path, because
                    // createColaHubScanSensor appends the answer's own hop to the list it
                    // receives; a shared list would mix the hops of sibling devices.
                    final List<RemotePath> l_path = new ArrayList<RemotePath>();
                    l_path.addAll(list);
                    final EthernetHubColaScanResult l_hubScanResult = createColaHubScanSensor(l_byteBuffer, masterDevice, l_path);
                    // Answers that cannot be decoded yield null and are dropped.
                    if (l_hubScanResult != null) {
                        l_ret.addColaScanResult(l_hubScanResult.toEthernetScanResult().getMacAddress(), l_hubScanResult);
                    }
                }
                return l_ret;
            } catch (DAConnectionException l_ex) {
                l_ex.printStackTrace();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            LOG.severe(e1.getMessage());
        }
        return null;
    }

    /**
     * Runs one full broadcast scan. For each host interface it registers and connects a UDP
     * connection, attaches a listener that decodes answers into the shared result, and broadcasts
     * a scan telegram. It then sleeps for the answer timeout, possibly twice. Finally it detaches
     * and disconnects every connection. Listener callbacks write into l_results only while holding
     * its lock.
     */
    private AggregatedScanResult searchSensorsEthernet(final ISensorFilter filter) {
        final AggregatedScanResult l_results = new AggregatedScanResult();

        LOG.log(Level.FINE, "Entering searchSensors()");

        // Both maps are keyed by interface so the finally block can pair each connection with its
        // listener; a connection whose connect failed before its listener was stored has no entry
        // in l_listeners.
        final HashMap<InterfaceAddress, IColaScanConnection> l_connections =
            new HashMap<InterfaceAddress, IColaScanConnection>();
        final HashMap<InterfaceAddress, IColaScanListener> l_listeners =
            new HashMap<InterfaceAddress, IColaScanListener>();
        try {
            // Step 1: Register all connections (listeners)
            for (final InterfaceAddress l_interfaceAddress
                    : m_network.getHostAddresses()) {
                final InetAddress l_hostAddress = l_interfaceAddress.getAddress();
                final IColaScanConnection l_connection = registerConnection(l_interfaceAddress);
                l_connections.put(l_interfaceAddress, l_connection);
                l_connection.connect();

                // Each interface gets its own telegram ID; an answer that carries it answers this
                // interface's own broadcast, while answers seen here with another ID were not
                // triggered by it.
                final int l_teleId = calculateNextTeleID();

                final IColaScanListener l_listener =
                    new IColaScanListener() {
                        @Override
                        public void onReceive(final ColaScanEthernetTelegram telegram) {
                            LOG.log(Level.FINE, "Reveiving ({0}) [L{1}]",
                                new Object[] {telegram, l_hostAddress});

                            // Only RPL_NETSCAN_AUTOIP and RPL_NETSCAN_COLASCAN are handled. The first
                            // is parsed as an XML AutoIP answer and the second as a serialized CoLa
                            // scan answer; every other command is ignored.
                            final byte l_command = telegram.getCommand();
                            if (l_command == IScanConstants.RPL_NETSCAN_AUTOIP
                                    || l_command == IScanConstants.RPL_NETSCAN_COLASCAN) {
                                if (IScanConstants.RPL_NETSCAN_AUTOIP == l_command) {
                                    // AutoIP -> create appropriate sensor object
                                    final Host l_autoIPSensor =
                                        createAutoIPSensor(telegram);
                                    if (l_autoIPSensor == null) {
                                        LOG.log(Level.WARNING, "Create of AutoIP object failed. ({0}) [L{1}]",
                                            new Object[] {telegram, l_hostAddress});
                                    } else {
                                        // The value reported with the host address is 10 when the
                                        // answer carries this interface's own telegram ID and 1
                                        // otherwise, so the larger value marks answers to this
                                        // interface's broadcast.
                                        if (l_teleId == telegram.getTeleID()) {
                                            LOG.log(Level.FINEST, "(A) Report {0} to {1} [L{2}]",
                                                new Object[] {telegram, l_autoIPSensor, l_hostAddress});
                                            l_autoIPSensor.reportHostAddressAssignment((Inet4Address) l_hostAddress,
                                                10);
                                        } else {
                                            LOG.log(Level.FINEST, "(B) Report {0} to {1} [L{2}]",
                                                new Object[] {telegram, l_autoIPSensor, l_hostAddress});
                                            l_autoIPSensor.reportHostAddressAssignment((Inet4Address) l_hostAddress,
                                                1);
                                        }

                                        if (!filter.accept(l_autoIPSensor)) {
                                            LOG.log(Level.FINEST,
                                                "Filter doesn't accept AutoIP sensor {0} [L{1}]",
                                                new Object[] {l_autoIPSensor, l_hostAddress});
                                        } else {
                                            synchronized (l_results) {
                                                // A MAC seen for the first time is stored, and a
                                                // later answer for the same MAC replaces the stored
                                                // one only if the new one is reachable and the
                                                // stored one is not. For example, an unreachable
                                                // entry from one interface followed by a reachable
                                                // one from another is replaced, but never the other
                                                // way round.
                                                if ((!l_results.getAutoIPResults().containsKey(telegram.getMacAddress()))
                                                    || (l_autoIPSensor.isReachable()
                                                            && !l_results.getAutoIPResults().get(telegram.getMacAddress()).isReachable())) {
                                                    LOG.log(Level.FINEST, "Put AutoIP sensor to results: {0} / {1} [L{2}]",
                                                        new Object[] {telegram.getMacAddress(),
                                                                      l_autoIPSensor, l_hostAddress});
                                                    l_results.getAutoIPResults().put(
                                                        telegram.getMacAddress(), l_autoIPSensor);
                                                } else {
                                                    LOG.log(Level.FINEST, "Won't report {0} to {1} [L{2}]",
                                                        new Object[] {telegram, l_autoIPSensor, l_hostAddress});
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // No AutoIP -> create appropriate sensor object
                                    final ColaScanResult l_colaScanSensor =
                                        createColaScanSensor(telegram);
                                    if (l_colaScanSensor == null) {
                                        LOG.log(Level.WARNING,
                                                "Create of ColaScanSensor object failed. ({0}) [L{1}]",
                                            new Object[] {telegram, l_hostAddress});
                                    } else if (!l_colaScanSensor.isEthernet()) {
                                        LOG.log(Level.WARNING,
                                                "Create of ColaScanSensor object failed. Is this not an ethernet sensor? ({0}) [L{1}]",
                                            new Object[] {telegram, l_hostAddress});
                                    } else {
                                        // Same weighting as for AutoIP answers: 10 for this
                                        // interface's own telegram ID, 1 for any other.
                                        if (l_teleId == telegram.getTeleID()) {
                                            LOG.log(Level.FINEST, "(A) Report {0} to {1} [L{2}]",
                                                new Object[] {telegram, l_colaScanSensor, l_hostAddress});
                                            l_colaScanSensor.toEthernetScanResult().reportHostAddressAssignment(
                                                (Inet4Address) l_hostAddress,
                                                10);
                                        } else {
                                            LOG.log(Level.FINEST, "(B) Report {0} to {1} [L{2}]",
                                                new Object[] {telegram, l_colaScanSensor, l_hostAddress});
                                            l_colaScanSensor.toEthernetScanResult().reportHostAddressAssignment(
                                                (Inet4Address) l_hostAddress,
                                                1);
                                        }

                                        if (!filter.accept(l_colaScanSensor)) {
                                            LOG.log(Level.FINEST,
                                                "Filter doesn't accept ColaScan sensor {0} [L{1}]",
                                                new Object[] {l_colaScanSensor, l_hostAddress});
                                        } else {

                                            // Only unicast answers that passed the filter get a
                                            // CMD_CONF_UC reply. A failed reply is printed and the
                                            // sensor is still stored below.
                                            if (!telegram.isBroadcast()) {
                                                try {
                                                    sendReply(telegram, l_colaScanSensor.toEthernetScanResult());
                                                } catch (IOException l_ex) {
                                                    l_ex.printStackTrace();
                                                }
                                            }

                                            synchronized (l_results) {
                                                // Same merge rule as for AutoIP results, applied to
                                                // the CoLa map keyed by the telegram's MAC.
                                                if ((!l_results.getColaScanResults().containsKey(telegram.getMacAddress()))
                                                    || (l_colaScanSensor.isReachable()
                                                            && !l_results.getColaScanResults().get(telegram.getMacAddress()).isReachable())) {
                                                    LOG.log(Level.FINEST, "Put ColaScan sensor to results: {0} / {1} [L{2}]",
                                                        new Object[] {telegram.getMacAddress(),
                                                                      l_colaScanSensor, l_hostAddress});
                                                    l_results.getColaScanResults().put(
                                                        telegram.getMacAddress(), l_colaScanSensor);
                                                } else {
                                                    LOG.log(Level.FINEST, "Won't report {0} to {1} [L{2}]",
                                                        new Object[] {telegram, l_colaScanSensor, l_hostAddress});
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Sends CMD_CONF_UC straight to the sensor's IP from the host address it
                        // was reported on. It uses a short-lived connection that is registered,
                        // used once and unregistered.
                        private void sendReply(final ColaScanEthernetTelegram telegram,
                                final IEthernetScanResult sensor) throws IOException {

                            // The reply carries a fresh ID from the shared counter and an empty
                            // payload, addressed to the sensor's MAC.
                            final ColaScanEthernetTelegram l_txTelegram =
                                new ColaScanEthernetTelegram(
                                        IScanConstants.CMD_CONF_UC,
                                        telegram.getMacAddress(),
                                        calculateNextTeleID(),
                                        new ByteBuffer());

                            LOG.log(Level.FINE, "Sending telegram {0} to {1}", new Object[] {l_txTelegram, l_hostAddress});

                            final SafeSync l_sync = new SafeSync();

                            final InetAddress l_sendersAddress = sensor.getHostAddress();
                            final InetAddress l_receiversAddress = sensor.getIPAddress();

                            // The reply connection binds to the host address the sensor was
                            // reported on and sends to the sensor's IP instead of broadcasting.
                            final IColaScanConnection l_replyConnection = registerConnectionNonBroadcast(l_sendersAddress, l_receiversAddress);
                            l_replyConnection.connect();

                            try {
                                synchronized (l_sync) {
                                    LOG.fine("Sending reply to unicast answer: " + l_txTelegram);
                                    l_replyConnection.sendColaScanTelegram(l_txTelegram);
                                }
                            } finally {
                                // Disconnect comes before unregister, since unregisterConnection
                                // only detaches the shared packet listener.
                                l_replyConnection.disconnect();
                                unregisterConnection(l_replyConnection);
                            }
                        }
                    };

                    // The listener is stored and attached before the broadcast goes out, so
                    // answers to the broadcast already find it and the cleanup can detach it.
                    l_listeners.put(l_interfaceAddress, l_listener);
                    l_connection.addColaScanListener(l_listener);

                    // Step 2: Broadcast all ethernet telegrams
                    searchLocalSensors(l_interfaceAddress, l_hostAddress, l_connection, l_teleId);
            }

            // Step 3: Wait
            Thread.sleep(m_answerTimeout);

            // A second wait is added when no AutoIP answer arrived or every AutoIP MAC is a DIV03
            // address; one AutoIP answer from any other MAC is enough to stop after the first
            // wait.
            final boolean l_additionalTimeoutRequired;
            synchronized (l_results.getAutoIPResults()) {
                l_additionalTimeoutRequired = additionalTimeoutRequired(l_results.getAutoIPResults().keySet());
            }
            if (l_additionalTimeoutRequired) {
                LOG.log(Level.FINEST, "Additional timeout required.");
                Thread.sleep(m_answerTimeout);
            }

            LOG.log(Level.FINEST, "Finished waiting for responses.");
        } catch (final IOException l_ex) {
            LOG.log(Level.WARNING, "Failed: {0}", l_ex);
        } catch (final InterruptedException l_ex) {
            LOG.log(Level.FINEST, "Interrupted: {0}", l_ex);

            // Restores the interrupt flag so callers can still see it; results collected so far
            // are returned.
            Thread.currentThread().interrupt();
        } finally {
            // Step 4: Unregister all connections (listeners)
            // Cleanup walks every stored connection and detaches the listener where one was attached.
            for (final Map.Entry<InterfaceAddress, IColaScanConnection> l_entry : l_connections.entrySet()) {
                final IColaScanConnection l_connection = l_entry.getValue();
                try {
                    final IColaScanListener l_listener = l_listeners.get(l_entry.getKey());
                    if (l_listener != null) {
                        l_connection.removeSopasScanListener(l_listener);
                    }
                    l_connection.disconnect();
                } catch (final IOException l_ex) {
                    LOG.log(Level.WARNING, "Failed to close connection: {0}", l_ex);
                } finally {
                    // Runs even when disconnect fails, so the shared packet listener never stays
                    // attached to a connection this scan created.
                    unregisterConnection(l_connection);
                }
            }
        }

        LOG.log(Level.FINE, "Leaving searchSensors()");

        return l_results;
    }

    /**
     * Sends one CMD_NETSCAN telegram to the broadcast MAC on the given connection, carrying the
     * interface's telegram ID and a payload built from the host address and the interface's subnet
     * mask.
     */
    private void searchLocalSensors(final InterfaceAddress interfaceAddress,
            final InetAddress hostAddress,
            final IColaScanConnection connection,
            final int teleId) throws IOException {

        // Calculate subnetmask from the network prefix length
        final int l_subnetmask = (-1) << (32 - interfaceAddress.getNetworkPrefixLength());

        final byte[] l_address = hostAddress.getAddress();
        final byte[] l_mask = {
                (byte) ((l_subnetmask >> 24) & 0xff),
                (byte) ((l_subnetmask >> 16) & 0xff),
                (byte) ((l_subnetmask >> 8) & 0xff),
                (byte) (l_subnetmask & 0xff)
            };

        final ByteBuffer l_data = new ByteBuffer();
        for (final byte l_addressByte : l_address) {
            l_data.append(l_addressByte);
        }
        for (final byte l_maskByte : l_mask) {
            l_data.append(l_maskByte);
        }
        l_data.append(l_mask);

        // The listener compares the ID of each answer with this teleId to choose the value it
        // reports with the host address.
        final ColaScanEthernetTelegram l_txTelegram =
            new ColaScanEthernetTelegram(IScanConstants.CMD_NETSCAN, MacAddress.BROADCAST_ADDRESS, teleId, l_data);

        LOG.log(Level.FINE, "Sending telegram {0} to {1}", new Object[] {l_txTelegram, hostAddress});

        connection.sendColaScanTelegram(l_txTelegram);
    }

    /**
     {@inheritDoc}
     */
    @Override
	public IPConfigResult setManualConfiguration(final IScanResult sensor,
            final InetAddress ipAddress, final InetAddress netmask, final InetAddress gateway) throws IOException {
        // AutoIP sensors get their new settings as XML properties, and the caller receives the
        // IPConfigResult decoded from their answer. CoLa Ethernet sensors get a serialized IP
        // config telegram with DHCP off, and a missing answer surfaces as the NO_RESPONSE
        // exception. For every CoLa sensor the returned result is null. Any other scan result type
        // throws IllegalArgumentException.
        IPConfigResult l_result;
        if (sensor instanceof IAutoIPResult) {
            final IAutoIPResult l_autoIPSensor = (IAutoIPResult) sensor;

            final Properties l_properties = new Properties();
            l_properties.put("IPAddress", ipAddress.getHostAddress());
            l_properties.put("IPMask", netmask.getHostAddress());
            // The gateway is optional for AutoIP sensors; without one, no IPGateway item is sent.
            if (gateway != null) {
                l_properties.put("IPGateway", gateway.getHostAddress());
            }

            // Only sensors that report a DHCP client are told to turn it off; others get no
            // DHCPClientEnabled item.
            if (hasDHCPClient(l_autoIPSensor)) {
                l_properties.put("DHCPClientEnabled", IScanConstants.FALSE);
            }

            l_result = sendAutoIPConfigTelegram(l_autoIPSensor, l_properties);
        } else if (sensor instanceof IColaScanResult) {
            if (sensor instanceof IEthernetScanResult) {
                final IEthernetScanResult l_colaScanSensor =
                    (IEthernetScanResult) sensor;
                final List<ColaScanEthernetTelegram> l_results =
                    sendColaScanIPConfigTelegram(l_colaScanSensor, ipAddress, netmask, gateway, false);

                if (l_results.isEmpty()) {
                    System.err.println("\tGot noresonse to IP change request.");
                }

                for (final ColaScanEthernetTelegram l_resultTelegram : l_results) {

                    // Only RPL_IPCONFIG responses are decoded.
                    if (IScanConstants.RPL_IPCONFIG == l_resultTelegram.getCommand()) {
                        System.out.println("\tGot resonse to IP change request: " + l_resultTelegram);
                        final ByteBuffer l_data = l_resultTelegram.getData();

                        IDANode l_dst;
                        try {
                            // Each RPL_IPCONFIG answer is decoded against the IP config answer
                            // description with the transformer from createColaBTransformer.
                            l_dst = new NodeFactory().createNode(IpConfigDescription.getAnswerDescription());
                            final TransformerFactory l_transformerFactory = new TransformerFactory();
                            final IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
                            final Serializer l_ser = new Serializer(l_trafo);
                            l_ser.deserialize(l_data, l_dst, IpConfigDescription.getAnswerDescription());

                            final int l_errorcode = l_dst.getChild("ErrorCode")
                                    .getNumber().intValue();
                            final int l_duration = l_dst.getChild("IPConfigDuration")
                                    .getNumber().intValue();
                            final String l_text = l_dst.getChild("UserText").getString();
                        } catch (final DAException l_ex) {
                            l_ex.printStackTrace();
                        } catch (final SerializerException l_ex) {
                            l_ex.printStackTrace();
                        }
                    }
                }
            }
            l_result = null;
        } else {
            LOG.severe("Unknown scan result: " + sensor);
            throw new IllegalArgumentException("Unknown scan result: " + sensor);
        }
        return l_result;
    }

    /**
     {@inheritDoc}
     */
    @Override
	public IPConfigResult setDHCPConfiguration(final IScanResult sensor) throws IOException {
        // AutoIP sensors must report a DHCP client, otherwise an IOException is thrown before
        // anything is sent. CoLa Ethernet sensors are sent their current address, mask and gateway
        // with DHCP enabled, which throws IllegalArgumentException when the sensor reports no DHCP
        // state. Only the AutoIP path returns a result; the others return null.
        if (sensor instanceof IAutoIPResult) {
            final IAutoIPResult l_autoIPSensor = (IAutoIPResult) sensor;

            if (!hasDHCPClient(l_autoIPSensor)) {
                throw new IOException("Sensor doesn't have DHCP client.");
            }

            final Properties l_properties = new Properties();
            l_properties.put("DHCPClientEnabled", IScanConstants.TRUE);

            return sendAutoIPConfigTelegram(l_autoIPSensor, l_properties);
        } else if (sensor instanceof IColaScanResult) {
            if (sensor instanceof IEthernetScanResult) {
                final IEthernetScanResult l_colaScanSensor =
                    (IEthernetScanResult) sensor;
                sendColaScanIPConfigTelegram(l_colaScanSensor,
                                             l_colaScanSensor.getIPAddress(),
                                             l_colaScanSensor.getNetmask(),
                                             l_colaScanSensor.getDefaultGateway(),
                                             true);
            }
        } else {
            LOG.severe("Unknown scan result: " + sensor);
            throw new IllegalArgumentException("Unknown scan result: " + sensor);
        }
        return null;
    }

    /**
     {@inheritDoc}
     */
    @Override
	public void beep(final IScanResult sensor) throws IOException {
        // AutoIP sensors get an XML "Beep" with CMD_BEEP and must answer with RPL_BEEP. The bound
        // attempt comes first, then INADDR_ANY. CoLa sensors go through findMe for 1000 ms.
        if (sensor instanceof IAutoIPResult) {
            final IAutoIPResult l_autoIPSensor = (IAutoIPResult) sensor;

            final String l_xmlData = encodeXMLData("Beep",
                l_autoIPSensor.getMacAddress(), new Properties());
            List<ColaScanEthernetTelegram> l_responseList =
                sendTelegram0(l_autoIPSensor, IScanConstants.CMD_BEEP, IScanConstants.RPL_BEEP, new ByteBuffer().append(l_xmlData
                        .getBytes()), true);

            if (l_responseList.isEmpty()) {
                l_responseList =
                    sendTelegram0(l_autoIPSensor,
                            IScanConstants.CMD_BEEP, IScanConstants.RPL_BEEP, new ByteBuffer()
                        .append(l_xmlData.getBytes()), false);
            }
            if (l_responseList.isEmpty()) {
                throw DeviceScanException.NO_RESPONSE;
            }
        } else if (sensor instanceof IColaScanResult) {
            final IColaScanResult l_colaScanSensor = (IColaScanResult) sensor;

            findMe(l_colaScanSensor, FIND_ME_DEFAULT_DURATION);
        } else {
            LOG.severe("Unknown scan result: " + sensor);
            throw new IllegalArgumentException("Unknown scan result: " + sensor);
        }
    }

    //  - IColaScan ---------------------------------------------------------------------------------

    /**
     *  {@inheritDoc}
     */
    @Override
	public void findMe(final IScanResult sensor, final int duration) throws IOException {
        // AutoIP sensors are handled by beep. For CoLa Ethernet sensors the findMe telegram is
        // tried first through INADDR_ANY and then bound to the host address, and no answer to
        // either throws NO_RESPONSE. For unicast-capable sensors both attempts use the same
        // connection settings. CoLa sensors without Ethernet are left untouched.
        if (sensor instanceof IAutoIPResult) {
            // Use the beep function for AutoIP sensors
            beep(sensor);
        } else if (sensor instanceof IColaScanResult) {
            if (sensor instanceof IEthernetScanResult) {
                final IEthernetScanResult l_colaScanSensor = (IEthernetScanResult) sensor;
                List<ColaScanEthernetTelegram> l_findMeResults = sendFindMeTelegram0(l_colaScanSensor, duration, false);
                if (l_findMeResults.isEmpty()) {
                    l_findMeResults = sendFindMeTelegram0(l_colaScanSensor, duration, true);
                }
                if (l_findMeResults.isEmpty()) {
                    throw DeviceScanException.NO_RESPONSE;
                } else {
                    System.out.println("\tGot response to FindMe: " + l_findMeResults.get(0));
                }
            }
        } else {
            LOG.severe("Unknown scan result: " + sensor);
            throw new IllegalArgumentException("Unknown scan result: " + sensor);
        }
    }

    @Override
	public void validateConfiguration(final InetAddress ipAddress, final InetAddress netmask, final InetAddress gateway, final InetAddress hostAddress) throws IOException {
        // Delegates with checkReachable set to true.
        validateConfiguration(ipAddress, netmask, gateway, hostAddress, true);
    }

    @Override
	public void addPacketConnectionListener(final PacketConnectionListener listener) {
        // Listeners added here see the traffic of every scan connection, because the shared packet
        // listener relays to this support object.
        m_packetConnectionListenerSupport.addListener(listener);
    }

    @Override
	public void removePacketConnectionListener(final PacketConnectionListener listener) {
        m_packetConnectionListenerSupport.removeListener(listener);
    }

    @Override
    public void validateConfiguration(final InetAddress newIpAddress, final InetAddress netmask, final InetAddress gateway, final InetAddress hostAddress, final boolean checkReachable) throws IOException {
        // All addresses must be IPv4, and only the gateway may be null; anything else throws
        // IllegalArgumentException without a message.
        if (!(newIpAddress instanceof Inet4Address)
                || !(netmask instanceof Inet4Address)
                || (gateway != null && !(gateway instanceof Inet4Address))
                || !(hostAddress instanceof Inet4Address)) {
            throw new IllegalArgumentException();
        }

        // The current netmask of the given host address comes from the network, so the new
        // settings are validated against that interface.
        new ConfigurationValidator(m_network)
            .validateConfiguration((Inet4Address) newIpAddress,
                                   (Inet4Address) netmask,
                                   (Inet4Address) gateway,
                                   (Inet4Address) hostAddress,
                                   (Inet4Address)m_network.getNetmask(hostAddress),
                                   checkReachable);
    }

    //  - Helpers -----------------------------------------------------------------------------------

    @SuppressWarnings("boxing")
    private static String encodeXMLData(final String elementName, final MacAddress macAddress,
            final Properties properties) {
        // Builds a DOM with one root element named elementName that carries the MAC as its MACAddr
        // attribute and has one Item child with key and value attributes per property, then
        // serializes it with a default Transformer. Property keys and values must be Strings; any
        // failure, including a ClassCastException, is wrapped in a RuntimeException. The text is
        // produced with the platform default charset.
        final ByteArrayOutputStream l_outputStream = new ByteArrayOutputStream();

        try {
            final Document l_document =
                DocumentBuilderFactory.newInstance()
                    .newDocumentBuilder().newDocument();
            final Element l_netscanResultElement = l_document.createElement(elementName);
            l_netscanResultElement.setAttribute("MACAddr", macAddress.getString());
            l_document.appendChild(l_netscanResultElement);

            if (properties != null) {
                for (final Map.Entry<Object, Object> l_entry : properties.entrySet()) {
                    // A MACAddr property is skipped because the MAC is already the root attribute;
                    // createAutoIPSensor adds exactly such a property to its sensor properties.
                    if ("MACAddr".equals(l_entry.getKey())) {
                        continue;
                    }

                    final Element l_itemElement = l_document.createElement(ITEMKEY);
                    l_itemElement.setAttribute(XMLPROP_KEY, (String) l_entry.getKey());
                    l_itemElement.setAttribute(XMLPROP_VALUE, (String) l_entry.getValue());

                    l_netscanResultElement.appendChild(l_itemElement);
                }
            }

            final Transformer l_transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
            l_transformer.transform(new DOMSource(l_document), new StreamResult(l_outputStream));

        } catch (final Exception l_ex) {
            throw new RuntimeException(l_ex);
        }
        return l_outputStream.toString();
    }

    /**
     * Collects every Item element anywhere in the document into Properties; when a key repeats,
     * the last Item wins.
     */
    private static Properties parseProperties(final Document document) {
        final Properties l_ret = new Properties();

        final NodeList l_itemElements = document.getElementsByTagName(ITEMKEY);
        for (int i = 0; i < l_itemElements.getLength(); i++) {
            final Element l_element = (Element) l_itemElements.item(i);
            final String l_key = l_element.getAttribute(XMLPROP_KEY);
            final String l_value = l_element.getAttribute(XMLPROP_VALUE);
            l_ret.put(l_key, l_value);
        }

        return l_ret;
    }

    /**
     * Asserts that exactly one element of the given name exists and builds a MacAddress from its
     * MACAddr attribute.
     */
    private static MacAddress parseMacAddress(final Document document, final String elementName) {
        final NodeList l_netscanResultElements = document.getElementsByTagName(elementName);
        Assert.evalAssertion(l_netscanResultElements.getLength() == 1, "Can't parse XML data");

        final Element l_netscanResultElement = (Element) l_netscanResultElements.item(0);
        final String l_macAddress = l_netscanResultElement.getAttribute("MACAddr");

        return new MacAddress(l_macAddress);
    }

    /**
     * Returns null on any parse or configuration failure and logs the reason, so callers treat
     * unparsable answers as absent.
     */
    private static Document parseXmlAnswer(final String answer) {
        final DocumentBuilderFactory factory =
            DocumentBuilderFactory.newInstance();
        Document l_doc;

        try {
            // Answers come from the network; reject DOCTYPE declarations to avoid external entities
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            final DocumentBuilder l_db = factory.newDocumentBuilder();
            l_doc = l_db.parse(new InputSource(new StringReader(answer)));
        } catch (final Exception l_ex) {
            final String l_msg = "Unable to parse response: " + l_ex.toString();
            LOG.log(Level.SEVERE, l_msg);
            l_doc = null;
        }

        return l_doc;
    }

    /**
     * Decodes the telegram payload with the platform default charset, parses it as XML and builds
     * a Host from the MAC of the NetScanResult element and all Item properties, with MACAddr added
     * to them. Unparsable XML yields null, which the scan listener logs as a warning.
     */
    private Host createAutoIPSensor(final ColaScanEthernetTelegram telegram) {
        final String l_string;
        {
            final byte[] l_stringBytes = new byte[telegram.getData().getSize()];
            telegram.getData().copyInto(l_stringBytes, 0, 0,
                                        telegram.getData().getSize());
            l_string = new String(l_stringBytes);
        }
        final Document l_document = parseXmlAnswer(l_string);
        final Host host;
        if (l_document != null) {
            final MacAddress l_macAddress = parseMacAddress(l_document, "NetScanResult");
            final Properties l_properties = parseProperties(l_document);
            l_properties.setProperty("MACAddr", l_macAddress.getString());

            host = new Host(l_macAddress, m_network, l_properties);
        } else {
            host = null;
        }

        return host;
    }

    /**
     * Decodes one hub-scan answer, appends a RemotePath built from PortIDHighWord and the
     * InternalID array to pathToDevice, and wraps the DeviceInfo child in an
     * EthernetHubColaScanResult on the master's network. The list passed in is changed, so callers
     * hand over a copy. Missing or mistyped fields are logged and yield null.
     */
    private EthernetHubColaScanResult createColaHubScanSensor(
            final ByteBuffer buffer,
            final ColaScanResult masterDevice,
            final List<RemotePath> pathToDevice) {

        Assert.evalAssertion(pathToDevice != null);
        Assert.evalAssertion(masterDevice != null);
        Assert.evalAssertion(buffer != null);

        IDANode l_hubScanAnswerNode;
        l_hubScanAnswerNode = createHubScanAnswerNode(buffer);
        if (l_hubScanAnswerNode == null) {
            return null;
        }

        try {

            // InternalID is an array
            final IDANode l_internalID = l_hubScanAnswerNode.getChild("InternalID");
            // InternalID is copied into a short array sized to the node's array length.
            final short[] l_address = new short[l_internalID.getArrayLength()];
            new ArrayHelper().getArrayValue(l_internalID, l_address, 0, l_internalID.getArrayLength());

            final IDANode l_child = l_hubScanAnswerNode.getChild("PortIDHighWord");
            final int l_portIDHighWord = l_child.getNumber().intValue();

            // Add the port address and the internal id of the found sensor on this network
            pathToDevice.add(new RemotePath(l_portIDHighWord, l_address));

            final IDANode l_scanAnswerNode = l_hubScanAnswerNode.getChild("DeviceInfo");

            return new EthernetHubColaScanResult(masterDevice.toEthernetScanResult().getNetwork(), l_scanAnswerNode, true, pathToDevice);

        } catch (DAInvalidTypeException e) {
            LOG.severe("Cannot create Hub Sensor: " + e.getMessage());
        } catch (DAInvalidPathException e1) {
            LOG.severe("Cannot create Hub Sensor: " + e1.getMessage());
        }
        return null;
    }

    /**
     * Returns null when the payload cannot be decoded; the flag passed to the result is true
     * exactly when the telegram was not a broadcast.
     */
    private ColaScanResult createColaScanSensor(final ColaScanEthernetTelegram telegram) {
        final ByteBuffer l_data = telegram.getData();
        IDANode l_dst = createScanAnswerNode(l_data);
        if (l_dst == null) {
            return null;
        }

        return new EthernetColaScanResult(m_network, l_dst, !telegram.isBroadcast());
    }

    /**
     * Deserializes a copy of the buffer into a node for the hub scan answer description, printing
     * exceptions instead of throwing them; being synchronized on this instance, it decodes one hub
     * answer at a time.
     */
    private synchronized IDANode createHubScanAnswerNode(final ByteBuffer data) {
            IDANode l_dst = null;
            try {
                l_dst = new NodeFactory().createNode(ColaHubScanAnswerDescription.getAnswerDescription());
                final TransformerFactory l_transformerFactory = new TransformerFactory();
                final IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
                final Serializer l_ser = new Serializer(l_trafo);
                l_ser.deserialize(new ByteBuffer().append(data), l_dst, ColaHubScanAnswerDescription.getAnswerDescription());

            } catch (final DAException l_ex) {
                l_ex.printStackTrace();
            } catch (final SerializerException l_ex) {
                l_ex.printStackTrace();
            }

        return l_dst;
    }

    /**
     * Deserializes a copy of the payload against the scan answer description; any failure prints
     * the exception and returns null.
     */
    private IDANode createScanAnswerNode(ByteBuffer data) {
        IDANode l_dst = null;
        try {
            l_dst = new NodeFactory().createNode(ColaScanAnswerDescription.getAnswerDescription());
            final TransformerFactory l_transformerFactory = new TransformerFactory();
            final IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
            final Serializer l_ser = new Serializer(l_trafo);

            l_ser.deserialize(new ByteBuffer().append(data), l_dst, ColaScanAnswerDescription.getAnswerDescription());
        } catch (final DAException l_ex) {
            l_ex.printStackTrace();
            l_dst = null;
        } catch (final SerializerException l_ex) {
            l_ex.printStackTrace();
            l_dst = null;
        }
        return l_dst;
    }

    /**
     * Prints a node tree to standard output, with one dash per level before each name and one
     * space per level before each value. A node without a name prints as ROOT, choice values print
     * their label, and non-basic nodes recurse into their children one level deeper.
     */
    private static void printStructureRec(final IDANode node, final int layer) throws DAInvalidTypeException {
        final StringBuilder l_nameIndent = new StringBuilder();
        for(int i=0; i < layer; i++) {
            l_nameIndent.append("-");
        }

        final StringBuilder l_valueIndent = new StringBuilder();
        for(int i = 0; i < layer; i++) {
            l_valueIndent.append(" ");
        }

        if(node.getName() == null) {
            System.out.println("ROOT");
        }
        else {
            System.out.println(l_nameIndent.toString() + node.getName());
        }

        if(node.isBasicType()) {
            if(node.isChoice()) {
                System.out.println(l_valueIndent.toString() + "Value: " + node.getChoice().getLabel());
            }
            else {
                System.out.println(l_valueIndent.toString() + "Value: " + node.getValue());
            }
        }
        else {
            final List<IDANode> l_children = node.getChildren();
            final int childLayer = layer+1;

            for (final IDANode l_idaNode : l_children) {
                printStructureRec(l_idaNode, childLayer);
            }
        }
    }

    /**
     * Registers a broadcast connection bound to the given host address, or left on the any address
     * when it is null.
     */
    private IColaScanConnection registerConnection(final InetAddress hostAddress) throws IOException {
        return registerConnection(connectInfoFor(hostAddress));
    }

    /**
     * Registers a connection from the given host address to one destination IP instead of the
     * broadcast address.
     */
    private IColaScanConnection registerConnectionNonBroadcast(final InetAddress hostAddress, final InetAddress destAddress) throws IOException {
        return registerConnection(connectInfoFor(hostAddress, destAddress));
    }

    private ConnectInfo connectInfoFor(final InetAddress hostAddress) {
        return hostAddress == null
                ? CONNECT_INFO
                : CONNECT_INFO.derive("IP_HOST_ADDRESS", hostAddress.getHostAddress());
    }


    /**
     * Overrides the host address and the peer address independently; a null argument keeps the
     * default from CONNECT_INFO.
     */
    private ConnectInfo connectInfoFor(final InetAddress hostAddress, final InetAddress destAddress) {
        {
            ConnectInfo l_hostAddressDerived = CONNECT_INFO;
            if (hostAddress != null) {
                l_hostAddressDerived = CONNECT_INFO.derive("IP_HOST_ADDRESS", hostAddress
                        .getHostAddress());
            }
            if (destAddress != null) {
                l_hostAddressDerived = l_hostAddressDerived.derive("IP_ADDRESS", destAddress
                        .getHostAddress());
            }

            return l_hostAddressDerived;
        }
    }

    private IColaScanConnection registerConnection(final InterfaceAddress interfaceAddress) throws IOException {
        return registerConnection(overrideBroadcastAddressIfNotOnWindowsFor(interfaceAddress));
    }

    private ConnectInfo overrideBroadcastAddressIfNotOnWindowsFor(final InterfaceAddress interfaceAddress) {
        final ConnectInfo info;

        if (interfaceAddress == null) {
            info = CONNECT_INFO;
        } else {
            // Override the broadcast address
            final InetAddress l_broadcastAddress = interfaceAddress.getBroadcast();
            info = l_broadcastAddress == null
                    ? CONNECT_INFO
                    : osIsWindowsBased()
                            ? connectInfoFor(interfaceAddress.getAddress())
                            : connectInfoFor(interfaceAddress.getAddress()).derive("IP_ADDRESS",
                                                                                     l_broadcastAddress
                                                                                             .getHostAddress());
        }

        return info;
    }

    private static boolean osIsWindowsBased() {
        // A fixed locale keeps the lower-casing independent of the case rules of the default
        // locale.
        return System.getProperty("os.name").toLowerCase(Locale.UK).startsWith("windows");
    }

    /**
     * Registers a UDP packet connection for connectInfo with the network and attaches the shared
     * packet listener. A connect and disconnect round checks that the configured local port can be
     * used. If that throws, the listener is detached, the registration is undone, and a second
     * connection with local port 0 is registered without such a check. Callers connect the
     * returned connection themselves.
     */
    private IColaScanConnection registerConnection(ConnectInfo connectInfo) throws IOException {
        IColaScanConnection l_connection = null;
        // The system properties sopasair.scanAddress and sopasair.scanPort may name another peer.
        connectInfo = connectInfo.derive("IP_ADDRESS", System.getProperty("sopasair.scanAddress", (String) connectInfo.get("IP_ADDRESS")))
            .derive("UDP_PEERPORT", System.getProperty("sopasair.scanPort", (String) connectInfo.get("UDP_PEERPORT")));

            // First try to create broadcast listener on port 30718
            final IPacketConnection l_packetConnectionTo30718 =
                new de.galrivio.sopas.communication.cola.ConnectionFactory().createPacketConnection(connectInfo);
            try {
                l_packetConnectionTo30718.addPacketConnectionListener(m_packetListener);

                // Registering before the check lets the catch undo exactly this registration.
                l_connection = m_network.registerConnection(connectInfo, l_packetConnectionTo30718);

                // Check if the packet connection can be established
                l_connection.connect();
                l_connection.disconnect();
            } catch (final IOException l_ex) {
                // Port 30718 may be blocked - go back to somewhere random
                    l_packetConnectionTo30718.removePacketConnectionListener(m_packetListener);
                    m_network.unregisterConnection(l_connection);

                    // Try a free port to be used for outgoing packets
                    final ConnectInfo l_connectInfoForAnyPort =
                        connectInfo.derive("UDP_LOCALPORT", "0");
                    final IPacketConnection l_packetConnectionToAnyPort =
                        new de.galrivio.sopas.communication.cola.ConnectionFactory().createPacketConnection(l_connectInfoForAnyPort);
                    l_packetConnectionToAnyPort.addPacketConnectionListener(m_packetListener);
                    // This fallback connection is not tested, and failures while creating or
                    // registering it propagate to the caller.
                    l_connection = m_network.registerConnection(l_connectInfoForAnyPort, l_packetConnectionToAnyPort);
            }
        return l_connection;
    }

    /**
     * Only detaches the shared packet listener; callers disconnect the connection first.
     */
    private void unregisterConnection(final IColaScanConnection connection) {
        connection.getPacketConnection().removePacketConnectionListener(m_packetListener);
    }

    /**
     * Fills in a missing gateway, refuses to enable DHCP on a sensor that reports no DHCP state,
     * then tries the request through INADDR_ANY and, if nothing answers, bound to the host
     * address. No answer at all throws NO_RESPONSE, and every IOException reaches the caller.
     */
    private List<ColaScanEthernetTelegram> sendColaScanIPConfigTelegram(final IEthernetScanResult colaScanSensor,
            final InetAddress newIPAddress,
final InetAddress newSubnetMask,
            InetAddress newGateway,
            final boolean enableDHCP) throws IOException {
        if (newGateway == null) {
            newGateway = newIPAddress;
        }
        if ((colaScanSensor.isUsingDHCP() == null) && enableDHCP) {
            throw new IllegalArgumentException("Sensor "
                    + colaScanSensor.getCidName()
                    + " does not support DHCP");
        }

        List<ColaScanEthernetTelegram> l_results = null;

        try {
            l_results = sendColaScanIPConfigTelegram0(colaScanSensor, newIPAddress, newSubnetMask, newGateway, enableDHCP, false);
            if (l_results.isEmpty()) {
                l_results = sendColaScanIPConfigTelegram0(colaScanSensor, newIPAddress, newSubnetMask, newGateway, enableDHCP, true);
            }

            if (l_results.isEmpty()) {
                throw DeviceScanException.NO_RESPONSE;
            }
        } catch (final IOException l_ex) {
            // DeviceScanException is an IOException, so NO_RESPONSE must be rethrown explicitly.
            // Any other IOException is printed and rethrown.
            if (l_ex instanceof DeviceScanException) {
                throw l_ex;
            } else {
                l_results = null;
                l_ex.printStackTrace();
                throw l_ex;
            }
        }

        return l_results;
    }

    public static long toLong(final byte[] bytes, final int offset) {
        long l_ret = 0;
        for (int i=0; i<4 && i+offset<bytes.length; i++) {
            l_ret <<= 8;
            l_ret |= (bytes[i + offset] & 0xFF);
        }
        return l_ret;
    }

    /**
     * Sends one CMD_IPCONFIG telegram with the serialized settings and collects answers with the
     * same telegram ID and sensor MAC until the first one arrives or the answer timeout ends.
     */
    private List<ColaScanEthernetTelegram> sendColaScanIPConfigTelegram0(
            final IEthernetScanResult sensor,
            final InetAddress newIPAddress,
            final InetAddress newSubnetMask,
            final InetAddress newGateway,
            final boolean enableDHCP,
            final boolean bindToInterface) throws IOException {
        final SafeSync l_sync = new SafeSync();
        final List<ColaScanEthernetTelegram> l_responseList = new ArrayList<ColaScanEthernetTelegram>();

        final int l_teleId = calculateNextTeleID();
        final ByteBuffer l_data = new ByteBuffer();

        try {
            final IDANode l_dst = new NodeFactory().createNode(IpConfigDescription.getParamDescription());

            // Interface 0 is always addressed, and the IPv4 addresses go in as unsigned 32-bit
            // numbers built by toLong.
            l_dst.getChild("InterfaceNumber").setNumber(0);
            l_dst.getChild("IPAddress").setNumber(toLong(newIPAddress.getAddress(), 0));
            l_dst.getChild("SubnetMask").setNumber(toLong(newSubnetMask.getAddress(), 0));
            l_dst.getChild("DefaultGateway").setNumber(toLong(newGateway.getAddress(), 0));
            l_dst.getChild("DHCPEnabled").setBoolean(enableDHCP);

            final TransformerFactory l_transformerFactory = new TransformerFactory();
            final IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
            final Serializer l_ser = new Serializer(l_trafo);

            l_ser.serialize(l_dst, l_data, IpConfigDescription.getParamDescription());
        } catch (final DAException l_ex) {
            l_ex.printStackTrace();
        } catch (final SerializerException l_ex) {
            l_ex.printStackTrace();
        }

        final ColaScanEthernetTelegram l_request =
            new ColaScanEthernetTelegram(IScanConstants.CMD_IPCONFIG,
                    sensor.getMacAddress(),
                    l_teleId,
                    l_data);
        final InetAddress l_hostAddress;
        // The bind choice matters only for sensors that are not unicast-capable; unicast-capable
        // ones are always reached from their host address to their IP, so both attempts look the
        // same for them.
        if (bindToInterface) {
            l_hostAddress = sensor.getHostAddress();
        } else {
            l_hostAddress = InetAddress.getByAddress(new byte[] {0, 0, 0, 0}); // INADDR_ANY
        }

        final IColaScanConnection l_connection;

        // Unicast-capable sensors are addressed directly
        if(sensor.isUnicastAble()) {
            l_connection = registerConnectionNonBroadcast(sensor.getHostAddress(), sensor.getIPAddress());
        }
        else {
            l_connection = registerConnection(l_hostAddress);
        }
        l_connection.connect();

        final IColaScanListener l_listener =
            new IColaScanListener() {
                @Override
                public void onReceive(final ColaScanEthernetTelegram response) {
                    synchronized (l_sync) {
                        // Answers are matched by telegram ID and MAC only, so any command carrying
                        // both counts as a response.
                        if (response.getTeleID() == l_request.getTeleID()
                            && response.getMacAddress().equals(sensor.getMacAddress())) {
                            l_responseList.add(response);
                            l_sync.safeNotify();
                        }
                    }
                }
            };

        l_connection.addColaScanListener(l_listener);

        try {
            // The telegram is sent while l_sync is held, and the listener needs the same lock to
            // record an answer, so an answer arriving right after the send is recorded once the
            // wait has started and is not lost.
            synchronized (l_sync) {
                try {
                    l_connection.sendColaScanTelegram(l_request);
                    l_sync.safeWait(m_answerTimeout);
                    if (l_responseList.isEmpty() && isDiv03Address(sensor.getMacAddress())) {
                         // DIV03 sensors get a second answer timeout
                         l_sync.safeWait(m_answerTimeout);
                    }
                } catch (final InterruptedException l_ex) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            // Cleanup runs even when sending throws: the scan listener is removed, the connection
            // is disconnected and the packet listener is detached, so later answers no longer
            // reach this request's list.
            l_connection.removeSopasScanListener(l_listener);
            l_connection.disconnect();

            unregisterConnection(l_connection);
        }
        return l_responseList;
    }

    /**
     * Works like the IP config request but serializes only a Duration field and sends it with
     * CMD_BEEP, matching answers by telegram ID and MAC.
     */
    private List<ColaScanEthernetTelegram> sendFindMeTelegram0(
            final IEthernetScanResult sensor,
            final int duration,
            final boolean bindToInterface) throws IOException {
        final SafeSync l_sync = new SafeSync();
        final List<ColaScanEthernetTelegram> l_responseList = new ArrayList<ColaScanEthernetTelegram>();

        final int l_teleId = calculateNextTeleID();
        final ByteBuffer l_data = new ByteBuffer();

        try {
            final IDANode l_dst = new NodeFactory().createNode(FindMeDescription.getFindMeDesription());

            l_dst.getChild("Duration").setNumber(duration);

            final TransformerFactory l_transformerFactory = new TransformerFactory();
            final IByteArrayTransformer l_trafo = l_transformerFactory.createColaBTransformer();
            final Serializer l_ser = new Serializer(l_trafo);

            l_ser.serialize(l_dst, l_data, FindMeDescription.getFindMeDesription());
        } catch (final DAException l_ex) {
            l_ex.printStackTrace();
        } catch (final SerializerException l_ex) {
            l_ex.printStackTrace();
        }

        final ColaScanEthernetTelegram l_request =
                new ColaScanEthernetTelegram(IScanConstants.CMD_BEEP,
                        sensor.getMacAddress(),
                        l_teleId,
                        l_data);
        final InetAddress l_hostAddress;
        if (bindToInterface) {
            l_hostAddress = sensor.getHostAddress();
        } else {
            l_hostAddress = InetAddress.getByAddress(new byte[] {0, 0, 0, 0}); // INADDR_ANY
        }

        final IColaScanConnection l_connection;
        // As for IP config, unicast-capable sensors are addressed directly from their host address
        // to their IP.
        if (sensor.isUnicastAble()) {
            l_connection = registerConnectionNonBroadcast(sensor.getHostAddress(), sensor.getIPAddress());
        }
        else {
            l_connection = registerConnection(l_hostAddress);
        }
        l_connection.connect();

        final IColaScanListener l_listener =
            new IColaScanListener() {
                @Override
                public void onReceive(final ColaScanEthernetTelegram response) {
                    synchronized (l_sync) {
                        if (response.getTeleID() == l_request.getTeleID()
                            && response.getMacAddress().equals(sensor.getMacAddress())) {
                            l_responseList.add(response);
                            l_sync.safeNotify();
                        }
                    }
                }
            };

        l_connection.addColaScanListener(l_listener);

        try {
            synchronized (l_sync) {
                try {
                    l_connection.sendColaScanTelegram(l_request);
                    l_sync.safeWait(m_answerTimeout);
                    if (l_responseList.isEmpty() && isDiv03Address(sensor.getMacAddress())) {
                         // DIV03 sensors get a second answer timeout
                         l_sync.safeWait(m_answerTimeout);
                    }
                } catch (final InterruptedException l_ex) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            l_connection.removeSopasScanListener(l_listener);
            l_connection.disconnect();
            unregisterConnection(l_connection);
        }
        return l_responseList;
    }

    /**
     * The properties are sent as "IPconfig" XML with CMD_IPCONFIG, and RPL_IPCONFIG is expected
     * back. The first attempt is bound to the sensor's host address and the second uses
     * INADDR_ANY.
     */
    private IPConfigResult sendAutoIPConfigTelegram(final IAutoIPResult sensor,
            final Properties properties) throws DeviceScanException {
        final String l_xmlData = encodeXMLData("IPconfig",
            sensor.getMacAddress(), properties);

        // The duration stays 0 in every error result.
        int l_configDuration = 0;
        int l_errorCode;
        try {
            List<ColaScanEthernetTelegram> l_responseList =
                sendTelegram0(sensor, IScanConstants.CMD_IPCONFIG,
                    IScanConstants.RPL_IPCONFIG, new ByteBuffer().append(l_xmlData
                        .getBytes()), true);
            if (l_responseList.isEmpty()) {
                l_responseList =
                    sendTelegram0(sensor, IScanConstants.CMD_IPCONFIG,
                        IScanConstants.RPL_IPCONFIG, new ByteBuffer()
                            .append(l_xmlData.getBytes()), false);
            }

            for (final ColaScanEthernetTelegram l_response : l_responseList) {
                final byte[] l_dst = new byte[l_response.getData().getSize()];
                l_response.getData().copyInto(l_dst, 0, 0,
                    l_response.getData().getSize());
                final String l_message = new String(l_dst);

                final Document l_document = parseXmlAnswer(l_message);
                if (l_document != null) {
                    final Properties l_resultProperties = parseProperties(l_document);
                    final String l_successProperty = l_resultProperties.getProperty("Success");
                    // A missing Success property or any value other than true, ignoring case,
                    // counts as a refusal and becomes NOT_ACCEPTED.
                    if ((l_successProperty == null) || !Boolean.parseBoolean(l_successProperty)) {
                        throw DeviceScanException.NOT_ACCEPTED;
                    }
                    // A missing or non-numeric IPConfigDuration throws NumberFormatException,
                    // which the IOException handler below does not catch.
                    l_configDuration = Integer.parseInt(l_resultProperties.getProperty("IPConfigDuration"));
                    // the first parsable response decides
                    return new IPConfigResult(0, l_configDuration, "");
                }
            }
            // Reached when no answer arrived or none of them parsed as XML.
            throw DeviceScanException.NO_RESPONSE;
        } catch (final IOException l_ex) {
            LOG.log(Level.SEVERE, l_ex.toString());
            // Refusal and silence are both turned into error codes here instead of exceptions;
            // NOT_ACCEPTED is recognised by identity.
            l_errorCode = l_ex == DeviceScanException.NOT_ACCEPTED
                ? IPConfigResult.NOT_ACCEPTED_ERRORCODE : IPConfigResult.NO_RESPONSE_ERRORCODE;
        }

        return new IPConfigResult(l_errorCode, l_configDuration, "");
    }

    /**
     * Sends an XML payload with txCommand to an AutoIP sensor and gathers answers whose telegram
     * ID, MAC and command rxCommand all match. It waits up to the answer timeout, or twice that
     * for a DIV03 MAC that has not answered.
     */
    private List<ColaScanEthernetTelegram> sendTelegram0(final IAutoIPResult sensor,
            final byte txCommand,
            final byte rxCommand,
            final ByteBuffer xmlData,
            final boolean bindToInterface)
    throws IOException {
        final SafeSync l_sync = new SafeSync();
        final List<ColaScanEthernetTelegram> l_responseList = new ArrayList<ColaScanEthernetTelegram>();

        final int l_teleId = calculateNextTeleID();
        final ColaScanEthernetTelegram l_request =
            new ColaScanEthernetTelegram(txCommand, sensor.getMacAddress(),
                l_teleId, xmlData);
        final InetAddress l_hostAddress;
        if (bindToInterface) {
            l_hostAddress = sensor.getHostAddress();
        } else {
            l_hostAddress = InetAddress.getByAddress(new byte[] {0, 0, 0, 0}); // INADDR_ANY
        }

        // AutoIP requests always go through a broadcast-style connection bound to l_hostAddress,
        // unlike CoLa requests to unicast-capable sensors.
        final IColaScanConnection l_connection =
            registerConnection(l_hostAddress);
        l_connection.connect();

        final IColaScanListener l_listener =
            new IColaScanListener()
            {
                @Override
                public void onReceive(final ColaScanEthernetTelegram response) {
                    synchronized (l_sync) {
                        if (response.getTeleID() == l_request.getTeleID()
                            && response.getMacAddress().equals(sensor.getMacAddress())
                            && response.getCommand() == rxCommand) {
                            l_responseList.add(response);
                            l_sync.safeNotify();
                        }
                    }
                }
            };

        l_connection.addColaScanListener(l_listener);

        try {
            synchronized (l_sync) {
                try {
                    l_connection.sendColaScanTelegram(l_request);
                    l_sync.safeWait(m_answerTimeout);
                    if (l_responseList.isEmpty() && isDiv03Address(sensor.getMacAddress())) {
                         // DIV03 sensors get a second answer timeout
                         l_sync.safeWait(m_answerTimeout);
                    }
                } catch (final InterruptedException l_ex) {
                    Thread.currentThread().interrupt();
                }
            }
        } finally {
            l_connection.removeSopasScanListener(l_listener);
            l_connection.disconnect();
            unregisterConnection(l_connection);
        }

        return l_responseList;
    }

    /**
     * Synchronized because sendReply draws IDs from scan listeners while other requests may draw
     * them too. Starting from 5, successive calls return 21, 37 and 53; past Integer.MAX_VALUE the
     * value wraps to negative numbers.
     */
    private synchronized int calculateNextTeleID() {
        m_currentTeleID += 16;
        return m_currentTeleID;
    }

    private static boolean hasDHCPClient(final IAutoIPResult sensor) {
        final Object l_hasDHCPClient = sensor.getSensorProperties().get("HasDHCPClient");
        return IScanConstants.TRUE.equals(l_hasDHCPClient);
    }

    //	- main --------------------------------------------------------------------------------------

    /**
     * Just a test for searching sensors.
     * @param args not used.
     */
    public static void main(final String[] args) {

        // Scans forever with a filter that accepts everything, reusing one instance and its
        // telegram counter.
        final ColaScan l_cs = new ColaScan();
        while (true) {
            l_cs.searchSensors(new AcceptAnythingFilter());
        }
    }

    /**
     * An additional timeout is required if there are no addresses or all of them are DIV03 addresses.
     */
    private static boolean additionalTimeoutRequired(
        final Collection<MacAddress> addressList) {

        // Starts as true and turns false at the first non-DIV03 address: an empty set or only
        // DIV03 MACs give true, while a single other MAC gives false.
        boolean required = true;

        synchronized (addressList) {
            if (!addressList.isEmpty()) {
                for (final MacAddress l_macAddress : addressList) {
                    if (!isDiv03Address(l_macAddress)) {
                        required = false;
                        break;
                    }
                }
            }
        }

        return required;
    }

    private static boolean isDiv03Address(final MacAddress macAddress) {
        // Compares the textual MAC from getString against a fixed prefix, so the result depends on
        // the format of that string.
        return macAddress.getString().startsWith("00:06:77:03");
    }

    //  - PacketListener ----------------------------------------------------------------------------

    private final class PacketListener
    extends PacketConnectionListener {

        @Override
        public void sendingPacket(final ByteBuffer packet) {
            // Relays outgoing packets from every scan connection to the registered listeners.
            m_packetConnectionListenerSupport.sendingPacket(packet);
        }

        @Override
        public void receivingPacket(final ByteBuffer packet) {
            // Each received packet is reported twice to the same listener support, first as raw
            // data and then as a packet.
            m_packetConnectionListenerSupport.receivingRawData(packet);
            m_packetConnectionListenerSupport.receivingPacket(packet);
        }

    }
}
