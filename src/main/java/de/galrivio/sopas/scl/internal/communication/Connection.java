package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.DuplexMode;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.communication.sync.transaction.ILockManager;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAInvalidPathException;
import de.galrivio.sopas.device.api.DAInvalidTypeException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.CacheFactory;
import de.galrivio.sopas.scl.ConnectionInterceptor;
import de.galrivio.sopas.scl.ConnectionObserver;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICola2Connection;
import de.galrivio.sopas.scl.IColaConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.Settings;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.internal.ColaDeviceContext;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.utils.HubAddress;
import de.galrivio.sopas.utils.ListenerSupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract class covering all function which are connection independent. A concrete connection ech as
 * TCP- or RS485-connection only has to implement the abstract connectDevice and createTransformer methods.
 * Everything else is handled here. Note that direct instances or subclasses of this class are expected to support
 * the SOPAS (communication) over CoLa!
 *
 * @param <S> The {@link de.galrivio.sopas.scl.Settings}-implementation class
 */
public abstract class Connection<S extends Settings> implements IColaConnection {

    /**
     * Logger.
     */
    private static final Logger LOG = Logger.getLogger(Connection.class.getName());

    /** Time to wait after a message send due to busy error */
    private static final String BUSY_TIMEOUT = "1000";

    /**
     * 3 * 1,000,000 ns = 3 ms. It is used as a spin on System.nanoTime, so the calling thread
     * stays busy for the whole time instead of sleeping.
     */
    private static final int BUSY_WAIT_IN_NANOS = 3 * 1000000; // 3 ms
    /**
     * Settings of the connection, e.g. RS485 or Ethernet.
     */
    private final S m_settings;
    /**
     * Provides the description for the devices.
     */
    protected final DescriptionProvider m_descriptionProvider;
    /** Whether conditions are evaluated, as given to the constructor */
    private final boolean m_evaluateConditions;
    /** Whether value changes are fired on read, as given to the constructor */
    private final boolean m_fireValueChange;
    /**
     * In half duplex mode, a transaction lock has to be used across all devices; in full duplex mode, every device
     * gets its own lock manager
     */
    protected final ILockManager m_halfDuplexLockManager;
    /**
     * Set of registered devices.
     */
    protected final Set<AbstractDeviceImpl> m_registeredDevices;

    /** Map of {@link MessageQueue}s for every registered {@link de.galrivio.sopas.device.api.IDADevice} */
    protected final Map<AbstractDeviceImpl, MessageQueue> m_msgQueues;

    /**
     * One worker per device. An entry outlives a device disconnect so reconnecting resumes
     * polling; only setEventPollingDisabled removes it.
     */
    protected final Map<AbstractDeviceImpl, AsyncPollingWorker> m_asyncPollingWorkers;

    private final StateChangedListenerSupport m_stateChangedListener;

    /**
     * The connection observer listens to SOPAS outgoing and incoming requests. Will be null by default.
     */
    protected ConnectionObserver m_connectionObserver;

    /** Connection interceptor */
    protected ConnectionInterceptor m_connectionInterceptor;

    /**
     * Provides timeouts.
     */
    protected TimeoutProvider m_timeoutProvider;
    /**
     * Cache Factory which produces Caches to optimize variable access for a device node.
     */
    protected CacheFactory m_cacheFactory;
    /**
     * Order Factory for creating {@link de.galrivio.sopas.communication.sync.order.IOrder}s
     */
    protected IOrderFactory m_orderFactory;

    /**
     * The current state of this connection. Will be {@link State#OFFLINE} by default.
     */
    private State m_state;

