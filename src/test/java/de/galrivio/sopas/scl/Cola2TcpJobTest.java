/*
 * Runs CoLa 2 over TCP connections against a ColaDeviceServer built from a CID description. Before
 * each test the server starts on a free local port, and it stops after the test. Each test builds
 * Cola2TCPSettings and opens a connection through ConnectionFactory with the same CID, so both
 * sides share one description. The TLS test puts a TLS server socket in front of the plain port
 * and relays each accepted socket to it. It changes JSSE system properties and restores them in a
 * finally block.
 */
package de.galrivio.sopas.scl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.scl.cola2.Cola2TCPSettings;
import de.galrivio.sopas.utils.RemotePath;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.Collections;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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

    /**
     * Classpath resource read both by the device server and by CIDDescriptionProvider on the
     * client side.
     */
    private static final String CID = "/de/galrivio/sopasair/tcp/TcpDevice.cid.xml";

    private ColaDeviceServer device;
    private int port;

    @Before
    public void startDevice() throws Exception {
        IDeviceDescription description = StandinDevice.readCID(new File(getClass().getResource(CID).toURI()), false);
        device = new ColaDeviceServer(description, new Properties());
        // The socket is opened only to learn a free port, then closed so that the device can bind
        // that port.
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
        // Disconnecting in finally closes the connection even when an assertion fails.
        try {
            IDADevice root = connection.getRootDevice();
            assertEquals(100, root.getVariable("Speed").read().getNumber().intValue());
            assertEquals("none", root.getVariable("Tag").read().getString());
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void sslConnectionTrustsOnlyTheTrustStore() throws Exception {
        File store = File.createTempFile("device", ".p12");
        // createTempFile leaves an empty file behind, and keytool rejects an existing empty
        // keystore. Deleting it lets keytool create a fresh PKCS12 store at that path.
        store.delete();
        try {
            assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "device",
                    "-keyalg", "RSA", "-dname", "CN=device", "-ext", "san=ip:127.0.0.1").inheritIO().start().waitFor());
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "secret".toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, "secret".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            // Only key managers are given, so the server presents its generated key and the
            // defaults are used for trust and randomness.
            context.init(keyManagers.getKeyManagers(), null, null);
            try (ServerSocket tls = context.getServerSocketFactory()
                    .createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
                // The TLS session ends at this socket, and the device sees plain CoLa 2 bytes. The
                // accept loop ends when the socket closes at the end of the try-with-resources and
                // accept throws an IOException, which daemon swallows.
                daemon(() -> { while (true) { relay(tls.accept(), new Socket("127.0.0.1", port)); } });
                try {
                    // The generated certificate is not in the default trust store yet, so the
                    // handshake or the read must fail with an IOException.
                    readSpeedOverSsl(tls.getLocalPort());
                    fail("a certificate outside the trust store must be refused");
                } catch (IOException expected) {
                    // expected
                }
                // These properties point the JSSE default trust store at the generated file, which
                // holds the server's own certificate.
                System.setProperty("javax.net.ssl.trustStore", store.getPath());
                System.setProperty("javax.net.ssl.trustStorePassword", "secret");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                assertEquals(100, readSpeedOverSsl(tls.getLocalPort()));
            }
        } finally {
            // The properties are cleared even on failure, so later tests in the same JVM do not
            // inherit the temporary trust store.
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            System.clearProperty("javax.net.ssl.trustStoreType");
            store.delete();
        }
    }

    /**
     * Any refusal surfaces as an exception from connect or read and propagates to the caller. The
     * connection is closed in every case.
     */
    private int readSpeedOverSsl(int tlsPort) throws Exception {
        // A short session timeout: a refused handshake may surface only as a missing answer.
        Settings settings = new Cola2TCPSettings.Builder(InetAddress.getByName("127.0.0.1"), tlsPort)
                .sslEnabled(true).timeout(5).build();
        IConnection connection = new ConnectionFactory(
                new CIDDescriptionProvider(getClass().getResource(CID), false)).createConnection(settings);
        connection.connect();
        try {
            return connection.getRootDevice().getVariable("Speed").read().getNumber().intValue();
        } finally {
            connection.disconnect();
        }
    }

    /**
     * A Runnable that may throw IOException, so lambdas doing socket I/O can be handed to daemon.
     */
    private interface Job {
        void run() throws IOException;
    }

    /** Copies each way between the two sockets until either side closes. */
    private static void relay(Socket a, Socket b) {
        // Starts one copy thread per direction. Each thread closes both sockets when its stream
        // ends, which breaks the other direction's copy as well.
        for (Socket[] pair : new Socket[][] { { a, b }, { b, a } }) {
            daemon(() -> {
                try (Socket from = pair[0]; Socket to = pair[1]) {
                    from.getInputStream().transferTo(to.getOutputStream());
                }
            });
        }
    }

    /**
     * Daemon threads do not keep the JVM alive after the tests. An IOException ends the job
     * quietly, and any other exception reaches the thread's uncaught handler.
     */
    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException closed) {
                // the relay ends with its sockets
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void deviceBehindAFailedJoinIsNotConnected() throws Exception {
        Settings settings = new Cola2TCPSettings.Builder(InetAddress.getByName("127.0.0.1"), port).build();
        // The cast gives access to getDevice with remote paths, which joins the path's hubs before
        // connecting.
        ICola2Connection connection = (ICola2Connection) new ConnectionFactory(
                new CIDDescriptionProvider(getClass().getResource(CID), false)).createConnection(settings);
        connection.connect();
        try {
            // The stand-in has no hub behind it: it refuses the join network.
            connection.getDevice(Collections.singletonList(new RemotePath(1, new short[] { 1, 2 })));
            // Reached only if getDevice returns normally. The expected outcome is an IOException
            // caught below.
            fail("a device behind a failed join must not connect");
        } catch (IOException expected) {
            // expected
        } finally {
            connection.disconnect();
        }
    }
}
