/*
 * Opens a CoLa 2 connection over a serial port on top of Cola2Connection. connect sets the state
 * to GOING_ONLINE and, if the settings enable it, first performs a SiLink wakeup. The wakeup opens
 * a separate, short-lived packet connection with fixed RS232 parameters, sends a packet a few
 * times and closes it. The superclass connect then runs. createConnectInfo adds the serial
 * parameters to the base info by turning each settings enum into a string, and
 * createPacketConnection passes that info to the injected factory. The wakeup uses its own new
 * ConnectionFactory instead.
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
import de.galrivio.sopas.scl.cola2.Cola2SerialSettings;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Establishes the Cola2 connection over the serial port.
 * 
 */
public final class Cola2SerialConnection extends Cola2Connection<Cola2SerialSettings> {
    
    /**
     * Pause in milliseconds after each wakeup packet; with three loops the wakeup waits at least
     * 150 ms in total.
     */
    private static final long SILINK_WAKEUP_DELAY = 50L;
    /**
     * Number of times the wakeup packet is sent.
     */
    private static final int SILINK_WAKEUP_NUMBER_OF_LOOPS = 3;
    
    /**
     * Logger for this class.
     */
    private static final Logger LOG = Logger.getLogger(Cola2SerialConnection.class.getName());

    /**
     * SiLink wakeup packet, sent several times before the actual connection is established.
     */
    private static final ByteBuffer SILINK_WAKEUP = new ByteBuffer().append(new byte[] {0x17,
                                                                                        0x03,
                                                                                        0x00,
                                                                                        0x01,
                                                                                        0x03
                                                                                       });

    /**
     * Fixed link parameters for the wakeup, independent of the configured baud rate, data bits,
     * parity and stop bits; only the port name comes from the settings.
     */
    private static final Map<String, String> SILINK_WAKEUP_SETTINGS;
    static {
        HashMap<String, String> l_tmp = new HashMap<String, String>();
        l_tmp.put("COMMSERVER_VARIANT", "RS232");
        l_tmp.put("BAUDRATE", "115200");
        l_tmp.put("DATABITS", "8");
        l_tmp.put("PARITY", "even");
        l_tmp.put("STOPBITS", "1");
        // Kept unmodifiable because the map is shared and static; doSiLinkWakeup copies it before
        // adding PORTNAME.
        SILINK_WAKEUP_SETTINGS = Collections.unmodifiableMap(l_tmp);
    }

    /**
     * Creates a Cola2 connection using the serial settings provided.
     * 
     * @param settings
     *            the connection settings
     * @param descriptionProvider
     *            How the connection gets the device description. Either from device or external source.
     * @param evaluateConditions
     *            whether or not conditions should be evaluated
     * @param fireValueChange
     *            whether or not value changes should be reported to the connection listeners.
     */
    public Cola2SerialConnection(Cola2SerialSettings settings, DescriptionProvider descriptionProvider, boolean evaluateConditions, boolean fireValueChange) {
        // Delegates with a new default ConnectionFactory.
        this(settings, descriptionProvider, new ConnectionFactory(), evaluateConditions, fireValueChange);
    }

    /**
     * Creates a CoLa-2 connection using the serial settings and {@link IConnectionFactory} provided.
     * 
     * @param settings
     *            the connection settings
     * @param descriptionProvider
     *            the {@link DescriptionProvider} used by this connection.
     * @param connectionFactory
     *            the {@link IConnectionFactory}
     *            that has to create the required underlying network layer connection.
     * @param evaluateConditions
     *            whether or not conditions should be evaluated
     * @param fireValueChange
     *            whether or not value changes should be reported to the connection listeners.
     */
    public Cola2SerialConnection(Cola2SerialSettings settings, DescriptionProvider descriptionProvider, IConnectionFactory connectionFactory, boolean evaluateConditions, boolean fireValueChange) {
        // The supplied factory is used by createPacketConnection but not by the wakeup.
        super(settings, descriptionProvider, connectionFactory, evaluateConditions, fireValueChange);
    }

    @Override
    public void connect() throws IOException {
        // The state is set before the wakeup, so the connection reports GOING_ONLINE during the
        // wakeup delay as well.
        setState(IConnection.State.GOING_ONLINE);
        if (getSettings().isSILinkWakeupEnabled()) {
            // Wakeup failures are only logged, so super.connect runs even when the wakeup fails or
            // is interrupted.
            doSiLinkWakeup();
        }
        super.connect();
    }

