package de.galrivio.sopasair.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.activities.SplashActivity;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.ColaDeviceServer;
import standin.StandinDevice;

/**
 * A device on TCP worked through SCLPlugin the way the web page does it: the app starts from its
 * launcher, the favourites page opens the device screen for a favourite on this machine, and the
 * plugin's "ip:" path talks CoLa B to the device stand-in, whose port the setting
 * sopasair.colaPort names.
 */
@RunWith(RobolectricTestRunner.class)
public class SCLPluginTcpTest {

    private static final String MSDD = "tcp.msdd";
    private static final String RES = "/de/galrivio/sopasair/tcp/";
    private static final String ADDRESS = "ip:127.0.0.1";

    private ColaDeviceServer device;
    private ActivityController<SOPASairActivity> screen;
    private CordovaWebView appView;
    private CordovaPlugin plugin;

    @Before
    public void startDeviceAndApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cid = new File(getClass().getResource(RES + "TcpDevice.cid.xml").toURI());
        Properties identity = new Properties();
        identity.setProperty("Password.4", "servicepw");
        IDeviceDescription description = StandinDevice.readCID(cid, false);
        device = new ColaDeviceServer(description, identity);
        int port = freePort();
        device.start(port, 0);
        System.setProperty("sopasair.colaPort", Integer.toString(port));