    /**
     * Sole constructor with arguments for all mandatory properties of this class. Calling this constructor is
     * enough to initialize this instance.
     *
     * @param settings            The connection settings to initialize the new instance with.
     * @param descriptionProvider The device description provider to initialize the new instance with, must not be
     *                            {@code null}
     * @param evaluateConditions  whether the device contexts evaluate conditions
     * @param fireValueChange     whether value changes are fired on read
     */
    protected Connection(final S settings, final DescriptionProvider descriptionProvider, boolean evaluateConditions, boolean fireValueChange) {
        m_settings = settings;
        m_descriptionProvider = descriptionProvider;
        m_evaluateConditions = evaluateConditions;
        m_fireValueChange = fireValueChange;
        // Created in every mode, but only half duplex devices use it, see connectDevice0.
        m_halfDuplexLockManager = new LockManager();

        m_registeredDevices = Collections.synchronizedSet(new HashSet<AbstractDeviceImpl>());
        m_msgQueues = Collections.synchronizedMap(new HashMap<AbstractDeviceImpl, MessageQueue>());

        m_asyncPollingWorkers = Collections.synchronizedMap(new HashMap<AbstractDeviceImpl, AsyncPollingWorker>());
        m_stateChangedListener = new StateChangedListenerSupport();
        m_connectionObserver = null;
        m_timeoutProvider = null;
        m_cacheFactory = null;
        m_orderFactory = new OrderFactory();
        m_state = State.OFFLINE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<IDeviceInfo> listDevices() throws IOException {
        return listDevices(true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<IDeviceInfo> listDevices(boolean recursive) throws IOException {
        // An empty hub address means the root device.
        return listDevices(Collections.<Integer>emptyList(), recursive);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<IDeviceInfo> listDevices(List<Integer> hubAddress) throws IOException {
        return listDevices(hubAddress, true);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final List<IDeviceInfo> listDevices(List<Integer> hubAddress, boolean recursive) throws IOException {
        final ArrayList<IDeviceInfo> l_result = new ArrayList<>();

        listDevices(l_result, hubAddress, recursive);
        // The recursion adds results depth first, and they are then sorted by
        // DeviceInfoComparator. Addresses that cannot be read are left out instead of failing the
        // call.
        Collections.sort(l_result, new DeviceInfoComparator());

        return l_result;
    }

    /**
     * Unlike the other overloads this one is not final, and its top-level read uses rootDevice
     * instead of a temporary device.
     */
    @Override
    public List<IDeviceInfo> listDevices(List<Integer> hubAddress, boolean recursive, IDADevice rootDevice) throws IOException {
        final ArrayList<IDeviceInfo> l_result = new ArrayList<>();

        listDevices(l_result, hubAddress, recursive, rootDevice);
        Collections.sort(l_result, new DeviceInfoComparator());

        return l_result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setEventPollingEnabled(IDADevice device, int period) {

        // Rejected before anything is stored, so other IDADevice types never get a worker.
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device not supported.");
        }

        final AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;

        // Only the first call per device creates a worker; later calls with another period are
        // ignored until polling is disabled. While not ONLINE, the worker is only stored and
        // connectDevice0 starts it later. The observer hears of it only when it starts here.
        if (!m_asyncPollingWorkers.containsKey(l_device)) {
            AsyncPollingWorker l_worker = new AsyncPollingWorker(period, l_device, l_device.getContext());
            m_asyncPollingWorkers.put(l_device, l_worker);

            if (getState() == State.ONLINE) {
                l_worker.start();
                if (m_connectionObserver != null) {
                    List<Integer> l_hubAddress = Util.fromHubAddress(((IColaDeviceContext) l_device.getContext()).getHubAddress());
                    m_connectionObserver.reportAsyncPollingEnabled(l_hubAddress, period);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setEventPollingDisabled(IDADevice device) {

        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device not supported.");
        }

        final AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;

        // The worker is removed in any state, but it is stopped and reported only while ONLINE.
        // The observer gets an empty list as second argument.
        final AsyncPollingWorker l_worker = m_asyncPollingWorkers.remove(l_device);

        if (l_worker != null && getState() == State.ONLINE) {
            l_worker.stop();

            if (m_connectionObserver != null) {
                List<Integer> l_hubAddress = Util.fromHubAddress(((IColaDeviceContext) l_device.getContext()).getHubAddress());
                m_connectionObserver.reportAsyncPollingDisabled(l_hubAddress, Collections.<DAException>emptyList());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ConnectionObserver getConnectionObserver() {
        return m_connectionObserver;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ConnectionInterceptor getConnectionInterceptor() {
        return m_connectionInterceptor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setConnectionObserver(final ConnectionObserver connectionObserver) {
        if (m_connectionObserver != null) {
            m_connectionObserver.setConnection(null);
        }

        m_connectionObserver = connectionObserver;

        // The old observer is detached before the new one is attached. The new value, null
        // included, goes to every registered device context; devices created later get it from
        // createDevice.
        if (m_connectionObserver != null) {
            m_connectionObserver.setConnection(this);
        }

        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            l_device.getContext().setConnectionObserver(connectionObserver);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setConnectionInterceptor(ConnectionInterceptor connectionInterceptor) {
        m_connectionInterceptor = connectionInterceptor;

        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            l_device.getContext().setConnectionInterceptor(connectionInterceptor);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTimeoutProvider(final TimeoutProvider timeoutProvider) {
        m_timeoutProvider = timeoutProvider;

        for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(m_registeredDevices)) {
            l_device.getContext().setTimeoutProvider(timeoutProvider);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCacheFactory(final CacheFactory cacheFactory) {
        m_cacheFactory = cacheFactory;

        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            l_device.getContext().setCacheFactory(m_cacheFactory);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDADevice getRootDevice() throws IOException {
        // The root is the empty hub address, so it takes the same lookup-or-create path as any
        // other device.
        return getDevice(Collections.<Integer>emptyList());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final State getState() {
        return m_state;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDADevice getDevice(List<Integer> hubAddress) throws IOException {

        final HubAddress l_hubAddress = toHubAddress(hubAddress);
        return getDevice(l_hubAddress);
    }

    public IDADevice getDevice(HubAddress hubAddress) throws IOException {
        // A device already registered for this address is returned as it is, without any traffic
        // to the device.
        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            if (((IColaDeviceContext) l_device.getContext()).getHubAddress().equals(hubAddress)) {
                return l_device;
            }
        }

        // Reads the standard block through a temporary device that is connected and disconnected
        // again. While no device is registered yet, that disconnect also calls disconnect() for
        // the whole connection. A 3 ms spin follows before the next temporary device is created
        // and connected.
        final IDeviceInfo l_deviceInfo = getDeviceInfo(hubAddress);

        // 1. Creation of a temporary static device
        final AbstractDeviceImpl l_staticDevice = createDevice(hubAddress, getStandardBlockDescription(), l_deviceInfo);

        // busy wait before talking to the device again
        final long startNanos = System.nanoTime();
        while (System.nanoTime() - startNanos < BUSY_WAIT_IN_NANOS);

        final AbstractDeviceImpl l_device;
        // 2. Connection of this temporary device and description upload
        try {
            connectDevice(l_staticDevice);

            // 3. Creation of the final dynamic device using the description
            // upload of the device
            final IDeviceDescription l_description = m_descriptionProvider.getDescription(
                    l_deviceInfo, new SDDUploader(l_staticDevice));
            l_device = createDevice(hubAddress, l_description, l_deviceInfo);
            // Registering the new device before the finally block keeps the registered set
            // non-empty. Disconnecting the temporary device below therefore does not also
            // disconnect the whole connection. If the description upload throws, nothing gets
            // registered and that teardown can happen.
            m_registeredDevices.add(l_device);
        } finally {
            disconnectDevice(l_staticDevice);
        }

        // While ONLINE, the new device is connected at once and refresh is started for every
        // registered device, not only the new one.
        if (getState() == State.ONLINE) {
            connectDevice(l_device);

            startRefresh();
        }

        return l_device;
    }

    /**
     * Every device gets its own serializer built on a new transformer. Observer, timeout provider
     * and cache factory are taken from the connection's current values.
     */
    private DeviceImpl createDevice(HubAddress hubAddress, IDeviceDescription description, IDeviceInfo deviceInfo) {
        final ISerializer l_serializer = new Serializer(createTransformer());
        final INodeFactory l_nodeFactory = new NodeFactory();
        final IDeviceContext l_context = new ColaDeviceContext(description, deviceInfo,
                l_serializer, this, l_nodeFactory, hubAddress, getEvaluateConditions(), getFireValueChangeOnRead());
        l_context.setConnectionObserver(m_connectionObserver);
        l_context.setTimeoutProvider(m_timeoutProvider);
        l_context.setCacheFactory(m_cacheFactory);
        return new DeviceImpl(l_context);
    }

    protected void connectDevice0(final AbstractDeviceImpl device, Napi4TranslatorBase napi4Translator) {
        // The queue is started before the transaction pool that uses it is handed to the device
        // context.
        MessageQueue l_messageQueue = new MessageQueue(napi4Translator);
        l_messageQueue.start();

        m_msgQueues.put(device, l_messageQueue);

        ILockManager l_lockManager;
        // Half duplex shares one lock manager across all devices of this connection, so
        // transactions of different devices take turns. Full duplex gives every device its own
        // lock manager, so devices do not wait on each other. Any other mode fails with
        // IllegalStateException, after the queue was already started and stored.
        switch(getSettings().toColaVariant().getDuplexMode()){
            case FULL_DUPLEX:
                l_lockManager = new LockManager();
                break;
            case HALF_DUPLEX:
                l_lockManager = m_halfDuplexLockManager;
                break;
            default:
                throw new IllegalStateException();
        }


        final ITransactionPool l_transactionPool
                = new TransactionPool(m_orderFactory, l_lockManager, l_messageQueue, device.getAccessModehelper());
        device.getContext().setTransactionPool(l_transactionPool);

        // A worker stored while the device was not connected starts here.
        AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if (l_asyncPollingWorker != null) {
            l_asyncPollingWorker.start();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnectDevice(final IDADevice device) {
        // Every other IDADevice type is rejected before any teardown.
        if (!(device instanceof AbstractDeviceImpl)) {
            // normally only device implementations will be used here
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }

        final AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;

        // Teardown comes before deregistering. When this removes the last registered device, the
        // whole connection is disconnected, and an IOException from that is only logged. Temporary
        // devices are never registered, so disconnecting one also ends the connection whenever
        // nothing else is registered.
        disconnectDeviceWithoutDeregister(l_device);
        getRegisteredDevices().remove(l_device);
        if (getRegisteredDevices().isEmpty()) {
            try {
                LOG.fine("No registered devices found. Disconnecting the complete connection");
                disconnect();
            } catch (IOException ex) {
                LOG.severe("Problems disconnecting the complete connection: " + ex.getMessage());
            }
        }
    }

    protected void disconnectDeviceWithoutDeregister(final AbstractDeviceImpl device) {

        // Steps run in reverse of connectDevice0: the polling worker stops first so it sends
        // nothing more, then the transaction pool is cleared, then the queue is stopped. The
        // worker stays in the map, so a later connectDevice0 starts it again.
        final AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if (l_asyncPollingWorker != null) {
            l_asyncPollingWorker.stop();
        }

        device.getContext().setTransactionPool(null);

        MessageQueue l_queue = m_msgQueues.get(device);
        if (l_queue != null) {
            l_queue.stop();
            m_msgQueues.remove(device);
        }
    }

    /**
     * Returns the settings of this connection, as specified at construction time.
     *
     * @return the settings of this connection.
     */
    protected final S getSettings() {
        return m_settings;
    }

    protected final boolean getEvaluateConditions() {
        return m_evaluateConditions;
    }

    /**
     * Returns whether value changes are fired on read.
     *
     * @return the fire value change flag given at construction time
     */
    protected final boolean getFireValueChangeOnRead() {
        return m_fireValueChange;
    }

    /**
     * Sets the state of this connection object.
     * <p>
     * <b>Note:</p> this method may be called from subclass of this connection object. A call will result in a call to
     * the {@code stateChanged} method of the
     * {@link de.galrivio.sopas.scl.ConnectionObserver}
     * <p>
     *
     * @param newState the new state.
     * @see #getState()
     * @see de.galrivio.sopas.scl.ConnectionObserver
     */
    protected final void setState(final State newState) {
        // The old state is captured before the assignment so listeners get both values. The
        // observer hears of the change before the listeners do.
        Connection.State l_oldState = m_state;
        m_state = newState;
        if (m_connectionObserver != null) {
            m_connectionObserver.reportStateChanged(newState);
        }
        m_stateChangedListener.stateChanged(l_oldState, newState);
    }

    /**
     * Starts refreshing all registered devices.
     */
    protected final void startRefresh() throws IOException {
        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            // The first DAException ends the loop and is rethrown as IOException. Devices that
            // come later in the unordered set are then not started.
            try {
                l_device.getContext().getRefreshController().start();
            } catch (final DAException l_ex) {
                throw new IOException(l_ex);
            }
        }
    }

    /**
     * Stops refreshing all registered devices.
     */
    protected final void stopRefresh() throws IOException {
        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            // As in startRefresh, the first DAException ends the loop, and later devices keep
            // refreshing.
            try {
                l_device.getContext().getRefreshController().stop();
            } catch (final DAException l_ex) {
                throw new IOException(l_ex);
            }
        }
    }

    protected ConnectInfo createConnectInfo() {
        HashMap<String, String> l_ret = new HashMap<String, String>();
        // Maps the duplex mode of the CoLa variant to the DUPLEX_MODE entry. An unknown mode fails
        // here with IllegalArgumentException, while connectDevice0 throws IllegalStateException.
        switch(getSettings().toColaVariant().getDuplexMode()){
            case FULL_DUPLEX:
                l_ret.put("DUPLEX_MODE", DuplexMode.FULL.getName());
                break;
            case HALF_DUPLEX:
                l_ret.put("DUPLEX_MODE", DuplexMode.HALF.getName());
                // Only half duplex connects carry BUSY_TIMEOUT. It is kept as a string because
                // ConnectInfo is built from a string map.
                l_ret.put("BUSY_TIMEOUT", BUSY_TIMEOUT);
                break;
            default: throw new IllegalArgumentException();
        }

        return new ConnectInfo(l_ret);
    }

    /**
     * Returns the set of currently registered devices of this connection.
     *
     * @return collection of currently registered devices, never {@code null}.
     * @see #disconnectDeviceWithoutDeregister(de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl)
     */
    protected final Collection<AbstractDeviceImpl> getRegisteredDevices() {
        return m_registeredDevices;
    }

    /**
     * Returns the device information object for the SOPAS device at the specified address on this connection.
     *
     * @param hubAddress address of the device to specify, must not be {@code null}.
     * @return the device information object, never {@code null}.
     * @throws IOException on I/O failure.
     */
    @Override
    public IDeviceInfo getDeviceInfo(HubAddress hubAddress) throws IOException {
        // Each call opens and closes a temporary device that has only the standard block and no
        // device info.
        final AbstractDeviceImpl l_device = createDevice(hubAddress, this.getStandardBlockDescription(), null);
        try {
            this.connectDevice(l_device);
            return new DeviceInfoReader().readDeviceInfo(l_device, hubAddress);
        } finally {
            disconnectDevice(l_device);
        }
    }

    protected IDeviceDescription getStandardBlockDescription() {
        // device description with only the standard block
        return StandardBlockDescription.getInstance();
    }

    @Override
    public IDeviceInfo getDeviceInfo(IDADevice device, HubAddress hubAddress) throws IOException {
        // Reads through the given device without connecting or disconnecting it. A device that is
        // not an AbstractDeviceImpl throws ClassCastException.
        final AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;
        return new DeviceInfoReader().readDeviceInfo(l_device, hubAddress);
    }

    @Override
    public IDeviceInfo getDeviceInfo(IDADevice device) {
        // Returns null for devices of other types instead of throwing.
        return (device instanceof AbstractDeviceImpl) ? ((AbstractDeviceImpl) device).getContext().getDeviceInfo() : null;
    }

    @Override
    /** throws IOException on non-existence of device */
    public final DeviceIdent checkConnection(HubAddress hubAddress) throws IOException {
        ConnectionInterceptor l_connectionInterceptor = getConnectionInterceptor();
        ConnectionObserver l_connectionObserver = getConnectionObserver();

        final AbstractDeviceImpl l_device = this.createDevice(hubAddress,
                getStandardBlockDescription(), null);

        try {
            this.connectDevice(l_device);
            // Observer and interceptor are cleared only after connecting, so they still see the
            // connect itself but not the DeviceIdent read. The finally block restores both after
            // the disconnect, also when the read fails.
            this.setConnectionInterceptor(null);
            this.setConnectionObserver(null);
            // Read device info blocks
            final IDANode l_read = l_device.getVariable("DeviceIdent").read();
            return new DeviceIdent(l_read.getChild("Name").getString(), l_read.getChild("Version").getString());
        } catch (DAInvalidTypeException ex) {
            throw new IOException(ex);
        } catch (DAInvalidPathException ex) {
            throw new IOException(ex);
        } catch (DAException ex) {
            throw new IOException(ex);
        } finally {
            this.disconnectDevice(l_device);
            this.setConnectionInterceptor(l_connectionInterceptor);
            this.setConnectionObserver(l_connectionObserver);
        }

    }

    /**
     * This method sets the internal online state of a device to true or false,
     * for all devices in internal registered devices map, which have the the given host and subdeviceNumber, so the given hub address
     * <p/>
     * If the device was online and is now set to offline, the asyncPollingWorker of the given device (if it exists) is set to sleep (inactive)
     * , so it can't send Messages
     * <p/>
     * If the device was offline and is now switched to online, the previously set asyncPollingWorker is reactivated
     * <p/>
     * If there is no such device given registered in the m_registeredDevices map, an {@link IllegalArgumentException} is thrown.
     * This is to prevent, that there is an attempt to set the online state of a device which isn't connected in the first place
     * or doesn't exist at all.
     * <p/>
     * If the state of the given device was already like that of the passed parameter, there is a Log info and nothing changes
     * <p/>
     * <p/>
     * Deviceaddresses sent with must be in form: List of entries <1st device nr.>, <2nd device nr.> ...
     * <p/>
     * <p/>
     * This method has NO influence on the actual state of the device, it's just to have an easier metric for marking
     * disconnected devices according to the scl states.
     *
     * @param hubAddress of the device which state should be changed
     * @param isOnline   written device status
     */
    public final void setDeviceOnline(final List<Integer> hubAddress, final boolean isOnline) {
        final HubAddress l_hubAddress = toHubAddress(hubAddress);
        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            // Only the first registered device with an equal hub address is changed; the method
            // returns right after it.
            if (((IColaDeviceContext) l_device.getContext()).getHubAddress().equals(l_hubAddress)) { // identify correct device

                //if the last known state of the device is diffrent to the currently given, change the state
                if (l_device.isOnline() != isOnline) {
                    // The worker is started or stopped whatever the connection state is.
                    l_device.setOnlineState(isOnline);

                    // reactivate or suspend the device's asyncPollingWorker if it existed before
                    if (m_asyncPollingWorkers.containsKey(l_device)) {
                        final AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(l_device);

                        if (isOnline) {
                            l_asyncPollingWorker.start();
                            LOG.log(Level.INFO, "AsyncPollingWorker was suspended, was now reactivated");
                        } else {
                            l_asyncPollingWorker.stop();
                            LOG.log(Level.INFO, "AsyncPollingWorker was active, is now suspended");
                        }
                    }
                } else {
                    LOG.log(Level.INFO, "The online state of the device: " + l_device.toString() + " was already " + isOnline + ", nothing changed,"); // log info
                }
                return;
            }
        }

        // If not in map (which means in the first step, if it is connected in the first place), throw a IllegalArgumentException
        throw new IllegalArgumentException("No device with hubaddress " + l_hubAddress + " found. Is it registered already?");
    }

    /**
     * This method sets the internal online state of a given device 'device' to isOnline, if there is such a device
     * in the internalregistered devices map
     * <p/>
     * If the device was online and is now set to offline, the asyncPollingWorker of the given device (if it exists) is set to sleep (inactive)
     * , so it can't send Messages
     * <p/>
     * If the device was offline and is now switched to online, the previously set asyncPollingWorker is reactivated
     * <p/>
     * If there is no such device given registered in the m_registeredDevices map, an {@link IllegalArgumentException} is thrown.
     * This is to prevent, that there is an attempt to set the online state of a device which isn't connected in the first place
     * or doesn't exist at all.
     * <p/>
     * If the state of the given device was already like that of the passed parameter, there is a Log info and nothing changes
     * <p/>
     * <p/>
     * This method has NO influence on the actual state of the device, it's just to have an easier metric for marking
     * disconnected devices according to the scl states.
     *
     * @param device     which state should be changed
     * @param isOnline written device status
     */
    public final void setDeviceOnline(final IDADevice device, final boolean isOnline) {
        for (final AbstractDeviceImpl l_device : m_registeredDevices) {
            // Matching uses equals, and the worker map is keyed the same way, so the passed
            // IDADevice finds the worker of the equal registered device.
            if (l_device.equals(device)) {

                //if the last known state of the device is diffrent to the currently given, change the state
                if (l_device.isOnline()!=isOnline) {
                    l_device.setOnlineState(isOnline);

                    // reactivate or suspend the device's asyncPollingWorker if it existed before
                    if (m_asyncPollingWorkers.containsKey(device)) {
                        if (isOnline) {
                            m_asyncPollingWorkers.get(device).start();
                            LOG.log(Level.INFO, "AsyncPollingWorker was suspended, was now reactivated");
                        } else {
                            m_asyncPollingWorkers.get(device).stop();
                            LOG.log(Level.INFO, "AsyncPollingWorker was active, is now suspended");
                        }
                    }
                }
                else{
                    LOG.log(Level.INFO, "The online state of the device: " + l_device.toString() + " was already " + isOnline +", nothing changed,"); // log info
                }

                return;
            }
        }

        // If not in map (which means in the first step, if it is connected in the first place), throw a IllegalArgumentException
        throw new IllegalArgumentException("No device " + device + " in internal map found. Is it registered already?");
    }

    /**
     * Recursively lists the devices with the specified (relative) hub address of this connection.
     *
     * @param result     list where result will get added into.
     * @param hubAddress relative hub address, must not be {@code null}.
     * @param recursive  flag indicating, whether sub devices should considered.
     * @throws IOException on I/O failure.
     */
    private void listDevices(final List<IDeviceInfo> result,
                             final List<Integer> hubAddress, final boolean recursive) throws IOException {

        try {
            // Spins 3 ms before each address is read. An IOException skips this address and its
            // subtree but keeps everything already added, so a partly reachable hub still yields a
            // list.
            final long startNanos = System.nanoTime();
            while (System.nanoTime() - startNanos < BUSY_WAIT_IN_NANOS);

            final IDeviceInfo l_standardBlock = getDeviceInfo(toHubAddress(hubAddress));

            result.add(l_standardBlock);

            if (recursive) {
                for (int l_subDevice : l_standardBlock.getSubDevices()) {
                    // Each sub device gets a copy of the parent address with its number appended,
                    // so the parent list stays intact. For example, [] with sub devices 1 and 2
                    // reads [], then [1] and its subtree, then [2] and its subtree.
                    final List<Integer> l_subAddress = new ArrayList<>(hubAddress);
                    l_subAddress.add(l_subDevice);
                    listDevices(result, l_subAddress, recursive);
                }
            }
        } catch (IOException ex) {
            // ignore this exception, but log this case
            LOG.log(Level.WARNING, "Can't read standard block for device " + hubAddress);
        }
    }

    private void listDevices(final List<IDeviceInfo> result,
                             final List<Integer> hubAddress,
                             final boolean recursive,
                             final IDADevice rootDevice) {
        try {
            final long startNanos = System.nanoTime();
            while (System.nanoTime() - startNanos < BUSY_WAIT_IN_NANOS);

            // Only this top-level read goes through rootDevice, which must be an
            // AbstractDeviceImpl. Another type throws ClassCastException, which the catch below
            // does not handle.
            final IDeviceInfo l_standardBlock = getDeviceInfo(rootDevice, toHubAddress(hubAddress));
            result.add(l_standardBlock);

            if (recursive) {
                for (int l_subDevice : l_standardBlock.getSubDevices()) {
                    final List<Integer> l_subAddress = new ArrayList<>(hubAddress);
                    l_subAddress.add(l_subDevice);
                    // Sub devices are read through the three-argument overload, which opens a
                    // temporary device per address instead of using rootDevice.
                    listDevices(result, l_subAddress, recursive);
                }
            }
        } catch (IOException ex) {
            // ignore this exception, but log this case
            LOG.log(Level.WARNING, "Can't read standard block for device " + hubAddress);
        }
    }


    /**
     * Converts a (relative) hub address to its {@link de.galrivio.sopas.utils.HubAddress} representation.
     *
     * @param list collection of positive integer values representing a relative hub address.
     * @return {@link de.galrivio.sopas.utils.HubAddress} instance, will never be {@code null}.
     */
    protected static final HubAddress toHubAddress(final List<Integer> list) {
        final HubAddress address;

        // An empty list means the root: [] gives ROOT_ADDRESS, while [2, 5] gives
        // HubAddress.create(0, {2, 5}). A null list or a null element throws NullPointerException.
        if (list.isEmpty()) {
            address = HubAddress.ROOT_ADDRESS;
        } else {
            final int[] l_elements = new int[list.size()];
            for (int i = 0; i < l_elements.length; i++) {
                l_elements[i] = list.get(i);
            }

            address = HubAddress.create(0, l_elements);
        }
        return address;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addStateChangedListener(final IConnectionStateListener listener) {
        m_stateChangedListener.addListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeStateChangedListener(final IConnectionStateListener listener) {
        m_stateChangedListener.removeListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isCola2Connection() {
        // Matches toCola2Connection returning null, so callers test this first.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isColaConnection() {
        return true;
    }


    @Override
    public ICola2Connection toCola2Connection() {
        return null;
    }

    @Override
    public IColaConnection toColaConnection(){
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The settings' own string identifies which connection this is.
        return getClass().getSimpleName() + '[' + m_settings + ']';
    }


    /**
     * Connects the given device.
     *
     * @throws java.io.IOException on I/O failure
     */
    @Override
    public abstract void connectDevice(final IDADevice device) throws IOException;

    /**
     * Returns a new byte array transformer, never {@code null}.
     *
     * @return a new byte array transformer.
     */
    abstract protected IByteArrayTransformer createTransformer();

    private final class StateChangedListenerSupport extends ListenerSupport<IConnectionStateListener> {
        public void stateChanged(final State oldState, final State newState) {
            final Object[] l_listenerArray;
            // Only copying the listener array happens under the lock; listeners are called after
            // it is released, so the lock is not held while they run.
            synchronized (this) {
                l_listenerArray = getListenerArray();
            }

            for (final Object l_listener : l_listenerArray) {
                ((IConnectionStateListener) l_listener).connectionStateChanged(oldState, newState);
            }
        }
    }
}
