/*
 * Sets up a CoLa connection over an RS-232 serial port. connect() marks the state as going online,
 * then, if the settings ask for it, sends a fixed wakeup packet over a separate short-lived packet
 * connection and switches the port into transparent mode, before handing over to the base class
 * connect. createConnectInfo adds the port name, line settings (turned into strings by the resolve
 * overloads) and an optional busy timeout on top of the inherited entries. createPacketConnection
 * passes a ConnectInfo to the injected factory. The transparent-mode flag is kept between connect
 * calls, so enabling is retried on each connect until it succeeds once.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.ColaSerialSettings;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.iolink.IOLinkUtils;
import de.galrivio.sopas.scl.iolink.TransparentModeDatabits;
import de.galrivio.sopas.scl.iolink.TransparentModeParameters;
import de.galrivio.sopas.scl.iolink.TransparentModeParity;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@code IConnection} implementation over a serial interface (RS-232).
 */
public final class ColaSerialConnection extends ColaConnection<ColaSerialSettings> {

    private static final Logger LOG = Logger.getLogger(ColaSerialConnection.class.getName());

    /**
     * Fallback value given to the timeout provider's getMaximumTransferDuration when BUSY_TIMEOUT
     * is built.
     */
    private static final int DEFAULT_BUSY_TIMEOUT = 6000;

    /**
     * Milliseconds slept after each wakeup packet, so three loops spend at least 150 ms sleeping.
     */
    private static final long SILINK_WAKEUP_DELAY = 50;
    private static final int SILINK_WAKEUP_NUMBER_OF_LOOPS = 3;
    /**
     * Sent unchanged on every wakeup loop; this one instance is shared by all connections, so it
     * must not be modified.
     */
    private static final ByteBuffer SILINK_WAKEUP = new ByteBuffer().append(new byte[] { 0x17, 0x03, 0x00, 0x01, 0x03 });
    /**
     * Fixed line settings for the wakeup connection, independent of the user's serial settings;
     * only PORTNAME is added per call. Because the map is unmodifiable, doSiLinkWakeup copies it
     * first.
     */
    private static final Map<String, String> SILINK_WAKEUP_SETTINGS;
    static {
        Map<String, String> l_tmp = new HashMap<String, String>();
        l_tmp.put("COMMSERVER_VARIANT", "RS232");
        l_tmp.put("BAUDRATE", "115200");
        l_tmp.put("DATABITS", "8");
        l_tmp.put("PARITY", "even");
        l_tmp.put("STOPBITS", "1");
        l_tmp.put("SERIALIZATION_DIALECT", CoLaDialect.COLA_A.getName());
        l_tmp.put("FRAMING_DIALECT", CoLaDialect.COLA_A.getName());
        SILINK_WAKEUP_SETTINGS = Collections.unmodifiableMap(l_tmp);
    }

    /**
     * Set to true only when enableTransparentMode returns 0 and never reset here, so later connect
     * calls skip the step; after a failure it stays false and the next connect tries again.
     */
    private boolean m_transparentModeEnabled = false;

    public ColaSerialConnection(final ColaSerialSettings settings, final DescriptionProvider descriptionProvider, final IConnectionFactory connectionFactory, final boolean evaluateConditions, final boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    public ColaSerialConnection(final ColaSerialSettings settings, final DescriptionProvider descriptionProvider, final boolean evaluateConditions, final boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    @Override
    public void connect() throws IOException {

        setState(IConnection.State.GOING_ONLINE);

        // Wakeup runs before transparent mode, and both run before the base connect. Both log
        // their failures instead of throwing, so connect always reaches super.connect().
        if (getSettings().isSILinkWakeupEnabled()) {
            doSiLinkWakeup();
        }

        if (getSettings().isSILink2TransparentModeEnabled() && !m_transparentModeEnabled) {
            doEnableTransparentMode();
        }

        super.connect();
    }

    private void doEnableTransparentMode() {
        final TransparentModeParameters l_tmParams = new TransparentModeParameters();
        l_tmParams.setBaudrate(getSettings().getTransparentModeBaudrate());
        final TransparentModeDatabits l_tranparentModeDatabits = getSettings().getTranparentModeDatabits();
        final TransparentModeParity l_transparentModeParity = getSettings().getTransparentModeParity();
        // Flags are the bitwise OR of the data-bits value, the parity value and the constant 8;
        // the trailing 0 changes nothing.
        final int l_transFlage = l_tranparentModeDatabits.getTransparentModeValue() |
                                 l_transparentModeParity.getTransparentModeValue() |
                                 8 |
                                 0;
        l_tmParams.setTransmissionFlags(l_transFlage);

        // The no-argument getBytes uses the platform default charset. The length is taken from the
        // same array, so pattern and length always match.
        final byte[] l_returnPatternBytes = getSettings().getTransparentModeReturnPattern().getBytes();
        l_tmParams.setReturnPattern(l_returnPatternBytes);

        l_tmParams.setReturnPatternLength(l_returnPatternBytes.length);

        // Any exception, runtime ones included, is only logged, as is a nonzero return value; in
        // both cases the flag stays false.
        try {
            long l_enableTransparentMode = IOLinkUtils.enableTransparentMode(getSettings().getPortName(), l_tmParams);
            if (l_enableTransparentMode != 0) {
                LOG.severe("Could not enable tranparent mode on " + getSettings().getPortName() + ". Return value is: " + l_enableTransparentMode);
            } else {
                m_transparentModeEnabled = true;
                LOG.severe("Successfully enabled transparent mode on " + getSettings().getPortName());
            }
        } catch (Exception e) {
            LOG.severe("Could not enable tranparent mode on " + getSettings().getPortName() + ": " + e.getMessage());
        }
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // Inherited entries are copied into a mutable map, and the puts below override any base
        // entry with the same key.
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "RS232");
        l_ret.put("PORTNAME", getSettings().getPortName());
        // Each resolve throws IllegalArgumentException for an unlisted constant, and a null
        // setting makes the switch throw NullPointerException.
        l_ret.put("BAUDRATE", resolve(getSettings().getBaudrate()));
        l_ret.put("DATABITS", resolve(getSettings().getDatabits()));
        l_ret.put("PARITY", resolve(getSettings().getParity()));
        l_ret.put("STOPBITS", resolve(getSettings().getStopbits()));

        // When no timeout provider is set, BUSY_TIMEOUT is left out of the map entirely.
        if (m_timeoutProvider != null) {
            l_ret.put("BUSY_TIMEOUT", String.valueOf(m_timeoutProvider.getMaximumTransferDuration(DEFAULT_BUSY_TIMEOUT)));
        }

        return new ConnectInfo(l_ret);
    }

    @Override
    protected final IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        // Uses the factory given to the constructor, which the public five-argument constructor
        // lets callers replace.
        return getConnectionFactory().createPacketConnection(connectInfo);
    }

