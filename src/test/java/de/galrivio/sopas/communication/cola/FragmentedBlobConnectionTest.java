/*
 * Checks that FragmentedBlobConnection splits a packet by the FRAGMENT_SIZE setting and tells its
 * send listener about each fragment it puts on the line.
 */
package de.galrivio.sopas.communication.cola;

import static org.junit.Assert.assertEquals;

import de.galrivio.sopas.utils.ByteBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class FragmentedBlobConnectionTest {

    @Test
    public void sendListenersHearEveryFragmentThatIsSent() throws Exception {
        DummyPacketConnection l_line = new DummyPacketConnection();
        FragmentedBlobConnection l_connection = new FragmentedBlobConnection(l_line,
                new ConnectInfo(Collections.singletonMap("FRAGMENT_SIZE", "4")));
        final List<ByteBuffer> l_sent = new ArrayList<ByteBuffer>();
        l_connection.addPacketSendListener(new IPacketSendListener() {
            @Override
            public void onSend(ByteBuffer packet) {
                l_sent.add(packet);
            }
        });

        ByteBuffer l_packet = new ByteBuffer();
        l_packet.append(new byte[] {1, 2, 3, 4, 5, 6});
        l_connection.sendPacket(l_packet);

        // Six octets at fragment size 4 give two line packets; the listener must hear both, and
        // the second must equal the line's second.
        assertEquals(2, l_line.countTxPackets());
        assertEquals(2, l_sent.size());
        assertEquals(l_line.getTxPacketAt(1), l_sent.get(1));
    }
}
