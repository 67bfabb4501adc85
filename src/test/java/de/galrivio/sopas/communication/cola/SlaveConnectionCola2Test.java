/*
 * Tests how two slave connections sharing one CoLa 2 master get their telegrams routed. Each slave
 * sends an open-session request with its own request ID. The device's open answers assign session
 * IDs, and later telegrams are delivered by session. The device answers B before A, so routing has
 * to follow the request ID, not the order of requests.
 */
package de.galrivio.sopas.communication.cola;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopas.utils.RemotePath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SlaveConnectionCola2Test {

    @Test
    public void eachSlaveGetsTheAnswersToItsRequestsAndTheTelegramsOfItsSession() throws IOException {
        DummyPacketConnection l_line = new DummyPacketConnection();
        Map<String, String> l_info = new HashMap<String, String>();
        l_info.put("COLA_PROTOCOL", CoLaProtocol.COLA_2.m_name);
        l_info.put("ADDRESSING_MODE", AddressingMode.BY_NAME.getName());
        l_info.put("BYTE_ORDER", ByteOrder.BIG_ENDIAN.getName());
        // CoLa 2 with addressing by name and big-endian byte order; the packets built below use
        // the same byte order.
        CokeMachineCoLa2 l_master = new CokeMachineCoLa2(l_line, new ConnectInfo(l_info));
        l_master.connect();
        List<Telegram> l_receivedA = receiver(new SlaveConnectionCola2(l_master, Collections.<RemotePath>emptyList()), 1);
        List<Telegram> l_receivedB = receiver(new SlaveConnectionCola2(l_master, Collections.<RemotePath>emptyList()), 2);

        // the device opens session 0x22 for B, then 0x11 for A, then sends in session 0x11
        l_line.receivePacket(packet(0x22, 2, Command.OA));
        l_line.receivePacket(packet(0x11, 1, Command.OA));
        // Request ID 9 matches neither slave's request, so this telegram can reach A only through
        // its session 0x11.
        l_line.receivePacket(packet(0x11, 9, Command.CA));

        assertEquals(2, l_receivedA.size());
        // A's first telegram is its open answer, which carries session 0x11.
        assertEquals(0x11L, l_receivedA.get(0).toCola2().m_sessionID);
        assertEquals(Command.CA, l_receivedA.get(1).toCola2().m_command);
        // B sees only its own open answer; the telegram of session 0x11 does not reach it.
        assertEquals(1, l_receivedB.size());
        assertEquals(0x22L, l_receivedB.get(0).toCola2().m_sessionID);
    }

    /** Sends an open session request with the given request ID and collects what the slave passes on. */
    private static List<Telegram> receiver(SlaveConnectionCola2 slave, int requestID) throws IOException {
        final List<Telegram> l_ret = new ArrayList<Telegram>();
        slave.addTelegramConnectionListener(new TelegramConnectionListener() {
            @Override
            public void receivingTelegram(Telegram telegram) {
                l_ret.add(telegram);
            }
        });
        // An open-session request (OX) with session 0 and the given request ID; the four payload
        // octets are passed on as they are.
        slave.sendTelegram(new Cola2SessionTelegram((short) 0, (short) 0, null, 0, requestID, Command.OX,
            new ByteBuffer().append(new byte[] { 5, 0, 0, 0 })));
        return l_ret;
    }

    private static ByteBuffer packet(long sessionID, int requestID, Command command) {
        // Serialises a telegram without payload and adds CoLa 2 framing, giving the bytes the line
        // delivers as if they came from the device.
        ByteBuffer l_ret = CoLaUtil.serializeCoLa2Telegram(
            new Cola2SessionTelegram((short) 0, (short) 0, null, sessionID, requestID, command, null),
            ByteOrder.BIG_ENDIAN);
        CoLaUtil.addCoLa2Framing(l_ret);
        return l_ret;
    }
}
