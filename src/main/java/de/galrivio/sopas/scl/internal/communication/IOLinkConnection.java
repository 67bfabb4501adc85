package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.iolink.communication.IIoLinkConnection;
import de.galrivio.iolink.communication.IoLinkError;
import de.galrivio.iolink.tmg.TmgBoxConnection;
import de.galrivio.sopas.communication.sync.napi4.IErrorListener;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.order.OrderFactory;
import de.galrivio.sopas.communication.sync.transaction.ILockManager;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.CacheFactory;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICommLogListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.TimeoutProvider;
import de.galrivio.sopas.scl.internal.ColaDeviceContext;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.serializer.nodes.INodeFactory;
import de.galrivio.sopas.serializer.nodes.ISerializer;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * This classes represents the connection to the IOLink-Device (not bridge).
 *
 * It encapsulates the IOConnection for a IOLink-Device and the NAPI_Server for handling incoming/outgoing messages.
 *
 * Exactly one IOLink-Connection is needed for one device.
 *
 */
public class IOLinkConnection<S extends IOLinkSettings> extends Connection<S> {

    private static final Logger LOG = Logger.getLogger(IOLinkConnection.class.getName());

    IDADevice m_device;

    private IOLinkNapiServer m_napi4Server;

    // current state of the connection
    IConnection.State m_state = IConnection.State.OFFLINE;


    IIoLinkConnection m_internalIolinkConnection;


    public IOLinkConnection(DescriptionProvider descriptionProvider, IIoLinkConnection iIOLinkConnection, S settings, boolean evaluateConditions, boolean fireValueChange) {
        super(settings, descriptionProvider, evaluateConditions, fireValueChange);
        this.m_internalIolinkConnection = iIOLinkConnection;
        // Created here because connectDevice0 hands it to every transaction pool.
        m_orderFactory = new OrderFactory();
    }

