/*
 * Drives a simulated Bluetooth LE device through the app under Robolectric. setUp writes an msdd
 * package and a CID description, then builds a BleDevice from that description with a stored
 * location name and service password. Each test starts the device screen for a "ble:" address.
 * connect() advertises the device and waits until the web view reaches Cordova's start URL, and
 * open() then sends openConnection through the screen's SCLPlugin. call() wraps every plugin
 * request and idles the main looper until the single reply arrives. The read, login and close
 * tests always run connect() and open() first, in that order.
 */
package de.galrivio.sopasair.bleapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.CIDDescriptionProvider;
import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.sxprotocol.SXPacket;
import de.galrivio.sopasair.sxprotocol.SXProtocol;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.Config;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A device opened over Bluetooth LE, step by step from the device screen the scan list starts for a
 * "ble:" address: discovery, connection, then the page's openConnection, read, login and
 * closeConnection through the screen's SCLPlugin, and a link that breaks down. The device is a
 * {@link BleDevice} with the CID of the installed msdd.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = BleDevice.GattServerShadow.class)
public class BleDeviceTest {

    /**
     * The address the device is built with; the screen's address extra and openConnection both
     * prefix it with "ble:".
     */
    private static final String MAC = "00:06:77:12:34:56";
    /**
     * Name of the msdd package written in setUp and passed to both the screen and openConnection.
     */
    private static final String MSDD = "blesensor.msdd";
    /**
     * Device description with one string variable, LocationName, and one method, SetAccessMode,
     * which takes a mode and a password and returns a success flag; the read and login tests
     * address these two by name.
     */
    private static final String CID =
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<Device><StandardsInfo><DeviceInfo Name=\"BleSensor\" Version=\"V1.0\"/></StandardsInfo>\n"
            + "<IFD><CID><Block Name=\"Main\"><Group Name=\"Ident\">\n"
            + "<Variable Name=\"LocationName\" SVIdx=\"2\">"
            + "<BasicType><String Length=\"32\" FixedLength=\"False\" DefaultValue=\"not defined\"/></BasicType></Variable>\n"
            + "<MethodIn Name=\"SetAccessMode\" SMIdx=\"0\"><Parameter><Struct>"
            + "<BasicType Name=\"NewMode\"><SInt/></BasicType><BasicType Name=\"Password\"><UDInt/></BasicType>"
            + "</Struct></Parameter><ReturnValue><Struct><BasicType Name=\"success\"><Bool/></BasicType></Struct>"
            + "</ReturnValue></MethodIn>\n"
            + "</Group></Block></CID></IFD></Device>\n";

    /**
     * Every test starts the screen, so screen and plugin are set by the time tearDown asks for the
     * web view.
     */
    private BleDevice device;
    private SOPASairActivity screen;
    private CordovaPlugin plugin;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // what the main screen does on start
        Application.getInstance().setFilesDir(app.getFilesDir());
        // the msdd package, and its plain CID for the device
        AppTestSupport.writeMsdd(MSDD, "{\"name\": \"BleSensor\", \"deviceVersion\": \"V1.0\", \"version\": \"1.0\", "
                + "\"cid\": \"BleSensor.cid\"}", "BleSensor.cid", CID.getBytes(StandardCharsets.UTF_8), false);
        // The CID is also written as a plain XML file in the cache directory, so
        // CIDDescriptionProvider can load it by URL for the simulated device.
        File cid = new File(app.getCacheDir(), "BleSensor.cid.xml");
        Files.write(cid.toPath(), CID.getBytes(StandardCharsets.UTF_8));

