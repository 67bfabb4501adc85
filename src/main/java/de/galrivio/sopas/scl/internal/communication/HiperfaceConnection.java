/*
 * Drives a Hiperface encoder through a USB box that has two links. connect opens the control link,
 * switches the encoder's power on, opens the communication link at the baud rate of the settings,
 * and then connects the registered devices. closeLinks undoes these steps in reverse order, both
 * on a failed connect and on disconnect. Devices exist only at the root hub address: getRootDevice
 * first reads the real description through a temporary device and then registers a device built
 * from it. Each connected device gets a HiperfaceNapiServer behind a Napi4Translator, with its own
 * started MessageQueue and TransactionPool. Every encoder operation goes through execute, which
 * checks the response, and most operations use payload, which removes the two header bytes and the
 * trailing checksum byte.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.hiperface.types.ElectricalInterface;
import de.galrivio.hiperface.usbbox.ICommLink;
import de.galrivio.hiperface.usbbox.IControlLink;
import de.galrivio.hiperface.usbbox.IUsbStatusCallback;
import de.galrivio.hiperface.usbbox.common.ConnectionProblemException;
import de.galrivio.hiperface.usbbox.common.ErrorCode;
import de.galrivio.hiperface.usbbox.common.ErrorResponseException;
import de.galrivio.hiperface.usbbox.connection.telegrams.Command;
import de.galrivio.hiperface.usbbox.connection.telegrams.Response;
import de.galrivio.sopas.communication.sync.napi4.Napi4Translator;
import de.galrivio.sopas.communication.sync.napi4.Napi4TranslatorBase;
import de.galrivio.sopas.communication.sync.order.MessageQueue;
import de.galrivio.sopas.communication.sync.transaction.ITransactionPool;
import de.galrivio.sopas.communication.sync.transaction.LockManager;
import de.galrivio.sopas.communication.sync.transaction.TransactionPool;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.ICommLogListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.hiperface.EEPROMPosition;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.internal.ColaDeviceContext;
import de.galrivio.sopas.scl.internal.IColaDeviceContext;
import de.galrivio.sopas.scl.internal.IDeviceContext;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;
import de.galrivio.sopas.scl.internal.deviceapi.DeviceImpl;
import de.galrivio.sopas.scl.internal.devicedescription.SDDUploader;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.IByteArrayTransformer;
import de.galrivio.sopas.serializer.trafo.PackedAccess;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.utils.HubAddress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Connection to a Hiperface encoder through the Hiperface USB box: the control link powers the
 * encoder, the communication link carries the Hiperface commands. The encoder is offered as one
 * SOPAS device (at the root address) whose items {@link HiperfaceNapiServer} serves from the
 * encoder operations of this class.
 *
 * @param <S> the settings class of the connection
 */
public class HiperfaceConnection<S extends HiperfaceSettings> extends Connection<S> {

    private static final Logger LOG = Logger.getLogger(HiperfaceConnection.class.getName());

    /** Access code sent with commands that change the encoder. */
    private static final byte CODE_0 = 0x55;

    /** Register page of the EEPROM ranges read without a page. */
    private static final byte DEFAULT_PAGE = 0;

    /** Address and command byte in front of the data of a response. */
    private static final int RESPONSE_HEADER = 2;

    /**
     * Carries the Hiperface commands; whether it is open decides in connectDevice whether the
     * whole connection must be connected first.
     */
    private final ICommLink m_commLink;

    /**
     * Powers the encoder; it is opened and switched on before the communication link is opened.
     */
    private final IControlLink m_controlLink;

    /**
     * Null until setStatusCallback is called; while it is null, execute reports no status and only
     * throws.
     */
    private IUsbStatusCallback m_statusCallback;

    public HiperfaceConnection(final DescriptionProvider descriptionProvider, final ICommLink commLink, final IControlLink controlLink,
                               final S settings, final boolean evaluateConditions, final boolean fireValueChange) {
        // The links are only kept here; connect opens them.
        super(settings, descriptionProvider, evaluateConditions, fireValueChange);
        m_commLink = commLink;
        m_controlLink = controlLink;
    }