    /**
     * Valid only after connectDevice has created m_napi4Server. IoLinkError and
     * InterruptedException surface as IOException.
     */
    public ByteBuffer getDirectParametersPage1() throws IOException {
        try {
            return m_napi4Server.getDirectParameters().getRawData();
        } catch (IoLinkError e) {
            throw new IOException(e);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public ByteBuffer getDirectParametersPage2() throws IOException {
        try {
            return m_napi4Server.getDirectParameters().getRawDataPage2();
        } catch (IoLinkError e) {
            throw new IOException(e);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    /**
     * Setup the physical connection to the sensor.
     * @throws IOException
     */
    @Override
    public void connect() throws IOException {

        // On failure the link is closed and the state returns to OFFLINE before rethrowing, so a
        // failed connect never stays GOING_ONLINE. The log adds the cause's cause when one exists.
        try {
            setState(IConnection.State.GOING_ONLINE);
            m_internalIolinkConnection.open();
            setState(IConnection.State.ONLINE);
        } catch (IOException e) {
            Throwable l_cause2 = e.getCause();
            if (l_cause2 != null) {
                Throwable l_cause = l_cause2.getCause();
                if (l_cause != null) {
                    LOG.warning("IOExection occured in connect():" + e.getMessage() + ", cause: " + l_cause.getMessage());
                } else {
                    LOG.warning("IOExection occured in connect():" + e.getMessage());
                }
            } else {
                LOG.warning("IOExection occured in connect():" + e.getMessage());
            }
            try {
                m_internalIolinkConnection.close();
            } catch (IOException e1) {
                e.addSuppressed(e1);
            }
            setState(IConnection.State.OFFLINE);
            throw e;
        }
    }

    public IIoLinkConnection getInternalIIOLinkConnection() {
        return this.m_internalIolinkConnection;
    }

    /**
     * This method reloads the IODD of the devices for the given Devices and verifies that the connect sensor and the SCJ file matches.
     *
     * @param device
     * @return true if reconnect was successful
     */
    public boolean reconnect(IDADevice device) {
        // Order matters: close, open, check the link, create the NAPI server, register, verify
        // identity, then refresh. Any IOException, including a DeviceIdent read failure converted
        // below, ends in disconnect() and false. This method never throws IOException.
        try {
            disconnect();
            connect();

            //if the Sensor does is not in communication ready, disconnect and get out.
            try {
                m_internalIolinkConnection.checkConnection();
            } catch (IOException e) {
                disconnect();
                throw e;
            }

            connectDevice(device);

            // add device to list of registered devices:
            getRegisteredDevices().add((AbstractDeviceImpl)device);

            try {

                IDAVariable l_deviceIdent = device.getVariable("DeviceIdent");

                IDANode l_deviceIdentNode = l_deviceIdent.read();


                String l_name = l_deviceIdentNode.getChild("Name").getString();
                String l_version = l_deviceIdentNode.getChild("Version").getString();


                // Name and Version read from the sensor must equal the ones stored in the device's
                // context. Otherwise a different sensor on the same port is rejected.
                if (!(l_name.equals(getDeviceInfo(device).getDeviceIdent().getName()) && l_version.equals(getDeviceInfo(device).getDeviceIdent().getVersion()))) {
                    disconnect();
                    LOG.warning("Version/Name of the connected sensor is different to sensor from project. Did you connect a different IO-Link sensor?");
                    throw new IOException("Version/Name of the connected sensor is different to sensor from project. Did you connect a different IO-Link sensor?");
                }

            } catch (DAException e) {
                disconnect();
                LOG.warning("Could not read DeviceIdent: " + e.getMessage());
                throw new IOException("Could not read DeviceIdent", e);
            }


            startRefresh();

            return true;
        } catch (IOException e) {
            try {
                disconnect();
            } catch (IOException e1) {
                // ignored, we have primary exception to handle
            }

            return false;
        }
    }

    /**
     * This is the first stage in which we create the message queue, the lock manager and the
     * transaction pool. Those objects have to be initialized prior to any napi synchronization
     * call, which may occurs during device.getVariable() call, but after connection's napi init.
     *
     * @param device
     */
    @Override
    protected void connectDevice0(AbstractDeviceImpl device, Napi4TranslatorBase napi4Translator) {
        // The queue is started and stored before the transaction pool that sends through it is
        // built. A polling worker is started only if one was registered for this device.
        MessageQueue l_messageQueue = new MessageQueue(napi4Translator);
        l_messageQueue.start();

        m_msgQueues.put(device, l_messageQueue);


        ILockManager l_lockManager = new LockManager();

        ITransactionPool l_transactionPool = new TransactionPool(m_orderFactory, l_lockManager, l_messageQueue, device.getAccessModehelper());
        device.getContext().setTransactionPool(l_transactionPool);


        AsyncPollingWorker l_asyncPollingWorker = m_asyncPollingWorkers.get(device);
        if (l_asyncPollingWorker != null) {
            l_asyncPollingWorker.start();
        }

    }

    @Override
    public void disconnect() throws IOException {
        // The state ends as OFFLINE through finally, even if stopping refresh or disconnecting the
        // server throws.
        setState(IConnection.State.GOING_OFFLINE);
        try {
            stopRefresh();

            // terminate all SyncArrays and DAVariables that belong to this device API!!!
            for (AbstractDeviceImpl l_device : m_registeredDevices) {
                disconnectDeviceWithoutDeregister(l_device);
            }

            try {
                m_internalIolinkConnection.close();
            } catch (IOException e) {
                // ignored
            }
            if (m_napi4Server != null) {
                // close Napi4-Connection to device
                m_napi4Server.disconnect();
            }

            // clear everything...
            getRegisteredDevices().clear();
        } finally {
            setState(IConnection.State.OFFLINE);
        }
    }

    /**
     * Returns the already registered device at the root address if there is one. Otherwise a
     * temporary static device with the standard block description is connected, only to upload the
     * device description. The real device is then built from that description. The static device
     * is always disconnected again, even when loading fails.
     */
    @Override
    public IDADevice getRootDevice() throws IOException {
        HubAddress l_hubAddress = HubAddress.ROOT_ADDRESS;
        // return an existing device if we had already read information
        for (AbstractDeviceImpl l_device : m_registeredDevices) {
            if (((IColaDeviceContext)l_device.getContext()).getHubAddress().equals(l_hubAddress)) {
                return l_device;
            }
        }

        IDeviceInfo l_deviceInfo = getDeviceInfo(l_hubAddress);

        // create "static" device that contains standard information as VendorName,...
        AbstractDeviceImpl l_staticDevice = createDevice(getStandardBlockDescription(), l_deviceInfo);

        AbstractDeviceImpl l_device;
        try {
            connectDevice(l_staticDevice);

            IDeviceDescription l_description = m_descriptionProvider.getDescription(l_deviceInfo, new SDDUploader(l_staticDevice));

            l_device = createDevice(l_description, l_deviceInfo);

            getRegisteredDevices().add(l_device);
        } finally {
            disconnectDevice(l_staticDevice);
        }

        // The real device gets its NAPI server and refresh only while ONLINE. Otherwise it is
        // returned registered but unconnected.
        if (getState() == IConnection.State.ONLINE) {
            connectDevice(l_device);

            startRefresh();
        }

        /*
         * We can now (once again) construct the logion provider, since the needed Napi4Server for
         * communication is now existing (see connectDevice()).
         */
        l_device.setLoginProvider(new IOLinkLoginProvider(l_device, m_napi4Server));

        return l_device;
    }

    @Override
    public IDADevice getDevice(List<Integer> hubAddress) throws IOException {
        // Null or empty means the root device. Any hub address is rejected with
        // UnsupportedOperationException.
        if (hubAddress == null || hubAddress.isEmpty()) {
            return getRootDevice();
        } else {
            throw new UnsupportedOperationException("HubDevices are not allowed in IOLink");
        }
    }

    @Override
    public void setTimeoutProvider(TimeoutProvider timeoutProvider) {
        m_timeoutProvider = timeoutProvider;
        // Applies to devices already registered. Devices created later get it in createDevice.
        for (AbstractDeviceImpl l_device : m_registeredDevices) {
            l_device.getContext().setTimeoutProvider(timeoutProvider);
        }
    }

    @Override
    public void setCacheFactory(CacheFactory cacheFactory) {
        m_cacheFactory = cacheFactory;
        for (AbstractDeviceImpl l_device : m_registeredDevices) {
            l_device.getContext().setCacheFactory(m_cacheFactory);
        }
    }

    private DeviceImpl createDevice(IDeviceDescription description, IDeviceInfo deviceInfo) {
        ISerializer l_serializer = new Serializer(createTransformer());
        INodeFactory l_nodeFactory = new NodeFactory();
        // Every device is placed at the root address, since IO-Link has no hub devices here.
        IDeviceContext l_context =
            new ColaDeviceContext(description, deviceInfo, l_serializer, this, l_nodeFactory, HubAddress.ROOT_ADDRESS, getEvaluateConditions(), getFireValueChangeOnRead());

        l_context.setConnectionObserver(m_connectionObserver);
        l_context.setTimeoutProvider(m_timeoutProvider);
        l_context.setCacheFactory(m_cacheFactory);

        return new DeviceImpl(l_context);
    }

    /**
     * Overridden variant of the standard implemenation that creates an IOLink specific NAPIServer class/INapiClient.
     *
     * In opposition to the standard implementation, this variant will create the message queue lock manager and transaction pool later on (see
     * connectDevice0()) so that the might use the napi client connection.
     *
     * @param device
     */
    @Override
    public void connectDevice(IDADevice device) {
        // Every call replaces m_napi4Server. Only the server of the most recently connected device
        // stays reachable from this connection, for the direct parameters and the login provider
        // alike.
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }

        AbstractDeviceImpl l_device = (AbstractDeviceImpl)device;

        // add client
        m_napi4Server = new IOLinkNapiServer(createTransformer());

        Napi4Translator l_napi4Translator = new Napi4Translator();
        l_napi4Translator.addErrorListener(new IErrorListener() {
            @Override
            public void reportError(String message, Throwable cause) {
                m_connectionObserver.reportError(new ArrayList<>(), message, cause);
            }
        });
        l_napi4Translator.setServer(m_napi4Server);
        // The server must be connected to the translator's client before connectDevice0. The
        // transaction pool created there may issue NAPI calls straight away.
        m_napi4Server.connect(this, l_napi4Translator.getClient());

        // add outstanding connectDevice steps
        connectDevice0(l_device, l_napi4Translator);

        // A TmgBoxConnection is opened only after the NAPI setup. A failure here is reported to
        // the observer, if one is set, and not thrown.
        try {
            if (m_internalIolinkConnection instanceof TmgBoxConnection) {
                m_internalIolinkConnection.open();
            }
        } catch (IOException e) {
            if (m_connectionObserver != null) {
                m_connectionObserver.reportError(new ArrayList<>(), e.getMessage(), e);
            }
        }
    }

    /**
     * The counterpart for connectDevice.
     */
    @Override
    public void disconnectDevice(IDADevice device) {
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }

        AbstractDeviceImpl l_device = (AbstractDeviceImpl)device;

        // Terminates the connection-wide m_napi4Server, not one owned by this device. A
        // TmgBoxConnection close failure is only logged, so the device is still removed.
        disconnectDeviceWithoutDeregister(l_device);

        // terminate NapiNapiServer
        m_napi4Server.terminate();

        // Close the IOLinkConnection if it is a TmgBoxConnection
        try {
            if (m_internalIolinkConnection instanceof TmgBoxConnection) {
                m_internalIolinkConnection.close();
            }
        } catch (IOException e) {
            LOG.severe("Error closing the IOLink connection: " + e.getMessage());
        }

        getRegisteredDevices().remove(l_device);
    }

    @Override
    protected IByteArrayTransformer createTransformer() {
        return new TransformerFactory().createIOLinkTransformer();
    }

    @Override
    public void setListener(ICommLogListener listener) {
        /* Currently not in use. This would be the connection between IoLink-Connection and CommLogController/UI-stuff*/
    }

    @Override
    public IDeviceInfo getDeviceInfo(IDADevice device, HubAddress hubAddress) throws IOException {
        // Throws ClassCastException for devices that are not AbstractDeviceImpl.
        AbstractDeviceImpl l_device = (AbstractDeviceImpl)device;

        return new DeviceInfoReader().readDeviceInfo(l_device, hubAddress);
    }

    @Override
    public IDeviceInfo getDeviceInfo(IDADevice device) {
        // Null for any device that is not an AbstractDeviceImpl.
        return device instanceof AbstractDeviceImpl ? ((AbstractDeviceImpl)device).getContext().getDeviceInfo() : null;

    }

}