    @Override
    protected ConnectInfo createConnectInfo() {
        // The base entries are copied into a mutable map; the keys put below replace any entries
        // of the same name from the superclass.
        HashMap<String, Object> l_ret = new HashMap<String, Object>(super.createConnectInfo());
        l_ret.put("COMMSERVER_VARIANT", "RS232");
        l_ret.put("PORTNAME", getSettings().getPortName());
        // Each resolve throws IllegalArgumentException for an unlisted constant, and
        // NullPointerException if the setting is null because the switch is on a null enum.
        l_ret.put("BAUDRATE", resolve(getSettings().getBaudrate()));
        l_ret.put("DATABITS", resolve(getSettings().getDatabits()));
        l_ret.put("PARITY", resolve(getSettings().getParity()));
        l_ret.put("STOPBITS", resolve(getSettings().getStopbits()));
        return new ConnectInfo(l_ret);
    }

    @Override
    protected final IPacketConnection createPacketConnection(ConnectInfo connectInfo) {
        // The connection is built from the info produced by createConnectInfo, using the factory
        // given to the constructor.
        return getConnectionFactory().createPacketConnection(connectInfo);
    }

    private void doSiLinkWakeup() {
        // A copy is made so the shared settings map stays unchanged.
        HashMap<String, String> l_connectInfo = new HashMap<String, String>(SILINK_WAKEUP_SETTINGS);
        l_connectInfo.put("PORTNAME", getSettings().getPortName());
        IPacketConnection l_packetConnection = new ConnectionFactory().createPacketConnection(
                                                                                              new ConnectInfo(l_connectInfo));
        try {
            // The inner finally disconnects after an interruption or a failed send. The outer
            // catch logs an IOException from connect, send or disconnect as a warning.
            try {
                l_packetConnection.connect();
                for (int i = 0; i < SILINK_WAKEUP_NUMBER_OF_LOOPS; i++) {
                    l_packetConnection.sendPacket(SILINK_WAKEUP);
                    // Sleeps after every packet, including the last, before disconnecting.
                    Thread.sleep(SILINK_WAKEUP_DELAY);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and ends the loop early; the finally still
                // disconnects.
                Thread.currentThread().interrupt();
            } finally {
                l_packetConnection.disconnect();
            }
        } catch (IOException e) {
            LOG.log(Level.WARNING, "SiLink Wakeup failed for " + getSettings().getPortName() + " ("
                    + e.getMessage() + ")");
        }
    }

    /**
     * Maps a Baudrate constant to its decimal string, for example _115200 becomes "115200".
     */
    private static String resolve(Baudrate baudrate) {
        final String l_ret;
        switch (baudrate) {
            case _1200 :
                l_ret = "1200";
                break;
            case _2400 :
                l_ret = "2400";
                break;
            case _4800 :
                l_ret = "4800";
                break;
            case _9600 :
                l_ret = "9600";
                break;
            case _19200 :
                l_ret = "19200";
                break;
            case _38400 :
                l_ret = "38400";
                break;
            case _57600 :
                l_ret = "57600";
                break;
            case _115200 :
                l_ret = "115200";
                break;
            case _230400 :
                l_ret = "230400";
                break;
            case _460800 :
                l_ret = "460800";
                break;
            case _921600 :
                l_ret = "921600";
                break;
            default :
                throw new IllegalArgumentException();
        }
        return l_ret;
    }

    /**
     * Maps Databits to "5" through "8".
     */
    private static String resolve(Databits databits) {
        final String l_ret;
        switch (databits) {
            case _5 :
                l_ret = "5";
                break;
            case _6 :
                l_ret = "6";
                break;
            case _7 :
                l_ret = "7";
                break;
            case _8 :
                l_ret = "8";
                break;
            default :
                throw new IllegalArgumentException();
        }
        return l_ret;
    }

    /**
     * Parity is written in lowercase, the same spelling as "even" in the wakeup settings.
     */
    private static String resolve(Parity parity) {
        final String l_ret;
        switch (parity) {
            case NONE :
                l_ret = "none";
                break;
            case ODD :
                l_ret = "odd";
                break;
            case EVEN :
                l_ret = "even";
                break;
            default :
                throw new IllegalArgumentException();
        }
        return l_ret;
    }

    /**
     * Maps Stopbits to "1" or "2".
     */
    private static String resolve(Stopbits stopbits) {
        final String l_ret;
        switch (stopbits) {
            case _1 :
                l_ret = "1";
                break;
            case _2 :
                l_ret = "2";
                break;
            default :
                throw new IllegalArgumentException();
        }
        return l_ret;
    }

}