    /**
     * Powers the encoder and opens the communication link at the baud rate of the settings.
     */
    @Override
    public void connect() throws IOException {
        setState(IConnection.State.GOING_ONLINE);
        try {
            // The encoder must be powered before the communication link can talk to it, so the
            // control link is opened and switched on first.
            m_controlLink.open();
            m_controlLink.switchOn();
            m_commLink.open(getSettings().getBaudRate());
            // Iterates over a copy, so the loop does not depend on changes made to the registered
            // set while devices connect.
            for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(getRegisteredDevices())) {
                // The communication link is open at this point, so connectDevice does not call
                // connect again.
                connectDevice(l_device);
            }
            startRefresh();
            setState(IConnection.State.ONLINE);
        } catch (ConnectionProblemException e) {
            // Only a ConnectionProblemException from the links is caught here; the links are
            // closed and the state reset before it is rethrown as an IOException that keeps the
            // cause.
            closeLinks();
            setState(IConnection.State.OFFLINE);
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void disconnect() throws IOException {
        setState(IConnection.State.GOING_OFFLINE);
        try {
            stopRefresh();
            // The devices stay registered, so the next connect reconnects them.
            for (final AbstractDeviceImpl l_device : new ArrayList<AbstractDeviceImpl>(getRegisteredDevices())) {
                disconnectDeviceWithoutDeregister(l_device);
            }
        } finally {
            // Runs in finally, so the links are closed and the state is OFFLINE even when
            // stopRefresh or disconnecting a device throws.
            closeLinks();
            setState(IConnection.State.OFFLINE);
        }
    }

    private void closeLinks() {
        // Closes the communication link without checking it, because this also runs after a
        // connect that failed partway.
        m_commLink.close();
        // Switching off is only tried on an open control link; when switching off fails, the
        // failure is logged and the link is still closed.
        if (m_controlLink.isOpen()) {
            try {
                m_controlLink.switchOff();
            } catch (ConnectionProblemException e) {
                LOG.log(Level.WARNING, "Can't switch the encoder off: " + e.getMessage());
            }
            m_controlLink.close();
        }
    }

    /**
     * The encoder is the only device; it is read through a temporary device with the standard block
     * description first, as on the other connections.
     */
    @Override
    public IDADevice getRootDevice() throws IOException {
        // A root device that is already registered is returned, so repeated calls give the same
        // device.
        for (final AbstractDeviceImpl l_device : getRegisteredDevices()) {
            if (((IColaDeviceContext) l_device.getContext()).getHubAddress().equals(HubAddress.ROOT_ADDRESS)) {
                return l_device;
            }
        }

        final IDeviceInfo l_deviceInfo = getDeviceInfo(HubAddress.ROOT_ADDRESS);
        // The temporary device knows only the standard block description, which is enough to
        // upload the real description from the encoder.
        final AbstractDeviceImpl l_staticDevice = createDevice(getStandardBlockDescription(), l_deviceInfo);
        final AbstractDeviceImpl l_device;
        try {
            // While the communication link is closed, connectDevice first runs connect, so the
            // connection is ONLINE after this call.
            connectDevice(l_staticDevice);
            final IDeviceDescription l_description = m_descriptionProvider.getDescription(l_deviceInfo, new SDDUploader(l_staticDevice));
            l_device = createDevice(l_description, l_deviceInfo);
            // The device is registered before the finally block runs, so a later connect connects
            // it.
            getRegisteredDevices().add(l_device);
        } finally {
            // Runs in finally, so the temporary device also goes away when the upload fails.
            disconnectDevice(l_staticDevice);
        }

        // When the connection is not online, the registered device is connected later by connect
        // instead.
        if (getState() == IConnection.State.ONLINE) {
            connectDevice(l_device);
            startRefresh();
        }
        return l_device;
    }

    @Override
    public IDADevice getDevice(final List<Integer> hubAddress) throws IOException {
        // A null or empty hub address means the root device; any other address is rejected, since
        // an encoder has no hub devices.
        if (hubAddress == null || hubAddress.isEmpty()) {
            return getRootDevice();
        }
        throw new UnsupportedOperationException("HubDevices are not allowed in Hiperface");
    }

    private DeviceImpl createDevice(final IDeviceDescription description, final IDeviceInfo deviceInfo) {
        // Every device uses the root hub address and a serializer from createTransformer; the
        // observer, timeout provider and cache factory come from the inherited fields.
        final IDeviceContext l_context = new ColaDeviceContext(description, deviceInfo, new Serializer(createTransformer()), this,
                new NodeFactory(), HubAddress.ROOT_ADDRESS, getEvaluateConditions(), getFireValueChangeOnRead());
        l_context.setConnectionObserver(m_connectionObserver);
        l_context.setTimeoutProvider(m_timeoutProvider);
        l_context.setCacheFactory(m_cacheFactory);
        return new DeviceImpl(l_context);
    }

    /**
     * Serves the device by a {@link HiperfaceNapiServer} on this connection. While the communication
     * link is closed, the connection is connected first.
     */
    @Override
    public void connectDevice(final IDADevice device) throws IOException {
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }
        // connect connects the registered devices itself; an entry in m_msgQueues shows that this
        // device is already among them, and returning here avoids giving it a second queue.
        if (!m_commLink.isOpen()) {
            connect();
            // connect() has connected the device already if it is registered.
            if (m_msgQueues.containsKey(device)) {
                return;
            }
        }
        final Napi4Translator l_napi4Translator = new Napi4Translator();
        // The cast is unchecked because generics are erased at run time; the server only needs the
        // encoder operations, which do not depend on S.
        @SuppressWarnings("unchecked")
        final HiperfaceNapiServer l_napi4Server = new HiperfaceNapiServer((HiperfaceConnection<HiperfaceSettings>) this,
                l_napi4Translator.getClient(), createTransformer());
        // The translator and the server refer to each other: the server receives the translator's
        // client when it is created, and the translator receives the server afterwards.
        l_napi4Translator.setServer(l_napi4Server);
        connectDevice0((AbstractDeviceImpl) device, l_napi4Translator);
    }

