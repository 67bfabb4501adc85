package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.communication.cola.ITelegramConnection;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.ColaSettings;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICommLogListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Base of the CoLa A/B connections. A subclass only names its transport: it builds the packet
 * connection from the connect info and tells how the connection is shown. This class stacks the
 * CoLa telegram connection on the packet connection, gives every device its own slave connection for
 * its hub address, and keeps the state of the connection.
 *
 * @param <S> the settings class of the connection
 */
public abstract class ColaConnection<S extends ColaSettings> extends Connection<S> {

    private static final Logger LOG = Logger.getLogger(ColaConnection.class.getName());

    private final IConnectionFactory m_connectionFactory;

    /** The connection to the transport, null while offline. */
    private IPacketConnection m_packetConnection;

    /** The CoLa connection all devices share, null while offline. */
    private ITelegramConnection m_telegramConnection;

    /** The slave connection of each connected device. */
    private final Map<AbstractDeviceImpl, ITelegramConnection> m_slaveConnections;

    protected ColaConnection(final S settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, evaluateConditions, fireValueChange);
        m_connectionFactory = connectionFactory;
        m_slaveConnections = Collections.synchronizedMap(new HashMap<AbstractDeviceImpl, ITelegramConnection>());
    }

    /**
     * Opens the transport and connects every registered device. On failure the devices connected so
     * far are disconnected again, the transport is closed and the state returns to OFFLINE.
     */
    @Override
    public void connect() throws IOException {
        final Collection<AbstractDeviceImpl> l_connectedDevices = new ArrayList<AbstractDeviceImpl>();
        setState(IConnection.State.GOING_ONLINE);
        try {
            final ConnectInfo l_connectInfo = createConnectInfo();
            LOG.log(Level.FINE, "Connecting " + createDisplayInfo());
            m_packetConnection = createPacketConnection(l_connectInfo);
            m_telegramConnection = m_connectionFactory.createTelegramConnection(m_packetConnection, l_connectInfo);
            m_telegramConnection.connect();

            for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(getRegisteredDevices())) {
                connectDevice(l_device);
                l_connectedDevices.add(l_device);
            }
            startRefresh();
            setState(IConnection.State.ONLINE);
        } catch (IOException e) {
            for (final AbstractDeviceImpl l_device : l_connectedDevices) {
                disconnectDeviceWithoutDeregister(l_device);
            }
            try {
                closeTelegramConnection();
            } catch (IOException e2) {
                LOG.log(Level.WARNING, "Problems closing connection " + createDisplayInfo() + ": " + e2.getMessage());
            }
            setState(IConnection.State.OFFLINE);
            throw e;
        }
    }

    /**
     * Stops the refresh, disconnects every registered device (they stay registered, so the next
     * {@link #connect()} connects them again) and closes the transport. The state is OFFLINE
     * afterwards, also when closing fails.
     */
    @Override
    public void disconnect() throws IOException {
        setState(IConnection.State.GOING_OFFLINE);
        try {
            stopRefresh();
            for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(getRegisteredDevices())) {
                disconnectDeviceWithoutDeregister(l_device);
            }
        } finally {
            try {
                closeTelegramConnection();
            } finally {
                setState(IConnection.State.OFFLINE);
            }
        }
    }

    private void closeTelegramConnection() throws IOException {
        final ITelegramConnection l_telegramConnection = m_telegramConnection;
        m_telegramConnection = null;
        m_packetConnection = null;
        if (l_telegramConnection != null) {
            l_telegramConnection.disconnect();
        }
    }

    /**
     * Connects the device over a slave connection for its hub address. While the connection is
     * offline, it is connected first.
     */
    @Override
    public void connectDevice(final IDADevice device) throws IOException {
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }
        final AbstractDeviceImpl l_device = (AbstractDeviceImpl) device;

        if (m_telegramConnection == null) {
            connect();
            // connect() has connected the device already if it is registered.
            if (m_slaveConnections.containsKey(l_device)) {
                return;
            }
        }

        final HubAddress l_hubAddress = ((IColaDeviceContext) l_device.getContext()).getHubAddress();
        final ITelegramConnection l_slaveConnection = m_connectionFactory.createTelegramConnection(m_telegramConnection, l_hubAddress);
        l_slaveConnection.connect();
        m_slaveConnections.put(l_device, l_slaveConnection);

        try {
            final SCLNapiServer l_napi4Server = new SCLNapiServer(getSettings().getColaAddressingMode(), getSettings().getColaDialect());
            final Napi4Translator l_napi4Translator = new Napi4Translator();
            l_napi4Translator.setServer(l_napi4Server);
            l_napi4Server.connect(l_slaveConnection, l_napi4Translator.getClient());
            connectDevice0(l_device, l_napi4Translator);
            l_device.getContext().setNapiServer(l_napi4Server);
        } catch (IOException e) {
            m_slaveConnections.remove(l_device);
            try {
                l_slaveConnection.disconnect();
            } catch (IOException e2) {
                LOG.log(Level.WARNING, "Problems disconnecting device " + l_device + ": " + e2.getMessage());
            }
            throw e;
        }
    }

    @Override
    protected void disconnectDeviceWithoutDeregister(final AbstractDeviceImpl device) {
        super.disconnectDeviceWithoutDeregister(device);

        final ISCLNapiServer l_napiServer = device.getContext().getNapiServer();
        if (l_napiServer != null) {
            l_napiServer.disconnect();
            device.getContext().setNapiServer(null);
        }
        final ITelegramConnection l_slaveConnection = m_slaveConnections.remove(device);
        if (l_slaveConnection != null) {
            try {
                l_slaveConnection.disconnect();
            } catch (IOException e) {
                LOG.log(Level.WARNING, "Problems disconnecting device " + device + ": " + e.getMessage());
            }
        }
    }

    /**
     * The transformer follows the serialization dialect: CoLa A (also for AB) or CoLa B in the byte
     * order of the settings.
     */
    @Override
    protected IByteArrayTransformer createTransformer() {
        final IByteArrayTransformer l_ret;
        switch (getSettings().getColaDialect()) {
            case COLA_A:
            case COLA_AB:
                l_ret = new TransformerFactory().createColaATransformer();
                break;
            case COLA_B:
                switch (getSettings().getByteOrder()) {
                    case BIG_ENDIAN:
                        l_ret = new TransformerFactory().createColaBTransformer();
                        break;
                    case LITTLE_ENDIAN:
                        l_ret = new TransformerFactory().createLittleEndianColaBTransformer();
                        break;
                    default:
                        throw new IllegalStateException();
                }
                break;
            default:
                throw new IllegalStateException();
        }
        return l_ret;
    }

    /**
     * Adds the dialects, the addressing mode and the byte order to the base entries, as the names
     * the communication layer uses. CoLa AB frames as CoLa B and serializes as CoLa A.
     */
    @Override
    protected ConnectInfo createConnectInfo() {
        final HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        switch (getSettings().getColaDialect()) {
            case COLA_A:
                l_ret.put("FRAMING_DIALECT", CoLaDialect.COLA_A.getName());
                l_ret.put("SERIALIZATION_DIALECT", CoLaDialect.COLA_A.getName());
                break;
            case COLA_B:
                l_ret.put("FRAMING_DIALECT", CoLaDialect.COLA_B.getName());
                l_ret.put("SERIALIZATION_DIALECT", CoLaDialect.COLA_B.getName());
                break;
            case COLA_AB:
                l_ret.put("FRAMING_DIALECT", CoLaDialect.COLA_B.getName());
                l_ret.put("SERIALIZATION_DIALECT", CoLaDialect.COLA_A.getName());
                break;
            default:
                throw new IllegalArgumentException();
        }
        switch (getSettings().getColaAddressingMode()) {
            case BY_INDEX:
                l_ret.put("ADDRESSING_MODE", AddressingMode.BY_INDEX.getName());
                break;
            case BY_NAME:
                l_ret.put("ADDRESSING_MODE", AddressingMode.BY_NAME.getName());
                break;
            default:
                throw new IllegalArgumentException();
        }
        l_ret.put("BYTE_ORDER", getSettings().getByteOrder().asString());
        return new ConnectInfo(l_ret);
    }

    @Override
    public void setListener(final ICommLogListener listener) {
        // nothing to do here
    }

    protected final IConnectionFactory getConnectionFactory() {
        return m_connectionFactory;
    }

    /**
     * @return the connection to the transport, null while offline.
     */
    public IPacketConnection getPacketConnection() {
        return m_packetConnection;
    }

    /**
     * @return the CoLa connection all devices share, null while offline.
     */
    public ITelegramConnection getTelegramConnection() {
        return m_telegramConnection;
    }

    /**
     * Creates the connection to the transport.
     *
     * @param connectInfo the connect info of {@link #createConnectInfo()}
     * @return the packet connection, not yet connected.
     */
    protected abstract IPacketConnection createPacketConnection(ConnectInfo connectInfo);

    /**
     * @return the text that shows the user which transport this is, e.g. address and port.
     */
    protected abstract String createDisplayInfo();
}
