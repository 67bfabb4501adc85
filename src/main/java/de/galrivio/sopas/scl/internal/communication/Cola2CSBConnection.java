/*
 * Opens a COLA2 connection over a serial CSB port whose parameters come from Cola2CSBSettings.
 * createConnectInfo turns the settings into map entries and maps each serial enum to its text
 * form. createPacketConnection adds the COLA2 timeout before the injected factory builds the
 * transport. When SiLink wakeup is enabled, connect first opens a separate short-lived packet
 * connection on the same port with fixed serial parameters. It sends a wakeup packet several
 * times, closes that connection, and only then runs the base connect. A failed wakeup is logged as
 * a warning and does not stop the connection attempt.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.communication.cola.ConnectInfo;
import de.galrivio.sopas.communication.cola.ConnectionFactory;
import de.galrivio.sopas.communication.cola.IConnectionFactory;
import de.galrivio.sopas.communication.cola.IPacketConnection;
import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;
import de.galrivio.sopas.scl.cola2.Cola2CSBSettings;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection to a device on a CSB port using the COLA2 protocol.
 */
public final class Cola2CSBConnection extends Cola2Connection<Cola2CSBSettings> {

    private static final Logger LOG = Logger.getLogger(Cola2CSBConnection.class.getName());

    /** The duration between two sent SiLink Wakeups. */
    private static final long SILINK_WAKEUP_DELAY = 50L;

    /** The number of SiLink Wakeups sent on connecting. */
    private static final int SILINK_WAKEUP_NUMBER_OF_LOOPS = 3;

    /** The SiLink Wakeup packet. */
    private static final ByteBuffer SILINK_WAKEUP = new ByteBuffer().append(new byte[]{0x17, 3, 0, 1, 3});

    /** The connect info for sending the SiLink Wakeup packet, if a SiLink Wakeup is desired. */
    private static final Map<String, String> SILINK_WAKEUP_SETTINGS;
    static {
        // The wakeup always uses 38400 baud, 8 data bits, no parity and one stop bit, whatever the
        // configured port settings are; only the port name is added later.
        HashMap<String, String> l_tmp = new HashMap<String, String>();
        l_tmp.put("COMMSERVER_VARIANT", "CSB");
        l_tmp.put("BAUDRATE", "38400");
        l_tmp.put("DATABITS", "8");
        l_tmp.put("PARITY", "none");
        l_tmp.put("STOPBITS", "1");
        SILINK_WAKEUP_SETTINGS = Collections.unmodifiableMap(l_tmp);
    }

    /**
     * Constructor.
     *
     * @param settings the connection settings
     * @param descriptionProvider the description provider
     * @param evaluateConditions whether conditions are evaluated
     * @param fireValueChange whether value change events are fired
     */
    public Cola2CSBConnection(Cola2CSBSettings settings, DescriptionProvider descriptionProvider,
                              boolean evaluateConditions, boolean fireValueChange) {
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    /**
     * Constructor.
     *
     * @param settings the connection settings
     * @param descriptionProvider the description provider
     * @param connectionFactory the connection factory
     * @param evaluateConditions whether conditions are evaluated
     * @param fireValueChange whether value change events are fired
     */
    public Cola2CSBConnection(Cola2CSBSettings settings, DescriptionProvider descriptionProvider,
                              IConnectionFactory connectionFactory, boolean evaluateConditions,
                              boolean fireValueChange) {
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    public void connect() throws IOException {
        // The state changes to GOING_ONLINE before the wakeup. With three loops of 50 ms each, the
        // wakeup delays the base connect by at least 150 ms.
        setState(IConnection.State.GOING_ONLINE);

        if (getSettings().isSILinkWakeupEnabled()) {
            doSiLinkWakeup();
        }

        super.connect();
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "CSB");
        l_ret.put("PORTNAME", getSettings().getPortName());
        // Each resolve overload throws IllegalArgumentException for a value it does not list; for
        // example, Baudrate._115200 becomes "115200".
        l_ret.put("BAUDRATE", resolve(getSettings().getBaudrate()));
        l_ret.put("DATABITS", resolve(getSettings().getDatabits()));
        l_ret.put("PARITY", resolve(getSettings().getParity()));
        l_ret.put("STOPBITS", resolve(getSettings().getStopbits()));
        l_ret.put("POLL_INTERVALL", getSettings().getPollIntervall());
        l_ret.put("INTER_BYTE_TIMEOUT", getSettings().getInterByteTimeout());
        l_ret.put("BUS_ADRESS", getSettings().getBusAddress());
        l_ret.put("PayloadSize", getSettings().getMTU());
        return new ConnectInfo(l_ret);
    }

    @Override
    protected final IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        // createConnectInfo does not set COLA2_TIMEOUT; it is added here from the settings before
        // the factory builds the transport.
        ConnectInfo info = connectInfo.derive("COLA2_TIMEOUT", getSettings().getTimeout());
        return getConnectionFactory().createPacketConnection(info);
    }

