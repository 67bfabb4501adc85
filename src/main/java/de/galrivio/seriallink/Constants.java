package de.galrivio.seriallink;

import de.galrivio.sopas.utils.ByteBuffer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the serial link configuration keys and defaults, including separate serial settings used
 * while activating.
 */
public final class Constants {
    private Constants() {
    }

    public static final String KEY_ENABLED = "ENABLED";
    public static final String KEY_SELECTED_PORTS = "KEY_SELECTED_PORTS";
    public static final String ALL_PORTS = "ALL_PORTS";

    public static final String KEY_SCAN_BAUDRATE = "KEY_SCAN_BAUDRATE";
    public static final String KEY_SCAN_DATABITS = "KEY_SCAN_DATABITS";
    public static final String KEY_SCAN_PARITY = "KEY_SCAN_PARITY";
    public static final String KEY_SCAN_STOPBITS = "KEY_SCAN_STOPBITS";

    /** the configuration key for enabling the activation */
    public static final String KEY_ACTIVATION_ENABLED = "KEY_ACTIVATION_ENABLED";
    /**
     * the configuration key for the activation timeout
     */
    public static final String KEY_ACTIVATION_TIMEOUT = "KEY_ACTIVATION_TIMEOUT";
    /** the configuration key for the baudrate to be used when activating */
    public static final String KEY_ACTIVATION_BAUDRATE = "KEY_ACTIVATION_BAUDRATE";
    /** the configuration key for the databits to be used when activating */
    public static final String KEY_ACTIVATION_DATABITS = "KEY_ACTIVATION_DATABITS";
    /** the configuration key for the parity to be used when activating */
    public static final String KEY_ACTIVATION_PARITY = "KEY_ACTIVATION_PARITY";
    /** the configuration key for the stopbits to be used when activating */
    public static final String KEY_ACTIVATION_STOPBITS = "KEY_ACTIVATION_STOPBITS";

    public static final int SERIAL_LINK_STATUS_OK = 0;
    public static final int SERIAL_LINK_STATUS_NOT_ALLOWED = 1;
    public static final int SERIAL_LINK_STATUS_NOT_ACCEPTED = 2;
    /**
     * OFF and ON reuse the values 0 and 1, so they collide with OK and NOT_ALLOWED; compare them
     * only within the same context.
     */
    public static final int SERIAL_LINK_STATUS_OFF = 0;
    public static final int SERIAL_LINK_STATUS_ON = 1;
    /**
     * Status values 128 through 255 inclusive are reserved for user-defined codes.
     */
    public static final int SERIAL_LINK_STATUS_USERDEFINED_MIN = 128;
    public static final int SERIAL_LINK_STATUS_USERDEFINED_MAX = 255;

    public static final Map<String, String> DEFAULT_CONFIG;
    public static final List<String> BAUDRATES;
    /**
     * The TRUE and FALSE encodings are both two bytes long and differ only in the second byte.
     */
    public static final ByteBuffer SERIAL_LINK_TRUE = new ByteBuffer().append(new byte[] { 0x30, 0x31 });
    public static final ByteBuffer SERIAL_LINK_FALSE = new ByteBuffer().append(new byte[] { 0x30, 0x30 });

    static {
	Map<String, String> l_tmp = new HashMap<String, String>();
	l_tmp.put(KEY_ENABLED, Boolean.TRUE.toString());

	l_tmp.put(KEY_SELECTED_PORTS, ALL_PORTS);

	// Scan defaults here are 19200 baud, 8 data bits, no parity and 1 stop bit, unlike the
	// odseries default of 38400 baud.
	l_tmp.put(KEY_SCAN_BAUDRATE, "19200");
	l_tmp.put(KEY_SCAN_DATABITS, "8");
	l_tmp.put(KEY_SCAN_PARITY, "NONE");
	l_tmp.put(KEY_SCAN_STOPBITS, "1");

	// Activation is off by default; its timeout defaults to 30000 and, like every value in this
	// map, is stored as a string.
	l_tmp.put(KEY_ACTIVATION_ENABLED, "false");
	l_tmp.put(KEY_ACTIVATION_TIMEOUT, Long.toString(30000L));
	l_tmp.put(KEY_ACTIVATION_BAUDRATE, "19200");
	l_tmp.put(KEY_ACTIVATION_DATABITS, "8");
	l_tmp.put(KEY_ACTIVATION_PARITY, "NONE");
	l_tmp.put(KEY_ACTIVATION_STOPBITS, "1");

	// DEFAULT_CONFIG rejects modification; BAUDRATES is fixed-size, so add and remove throw.
	DEFAULT_CONFIG = Collections.unmodifiableMap(l_tmp);
	BAUDRATES = Arrays.asList("1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200");
    }
}
