/*
 * Opens and manages a serial-line session with one device. connect() first runs an optional
 * activation handshake on its own telegram connection using the activation port settings, then
 * opens the main telegram connection with the normal settings. It wires a SerialLinkNapiServer and
 * a Napi4Translator onto that connection and gives every registered device its own message queue
 * and transaction pool. During activation, a Timer resends a fixed request every ACTIVATION_TICK
 * ms while the connecting thread waits on m_activationSync until ActivationListener sees the
 * matching reply or the timeout passes. Only the root hub address is served, and disconnect()
 * always leaves the state OFFLINE.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.cola.SerialLinkCommand;
import de.galrivio.sopas.communication.cola.SerialLinkTelegram;
import de.galrivio.sopas.communication.cola.Telegram;
import de.galrivio.sopas.communication.cola.TelegramConnectionListener;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.communication.sync.transaction.ILockManager;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.CacheFactory;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICommLogListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.internal.ColaDeviceContext;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.Assert;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.SafeSync;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * IConnection derivate to perform communication with a SCL based device over SerialLink
 */
public class SerialLinkConnection<S extends SerialLinkSettings> extends Connection<S> {
    /**
     * Period in milliseconds, as java.util.Timer uses, between resends of the activation request;
     * the first send happens with no delay.
     */
    private static final long ACTIVATION_TICK = 100;

    private final static Logger LOG = Logger.getLogger(SerialLinkConnection.class.getName());

    /**
     * The request carries index 32, status -1 and no data; it is resent unchanged on every tick.
     */
    private final static SerialLinkTelegram ACTIVATION_REQUEST =
        new SerialLinkTelegram(SerialLinkCommand.MI_RQ, 32, -1, null);
    /**
     * An incoming telegram counts as the activation reply only if it is equal to this one, so
     * command, index, status and (empty) data must all match.
     */
    private final static SerialLinkTelegram ACTIVATION_RESPONSE =
        new SerialLinkTelegram(SerialLinkCommand.MR_RQ, 32, 0, new ByteBuffer());

    private SerialLinkNapiServer m_napi4Server;
    private ITelegramConnection m_telegrammConnection;
    private Napi4Translator m_napi4Translator;
    /**
     * Shared monitor between the thread waiting in activateDevice and the telegram thread that
     * calls ActivationListener.receivingTelegram.
     */
    private final SafeSync m_activationSync = new SafeSync();
    private final IConnectionFactory m_connectionFactory;
    IConnection.State m_state = IConnection.State.OFFLINE;

    IDADevice m_device; // internal usage only
    /**
     * Constructor
     * @param descriptionProvider  Device description provider (never <code>null</code>)
     * @param settings             serial link settings (never <code>null</code>)
     * @param evaluateConditions   Evaluate conditions
     * @param fireValueChange Controls whether value change events will be fired after read operations
     */
    public SerialLinkConnection(final DescriptionProvider descriptionProvider,
                                final S settings,
                                final boolean evaluateConditions,
                                final boolean fireValueChange) {
        super(settings, descriptionProvider, evaluateConditions, fireValueChange);
        // m_orderFactory is inherited; it must be set here because connectDevice0 passes it into
        // every TransactionPool it builds.
        m_orderFactory = new OrderFactory();
        m_connectionFactory = new ConnectionFactory();
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // Starts from the base entries and then adds or overrides the serial ones; the enum
        // settings are turned into strings by resolve, so Baudrate._9600 is stored as "9600".
        final Map<String, Object> ret = new HashMap<String, Object>(super.createConnectInfo());
        ret.put("COMMSERVER_VARIANT", "SerialLink");
        ret.put("PORTNAME", getSettings().getPortName());
        ret.put("BAUDRATE", resolve(getSettings().getBaudrate()));
        ret.put("DATABITS", resolve(getSettings().getDatabits()));
        ret.put("PARITY", resolve(getSettings().getParity()));
        ret.put("STOPBITS", resolve(getSettings().getStopbits()));
        return new ConnectInfo(ret);
    }

    /**
     * Uses the same keys as createConnectInfo but the activation values, so the handshake can run
     * at a different line setup than the later session on the same port.
     */
    private ConnectInfo createActivationConnectInfo() {
        final Map<String, Object> ret = new HashMap<String, Object>(super.createConnectInfo());
        ret.put("COMMSERVER_VARIANT", "SerialLink");
        ret.put("PORTNAME", getSettings().getPortName());
        ret.put("BAUDRATE", resolve(getSettings().getActivationBaudrate()));
        ret.put("DATABITS", resolve(getSettings().getActivationDatabits()));
        ret.put("PARITY", resolve(getSettings().getActivationParity()));
        ret.put("STOPBITS", resolve(getSettings().getActivationStopbits()));
        return new ConnectInfo(ret);
    }

