package de.galrivio.sopas.scl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;
import de.galrivio.sopas.utils.RemotePath;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.ColaDeviceServer;
import standin.StandinDevice;

/**
 * A CoLa 2 connection on TCP, made through {@link ConnectionFactory} from {@link Cola2TCPSettings}
 * to the device stand-in on this machine.
 */
public class Cola2TcpJobTest {

    private static final String CID = "/de/galrivio/sopasair/tcp/TcpDevice.cid.xml";

    private ColaDeviceServer device;
    private int port;

    @Before
    public void startDevice() throws Exception {
        IDeviceDescription description = StandinDevice.readCID(new File(getClass().getResource(CID).toURI()), false);
        device = new ColaDeviceServer(description, new Properties());
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        device.start(0, port);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    @Test
    public void cola2ConnectionReadsAVariable() throws Exception {
        Settings settings = new Cola2TCPSettings.Builder(InetAddress.getByName("127.0.0.1"), port).build();
        IConnection connection = new ConnectionFactory(
                new CIDDescriptionProvider(getClass().getResource(CID), false)).createConnection(settings);
        connection.connect();
        try {
            IDADevice root = connection.getRootDevice();
            assertEquals(100, root.getVariable("Speed").read().getNumber().intValue());
            assertEquals("none", root.getVariable("Tag").read().getString());
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void deviceBehindAFailedJoinIsNotConnected() throws Exception {
        Settings settings = new Cola2TCPSettings.Builder(InetAddress.getByName("127.0.0.1"), port).build();
        ICola2Connection connection = (ICola2Connection) new ConnectionFactory(
                new CIDDescriptionProvider(getClass().getResource(CID), false)).createConnection(settings);
        connection.connect();
        try {
            // The stand-in has no hub behind it: it refuses the join network.
            connection.getDevice(Collections.singletonList(new RemotePath(1, new short[] { 1, 2 })));
            fail("a device behind a failed join must not connect");
        } catch (IOException expected) {
            // expected
        } finally {
            connection.disconnect();
        }
    }
}
