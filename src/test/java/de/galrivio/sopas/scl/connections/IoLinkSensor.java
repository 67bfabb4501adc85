package de.galrivio.sopas.scl.connections;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * An IO-Link device: its direct parameter page (vendor ID in octets 7-8, device ID in 9-11) and the
 * parameters it offers by ISDU index. Index 0 and 1 are the two halves of the direct parameter
 * page; an index it does not hold is refused with error 0x80, additional code 0x11 (index not
 * available).
 */
final class IoLinkSensor {

    static final byte ERROR = (byte) 0x80;
    static final byte INDEX_NOT_AVAILABLE = 0x11;

    final byte[] m_directParameters = new byte[32];
    private final Map<Integer, byte[]> m_parameters = new HashMap<Integer, byte[]>();

    IoLinkSensor(final int vendorId, final int deviceId) {
        m_directParameters[7] = (byte) (vendorId >> 8);
        m_directParameters[8] = (byte) vendorId;
        m_directParameters[9] = (byte) (deviceId >> 16);
        m_directParameters[10] = (byte) (deviceId >> 8);
        m_directParameters[11] = (byte) deviceId;
    }

    IoLinkSensor parameter(final int index, final byte[] value) {
        m_parameters.put(index, value);
        return this;
    }

    IoLinkSensor parameter(final int index, final String value) {
        return parameter(index, value.getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * @return the value of the index, or null if the device does not hold it.
     */
    byte[] read(final int index) {
        if (index == 0 || index == 1) {
            return Arrays.copyOfRange(m_directParameters, 16 * index, 16 * index + 16);
        }
        return m_parameters.get(index);
    }
}
