/*
 * Checks that disconnect returns while the holder's receiving thread is blocked on the holder's
 * monitor. The test holds that monitor, sends a datagram, and waits until a thread with a
 * UDPSocketHolder frame on top is BLOCKED. It then disconnects; the 10 s timeout turns a hang into
 * a failure.
 */
package de.galrivio.sopas.communication.cola;

import static org.junit.Assert.assertFalse;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class UDPSocketHolderTest {

    @Test(timeout = 10000)
    public void disconnectReturnsWhileADatagramWaitsForTheHolder() throws Exception {
        DatagramSocket l_peer = new DatagramSocket();
        DatagramSocket l_probe = new DatagramSocket();
        // Binds a throwaway socket to get a free port, then closes it so the holder can bind that
        // port.
        int l_port = l_probe.getLocalPort();
        l_probe.close();
        UDPSocketHolder l_holder = new UDPSocketHolder(
                new ConnectInfo(Collections.singletonMap("UDP_LOCALPORT", String.valueOf(l_port))),
                new UnicastSocketLifecycleStrategy());
        l_holder.connect();

        synchronized (l_holder) {
            // the datagram arrives, and the receive thread waits for the holder's monitor
            l_peer.send(new DatagramPacket(new byte[] {1}, 1, InetAddress.getLoopbackAddress(), l_port));
            // Polls the thread list until the receiving thread stalls on the monitor this block
            // holds.
            while (!receiverWaitsForHolder()) {
                Thread.sleep(10);
            }
            l_holder.disconnect();
        }
        assertFalse(l_holder.isConnected());
        l_peer.close();
    }

    private static boolean receiverWaitsForHolder() {
        for (Map.Entry<Thread, StackTraceElement[]> l_entry : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] l_stack = l_entry.getValue();
            // Only the top frame is checked, and its class name must equal UDPSocketHolder
            // exactly, so frames of nested classes do not match.
            if (l_entry.getKey().getState() == Thread.State.BLOCKED && l_stack.length > 0
                    && l_stack[0].getClassName().equals(UDPSocketHolder.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