    private void doSiLinkWakeup() {
        // The wakeup connection always uses a new ConnectionFactory rather than
        // getConnectionFactory(), so an injected factory never sees it.
        HashMap<String, String> l_connectInfo = new HashMap<String, String>(SILINK_WAKEUP_SETTINGS);
        l_connectInfo.put("PORTNAME", getSettings().getPortName());

        final IPacketConnection l_packetConnection = new ConnectionFactory().createPacketConnection(new ConnectInfo(l_connectInfo));
        try {
            // The inner finally disconnects even when connect or sendPacket throws. The outer
            // catch logs IOExceptions from connect, send and disconnect alike.
            try {
                l_packetConnection.connect();

                int l_i = 0;
                // Sends three packets with a pause after each, including after the last one.
                do {
                    l_packetConnection.sendPacket(SILINK_WAKEUP);
                    Thread.sleep(SILINK_WAKEUP_DELAY);

                    l_i++;
                } while (l_i < SILINK_WAKEUP_NUMBER_OF_LOOPS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and ends the loop early; the finally block still
                // disconnects.
                Thread.currentThread().interrupt();
            } finally {
                l_packetConnection.disconnect();
            }
        } catch (IOException ex) {
            LOG.log(Level.WARNING, "SiLink Wakeup failed for " + getSettings().getPortName() + " (" + ex.getMessage() + ")");
        }
    }

    /**
     * Turns the enum into the decimal text used as BAUDRATE, e.g. _115200 becomes "115200".
     */
    private static String resolve(final Baudrate baudrate) {
        final String ret;

        switch (baudrate) {
        case _1200:
            ret = "1200";
            break;

        case _2400:
            ret = "2400";
            break;

        case _4800:
            ret = "4800";
            break;

        case _9600:
            ret = "9600";
            break;

        case _19200:
            ret = "19200";
            break;

        case _38400:
            ret = "38400";
            break;

        case _57600:
            ret = "57600";
            break;

        case _115200:
            ret = "115200";
            break;

        case _230400:
            ret = "230400";
            break;

        case _250000:
            ret = "250000";
            break;

        case _460800:
            ret = "460800";
            break;

        case _500000:
            ret = "500000";
            break;

        case _921600:
            ret = "921600";
            break;

        default:
            throw new IllegalArgumentException();
        }

        return ret;
    }

    /**
     * Turns the enum into the DATABITS text "5" to "8".
     */
    private static String resolve(final Databits databits) {
        final String ret;

        switch (databits) {
        case _5:
            ret = "5";
            break;

        case _6:
            ret = "6";
            break;

        case _7:
            ret = "7";
            break;

        case _8:
            ret = "8";
            break;

        default:
            throw new IllegalArgumentException();
        }

        return ret;
    }

    /**
     * Parity text is lowercase ("none", "odd", "even"), matching the "even" used in the wakeup
     * settings.
     */
    private static String resolve(final Parity parity) {
        final String ret;

        switch (parity) {
        case NONE:
            ret = "none";
            break;

        case ODD:
            ret = "odd";
            break;

        case EVEN:
            ret = "even";
            break;

        default:
            throw new IllegalArgumentException();
        }

        return ret;
    }

    /**
     * Only one and two stop bits are mapped.
     */
    private static String resolve(final Stopbits stopbits) {
        final String ret;

        switch (stopbits) {
        case _1:
            ret = "1";
            break;

        case _2:
            ret = "2";
            break;

        default:
            throw new IllegalArgumentException();
        }

        return ret;
    }

    @Override
    protected String createDisplayInfo() {
        // The display text is just the port name. Building the full connect info to read it means
        // an unmapped setting makes this throw too.
        StringBuffer l_ret = new StringBuffer();
        l_ret.append(createConnectInfo().get("PORTNAME"));
        return l_ret.toString();
    }
}
