package de.galrivio.sopas.scl.connections;

import de.galrivio.sopas.communication.cola.SerialLinkCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The device side of a SerialLink device: frames are STX, command and index as two hex digits
 * each, data, ETX. A read (RD_RQ) is answered by RD_RP with the value of that index from the
 * value table, a write (WR_RQ) by WR_RP with status 00, an unknown index by U_IDX.
 */
class SerialLinkDevice implements Runnable {

    private static final int STX = 2;
    private static final int ETX = 3;

    private final InputStream m_fromHost;
    private final OutputStream m_toHost;
    private final ValueTable m_values;

    /** The last request received, between STX and ETX. */
    volatile String m_request;

    /** Sent before each answer: a frame that the host is to drop. */
    volatile byte[] m_stray = new byte[0];

    SerialLinkDevice(final InputStream fromHost, final OutputStream toHost, final ValueTable values) {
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
                    m_toHost.write(m_stray);
                    m_toHost.write(answer(new String(l_frame.toByteArray(), StandardCharsets.US_ASCII)));
                }
            }
        } catch (final Exception e) {
            // the line was closed: the device is off
        }
    }

    private byte[] answer(final String request) throws Exception {
        m_request = request;
        final SerialLinkCommand l_command = SerialLinkCommand.fromId(Integer.parseInt(request.substring(0, 2), 16));
        final int l_index = Integer.parseInt(request.substring(2, 4), 16);
        final byte[] l_value = l_command == SerialLinkCommand.RD_RQ ? m_values.byIndex(l_index)
                : l_command == SerialLinkCommand.WR_RQ ? "00".getBytes(StandardCharsets.US_ASCII) : null;
        final ByteArrayOutputStream l_answer = new ByteArrayOutputStream();
        l_answer.write(STX);
        // a response's id is its request's plus one
        final SerialLinkCommand l_reply = l_value == null ? SerialLinkCommand.U_IDX
                : SerialLinkCommand.fromId(l_command.getId() + 1);
        l_answer.write(String.format("%02X%02X", l_reply.getId(), l_index).getBytes(StandardCharsets.US_ASCII));
        if (l_value != null) {
            l_answer.write(l_value);
        }
        l_answer.write(ETX);
        return l_answer.toByteArray();
    }
}
