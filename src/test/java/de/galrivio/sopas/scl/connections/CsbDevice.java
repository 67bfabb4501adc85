package de.galrivio.sopas.scl.connections;

import de.galrivio.sopas.communication.cola.CSBUtility;
import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A CoLa 2 device on a serial bus (CSB): it answers every telegram for its bus address with an
 * acknowledge that carries what it has to send, at most its payload size. The payloads of the
 * host's telegrams form a stream of framed CoLa 2 telegrams, which {@link Cola2Device} answers.
 */
class CsbDevice implements Runnable {

    private static final int PAYLOAD_SIZE = 64;

    private final InputStream m_fromHost;
    private final OutputStream m_toHost;
    private final byte m_busAddress;
    private final Cola2Device m_device;
    private final ByteArrayOutputStream m_received = new ByteArrayOutputStream();
    private byte[] m_toSend = new byte[0];

    CsbDevice(final InputStream fromHost, final OutputStream toHost, final int busAddress, final Cola2Device device) {
        m_fromHost = fromHost;
        m_toHost = toHost;
        m_busAddress = (byte) busAddress;
        m_device = device;
    }

    @Override
    public void run() {
        final DataInputStream l_in = new DataInputStream(m_fromHost);
        try {
            while (true) {
                final byte[] l_header = new byte[6];
                l_in.readFully(l_header);
                final int l_length = ((l_header[4] & 0xFF) << 8) | (l_header[5] & 0xFF);
                final byte[] l_telegram = Arrays.copyOf(l_header, l_length);
                l_in.readFully(l_telegram, 6, l_length - 6);
                if (l_telegram[0] != m_busAddress || !CSBUtility.isCRC16Correct(l_telegram)) {
                    continue;
                }
                m_received.write(l_telegram, 6, l_length - 8);
                answerReceived();
                final int l_count = Math.min(PAYLOAD_SIZE, m_toSend.length);
                final byte[] l_reply = new byte[l_count + 8];
                l_reply[0] = m_busAddress;
                l_reply[1] = l_telegram[1]; // the command byte of CoLa on the bus
                l_reply[2] = 0x01; // ACK
                l_reply[3] = l_telegram[3];
                l_reply[4] = (byte) (l_reply.length >> 8);
                l_reply[5] = (byte) l_reply.length;
                System.arraycopy(m_toSend, 0, l_reply, 6, l_count);
                m_toSend = Arrays.copyOfRange(m_toSend, l_count, m_toSend.length);
                m_toHost.write(CSBUtility.recalculateCRC16(l_reply));
            }
        } catch (final IOException e) {
            // the line was closed: the device is off
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers each complete CoLa 2 telegram received so far (4 STX, 4 length bytes, payload).
     */
    private void answerReceived() throws Exception {
        byte[] l_bytes = m_received.toByteArray();
        while (l_bytes.length >= 8) {
            final int l_length = java.nio.ByteBuffer.wrap(l_bytes, 4, 4).getInt();
            if (l_bytes.length < 8 + l_length) {
                break;
            }
            final ByteBuffer l_answer = m_device.answer(new ByteBuffer().append(l_bytes, 8, l_length));
            CoLaUtil.addCoLa2Framing(l_answer);
            final byte[] l_framed = new byte[l_answer.getSize()];
            l_answer.copyInto(l_framed, 0, 0, l_framed.length);
            final byte[] l_toSend = Arrays.copyOf(m_toSend, m_toSend.length + l_framed.length);
            System.arraycopy(l_framed, 0, l_toSend, m_toSend.length, l_framed.length);
            m_toSend = l_toSend;
            l_bytes = Arrays.copyOfRange(l_bytes, 8 + l_length, l_bytes.length);
        }
        m_received.reset();
        m_received.write(l_bytes, 0, l_bytes.length);
    }
}
