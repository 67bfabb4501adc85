package de.galrivio.sopas.scl.connections;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.ByteOrder;
import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.communication.cola.CoLaTelegram;
import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.communication.cola.Command;
import de.galrivio.sopas.communication.cola.DataTelegram;
import de.galrivio.sopas.communication.cola.ErrorTelegram;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The device side of a CoLa B device on a serial line: it takes the framed requests, decodes them
 * with the project's CoLa B telegram code and answers a read by name from its value table, an
 * unknown name with an error telegram. Values are coded in CoLa B.
 */
class ColaBDevice implements Runnable {

    /** Error number for a variable the table does not hold. */
    static final int ERR_UNKNOWN_VARIABLE = 4;

    private final InputStream m_fromHost;
    private final OutputStream m_toHost;
    private final ValueTable m_values;

    ColaBDevice(final InputStream fromHost, final OutputStream toHost, final ValueTable values) {
        m_fromHost = fromHost;
        m_toHost = toHost;
        m_values = values;
    }

    /**
     * Answers one request.
     *
     * @param request the request without framing.
     * @return the answer without framing.
     */
    ByteBuffer answer(final ByteBuffer request) throws Exception {
        final CoLaTelegram l_request = CoLaUtil.deserializeCoLaBTelegram(request, AddressingMode.BY_NAME, ByteOrder.BIG_ENDIAN);
        final CoLaTelegram l_answer;
        final byte[] l_value = l_request instanceof DataTelegram && l_request.m_command == Command.RN
                ? m_values.byName(((DataTelegram) l_request).m_sopasName) : null;
        if (l_value == null) {
            l_answer = new ErrorTelegram(ERR_UNKNOWN_VARIABLE);
        } else {
            l_answer = new DataTelegram(Command.RA, ((DataTelegram) l_request).m_sopasName, new ByteBuffer().append(l_value));
        }
        return CoLaUtil.serializeCoLaBTelegram(l_answer, ByteOrder.BIG_ENDIAN);
    }

    @Override
    public void run() {
        final DataInputStream l_in = new DataInputStream(m_fromHost);
        try {
            while (true) {
                int l_stx = 0;
                while (l_stx < 4) {
                    l_stx = l_in.readUnsignedByte() == CoLaUtil.BYTE_STX ? l_stx + 1 : 0;
                }
                final byte[] l_frame = new byte[l_in.readInt()];
                l_in.readFully(l_frame);
                final ByteBuffer l_request = new ByteBuffer().append(l_frame);
                if (l_in.readByte() != l_request.getChecksum()) {
                    continue;
                }
                final ByteBuffer l_answer = answer(l_request);
                CoLaUtil.addFraming(l_answer, CoLaDialect.COLA_B);
                final byte[] l_bytes = new byte[l_answer.getSize()];
                l_answer.copyInto(l_bytes, 0, 0, l_bytes.length);
                m_toHost.write(l_bytes);
            }
        } catch (final IOException e) {
            // the line was closed: the device is off
        } catch (final Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
