package de.galrivio.sopasair.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.widget.AdapterView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.activities.SplashActivity;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.fragments.MSDDManagerFragment;
import de.galrivio.sopasair.msdd.MSDDDataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

/**
 * A simulated device worked through SCLPlugin the way the web page does it: the app starts from its
 * launcher, the msdd page starts the device screen for an installed msdd, and the plugin is called
 * through that screen's Cordova plugin manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SCLPluginSimulatedTest {

    private static final String MSDD = "simulated.msdd";
    private static final String RES = "/de/galrivio/sopasair/simulated/";

    private ActivityController<SOPASairActivity> screen;
    private CordovaWebView appView;
    private CordovaPlugin plugin;

    @Before
    public void startSimulation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installMsdd(app);
        // the device screen binds the BLE service when it resumes
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleApi.class),
                new BleApi().onBind(null));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "simulate" on the installed msdd in the msdd page's context menu
        navigation.getViewPager().setCurrentItem(2);
        Fragment msddPage = navigation.getSupportFragmentManager().getFragments().get(2);
        assertEquals(MSDDManagerFragment.class, msddPage.getClass());
        msddPage.onContextItemSelected(new RoboMenuItem(R.id.simulateItem) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        Intent simulate = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), simulate.getComponent().getClassName());

        screen = Robolectric.buildActivity(SOPASairActivity.class, simulate).setup();
        shadowOf(Looper.getMainLooper()).idle();
        appView = ReflectionHelpers.getField(screen.get(), "appView");
        plugin = appView.getPluginManager().getPlugin("SCLPlugin");
        assertNotNull(plugin);
    }

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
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
        copy(SCLPluginSimulatedTest.class.getResourceAsStream(RES + "identifier.json"), zip);
        zip.putNextEntry(new ZipEntry("resources/sensor.png"));
        copy(SCLPluginSimulatedTest.class.getResourceAsStream(RES + "sensor.png"), zip);
        zip.putNextEntry(new ZipEntry("SimulatedDevice.cid"));
        Class<?> crypt = Class.forName("de.galrivio.sopas.udd.jaxb.adapter.et.Crypt");
        ByteArrayOutputStream cid = new ByteArrayOutputStream();
        OutputStream encrypting = ReflectionHelpers.callStaticMethod(crypt, "createCryptingOutputStream",
                ReflectionHelpers.ClassParameter.from(OutputStream.class, cid));
        copy(SCLPluginSimulatedTest.class.getResourceAsStream(RES + "SimulatedDevice.cid.xml"), encrypting);
        encrypting.close();
        zip.write(cid.toByteArray());
        zip.close();

        MSDDDataSource msdds = new MSDDDataSource(app);
        msdds.open();
        msdds.createItem("TestSensor", "V1.0", "1.0", MSDD);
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
        PluginResult reply = replies.poll(20, TimeUnit.SECONDS);
        assertNotNull("no reply to " + args[0], reply);
        return reply;
    }

    private static void assertOk(String json, PluginResult reply) throws Exception {
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        assertEquals(new JSONObject(json).toString(), new JSONObject(reply.getMessage()).toString());
    }

    private static void assertError(String message, PluginResult reply) {
        assertEquals(PluginResult.Status.ERROR.ordinal(), reply.getStatus());
        assertEquals(JSONObject.quote(message), reply.getMessage());
    }

    private void open() throws Exception {
        PluginResult reply = call("openConnection", "simulated:", MSDD);
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
    }

    @Test
    public void openConnectionTakesTypeColonAddress() throws Exception {
        open();
        assertError("Adress must be in the format <protocol>:<address>", call("openConnection", "simulated", MSDD));
    }

    @Test
    public void readGivesTheDescribedValuesAndFailsOnUnknownVariable() throws Exception {
        open();
        assertOk("{\"Speed\":100}", call("read", "Speed"));
        assertOk("{\"Mode\":5}", call("read", "Mode"));
        assertOk("{\"DeviceIdent\":{\"Name\":\"TestSensor\",\"Version\":\"V1.0\"}}", call("read", "DeviceIdent"));

        assertError("Could not read variable : Missing", call("read", "Missing"));
    }

    @Test
    public void writtenValuesAreReadBack() throws Exception {
        open();
        assertOk("{\"Speed\":250}", call("write", "Speed", new JSONObject("{\"Speed\":250}")));
        assertOk("{\"Speed\":250}", call("read", "Speed"));
        call("write", "Mode", new JSONObject("{\"Mode\":6}"));
        assertOk("{\"Mode\":6}", call("read", "Mode"));
        call("write", "LocationName", new JSONObject("{\"LocationName\":\"hall 2\"}"));
        assertOk("{\"LocationName\":\"hall 2\"}", call("read", "LocationName"));
        call("write", "DeviceIdent", new JSONObject("{\"DeviceIdent\":{\"Name\":\"Renamed\"}}"));
        assertOk("{\"DeviceIdent\":{\"Name\":\"Renamed\",\"Version\":\"V1.0\"}}", call("read", "DeviceIdent"));

        assertError("Could not write variable : Missing", call("write", "Missing", new JSONObject("{\"Missing\":1}")));
    }

    @Test
    public void invokeReturnsTheMethodResult() throws Exception {
        open();
        assertOk("{\"Ok\":true,\"Count\":42}", call("invoke", "Run", new JSONObject("{\"Repeat\":3}")));
    }

    @Test
    public void loginAndLogout() throws Exception {
        open();
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call("login", "Service", "pass"));
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call("login", "RUN", ""));
        assertError("Unkown User", call("login", "Guest", "pass"));
    }

    @Test
    public void reconnectOpensAFreshDevice() throws Exception {
        open();
        call("write", "LocationName", new JSONObject("{\"LocationName\":\"hall 2\"}"));
        PluginResult reply = call("reconnect");
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        // the description is read again, its string defaults included
        assertOk("{\"LocationName\":\"not defined\"}", call("read", "LocationName"));
    }

    @Test
    public void closeConnectionEndsTheSession() throws Exception {
        open();
        PluginResult reply = call("closeConnection");
        assertEquals(reply.getMessage(), PluginResult.Status.OK.ordinal(), reply.getStatus());
        assertError("Connection closed", call("read", "Speed"));
    }
}
