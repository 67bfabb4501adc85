package de.galrivio.sopas.scl.connections;

import de.galrivio.iolink.communication.silink.ServicePDU;
import de.galrivio.iolink.communication.silink.framehandler.Frame0HandlerTest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The SiLink IO-Link box with a device on port 1. Box telegrams are command, length (of what
 * follows), port, request ID and data; the answer repeats command, port and request ID. An IO-Link
 * telegram (command 0x16, bit 0x20 for a read) carries one M-sequence of frame type 0 to the
 * device: control octet (read bit 0x80, channel 0x60, flow control 0x1F), check octet and, when
 * writing, one octet of on-request data. The device answers a read with one octet and the status
 * octet, a write with the status octet. The channels are the direct parameter page, the diagnosis
 * (no events) and the ISDU, whose requests are service PDUs answered from the device's parameters.
 */
class SiLinkBox implements Runnable {

    private static final int CONTROL_WRITE = 0x13;
    private static final int IO_LINK = 0x16;
    private static final int CHANNEL_PARAMETER = 0x20;
    private static final int CHANNEL_ISDU = 0x60;
    private static final int FLOW_START = 0x10;
    private static final int FLOW_IDLE = 0x11;

    private final InputStream m_fromHost;
    private final OutputStream m_toHost;
    private final IoLinkSensor m_sensor;

    private final byte[] m_request = new byte[256];
    private int m_requestCount;
    private byte[] m_response = new byte[] {0};
    private int m_cursor;

    SiLinkBox(final InputStream fromHost, final OutputStream toHost, final IoLinkSensor sensor) {
        m_fromHost = fromHost;
        m_toHost = toHost;
        m_sensor = sensor;
    }

    @Override
    public void run() {
        try {
            while (true) {
                final int l_command = m_fromHost.read();
                final int l_length = m_fromHost.read();
                if (l_command < 0 || l_length < 0) {
                    return;
                }
                final byte[] l_body = new byte[l_length];
                for (int l_n = 0; l_n < l_length;) {
                    l_n += Math.max(0, m_fromHost.read(l_body, l_n, l_length - l_n));
                }
                final byte[] l_data = (l_command & 0x1F) == IO_LINK
                        ? transfer(Arrays.copyOfRange(l_body, 2, l_body.length)) : new byte[0];
                final byte[] l_answer = new byte[4 + l_data.length];
                l_answer[0] = (byte) l_command;
                l_answer[1] = (byte) (2 + l_data.length);
                l_answer[2] = l_body[0];
                l_answer[3] = l_body[1];
                System.arraycopy(l_data, 0, l_answer, 4, l_data.length);
                m_toHost.write(l_answer);
            }
        } catch (final IOException e) {
            // unplugged
        }
    }

    /**
     * One M-sequence: answers a read with the octet asked for and the status octet (no event), a
     * write with the status octet.
     */
    private byte[] transfer(final byte[] sequence) {
        final int l_control = sequence[0] & 0xFF;
        final boolean l_read = (l_control & 0x80) != 0;
        final int l_channel = l_control & 0x60;
        final int l_flow = l_control & 0x1F;
        if (!l_read) {
            if (l_channel == CHANNEL_PARAMETER) {
                m_sensor.m_directParameters[l_flow] = sequence[2];
            } else if (l_channel == CHANNEL_ISDU) {
                writeIsdu(l_flow, sequence[2]);
            }
            return Frame0HandlerTest.checked(new byte[1]);
        }
        byte l_octet = 0;
        if (l_channel == CHANNEL_PARAMETER) {
            l_octet = m_sensor.m_directParameters[l_flow];
        } else if (l_channel == CHANNEL_ISDU && l_flow != FLOW_IDLE) {
            final int l_pos = position(l_flow);
            l_octet = l_pos < m_response.length ? m_response[l_pos] : 0;
        }
        return Frame0HandlerTest.checked(new byte[] {l_octet, 0});
    }


    /**
     * @return the octet position the flow control stands for: START is 0, the counter counts on
     *         modulo 16 from the last position.
     */
    private int position(final int flow) {
        m_cursor = flow == FLOW_START ? 0 : m_cursor + ((flow - m_cursor) & 0x0F);
        return m_cursor;
    }

    private void writeIsdu(final int flow, final byte octet) {
        final int l_pos = position(flow);
        if (l_pos == 0) {
            m_requestCount = 0;
        }
        m_request[l_pos] = octet;
        m_requestCount = l_pos + 1;
        final int l_length = (m_request[0] & 0x0F) == 1 ? m_request[1] & 0xFF : m_request[0] & 0x0F;
        if (m_requestCount >= 2 && m_requestCount == l_length) {
            m_response = answer(new ServicePDU(Arrays.copyOf(m_request, l_length)));
        }
    }

    private byte[] answer(final ServicePDU request) {
        final byte[] l_value = request.isValid() && request.getService() == ServicePDU.READ_INDEX
                ? m_sensor.read(request.getIndex()) : null;
        if (l_value == null) {
            return new ServicePDU(ServicePDU.READ_FAILED, 0, 0,
                    new byte[] {IoLinkSensor.ERROR, IoLinkSensor.INDEX_NOT_AVAILABLE}).getFrameBytes();
        }
        return new ServicePDU(ServicePDU.READ_OK, 0, 0, l_value).getFrameBytes();
    }
}