    /**
     * Every device gets its own lock; there is no duplex mode to choose from.
     */
    @Override
    protected void connectDevice0(final AbstractDeviceImpl device, final Napi4TranslatorBase napi4Translator) {
        // The queue is started before it is stored, so any device found in m_msgQueues has a
        // running queue.
        final MessageQueue l_messageQueue = new MessageQueue(napi4Translator);
        l_messageQueue.start();
        m_msgQueues.put(device, l_messageQueue);

        final ITransactionPool l_transactionPool
                = new TransactionPool(m_orderFactory, new LockManager(), l_messageQueue, device.getAccessModehelper());
        // From this point the device's transactions go through this pool and its queue.
        device.getContext().setTransactionPool(l_transactionPool);
    }

    /**
     * Disconnects and deregisters the device; the links stay open.
     */
    @Override
    public void disconnectDevice(final IDADevice device) {
        if (!(device instanceof AbstractDeviceImpl)) {
            throw new IllegalArgumentException("Device must be a DeviceImpl");
        }
        // Disconnects before deregistering; once removed, the device is not reconnected by the
        // next connect.
        disconnectDeviceWithoutDeregister((AbstractDeviceImpl) device);
        getRegisteredDevices().remove(device);
    }

    @Override
    protected IByteArrayTransformer createTransformer() {
        // Uses the same CoLa B transformer that ColaConnection uses for big-endian byte order,
        // whatever the settings say.
        return new TransformerFactory().createColaBTransformer();
    }

    @Override
    public void setListener(final ICommLogListener listener) {
        // nothing to do here
    }

    /**
     * Sets who hears of the status the encoder reports with an error.
     */
    public void setStatusCallback(final IUsbStatusCallback statusCallback) {
        m_statusCallback = statusCallback;
    }

    /*--------------------------------------------------------------------------------------------*/
    /* encoder operations                                                                         */
    /*--------------------------------------------------------------------------------------------*/

