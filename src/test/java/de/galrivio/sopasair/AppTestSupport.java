package de.galrivio.sopasair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;

import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.activities.SplashActivity;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the app's job tests share: installing msdd packages, starting the app and its device
 * screen, calling a screen's Cordova plugins as the web page does and checking their replies.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** The bytes of a test resource, by its absolute path. */
    public static byte[] resource(String path) throws Exception {
        try (InputStream in = AppTestSupport.class.getResourceAsStream(path)) {
            return in.readAllBytes();
        }
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Writes an msdd package as the msdd page keeps it: the zip in files/sopas with identifier.json,
     * the sensor image if image is set, and the CID encrypted the way the description parser reads it.
     */
    public static void writeMsdd(String file, String identifier, String cidEntry, byte[] cid, boolean image)
            throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sopas");
        dir.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, file)))) {
            zip.putNextEntry(new ZipEntry("identifier.json"));
            zip.write(identifier.getBytes(StandardCharsets.UTF_8));
            if (image) {
                zip.putNextEntry(new ZipEntry("resources/sensor.png"));
                zip.write(resource("/de/galrivio/sopasair/sensor.png"));
            }
            zip.putNextEntry(new ZipEntry(cidEntry));
            ByteArrayOutputStream encrypted = new ByteArrayOutputStream();
            try (OutputStream encrypting = ReflectionHelpers.callStaticMethod(
                    Class.forName("de.galrivio.sopas.udd.jaxb.adapter.et.Crypt"), "createCryptingOutputStream",
                    ReflectionHelpers.ClassParameter.from(OutputStream.class, encrypted))) {
                encrypting.write(cid);
            }
            zip.write(encrypted.toByteArray());
        }
    }

    /** Installs an msdd package with the sensor image and its row in the msdd table, as the msdd page lists it. */
    public static void installMsdd(String file, String name, String deviceVersion, String cidEntry, byte[] cid)
            throws Exception {
        writeMsdd(file, "{\"name\": \"" + name + "\", \"deviceVersion\": \"" + deviceVersion + "\", \"version\": \"1.0\", "
                + "\"cid\": \"" + cidEntry + "\"}", cidEntry, cid, true);
        MSDDDataSource msdds = new MSDDDataSource(RuntimeEnvironment.getApplication());
        msdds.open();
        msdds.createItem(name, deviceVersion, "1.0", file);
        msdds.close();
    }

    /**
     * The location name the favourite with the address has once it differs from old, which it
     * gives if that takes more than ten seconds.
     */
    public static String favouriteLocation(String address, String old) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            FavouritesDataSource favourites = new FavouritesDataSource(RuntimeEnvironment.getApplication());
            favourites.open();
            String location = null;
            for (DeviceAdapter favourite : favourites.getAllItems()) {
                if (favourite.getAddress().equals(address)) {
                    location = favourite.getLocationName();
                }
            }
            favourites.close();
            if (!old.equals(location) || System.currentTimeMillis() > end) {
                return location;
            }
            Thread.sleep(20);
        }
    }

    /** Starts the app from its launcher as far as its main screen. */
    public static NavigationActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return navigation;
    }

    /** The intent with which a favourite opens the device screen. */
    public static Intent screenIntent(String address, String msdd) {
        return new Intent(RuntimeEnvironment.getApplication(), SOPASairActivity.class)
                .putExtra("address", address).putExtra("msdd", msdd);
    }

    /** Opens the device screen from its intent; the screen binds the BLE service, which the system gives it. */
    public static ActivityController<SOPASairActivity> openScreen(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleApi.class),
                Robolectric.setupService(BleApi.class).onBind(null));
        ActivityController<SOPASairActivity> screen = Robolectric.buildActivity(SOPASairActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's web view never finishes a page: clear Cordova's page-load timeout, which
        // would otherwise show its error dialog during a later test
        appView(screen.get()).stopLoading();
        return screen;
    }

    /** The screen's Cordova web view. */
    public static CordovaWebView appView(Activity screen) {
        return ReflectionHelpers.getField(screen, "appView");
    }

    /** The plugin config.xml names so, from the screen's plugin manager. */
    public static CordovaPlugin plugin(Activity screen, String name) {
        return appView(screen).getPluginManager().getPlugin(name);
    }

    /** A context-menu entry picked on the list entry at position. */
    public static RoboMenuItem contextItem(int id, final int position) {
        return new RoboMenuItem(id) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, position, 0);
            }
        };
    }

    /** Calls the plugin as the page does and returns the one reply the page gets. */
    public static PluginResult call(CordovaPlugin plugin, Object... args) throws Exception {
        final LinkedBlockingQueue<PluginResult> replies = new LinkedBlockingQueue<>();
        CallbackContext callback = new CallbackContext(plugin.getServiceName() + System.nanoTime(), plugin.webView) {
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
        PluginResult reply = replies.poll(60, TimeUnit.SECONDS);
        assertNotNull("no reply to " + args[0], reply);
        return reply;
    }

    /** Checks for an OK reply; returns its JSON message, or null if it has none. */
    public static JSONObject assertOk(PluginResult reply) throws Exception {
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        return reply.getMessageType() == PluginResult.MESSAGE_TYPE_JSON ? new JSONObject(reply.getMessage()) : null;
    }

    public static void assertOk(String json, PluginResult reply) throws Exception {
        assertOk(reply);
        assertEquals(new JSONObject(json).toString(), new JSONObject(reply.getMessage()).toString());
    }

    public static void assertError(String message, PluginResult reply) {
        assertEquals(reply.getMessage(), PluginResult.Status.ERROR.ordinal(), reply.getStatus());
        assertEquals(JSONObject.quote(message), reply.getMessage());
    }
}
