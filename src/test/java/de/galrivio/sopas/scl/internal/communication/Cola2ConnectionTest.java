/*
 * Checks the order of states a Cola2ByteConnection reports to its listeners when its byte
 * transport opens and when the transport refuses. Each test builds the connection over a Transport
 * stub, attaches a listener that records every new state, then drives connect and disconnect and
 * compares the recorded list. Transport only tracks whether it holds a listener, so isConnected
 * tells whether connect reached it and disconnect released it. No bytes pass, and these tests
 * never ask for the root device, so the description provider returns null.
 */
package de.galrivio.sopas.scl.internal.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.galrivio.sopas.scl.ByteConnection;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.cola2.Cola2ByteSettings;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The states of a CoLa 2 connection over a byte connection, as the app opens BLE and USB devices.
 */
public class Cola2ConnectionTest {

    @Test
    public void connectAndDisconnectPassTheStatesInOrder() throws Exception {
        // false makes the transport accept connect, so both halves of the state sequence get
        // recorded.
        final Transport l_transport = new Transport(false);
        final Cola2ByteConnection l_connection = createConnection(l_transport);
        final List<IConnection.State> l_states = recordStates(l_connection);

        l_connection.connect();
        assertEquals(IConnection.State.ONLINE, l_connection.getState());
        assertEquals(true, l_transport.isConnected());

        l_connection.disconnect(false);
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
        assertEquals(false, l_transport.isConnected());
        // Connect adds GOING_ONLINE then ONLINE, disconnect adds GOING_OFFLINE then OFFLINE; only
        // the new state of each change is kept.
        assertEquals(Arrays.asList(IConnection.State.GOING_ONLINE, IConnection.State.ONLINE,
                IConnection.State.GOING_OFFLINE, IConnection.State.OFFLINE), l_states);
    }

    @Test
    public void failedConnectEndsOffline() throws Exception {
        // A refusing transport throws IOException from its connect, and that exception reaches the
        // caller of l_connection.connect().
        final Cola2ByteConnection l_connection = createConnection(new Transport(true));
        final List<IConnection.State> l_states = recordStates(l_connection);

        try {
            l_connection.connect();
            fail("connect must fail");
        } catch (IOException expected) {
            // expected
        }

        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
        // After the refusal the connection goes from GOING_ONLINE straight to OFFLINE, with no
        // ONLINE or GOING_OFFLINE in between.
        assertEquals(Arrays.asList(IConnection.State.GOING_ONLINE, IConnection.State.OFFLINE), l_states);
    }

    private static Cola2ByteConnection createConnection(final ByteConnection transport) {
        return new Cola2ByteConnection(new Cola2ByteSettings.Builder(transport).build(), new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return null;
            }
        }, false, false);
    }

    /**
     * Collects the new state of each change in the order the listener is called, so the list can
     * be compared with Arrays.asList as it is.
     */
    private static List<IConnection.State> recordStates(final IConnection connection) {
        final List<IConnection.State> l_states = new ArrayList<IConnection.State>();
        connection.addStateChangedListener(new IConnectionStateListener() {
            @Override
            public void connectionStateChanged(IConnection.State oldState, IConnection.State newState) {
                l_states.add(newState);
            }
        });
        return l_states;
    }

    /**
     * A transport that opens or refuses to; nothing is sent over it in these tests.
     */
    private static final class Transport extends ByteConnection {

        /**
         * When set, connect throws before storing the listener, so isConnected stays false.
         */
        private final boolean m_refuse;

        /**
         * Non-null exactly between a successful connect and disconnect; isConnected reads only
         * this.
         */
        private IByteConnectionListener m_listener;

        Transport(final boolean refuse) {
            m_refuse = refuse;
        }

        @Override
        public void connect(IByteConnectionListener connectionListener) throws IOException {
            if (m_refuse) {
                throw new IOException("refused");
            }
            m_listener = connectionListener;
        }

        @Override
        public void disconnect() {
            m_listener = null;
        }

        @Override
        public boolean isConnected() {
            return m_listener != null;
        }

        @Override
        public void send(ByteBuffer packet) {
            // no device behind this transport
        }
    }
}