    @Override
    public void connect() throws IOException {
        // Activation runs and closes its own telegram connection before the main one is opened on
        // the same port; its boolean result is discarded, so a timeout without a reply does not
        // stop the connect.
        activateIfNeeded();
        setState(IConnection.State.GOING_ONLINE);
        try {
            final ConnectInfo connectInfo = createConnectInfo();
            LOG.log(Level.FINE,"Connecting SerialLink: " + connectInfo);
            final IPacketConnection packetConnection = m_connectionFactory.createPacketConnection(connectInfo);
            // The telegram connection must exist before m_napi4Server.connect, which fetches it
            // through getTelegramConnection.
            m_telegrammConnection = m_connectionFactory.createTelegramConnection(packetConnection, connectInfo);
            m_telegrammConnection.connect();
            m_napi4Server = new SerialLinkNapiServer();
            m_napi4Translator = new Napi4Translator();
            // Links both directions: the translator sends requests through the server, and the
            // server registers a listener on the telegram connection that hands replies to the
            // translator's client.
            m_napi4Translator.setServer(m_napi4Server);
            m_napi4Server.connect(this, m_napi4Translator.getClient());
            // Devices registered before connect() are attached here, each with refresh paused
            // while its queue and transaction pool are set up.
            for (final AbstractDeviceImpl device : getRegisteredDevices()) {
                stopRefresh();
                connectDevice(device);
                startRefresh();
            }
            setState(IConnection.State.ONLINE);
        } catch (IOException e) {
            setState(IConnection.State.OFFLINE);
            throw e;
        }
    }

    /**
     * Stays null until connect() has created the connection.
     */
    public ITelegramConnection getTelegramConnection() {
        return m_telegrammConnection;
    }

    @Override
    protected void connectDevice0(final AbstractDeviceImpl device, final Napi4TranslatorBase napi4Translator) {
        // Each device gets its own started MessageQueue over the shared translator; it is kept in
        // m_msgQueues so disconnectDevice can stop and remove it.
        final MessageQueue messageQueue = new MessageQueue(napi4Translator);
        messageQueue.start();
        m_msgQueues.put(device, messageQueue);
        final ILockManager lockManager = new LockManager();
        // Installing the pool on the device context is what lets the device send requests;
        // disconnectDevice sets it back to null.
        final ITransactionPool transactionPool = new TransactionPool(m_orderFactory, lockManager, messageQueue, device.getAccessModehelper());
        device.getContext().setTransactionPool(transactionPool);

        // A polling worker is optional and is started only if one was registered for this device.
        final AsyncPollingWorker asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if(asyncPollingWorker != null) {
            asyncPollingWorker.start();
        }
    }

    @Override
    public void disconnect() throws IOException {
        // Tears down in reverse order of connect: refresh first, then each device's queue, then
        // the NAPI server, then the telegram line. The finally block sets OFFLINE even if a step
        // throws.
        setState(IConnection.State.GOING_OFFLINE);
        try {
            stopRefresh();
            for (final AbstractDeviceImpl device : m_registeredDevices) {
                disconnectDevice(device);
            }
            // The null checks let disconnect run before any connect without failing.
            if (m_napi4Server != null) {
                m_napi4Server.disconnect();
            }
            if (getTelegramConnection() != null) {
                getTelegramConnection().disconnect();
            }
        } finally {
            setState(IConnection.State.OFFLINE);
        }
    }

    @Override
    public IDADevice getRootDevice() throws IOException {
        // A serial link has no hubs, so only the root address is searched for or created.
        final HubAddress hubAddress = HubAddress.ROOT_ADDRESS;

        for (final Iterator<AbstractDeviceImpl> iterator = m_registeredDevices.iterator(); iterator.hasNext();) {
            final AbstractDeviceImpl device = iterator.next();
            if (((IColaDeviceContext) device.getContext()).getHubAddress().equals(hubAddress)) {
                return device;
            }
        }

        AbstractDeviceImpl device;
        // The real description is fetched in two steps. A temporary device built from the standard
        // block description is connected just long enough for SDDUploader to load the description.
        // The finally block disconnects it even if the fetch fails. This path uses
        // m_napi4Translator, which connect() creates.
        final IDeviceInfo deviceInfo = getDeviceInfo(hubAddress);
        final AbstractDeviceImpl staticDevice = createDevice(getStandardBlockDescription(), deviceInfo);
        try {
            connectDevice(staticDevice);
            final IDeviceDescription description = m_descriptionProvider.getDescription(deviceInfo, new SDDUploader(staticDevice));
            device = createDevice(description, deviceInfo);
            m_registeredDevices.add(device);
        } finally {
            disconnectDevice(staticDevice);
        }

        // When offline, the new device is only registered; a later connect() attaches it while
        // iterating the registered devices.
        if (getState() == IConnection.State.ONLINE) {
            connectDevice(device);
            startRefresh();
        }

        return device;
    }

