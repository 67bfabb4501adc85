package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.IOrderFactory;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICola2Connection;
import de.galrivio.sopas.scl.IColaConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.cola2.Cola2Settings;
import de.galrivio.sopas.scl.internal.Cola2DeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.Cola2DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.Cola2StandardBlockDescription;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Connection independent part of the CoLa 2 connections: the registry of the devices, the state and
 * its listeners, the device contexts and the message queue and transaction pool of every connected
 * device. Devices are addressed by their remote path; the root device has the empty path. The
 * subclass opens the transport, sessions and routes.
 *
 * @param <S> the settings class of the connection
 */
public abstract class AbstractCola2Connection<S extends Cola2Settings> implements ICola2Connection {

    private static final Logger LOG = Logger.getLogger(AbstractCola2Connection.class.getName());

    private final S m_settings;

    /** Provides the descriptions of the devices. */
    protected final DescriptionProvider m_descriptionProvider;

    private final boolean m_evaluateConditions;

    private final boolean m_fireValueChange;

    /** The devices handed out by {@link #getDevice(List)}. */
    protected final Set<AbstractDeviceImpl> m_registeredDevices;

    /** The message queue of every connected device. */
    protected final Map<AbstractDeviceImpl, MessageQueue> m_msgQueues;

    /** Creates the orders of all transaction pools. */
    protected final IOrderFactory m_orderFactory;

    /** Provides the timeouts of the devices. */
    protected TimeoutProvider m_timeoutProvider;

    private final StateChangedListenerSupport m_stateChangedListener;

    private State m_state;

    protected AbstractCola2Connection(final S settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        m_settings = settings;
        m_descriptionProvider = descriptionProvider;
        m_evaluateConditions = evaluateConditions;
        m_fireValueChange = fireValueChange;
        m_registeredDevices = Collections.synchronizedSet(new HashSet<AbstractDeviceImpl>());
        m_msgQueues = Collections.synchronizedMap(new HashMap<AbstractDeviceImpl, MessageQueue>());
        m_orderFactory = new OrderFactory();
        m_stateChangedListener = new StateChangedListenerSupport();
        m_timeoutProvider = null;
        m_state = State.OFFLINE;
    }

    @Override
    public IDADevice getRootDevice() throws IOException {
        return getDevice(new ArrayList<RemotePath>());
    }

    @Override
    public final State getState() {
        return m_state;
    }

    /**
     * Sets the state and tells the listeners.
     *
     * @param newState the new state
     */
    protected final void setState(final State newState) {
        final State l_oldState = m_state;
        m_state = newState;
        m_stateChangedListener.stateChanged(l_oldState, newState);
    }

    @Override
    public void addStateChangedListener(final IConnectionStateListener listener) {
        m_stateChangedListener.addListener(listener);
    }

    @Override
    public void removeStateChangedListener(final IConnectionStateListener listener) {
        m_stateChangedListener.removeListener(listener);
    }