    private void doSiLinkWakeup() {
        // The static map is unmodifiable, so a copy is made to add the port name.
        HashMap<String, String> l_connectInfo = new HashMap<String, String>(SILINK_WAKEUP_SETTINGS);
        l_connectInfo.put("PORTNAME", getSettings().getPortName());
        // A new ConnectionFactory is used rather than getConnectionFactory(), so a factory passed
        // to the constructor never sees the wakeup connection.
        IPacketConnection l_packetConnection = new de.galrivio.sopas.communication.cola.ConnectionFactory()
                .createPacketConnection(new ConnectInfo(l_connectInfo));
        try {
            // The inner finally disconnects even when connect or a send fails. The outer catch
            // turns any IOException from connect, send or disconnect into a warning.
            try {
                l_packetConnection.connect();
                for (int i = 0; i < SILINK_WAKEUP_NUMBER_OF_LOOPS; ++i) {
                    l_packetConnection.sendPacket(SILINK_WAKEUP);
                    Thread.sleep(SILINK_WAKEUP_DELAY);
                }
            } catch (InterruptedException e) {
                // An interrupt ends the wakeup loop early and restores the flag. The disconnect
                // still runs, and connect() goes on to super.connect().
                Thread.currentThread().interrupt();
            } finally {
                l_packetConnection.disconnect();
            }
        } catch (IOException failure) {
            // Only the message is logged, without the stack trace.
            LOG.log(Level.WARNING, "SiLink Wakeup failed for " + getSettings().getPortName() + " ("
                    + failure.getMessage() + ")");
        }
    }

    private static String resolve(Baudrate baudrate) {
        // A null argument makes the switch throw NullPointerException before any case is reached.
        switch (baudrate) {
        case _1200 : return "1200";
        case _2400 : return "2400";
        case _4800 : return "4800";
        case _9600 : return "9600";
        case _19200 : return "19200";
        case _38400 : return "38400";
        case _57600 : return "57600";
        case _115200 : return "115200";
        case _230400 : return "230400";
        case _460800 : return "460800";
        case _921600 : return "921600";
        default: throw new IllegalArgumentException();
        }
    }

    private static String resolve(Databits databits) {
        switch (databits) {
        case _5 : return "5";
        case _6 : return "6";
        case _7 : return "7";
        case _8 : return "8";
        default: throw new IllegalArgumentException();
        }
    }

    private static String resolve(Parity parity) {
        switch (parity) {
        // Parity is written in lower case, matching the "none" used in the wakeup settings.
        case NONE : return "none";
        case ODD : return "odd";
        case EVEN : return "even";
        default: throw new IllegalArgumentException();
        }
    }

    private static String resolve(Stopbits stopbits) {
        switch (stopbits) {
        case _1 : return "1";
        case _2 : return "2";
        default: throw new IllegalArgumentException();
        }
    }
}