    @Override
    public IDADevice getDevice(final List<Integer> hubAddress) throws IOException {
        // A null or empty path means the root device; any non-empty path, e.g. [1], is rejected.
        if (hubAddress != null && !hubAddress.isEmpty()) {
            throw new UnsupportedOperationException("HubDevices are not allowed in SerialLink");
        }
        return getRootDevice();
    }

    @Override
    public void setTimeoutProvider(final TimeoutProvider timeoutProvider) {
        // Stored so that createDevice applies it to devices made later, and pushed to every device
        // that already exists.
        m_timeoutProvider = timeoutProvider;
        for (final AbstractDeviceImpl device : m_registeredDevices) {
            device.getContext().setTimeoutProvider(timeoutProvider);
        }
    }

    @Override
    public void setCacheFactory(final CacheFactory cacheFactory) {
        // Same pattern as setTimeoutProvider: kept for future devices and applied to the existing
        // ones.
        m_cacheFactory = cacheFactory;
        for (final AbstractDeviceImpl device : m_registeredDevices) {
            device.getContext().setCacheFactory(m_cacheFactory);
        }
    }

    private DeviceImpl createDevice(final IDeviceDescription description, final IDeviceInfo deviceInfo) {
        final ISerializer serializer = new Serializer(createTransformer());
        final INodeFactory nodeFactory = new NodeFactory();
        // Every device gets the root hub address and a serializer built on the serial-link byte
        // transformer from createTransformer.
        final IDeviceContext context =
            new ColaDeviceContext(description, deviceInfo, serializer, this, nodeFactory, HubAddress.ROOT_ADDRESS, getEvaluateConditions(), getFireValueChangeOnRead());
        context.setConnectionObserver(m_connectionObserver);
        context.setTimeoutProvider(m_timeoutProvider);
        context.setCacheFactory(m_cacheFactory);
        return new DeviceImpl(context);
    }
    @Override
    public void connectDevice(final IDADevice device) {
        // Any other IDADevice type is rejected with IllegalArgumentException before a queue is
        // created.
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }
        final AbstractDeviceImpl deviceImpl = (AbstractDeviceImpl) device;
        connectDevice0(deviceImpl, m_napi4Translator);
    }

    @Override
    public void disconnectDevice(final IDADevice device) {
        Assert.evalAssertion(device instanceof AbstractDeviceImpl, "Device must be a SCL based device");
        final AbstractDeviceImpl deviceImpl = (AbstractDeviceImpl) device;
        // Stops in order: the polling worker first, then the transaction pool is cleared, then the
        // queue is stopped and removed. A second call for the same device finds no queue.
        final AsyncPollingWorker asyncPollingWorker = m_asyncPollingWorkers.get(deviceImpl);
        if (asyncPollingWorker != null) {
            asyncPollingWorker.stop();
        }
        deviceImpl.getContext().setTransactionPool(null);
        final MessageQueue queue = m_msgQueues.get(deviceImpl);
        if (queue != null) {
            queue.stop();
            m_msgQueues.remove(deviceImpl);
        }
    }


    @Override
    protected IByteArrayTransformer createTransformer() {
        return new TransformerFactory().createSerialLinkTransformer();
    }

    /**
     * Communication log listeners are not used by this connection type.
     */
    @Override
    public void setListener(final ICommLogListener listener) {
        // nothing to do here
    }


    /**
     * Maps the enum to the decimal string stored in ConnectInfo. Any constant not listed throws
     * IllegalArgumentException, and a null argument fails with NullPointerException at the switch.
     */
    private static String resolve(final Baudrate baudrate) {
        String s;
        switch (baudrate) {
        case _1200:
            s = "1200";
            break;
        case _2400:
            s = "2400";
            break;
        case _4800:
            s = "4800";
            break;
        case _9600:
            s = "9600";
            break;
        case _19200:
            s = "19200";
            break;
        case _38400:
            s = "38400";
            break;
        case _57600:
            s = "57600";
            break;
        case _115200:
            s = "115200";
            break;
        case _230400:
            s = "230400";
            break;
        case _460800:
            s = "460800";
            break;
        case _921600:
            s = "921600";
            break;
        default:
            throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * Maps the data bit count to its digit string; unlisted constants throw
     * IllegalArgumentException.
     */
    private static String resolve(final Databits databits) {
        String s;
        switch (databits) {
        case _5:
            s = "5";
            break;
        case _6:
            s = "6";
            break;
        case _7:
            s = "7";
            break;
        case _8:
            s = "8";
            break;
        default:
            throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * Parity is written as a lower-case word; unlisted constants throw IllegalArgumentException.
     */
    private static String resolve(final Parity parity) {
        String s;
        switch (parity) {
        case NONE:
            s = "none";
            break;
        case ODD:
            s = "odd";
            break;
        case EVEN:
            s = "even";
            break;
        default:
            throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * Only one or two stop bits are mapped; any other constant throws IllegalArgumentException.
     */
    private static String resolve(final Stopbits stopbits) {
        String s;
        switch (stopbits) {
        case _1:
            s = "1";
            break;
        case _2:
            s = "2";
            break;
        default:
            throw new IllegalArgumentException();
        }
        return s;
    }

    private void activateIfNeeded() throws IOException {
        if (getSettings().getActivationEnabled()) {
            activateDevice();
        }
    }

    /**
     * The listener is added before connect so that no reply is missed. Scheduling happens while
     * m_activationSync is held, so the listener's synchronized notify cannot run until the wait
     * has begun, provided safeWait releases the monitor as Object.wait does. It returns true only
     * if the expected reply arrived within the activation timeout.
     */
    private boolean activateDevice() throws IOException {
        final ConnectInfo activationConnectInfo = createActivationConnectInfo();
        final IPacketConnection packetConnection = m_connectionFactory.createPacketConnection(activationConnectInfo);

        final ITelegramConnection telegramConnection = m_connectionFactory.createTelegramConnection(packetConnection, activationConnectInfo);
        final ActivationListener activationListener = new ActivationListener();
        telegramConnection.addTelegramConnectionListener(activationListener);
        telegramConnection.connect();
        try {
            synchronized (m_activationSync) {
                final Timer sendTimer = new Timer();
                sendTimer.schedule(new SendActivationTask(telegramConnection), 0, ACTIVATION_TICK);
                try {
                    m_activationSync.safeWait(getSettings().getActivationTimeout());
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    // Cancelling ends the resends whether a reply woke the wait or the timeout
                    // expired.
                    sendTimer.cancel();
                }
            }
            return activationListener.hasReceivedResponse();
        } finally {
            // The temporary connection is always closed so the port is free for the main
            // connection opened next.
            telegramConnection.disconnect();
            telegramConnection.removeTelegramConnectionListener(activationListener);
        }
    }

    /**
     * Runs on the Timer thread. A send failure is logged and retried on the next tick, because an
     * exception escaping run would end the Timer thread and stop all further sends.
     */
    static final class SendActivationTask extends TimerTask {
        private final ITelegramConnection m_connection;

        /**
         * Ctor.
         * @param connection telegram connection
         */
        public SendActivationTask(final ITelegramConnection connection) {
            m_connection = connection;
        }

        @Override
        public void run() {
            try {
                m_connection.sendTelegram(ACTIVATION_REQUEST);
            } catch (IOException e) {
                LOG.log(Level.WARNING,  e.toString());
            }
        }
    }

    /**
     * Kept as an inner class so it can reach m_activationSync. Telegrams that are not equal to
     * ACTIVATION_RESPONSE are ignored.
     */
    final class ActivationListener extends TelegramConnectionListener {
        private boolean m_receivedResponse = false;

        /**
         * Ctor.
         */
        public ActivationListener() {
        }

        @Override
        public void receivingTelegram(final Telegram telegram) {
            if (ACTIVATION_RESPONSE.equals(telegram)) {
                synchronized (m_activationSync) {
                    // The flag is set and the waiter notified under the same monitor that
                    // activateDevice holds while it waits.
                    m_receivedResponse = true;
                    m_activationSync.safeNotify();
                }
            }
        }

        boolean hasReceivedResponse() {
            return m_receivedResponse;
        }
    }

}
