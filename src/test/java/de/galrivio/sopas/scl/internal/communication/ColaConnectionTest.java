/*
 * Drives a ColaByteConnection in CoLa B, addressing by name, against StandardBlockDevice, a
 * ByteConnection that answers each read request itself. Two tests record state changes and also
 * check that the telegram connection exists only while the connection is online. The third
 * connects, asks for the root device and checks that the device info and a later DeviceIdent read
 * come from the values the fake holds. Answers are handed to the listener on a single-thread
 * executor, so send returns before the answer arrives; stopDevice ends that thread after each
 * test.
 */
package de.galrivio.sopas.scl.internal.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import de.galrivio.sopas.communication.cola.CoLaDialect;
import de.galrivio.sopas.communication.cola.CoLaUtil;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.ByteConnection;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaByteSettings;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IByteConnectionListener;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopas.scl.IConnectionStateListener;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;
import de.galrivio.sopas.utils.ByteBuffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;

/**
 * A CoLa B connection over a byte connection to a device played by this test: its states, and the
 * way from getRootDevice through the standard block to a device read.
 */
public class ColaConnectionTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own device thread.
     */
    private final ExecutorService m_deviceThread = Executors.newSingleThreadExecutor();

    @After
    public void stopDevice() {
        // shutdownNow also drops answers still queued, so nothing is delivered once the test is
        // over.
        m_deviceThread.shutdownNow();
    }

    @Test
    public void connectAndDisconnectPassTheStatesInOrder() throws Exception {
        final StandardBlockDevice l_device = new StandardBlockDevice();
        // The description provider returns the standard block description for whatever device info
        // it is given.
        final ColaByteConnection l_connection = createConnection(l_device);
        final List<IConnection.State> l_states = recordStates(l_connection);

        l_connection.connect();
        assertEquals(IConnection.State.ONLINE, l_connection.getState());
        // The telegram connection exists while online; it is null again after disconnect and after
        // a failed connect.
        assertNotNull(l_connection.getTelegramConnection());

        l_connection.disconnect();
        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
        assertNull(l_connection.getTelegramConnection());
        // Disconnect reaches the byte connection: the fake's listener has been cleared.
        assertEquals(false, l_device.isConnected());

        assertEquals(Arrays.asList(IConnection.State.GOING_ONLINE, IConnection.State.ONLINE,
                IConnection.State.GOING_OFFLINE, IConnection.State.OFFLINE), l_states);
    }

    @Test
    public void failedConnectEndsOffline() throws Exception {
        final StandardBlockDevice l_device = new StandardBlockDevice();
        // Set before connect, so connect throws IOException before the fake stores a listener.
        l_device.m_refuse = true;
        final ColaByteConnection l_connection = createConnection(l_device);
        final List<IConnection.State> l_states = recordStates(l_connection);

        try {
            l_connection.connect();
            fail("connect must fail");
        } catch (IOException expected) {
            // expected
        }

        assertEquals(IConnection.State.OFFLINE, l_connection.getState());
        assertNull(l_connection.getTelegramConnection());
        assertEquals(Arrays.asList(IConnection.State.GOING_ONLINE, IConnection.State.OFFLINE), l_states);
    }

    @Test
    public void rootDeviceIsReadThroughTheStandardBlock() throws Exception {
        final StandardBlockDevice l_device = new StandardBlockDevice();
        final ColaByteConnection l_connection = createConnection(l_device);

        l_connection.connect();
        // Building the root device sends read requests for the standard block items through send,
        // which is where the values checked below come from.
        final IDADevice l_root = l_connection.getRootDevice();

        // The connection read the device info through a temporary device, then registered the root.
        final IDeviceInfo l_info = l_connection.getDeviceInfo(l_root);
        assertEquals("TestDevice", l_info.getDeviceIdent().getName());
        assertEquals("V1.0", l_info.getDeviceIdent().getVersion());
        assertEquals("12345678", l_info.getSerialNumber());
        // A second call returns the same instance, so the root is registered once and then reused.
        assertSame(l_root, l_connection.getRootDevice());
        assertEquals(IConnection.State.ONLINE, l_connection.getState());

        final IDANode l_ident = l_root.getVariable("DeviceIdent").read();
        assertEquals("TestDevice", l_ident.getChild("Name").getString());

        l_connection.disconnect();
        // Disconnect also takes the root device offline.
        assertEquals(false, l_root.isOnline());
    }

    private ColaByteConnection createConnection(final ByteConnection byteConnection) {
        // BY_NAME makes each request carry the variable name, which send cuts out to look up
        // m_values.
        final ColaByteSettings l_settings = new ColaByteSettings.Builder(byteConnection, ColaDialect.COLA_B)
                .colaAddressingMode(ColaAddressingMode.BY_NAME).build();
        return new ColaByteConnection(l_settings, new DescriptionProvider() {
            @Override
            public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddHandler) {
                return StandardBlockDescription.getInstance();
            }
        }, false, false);
    }

    private static List<IConnection.State> recordStates(final IConnection connection) {
        // Wrapped with Collections.synchronizedList so additions from any thread are guarded by
        // the list's lock.
        final List<IConnection.State> l_states = Collections.synchronizedList(new ArrayList<IConnection.State>());
        connection.addStateChangedListener(new IConnectionStateListener() {
            @Override
            public void connectionStateChanged(IConnection.State oldState, IConnection.State newState) {
                l_states.add(newState);
            }
        });
        return l_states;
    }

    /**
     * Plays a CoLa B device with an old SOPAS version (no SopasInfo): it answers read requests by
     * name for the items of the standard block.
     */
    private final class StandardBlockDevice extends ByteConnection {

        /**
         * Variable name to coded value; strings are coded by flexString, a two-byte length
         * followed by the ASCII characters.
         */
        private final Map<String, byte[]> m_values = new HashMap<String, byte[]>();

        /**
         * volatile because connect and disconnect write it on the test thread while the device
         * thread reads it.
         */
        private volatile IByteConnectionListener m_listener;

        private boolean m_refuse;

        StandardBlockDevice() {
            m_values.put("DeviceIdent", concat(flexString("TestDevice"), flexString("V1.0")));
            // No SopasInfo entry is held; a request for it gets an sRA answer with the name and no
            // value.
            m_values.put("SOPASVersion", new byte[] {1, 5, 0, 0});
            m_values.put("SerialNumber", flexString("12345678"));
            m_values.put("FirmwareVersion", flexString("1.0"));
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
        public void send(final ByteBuffer packet) {
            // Framing: 4 x STX, 4 length bytes, payload, checksum. The payload is "sRN <name> ".
            final byte[] l_bytes = new byte[packet.getSize()];
            packet.copyInto(l_bytes, 0, 0, l_bytes.length);
            // Offset 8 skips four STX and four length bytes; length minus 9 also drops the
            // checksum byte. For "sRN DeviceIdent " substring(4) gives "DeviceIdent ", and trim
            // gives "DeviceIdent".
            final String l_request = new String(l_bytes, 8, l_bytes.length - 9, StandardCharsets.US_ASCII);
            final String l_name = l_request.substring(4).trim();
            final byte[] l_value = m_values.get(l_name);
            // The answer repeats the name after "sRA ", followed by the coded value when one is
            // held.
            final ByteBuffer l_answer = new ByteBuffer().append(("sRA " + l_name + " ").getBytes(StandardCharsets.US_ASCII));
            if (l_value != null) {
                l_answer.append(l_value);
            }
            // The same framing is added around the answer: STX bytes, length, payload, checksum.
            CoLaUtil.addFraming(l_answer, CoLaDialect.COLA_B);
            // Delivery is left to the device thread, so the answer arrives after send has
            // returned.
            m_deviceThread.execute(new Runnable() {
                @Override
                public void run() {
                    // Read once into a local so a disconnect between the null check and the call
                    // cannot clear it; answers arriving after disconnect are dropped.
                    final IByteConnectionListener l_listener = m_listener;
                    if (l_listener != null) {
                        l_listener.receive(l_answer);
                    }
                }
            });
        }
    }

    private static byte[] flexString(final String value) {
        final byte[] l_chars = value.getBytes(StandardCharsets.US_ASCII);
        // The length goes high byte first. Example: "V1.0" gives {0, 4, 'V', '1', '.', '0'}.
        return concat(new byte[] {(byte) (l_chars.length >> 8), (byte) l_chars.length}, l_chars);
    }

    private static byte[] concat(final byte[] first, final byte[] second) {
        // ByteArrayOutputStream.write(byte[], int, int) throws no checked exception, so concat
        // needs no throws clause.
        final ByteArrayOutputStream l_out = new ByteArrayOutputStream();
        l_out.write(first, 0, first.length);
        l_out.write(second, 0, second.length);
        return l_out.toByteArray();
    }
}
