package de.galrivio.sopasair.plugins;

import static de.galrivio.sopasair.AppTestSupport.assertError;
import static de.galrivio.sopasair.AppTestSupport.assertOk;
import static de.galrivio.sopasair.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.utils.ByteBuffer;
import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.favourites.FavouritesDataSource;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
    /**
     * The "ip:" prefix selects the plugin's TCP path; the port comes from sopasair.colaPort.
     */
    private static final String ADDRESS = "ip:127.0.0.1";

    private ColaDeviceServer device;
    private ActivityController<SOPASairActivity> screen;
    private CordovaPlugin plugin;

    @Before
    public void startDeviceAndApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File cid = new File(getClass().getResource(RES + "TcpDevice.cid.xml").toURI());
        Properties identity = new Properties();
        // The password the login test uses for the Service level.
        identity.setProperty("Password.4", "servicepw");
        // The location the device reports, which the back-press test expects to end up in the
        // favourite.
        identity.setProperty("LocationName", "hall 2");
        IDeviceDescription description = StandinDevice.readCID(cid, false);
        device = new ColaDeviceServer(description, identity);
        int port = AppTestSupport.freePort();
        device.start(port, 0);
        // Set after the server is listening, so the plugin connects to the server's port.
        System.setProperty("sopasair.colaPort", Integer.toString(port));

        AppTestSupport.installMsdd(MSDD, "TcpSensor", "V1.0", "TcpDevice.cid",
                AppTestSupport.resource(RES + "TcpDevice.cid.xml"));
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        favourites.open();
        // The stored location "no location" is what leaving the screen replaces with the device's
        // own.
        favourites.createItem("TcpSensor", "no location", ADDRESS, "V1.0");
        favourites.close();
        NavigationActivity navigation = AppTestSupport.startApp();

        // a tap on the favourite
        navigation.getViewPager().setCurrentItem(1);
        // Runs the pending page change so the favourites fragment has its view before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment favouritesPage = navigation.getSupportFragmentManager().getFragments().get(1);
        ListView list = favouritesPage.getView().findViewById(R.id.favouritesList);
        // Position 0 is the only favourite stored above.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ADDRESS, open.getStringExtra("address"));

        screen = AppTestSupport.openScreen(open);
        plugin = AppTestSupport.plugin(screen.get(), "SCLPlugin");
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

    private void open() throws Exception {
        // Uses the address extra the tap put into the intent, so the favourite's address is what
        // reaches the plugin.
        assertOk(call(plugin, "openConnection", screen.get().getIntent().getStringExtra("address"), MSDD));
    }

    @Test
    public void openConnectionReadsTheDevice() throws Exception {
        open();
        assertOk("{\"DeviceIdent\":{\"Name\":\"TcpSensor\",\"Version\":\"V1.0\"}}", call(plugin, "read", "DeviceIdent"));
    }

    @Test
    public void leavingTheScreenStoresTheDeviceLocationInTheFavourite() throws Exception {
        // the device holds its answers until the screen has gone: finishing must not wait for them
        synchronized (device.getDevice()) {
            // The back press has to return and mark the activity finishing while the lock still
            // holds back the device's answers; once the block ends, the location can arrive and be
            // stored.
            screen.get().onBackPressed();
            assertTrue(screen.get().isFinishing());
        }
        assertEquals("hall 2", AppTestSupport.favouriteLocation(ADDRESS, "no location"));
    }

    @Test
    public void readGivesTheDeviceValuesAndFailsOnUnknownVariable() throws Exception {
        open();
        assertOk("{\"Speed\":100}", call(plugin, "read", "Speed"));
        assertOk("{\"Tag\":\"none\"}", call(plugin, "read", "Tag"));
        assertError("Could not read variable : Missing", call(plugin, "read", "Missing"));
        // the failed read closes the plugin, and with it the connection to the device
        for (int i = 0; i < 100 && device.getClientCount() > 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(0, device.getClientCount());
    }

    @Test
    public void writtenValuesAreKeptByTheDevice() throws Exception {
        open();
        assertOk("{\"Tag\":\"hall 2\"}", call(plugin, "write", "Tag", new JSONObject("{\"Tag\":\"hall 2\"}")));
        assertOk("{\"Tag\":\"hall 2\"}", call(plugin, "read", "Tag"));
        // Reads the value held in the server's device model, not through the plugin.
        ByteBuffer kept = device.getDevice().read("Tag").m_data;
        byte[] bytes = new byte[kept.getSize()];
        kept.copyInto(bytes, 0, 0, bytes.length);
        // A CoLa B string is a two-byte big-endian length followed by its characters: "hall 2" has
        // 6 characters, so the bytes start 0x00 0x06.
        assertEquals("\0\6hall 2", new String(bytes, "US-ASCII"));
        // Speed is written at the service level only
        assertError("Could not write variable : Speed", call(plugin, "write", "Speed", new JSONObject("{\"Speed\":250}")));
        // The failed write leaves the default 100 in place.
        assertOk("{\"Speed\":100}", call(plugin, "read", "Speed"));
    }

    @Test
    public void invokeReturnsTheMethodResult() throws Exception {
        open();
        assertOk("{\"Ok\":true,\"Count\":42}", call(plugin, "invoke", "Measure", new JSONObject("{\"Repeat\":3}")));
    }

    @Test
    public void loginChecksThePasswordAndLetsTheServiceLevelWrite() throws Exception {
        open();
        // A wrong password for a known level gives "Credentials wrong", not "Unkown User".
        assertError("Credentials wrong", call(plugin, "login", "Service", "wrong"));
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call(plugin, "login", "Service", "servicepw"));
        assertOk("{\"Speed\":250}", call(plugin, "write", "Speed", new JSONObject("{\"Speed\":250}")));
        ByteBuffer kept = device.getDevice().read("Speed").m_data;
        // Speed is held as a big-endian 16-bit value; 250 is 0x00 0xFA, so the first two bytes
        // combine to 250.
        assertEquals(250, (kept.getByteAt(0) & 0xff) << 8 | kept.getByteAt(1) & 0xff);
        // Returning to the RUN level needs no password.
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call(plugin, "login", "RUN", ""));
    }

    @Test
    public void openConnectionFailsWithoutDeviceAndOnWrongReply() throws Exception {
        // With the server stopped, nothing listens on the port, so the connect is refused.
        device.stop();
        assertError("Connection refused", call(plugin, "openConnection", ADDRESS, MSDD));

        // a peer on the device's port that answers with bytes that are no CoLa B telegram
        final ServerSocket peer = new ServerSocket(Integer.getInteger("sopasair.colaPort"), 5,
                InetAddress.getByName("127.0.0.1"));
        Thread answering = new Thread() {
            @Override
            public void run() {
                try {
                    // Loops accepting connections, reads up to 64 request bytes and answers with
                    // HTTP text, until closing the socket makes accept throw.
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
        // A daemon thread cannot keep the JVM alive if the socket is never closed.
        answering.setDaemon(true);
        answering.start();
        try {
            assertError("Can't read standard item", call(plugin, "openConnection", ADDRESS, MSDD));
        } finally {
            // Closing the socket in finally ends the answering thread whether the assertion passes
            // or fails.
            peer.close();
        }
    }

    @Test
    public void reconnectKeepsTheDeviceValues() throws Exception {
        open();
        assertOk("{\"Tag\":\"hall 2\"}", call(plugin, "write", "Tag", new JSONObject("{\"Tag\":\"hall 2\"}")));
        // The TCP device keeps its own values across a reconnect, unlike the simulated device,
        // which is rebuilt from its description.
        assertOk(call(plugin, "reconnect"));
        assertOk("{\"Tag\":\"hall 2\"}", call(plugin, "read", "Tag"));
    }

    @Test
    public void closeConnectionEndsTheSession() throws Exception {
        open();
        assertOk(call(plugin, "closeConnection"));
        assertError("Connection closed", call(plugin, "read", "Speed"));
    }
}