    @Override
    public void setTimeoutProvider(final TimeoutProvider timeoutProvider) {
        m_timeoutProvider = timeoutProvider;

        for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(m_registeredDevices)) {
            l_device.getContext().setTimeoutProvider(timeoutProvider);
        }
    }

    @Override
    public boolean isColaConnection() {
        return false;
    }

    @Override
    public IColaConnection toColaConnection() {
        return null;
    }

    @Override
    public boolean isCola2Connection() {
        return true;
    }

    @Override
    public ICola2Connection toCola2Connection() {
        return this;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + m_settings + ']';
    }

    /**
     * Creates a device for the given remote path, with its own serializer and context. The device is
     * not registered.
     */
    protected final Cola2DeviceImpl createDevice(final List<RemotePath> remotePath, final IDeviceDescription description, final IDeviceInfo deviceInfo) {
        final ISerializer l_serializer = new Serializer(createTransformer());
        final INodeFactory l_nodeFactory = new NodeFactory();
        final IDeviceContext l_context = new Cola2DeviceContext(description, deviceInfo, l_serializer, this,
                l_nodeFactory, remotePath, m_evaluateConditions, m_fireValueChange);
        l_context.setTimeoutProvider(m_timeoutProvider);
        return new Cola2DeviceImpl(l_context);
    }

    /**
     * Reads the standard block of the device behind the remote path through a temporary device that
     * is connected and disconnected again.
     *
     * @param remotePath the remote path of the device
     * @return the device info, or {@code null} if the device is of no known kind.
     * @throws IOException on I/O failure.
     */
    protected IDeviceInfo getDeviceInfo(final List<RemotePath> remotePath) throws IOException {
        final Cola2DeviceImpl l_device = createDevice(remotePath, Cola2StandardBlockDescription.getInstance(), null);
        try {
            connectDevice(l_device);
            // Null for connections whose devices the reader has no info class for.
            return new DeviceInfoReader().readDeviceInfo(l_device, remotePath);
        } finally {
            disconnectDevice(l_device, true);
        }
    }

    /**
     * Gives the connected device its message queue and transaction pool. Every device has its own
     * lock, CoLa 2 being full duplex.
     */
    protected void connectDevice0(final AbstractDeviceImpl device, final Napi4TranslatorBase napi4Translator) {
        final MessageQueue l_messageQueue = new MessageQueue(napi4Translator);
        l_messageQueue.start();
        m_msgQueues.put(device, l_messageQueue);

        final ITransactionPool l_transactionPool
                = new TransactionPool(m_orderFactory, new LockManager(), l_messageQueue, device.getAccessModehelper());
        device.getContext().setTransactionPool(l_transactionPool);
    }

    /**
     * Disconnects the device and removes it from the registry. When this removes the last registered
     * device, the whole connection is disconnected.
     */
    protected void disconnectDevice(final AbstractDeviceImpl device, final boolean waitForSessionClose) {
        disconnectDeviceWithoutDeregister(device, waitForSessionClose);
        m_registeredDevices.remove(device);
        if (m_registeredDevices.isEmpty()) {
            try {
                LOG.fine("No registered devices found. Disconnecting the complete connection");
                disconnect(waitForSessionClose);
            } catch (IOException ex) {
                LOG.severe("Problems disconnecting the complete connection: " + ex.getMessage());
            }
        }
    }

    /**
     * Clears the transaction pool of the device and stops its message queue; the device stays
     * registered.
     */
    protected void disconnectDeviceWithoutDeregister(final AbstractDeviceImpl device, final boolean waitForSessionClose) {
        device.getContext().setTransactionPool(null);

        final MessageQueue l_queue = m_msgQueues.remove(device);
        if (l_queue != null) {
            l_queue.stop();
        }
    }

    /**
     * Starts refreshing all registered devices.
     */
    protected final void startRefresh() throws IOException {
        for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(m_registeredDevices)) {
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
        for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(m_registeredDevices)) {
            try {
                l_device.getContext().getRefreshController().stop();
            } catch (final DAException l_ex) {
                throw new IOException(l_ex);
            }
        }
    }

    /**
     * @return the registered devices, never {@code null}.
     */
    protected final Collection<AbstractDeviceImpl> getRegisteredDevices() {
        return m_registeredDevices;
    }

    protected final S getSettings() {
        return m_settings;
    }

    /**
     * The entries every CoLa 2 connection has; subclasses add theirs to a copy.
     */
    protected ConnectInfo createConnectInfo() {
        return new ConnectInfo(new HashMap<String, Object>());
    }

    /**
     * Connects the device: opens its route and session.
     *
     * @throws IOException on I/O failure.
     */
    protected abstract void connectDevice(AbstractDeviceImpl device) throws IOException;

    /**
     * @return a new byte array transformer, never {@code null}.
     */
    protected abstract IByteArrayTransformer createTransformer();
}
