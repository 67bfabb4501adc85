/*
 * Holds configuration key names, an unmodifiable default configuration map, the selectable baud
 * rates and the STX, ETX and blank framing bytes. The static initializer fills the defaults once,
 * when the class loads.
 */
package de.galrivio.odseries;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    public static final Map<String, String> DEFAULT_CONFIG;
    public static final List<String> BAUDRATES;

    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    public static final byte BLANK = ' ';

    static {
        Map<String, String> l_tmp = new HashMap<String, String>();
        l_tmp.put(KEY_ENABLED, Boolean.TRUE.toString());

        l_tmp.put(KEY_SELECTED_PORTS, ALL_PORTS);

        l_tmp.put(KEY_SCAN_BAUDRATE, "38400");
        l_tmp.put(KEY_SCAN_DATABITS, "8");
        l_tmp.put(KEY_SCAN_PARITY, "NONE");
        l_tmp.put(KEY_SCAN_STOPBITS, "1");

        // Nothing else holds a reference to l_tmp, so the defaults can only be read; a put on
        // DEFAULT_CONFIG throws UnsupportedOperationException.
        DEFAULT_CONFIG = Collections.unmodifiableMap(l_tmp);
        // Arrays.asList returns a fixed-size list: set works, but add or remove throws
        // UnsupportedOperationException.
        BAUDRATES = Arrays.asList("1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200");
    }

}