    public long readPosition() throws ConnectionProblemException, ErrorResponseException {
        // Reads a 32-bit value starting at bit 0 of the payload.
        return PackedAccess.init(payload(execute(Command.READ_POS)), false).getValue(0, 32, false);
    }

    public long readICLY() throws ConnectionProblemException, ErrorResponseException {
        // The payload starts with the echoed sub command.
        final byte[] l_payload = payload(execute(Command.READ_ICLY));
        // The width is the payload without one byte, e.g. a 5-byte payload gives (5 - 1) * 8 = 32
        // bits read from offset 0.
        return PackedAccess.init(l_payload, false).getValue(0, (l_payload.length - 1) * 8, false);
    }

    public byte[] readFirmwareAndSerial() throws ConnectionProblemException, ErrorResponseException {
        return payload(execute(Command.READ_SERIAL_VERSION));
    }

    public int readZeroPulseWidthElectricalMechanical() throws ConnectionProblemException, ErrorResponseException {
        final byte[] l_payload = payload(execute(Command.READ_ZPW_ELECTRICAL_MECHANICAL));
        // The width is the whole payload, e.g. 2 bytes give 16 bits; the value is narrowed to int.
        return (int) PackedAccess.init(l_payload, false).getValue(0, l_payload.length * 8, false);
    }

    public byte[] readCwCCw() throws ConnectionProblemException, ErrorResponseException {
        return payload(execute(Command.READ_CW_CCW));
    }

    public void writeCwCCw(final byte mode) throws ConnectionProblemException, ErrorResponseException {
        execute(Command.initSetCwCCw(mode));
    }

    /**
     * Sends the given bytes as command and returns the whole response.
     */
    public byte[] directCommand(final byte[] command) throws ConnectionProblemException, ErrorResponseException {
        final Response l_response = execute(Command.init(command));
        // Unlike payload, this keeps the header and the checksum byte.
        return l_response.getSlice(0, l_response.getSize());
    }

    /**
     * Restarts the encoder, so that changed settings take effect.
     */
    public void quickReset() throws ConnectionProblemException, ErrorResponseException {
        execute(Command.ENCODER_RESET);
    }

    public void setZero() throws ConnectionProblemException, ErrorResponseException {
        execute(Command.SET_ZERO);
    }

    public void writePosition(final long position) throws ConnectionProblemException, ErrorResponseException {
        // The position is sent together with the access code CODE_0.
        execute(Command.initWritePosition(position, CODE_0));
    }

    public void doFactoryReset(final byte optionByte) throws ConnectionProblemException, ErrorResponseException {
        execute(Command.initDoFactoryReset(optionByte));
    }

    public void setFactorySettings() throws ConnectionProblemException, ErrorResponseException {
        execute(Command.SET_FACTORY_SETTINGS);
    }

    public void writeElectricalInterface(final ElectricalInterface electricalInterface) throws ConnectionProblemException, ErrorResponseException {
        // The EEPROM value of the interface is narrowed to one byte for the command.
        execute(Command.initWriteElectricalInterface((byte) electricalInterface.getEepromValue()));
    }

    public void writeElectricalZeroPulseWidth(final int value) throws ConnectionProblemException, ErrorResponseException {
        execute(Command.initWriteElectricalZeroPulseWidth(value));
    }

    public void writeMechanicalZeroPulseWidth(final int zeroPulseWidth) throws ConnectionProblemException, ErrorResponseException {
        execute(Command.initWriteMechanicalZeroPulseWidth(zeroPulseWidth));
    }

    public void writeResolution(final int resolution) throws ConnectionProblemException, ErrorResponseException {
        execute(Command.initWriteResolution(resolution));
    }

    public byte[] readScalingParameters(final byte option) throws ConnectionProblemException, ErrorResponseException {
        return payload(execute(Command.initReadScalingParameters(option)));
    }

    public byte[] writeScalingParameters(final byte option, final byte[] data) throws ConnectionProblemException, ErrorResponseException {
        // Returns the payload of the encoder's answer to the write.
        return payload(execute(Command.initWriteScalingParameters(option, data)));
    }