        installMsdd(app);
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        favourites.open();
        favourites.createItem("TcpSensor", "no location", ADDRESS, "V1.0");
        favourites.close();
        // the device screen binds the BLE service when it resumes
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleApi.class),
                new BleApi().onBind(null));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // a tap on the favourite
        navigation.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment favouritesPage = navigation.getSupportFragmentManager().getFragments().get(1);
        ListView list = favouritesPage.getView().findViewById(R.id.favouritesList);
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ADDRESS, open.getStringExtra("address"));

        screen = Robolectric.buildActivity(SOPASairActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        appView = ReflectionHelpers.getField(screen.get(), "appView");
        plugin = appView.getPluginManager().getPlugin("SCLPlugin");
        assertNotNull(plugin);
    }

    @After
    public void stop() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        device.stop();
        System.clearProperty("sopasair.colaPort");
    }

    /**
     * Installs the msdd package as the msdd page lists it: the zip in files/sopas, with the CID
     * encrypted the way the description parser reads it, and its row in the msdd table.
     */
    private static void installMsdd(Application app) throws Exception {
        File dir = new File(app.getFilesDir(), "sopas");
        dir.mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, MSDD)));
        zip.putNextEntry(new ZipEntry("identifier.json"));
        copy(SCLPluginTcpTest.class.getResourceAsStream(RES + "identifier.json"), zip);
        zip.putNextEntry(new ZipEntry("resources/sensor.png"));
        copy(SCLPluginTcpTest.class.getResourceAsStream(RES + "sensor.png"), zip);
        zip.putNextEntry(new ZipEntry("TcpDevice.cid"));
        Class<?> crypt = Class.forName("de.galrivio.sopas.udd.jaxb.adapter.et.Crypt");
        ByteArrayOutputStream cid = new ByteArrayOutputStream();
        OutputStream encrypting = ReflectionHelpers.callStaticMethod(crypt, "createCryptingOutputStream",
                ReflectionHelpers.ClassParameter.from(OutputStream.class, cid));
        copy(SCLPluginTcpTest.class.getResourceAsStream(RES + "TcpDevice.cid.xml"), encrypting);
        encrypting.close();
        zip.write(cid.toByteArray());
        zip.close();

        MSDDDataSource msdds = new MSDDDataSource(app);
        msdds.open();
        msdds.createItem("TcpSensor", "V1.0", "1.0", MSDD);
        msdds.close();
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Calls the plugin as the page does and returns the one reply the page gets. */
    private PluginResult call(Object... args) throws Exception {
        final LinkedBlockingQueue<PluginResult> replies = new LinkedBlockingQueue<>();
        CallbackContext callback = new CallbackContext("SCLPlugin" + System.nanoTime(), appView) {
            @Override
            public void sendPluginResult(PluginResult result) {
                synchronized (this) {
                    // like Cordova: after the first final reply the page hears nothing more
                    if (finished) {
                        return;
                    }
                    finished = !result.getKeepCallback();
                }
                replies.add(result);
            }
        };
        plugin.execute("execute", new JSONArray(args), callback);
        PluginResult reply = replies.poll(30, TimeUnit.SECONDS);
        assertNotNull("no reply to " + args[0], reply);
        return reply;
    }

    private static void assertOk(String json, PluginResult reply) throws Exception {
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        if (json != null) {
            assertEquals(new JSONObject(json).toString(), new JSONObject(reply.getMessage()).toString());
        }
    }

    private static void assertError(String message, PluginResult reply) {
        assertEquals(reply.getMessage(), PluginResult.Status.ERROR.ordinal(), reply.getStatus());
        assertEquals(JSONObject.quote(message), reply.getMessage());
    }

    private void open() throws Exception {
        assertOk(null, call("openConnection", screen.get().getIntent().getStringExtra("address"), MSDD));
    }

    @Test
    public void openConnectionReadsTheDevice() throws Exception {
        open();
        assertOk("{\"DeviceIdent\":{\"Name\":\"TcpSensor\",\"Version\":\"V1.0\"}}", call("read", "DeviceIdent"));
    }

    @Test
    public void readGivesTheDeviceValuesAndFailsOnUnknownVariable() throws Exception {
        open();
        assertOk("{\"Speed\":100}", call("read", "Speed"));
        assertOk("{\"Tag\":\"none\"}", call("read", "Tag"));
        assertError("Could not read variable : Missing", call("read", "Missing"));
    }

    @Test
    public void writtenValuesAreKeptByTheDevice() throws Exception {
        open();
        assertOk("{\"Tag\":\"hall 2\"}", call("write", "Tag", new JSONObject("{\"Tag\":\"hall 2\"}")));
        assertOk("{\"Tag\":\"hall 2\"}", call("read", "Tag"));
        ByteBuffer kept = device.getDevice().read("Tag").m_data;
        byte[] bytes = new byte[kept.getSize()];
        kept.copyInto(bytes, 0, 0, bytes.length);
        assertEquals("\0\6hall 2", new String(bytes, "US-ASCII"));
        // Speed is written at the service level only
        assertError("Could not write variable : Speed", call("write", "Speed", new JSONObject("{\"Speed\":250}")));
        assertOk("{\"Speed\":100}", call("read", "Speed"));
    }

    @Test
    public void invokeReturnsTheMethodResult() throws Exception {
        open();
        assertOk("{\"Ok\":true,\"Count\":42}", call("invoke", "Measure", new JSONObject("{\"Repeat\":3}")));
    }

    @Test
    public void loginChecksThePasswordAndLetsTheServiceLevelWrite() throws Exception {
        open();
        assertError("Credentials wrong", call("login", "Service", "wrong"));
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call("login", "Service", "servicepw"));
        assertOk("{\"Speed\":250}", call("write", "Speed", new JSONObject("{\"Speed\":250}")));
        ByteBuffer kept = device.getDevice().read("Speed").m_data;
        assertEquals(250, (kept.getByteAt(0) & 0xff) << 8 | kept.getByteAt(1) & 0xff);
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call("login", "RUN", ""));
    }

    @Test
    public void openConnectionFailsWithoutDeviceAndOnWrongReply() throws Exception {
        device.stop();
        assertError("Connection refused", call("openConnection", ADDRESS, MSDD));

        // a peer on the device's port that answers with bytes that are no CoLa B telegram
        final ServerSocket peer = new ServerSocket(Integer.getInteger("sopasair.colaPort"), 5,
                InetAddress.getByName("127.0.0.1"));
        Thread answering = new Thread() {
            @Override
            public void run() {
                try {
                    while (true) {
                        Socket client = peer.accept();
                        client.getInputStream().read(new byte[64]);
                        client.getOutputStream().write("HTTP/1.0 400 Bad Request\r\n\r\n".getBytes("US-ASCII"));
                    }
                } catch (IOException e) {
                    // closed by the test
                }
            }
        };
        answering.setDaemon(true);
        answering.start();
        try {
            assertError("Can't read standard item", call("openConnection", ADDRESS, MSDD));
        } finally {
            peer.close();
        }
    }

    @Test
    public void reconnectKeepsTheDeviceValues() throws Exception {
        open();
        assertOk("{\"Tag\":\"hall 2\"}", call("write", "Tag", new JSONObject("{\"Tag\":\"hall 2\"}")));
        assertOk(null, call("reconnect"));
        assertOk("{\"Tag\":\"hall 2\"}", call("read", "Tag"));
    }

    @Test
    public void closeConnectionEndsTheSession() throws Exception {
        open();
        assertOk(null, call("closeConnection"));
        assertError("Connection closed", call("read", "Speed"));
    }
}