        // The identity supplies the device's answers: LocationName is the value
        // readGivesTheDevicesValue expects back, and the password is stored under the SERVICE user
        // level's number, which is the one login accepts.
        Properties identity = new Properties();
        identity.setProperty("LocationName", "hall 2");
        identity.setProperty("Password." + DAUserLevel.SERVICE.intValue(), "pass");
        device = new BleDevice(MAC, new CIDDescriptionProvider(cid.toURI().toURL(), false).getDescription(null, null),
                identity);
    }

    @After
    public void tearDown() throws Exception {
        // the screen is left running: once connected, leaving it restarts the app. Its page-load
        // timeout is cleared, so that it shows no error dialog in a later test.
        webView().stopLoading();
        device.stop();
    }

    /** Starts the device screen with the extras the scan list gives a BLE device. */
    private void startScreen() {
        // The screen gets the same extras the scan list sets: the "ble:" address, the msdd name
        // and the device name.
        Intent intent = AppTestSupport.screenIntent("ble:" + MAC, MSDD).putExtra("name", "BleSensor");
        screen = AppTestSupport.openScreen(intent).get();
        plugin = AppTestSupport.plugin(screen, "SCLPlugin");
    }

    /** Runs the main looper, its clock going along, until the condition holds. */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is 20000 ms of wall-clock time. Each round advances the looper's clock by
        // 10 ms and also sleeps 10 ms of real time, so threads outside the looper get time to run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private void connect() throws Exception {
        device.advertise();
        startScreen();
        // The page counts as shown once the web view's URL equals Cordova's configured start URL.
        await("start page", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Config.getStartUrl().equals(webView().getUrl());
            }
        });
    }

    private CordovaWebView webView() {
        return AppTestSupport.appView(screen);
    }

    /** Calls the plugin as the page does and returns the one reply the page gets. */
    private PluginResult call(Object... args) throws Exception {
        // Each call gets its own queue and a callback id made unique by nanoTime, so a reply to an
        // earlier call cannot be taken for this one.
        final LinkedBlockingQueue<PluginResult> replies = new LinkedBlockingQueue<>();
        CallbackContext callback = new CallbackContext("SCLPlugin" + System.nanoTime(), webView()) {
            @Override
            public void sendPluginResult(PluginResult result) {
                replies.add(result);
            }
        };
        // The plugin action is "execute" here; the first argument names the operation, such as
        // openConnection, read or login, and the remaining arguments are its parameters.
        plugin.execute("execute", new JSONArray(args), callback);
        await("reply to " + args[0], new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !replies.isEmpty();
            }
        });
        // Returns the first reply only; any later reply to the same callback stays in the
        // discarded queue.
        return replies.poll();
    }

    private static void assertReply(PluginResult.Status status, String message, PluginResult reply) {
        // Status is compared by ordinal because getStatus returns an int. The message is used as
        // the assertion text, so a wrong status shows the plugin's error message.
        assertEquals(reply.getMessage(), status.ordinal(), reply.getStatus());
        assertEquals(message, reply.getMessage());
    }

    private void open() throws Exception {
        // The reply message is JSON-encoded, so a plain OK string arrives with its quotes.
        assertReply(PluginResult.Status.OK, "\"OK\"", call("openConnection", "ble:" + MAC, MSDD));
    }

    @Test
    public void bleAddressScansForThatDeviceAndAsksItForALink() throws Exception {
        device.advertise();
        startScreen();

        // Starting the screen publishes the GATT server's service and opens exactly one GATT
        // client to the device, and no scan remains active once the device is found. The web view
        // has no URL yet, because this test never waits for the link.
        assertNotNull(BleComponents.getBluetoothGattServer().getService(BleApi.UUID_SXPROFILE));
        assertEquals(1, shadowOf(device.getDevice()).getBluetoothGatts().size());
        assertTrue(shadowOf(BleComponents.getBluetoothLeScanner()).getActiveScans().isEmpty());
        assertNull(webView().getUrl());
    }

    @Test
    public void bondedDeviceIsAskedForALinkWithoutAScan() throws Exception {
        // A bonded device is known without advertising, so the screen opens GATT to it directly
        // and registers no scan callback at all.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(device.getDevice()));
        startScreen();

        assertEquals(1, shadowOf(device.getDevice()).getBluetoothGatts().size());
        assertTrue(shadowOf(BleComponents.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    @Test
    public void connectedDeviceShowsTheStartPage() throws Exception {
        connect();

        // After connect, notifications are on, the app's GATT belongs to this device, and it has
        // asked for high connection priority.
        assertTrue(device.isNotifying());
        BluetoothGatt gatt = BleComponents.getBluetoothGatt();
        assertEquals(device.getDevice(), gatt.getDevice());
        assertEquals(BluetoothGatt.CONNECTION_PRIORITY_HIGH, shadowOf(gatt).getConnectionPriority());
    }

    @Test
    public void openConnectionOpensTheDeviceOverTheLink() throws Exception {
        connect();
        open();
    }

    @Test
    public void readGivesTheDevicesValue() throws Exception {
        connect();
        open();
        PluginResult reply = call("read", "LocationName");
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        assertEquals("{\"LocationName\":\"hall 2\"}", new JSONObject(reply.getMessage()).toString());
    }

    @Test
    public void loginIsCheckedByTheDevice() throws Exception {
        connect();
        open();
        assertReply(PluginResult.Status.ERROR, "\"Credentials wrong\"", call("login", "Service", "wrong"));
        assertReply(PluginResult.Status.OK, "{\"SetAccessMode\":{\"success\":true}}", call("login", "Service", "pass"));
    }

    @Test
    public void closeConnectionEndsTheLink() throws Exception {
        connect();
        open();
        final BluetoothGatt gatt = BleComponents.getBluetoothGatt();
        assertReply(PluginResult.Status.OK, "\"OK\"", call("closeConnection"));
        await("link closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(gatt).isClosed();
            }
        });
        // Once the link is closed, a further read is answered with the closed-connection error.
        assertReply(PluginResult.Status.ERROR, "\"Connection closed\"", call("read", "LocationName"));
    }

    @Test
    public void ackOfSequenceNumber31KeepsThePacketsSentAfterIt() throws Exception {
        connect();
        // Sequence numbers run 1..31, then 1 again: the device acknowledges the last packet of a
        // telegram sent as 31 while the next, numbered 1, is still on its way.
        SXProtocol framing = Application.getInstance().getSxProtocol();
        // Two packets are registered as sent in order, and an acknowledgement of sequence number
        // 31 is received. Only the packet sent after the acknowledged one may remain in the sent
        // list.
        SXPacket next = new SXPacket(new byte[] {(byte) 0x61, 1, 0x22});
        framing.registerSentPacket(new SXPacket(new byte[] {(byte) 0x7F, 1, 0x11}));
        framing.registerSentPacket(next);
        framing.receivePacket(new SXPacket(new byte[] {(byte) 0xE0, 31, 0}));
        assertEquals(Collections.singletonList(next), framing.getSentPackets());
    }

    @Test
    public void lostLinkFailsTheNextReadAndClosesThePlugin() throws Exception {
        connect();
        open();
        final SXProtocol framing = Application.getInstance().getSxProtocol();
        // loseLink breaks the link from the device side. The app then replaces its SXProtocol,
        // which the wait detects by identity, and its sent sequence counter starts again at 1.
        device.loseLink();
        await("new framing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Application.getInstance().getSxProtocol() != framing;
            }
        });
        assertEquals(1, Application.getInstance().getSequenceNumberSent());

        // The first read after the loss fails as a read error and the second as a closed
        // connection, so the plugin closed itself after the first failure.
        assertReply(PluginResult.Status.ERROR, "\"Could not read variable : LocationName\"", call("read", "LocationName"));
        assertReply(PluginResult.Status.ERROR, "\"Connection closed\"", call("read", "LocationName"));
    }
}
