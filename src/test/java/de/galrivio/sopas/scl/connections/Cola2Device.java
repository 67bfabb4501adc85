package de.galrivio.sopas.scl.connections;

import de.galrivio.sopas.communication.cola.AddressingMode;
import de.galrivio.sopas.communication.cola.ByteOrder;
import de.galrivio.sopas.communication.cola.CoLa2Telegram;
import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.communication.cola.Cola2DataTelegram;
import de.galrivio.sopas.communication.cola.Cola2DeviceInfoScanTelegram;
import de.galrivio.sopas.communication.cola.Cola2ErrorTelegram;
import de.galrivio.sopas.communication.cola.Cola2SessionTelegram;
import de.galrivio.sopas.communication.cola.Command;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.serializer.nodes.NodeFactory;
import de.galrivio.sopas.serializer.nodes.Serializer;
import de.galrivio.sopas.serializer.trafo.TransformerFactory;
import de.galrivio.sopas.typesystem.definition.ITypeElement;
import de.galrivio.sopas.utils.ByteArrayUtil;
import de.galrivio.sopas.utils.ByteBuffer;

import de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions.ColaScanAnswerDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * The CoLa 2 side of a device: it opens and closes a session and answers reads by name from its
 * value table within that session, an unknown name or a request outside the session with an
 * error telegram. Telegrams are decoded and coded with the project's CoLa 2 telegram code.
 */
class Cola2Device {

    private final ValueTable m_values;
    private final ByteBuffer m_scanAnswer;
    private long m_sessionID;

    /** The names read, in order. */
    final List<String> m_read = new ArrayList<String>();

    /**
     * @param name         the device name of the device info.
     * @param serialNumber the serial number of the device info.
     * @param values       the values, in the CoLa 2 coding.
     */
    Cola2Device(final String name, final String serialNumber, final ValueTable values) throws Exception {
        m_values = values;
        final ITypeElement l_type = ColaScanAnswerDescription.getAnswerDescription();
        final IDANode l_info = new NodeFactory().createNode(l_type);
        l_info.getChild(ColaScanAnswerDescription.CID_NAME).setString(name);
        l_info.getChild(ColaScanAnswerDescription.SERIAL_NUMBER).setString(serialNumber);
        m_scanAnswer = new ByteBuffer();
        new Serializer(new TransformerFactory().createColaBTransformer()).serialize(l_info, m_scanAnswer, l_type);
    }

    /**
     * Answers one telegram.
     *
     * @param payload the request without framing.
     * @return the answer without framing.
     */
    synchronized ByteBuffer answer(final ByteBuffer payload) throws Exception {
        final short l_hubCounter = (short) (payload.getByteAt(0) & 0xFF);
        final short l_cascades = (short) (payload.getByteAt(1) & 0x7F);
        final int l_ptr = 2 + 4 * l_cascades;
        final long l_sessionID = ByteArrayUtil.arrayToLong(payload, l_ptr, 4);
        final int l_requestID = ByteArrayUtil.arrayToInt(payload, l_ptr + 4, 2);
        final Command l_command = Command.fromString(
                new String(new char[] {(char) payload.getByteAt(l_ptr + 6), (char) payload.getByteAt(l_ptr + 7)}));
        final CoLa2Telegram l_answer;
        if (Command.OX.equals(l_command)) {
            m_sessionID = 0x1234;
            l_answer = new Cola2SessionTelegram(l_hubCounter, l_cascades, null, m_sessionID, l_requestID, Command.OA, null);
        } else if (Command.DX.equals(l_command) || Command.DP.equals(l_command)) {
            // the telegram codes the header of DA only: the device info follows it
            return CoLaUtil.serializeCoLa2Telegram(new Cola2DeviceInfoScanTelegram(l_hubCounter, l_cascades, null,
                    l_sessionID, l_requestID, Command.DA, m_scanAnswer), ByteOrder.BIG_ENDIAN).append(m_scanAnswer);
        } else if (l_sessionID != m_sessionID || m_sessionID == 0) {
            l_answer = new Cola2ErrorTelegram(l_hubCounter, l_cascades, null, l_sessionID, l_requestID, ColaBDevice.ERR_UNKNOWN_VARIABLE);
        } else if (Command.CX.equals(l_command)) {
            m_sessionID = 0;
            l_answer = new Cola2SessionTelegram(l_hubCounter, l_cascades, null, l_sessionID, l_requestID, Command.CA, null);
        } else {
            final Cola2DataTelegram l_request = Command.RN.equals(l_command)
                    ? (Cola2DataTelegram) CoLaUtil.deserializeCoLa2Telegram(payload, AddressingMode.BY_NAME, ByteOrder.BIG_ENDIAN, null)
                    : null;
            final byte[] l_value = l_request == null ? null : m_values.byName(l_request.m_sopasName);
            if (l_value == null) {
                l_answer = new Cola2ErrorTelegram(l_hubCounter, l_cascades, null, l_sessionID, l_requestID, ColaBDevice.ERR_UNKNOWN_VARIABLE);
            } else {
                m_read.add(l_request.m_sopasName);
                l_answer = new Cola2DataTelegram(l_hubCounter, l_cascades, null, l_sessionID, l_requestID, Command.RA,
                        l_request.m_sopasName, new ByteBuffer().append(l_value));
            }
        }
        return CoLaUtil.serializeCoLa2Telegram(l_answer, ByteOrder.BIG_ENDIAN);
    }
}
