package de.galrivio.sopas.scl.connections;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The device side of an OD series sensor: a request frame is STX, two command words and maybe
 * data, separated by blanks, then ETX. A read of the variable named "word1:word2" in the value
 * table is answered with its value in a frame, anything else with the error frame (STX '?' ETX).
 */
class ODDevice implements Runnable {

    private static final int STX = 2;
    private static final int ETX = 3;

    private final InputStream m_fromHost;
    private final OutputStream m_toHost;
    private final ValueTable m_values;

    ODDevice(final InputStream fromHost, final OutputStream toHost, final ValueTable values) {
        m_fromHost = fromHost;
        m_toHost = toHost;
        m_values = values;
    }

    @Override
    public void run() {
        try {
            final ByteArrayOutputStream l_frame = new ByteArrayOutputStream();
            int l_byte;
            while ((l_byte = m_fromHost.read()) != -1) {
                if (l_byte == STX) {
                    l_frame.reset();
                } else if (l_byte != ETX) {
                    l_frame.write(l_byte);
                } else {
                    final String[] l_words = new String(l_frame.toByteArray(), StandardCharsets.US_ASCII).split(" ");
                    final byte[] l_value = l_words.length == 2 ? m_values.byName(l_words[0] + ":" + l_words[1]) : null;
                    m_toHost.write(STX);
                    m_toHost.write(l_value == null ? new byte[] {'?'} : l_value);
                    m_toHost.write(ETX);
                }
            }
        } catch (final Exception e) {
            // the line was closed: the device is off
        }
    }
}