    public byte[] readEEPromRange(final EEPROMPosition position) throws ConnectionProblemException, ErrorResponseException {
        // Reads from page DEFAULT_PAGE.
        return readEEPromRangePage(DEFAULT_PAGE, position);
    }

    /**
     * Reads the range from the given register page; the data are the last bytes of the response in
     * front of its checksum.
     */
    public byte[] readEEPromRangePage(final byte page, final EEPROMPosition position) throws ConnectionProblemException, ErrorResponseException {
        final Response l_response = execute(Command.initReadInternalData(page, position.getOffset(), position.getLength()));
        // The last byte of the response is the checksum, so the data end just before it.
        final int l_dataEnd = l_response.getSize() - 1;
        // The data must not reach into the two header bytes, e.g. for a length of 4 a response of
        // 7 bytes gives data at offsets 2 to 5, while 6 bytes give 5 - 4 = 1, which is below 2,
        // and fail.
        if (l_dataEnd - position.getLength() < RESPONSE_HEADER) {
            throw new ErrorResponseException("Response too short for " + position, ErrorCode.FLEX_OUT_OF_BOUNDS);
        }
        return l_response.getSlice(l_dataEnd - position.getLength(), position.getLength());
    }

    public void writeEEPromRange(final EEPROMPosition position, final byte[] data) throws ConnectionProblemException, ErrorResponseException {
        writeEEPromRangePage(DEFAULT_PAGE, position, data);
    }

    public void writeEEPromRangePage(final byte page, final EEPROMPosition position, final byte[] data) throws ConnectionProblemException, ErrorResponseException {
        // The data must fill the range exactly, e.g. 3 bytes for a 4-byte position are rejected
        // before anything is sent.
        if (data.length != position.getLength()) {
            throw new ErrorResponseException(data.length + " bytes do not fit " + position, ErrorCode.FLEX_OUT_OF_BOUNDS);
        }
        execute(Command.initWriteInternalData(page, position.getOffset(), data));
    }

    /**
     * Executes the command and checks the response. When the encoder sets the error bit (only
     * commands below 0x80 have one), its status is read and reported to the status callback, and
     * the command fails.
     */
    private Response execute(final Command command) throws ConnectionProblemException, ErrorResponseException {
        final Response l_response = m_commLink.execute(command);
        // A usable response has at least one byte after the address and command bytes and a valid
        // checksum.
        if (l_response.getSize() <= RESPONSE_HEADER || !l_response.isChecksumValid()) {
            throw new ConnectionProblemException("No valid response to " + command);
        }
        // The response must answer this very command, so that an answer meant for another command
        // is never taken as this one's.
        if (!command.isSameCommand(l_response)) {
            throw new ConnectionProblemException("Response " + l_response + " does not answer " + command);
        }
        if (command.supportsErrorBit() && l_response.isErrorBitSet()) {
            // READ_ERROR goes straight to the link rather than through execute, so there is no
            // recursion and the status response itself is not checked.
            final Response l_status = m_commLink.execute(Command.READ_ERROR);
            // -1 stands for a status response that has no byte after its header.
            final int l_statusCode = (l_status.getSize() > RESPONSE_HEADER) ? l_status.getStatusCodeFor(Command.READ_ERROR) : -1;
            if (m_statusCallback != null) {
                m_statusCallback.reportDeviceStatus(l_statusCode);
            }
            // The command fails even after its status was reported.
            throw new ErrorResponseException("The encoder reported status " + l_statusCode + " for " + command, ErrorCode.INTERNAL);
        }
        return l_response;
    }

    /**
     * @return the data of the response between its header and its checksum.
     */
    private static byte[] payload(final Response response) {
        // Starts after the 2 header bytes and leaves out the final checksum byte, e.g. a 7-byte
        // response gives the 4 bytes at offsets 2 to 5, and the shortest response that execute
        // accepts, 3 bytes, gives none.
        return response.getSlice(RESPONSE_HEADER, response.getSize() - RESPONSE_HEADER - 1);
    }
}
