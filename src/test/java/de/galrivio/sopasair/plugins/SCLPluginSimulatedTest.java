/*
 * Drives SCLPlugin against a simulated device described by a CID file, with no network involved.
 * Setup installs the msdd with its CID, starts the app, switches to the msdd page, picks
 * "simulate" on its only entry, opens the resulting screen and takes SCLPlugin from it. Each test
 * first opens a connection to "simulated:" and then calls read, write, invoke, login, reconnect or
 * closeConnection through AppTestSupport.call. Expected values come from the CID's defaults.
 */
package de.galrivio.sopasair.plugins;

import static de.galrivio.sopasair.AppTestSupport.assertError;
import static de.galrivio.sopasair.AppTestSupport.assertOk;
import static de.galrivio.sopasair.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.fragments.MSDDManagerFragment;

import java.util.Locale;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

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
    private CordovaPlugin plugin;

    @Before
    public void startSimulation() throws Exception {
        // Installs the msdd file with device name, version and the CID file name, and the CID
        // content read from the test resources.
        AppTestSupport.installMsdd(MSDD, "TestSensor", "V1.0", "SimulatedDevice.cid",
                AppTestSupport.resource(RES + "SimulatedDevice.cid.xml"));
        NavigationActivity navigation = AppTestSupport.startApp();

        // "simulate" on the installed msdd in the msdd page's context menu
        navigation.getViewPager().setCurrentItem(2);
        Fragment msddPage = navigation.getSupportFragmentManager().getFragments().get(2);
        assertEquals(MSDDManagerFragment.class, msddPage.getClass());
        // Position 0 is the msdd installed above, the only one in the list.
        msddPage.onContextItemSelected(AppTestSupport.contextItem(R.id.simulateItem, 0));
        Intent simulate = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), simulate.getComponent().getClassName());

        // openScreen drives the activity through its lifecycle; the After method tears it down
        // again.
        screen = AppTestSupport.openScreen(simulate);
        plugin = AppTestSupport.plugin(screen.get(), "SCLPlugin");
        assertNotNull(plugin);
    }

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    private void open() throws Exception {
        // "simulated:" is the type "simulated" with an empty address after the colon.
        assertOk(call(plugin, "openConnection", "simulated:", MSDD));
    }

    @Test
    public void screenShowsTheStartPageWithCordovaJs() throws Exception {
        WebView page = (WebView) AppTestSupport.appView(screen.get()).getView();
        // Cordova serves the assets' www folder as https://localhost/
        assertEquals("https://localhost/index.html", shadowOf(page).getLastLoadedUrl());
        // The start page must load cordova.js, or the plugins cannot be reached from the page.
        assertTrue(new String(screen.get().getAssets().open("www/index.html").readAllBytes(), "UTF-8")
                .contains("<script src=\"cordova.js\">"));
        // the build brings cordova.js into the assets
        screen.get().getAssets().open("www/cordova.js").close();
    }

    @Test
    public void openConnectionTakesTypeColonAddress() throws Exception {
        open();
        // The first open succeeds; a second address with no colon is rejected with this error.
        assertError("Adress must be in the format <protocol>:<address>", call(plugin, "openConnection", "simulated", MSDD));
    }

    @Test
    public void openConnectionUnderATurkishLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Under a Turkish locale, case conversion maps "i" and "I" to dotted or dotless forms, so
        // this checks that parsing "simulated:" still works there.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            open();
        } finally {
            // The default locale is process-wide, so it is restored even when open fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void readGivesTheDescribedValuesAndFailsOnUnknownVariable() throws Exception {
        open();
        assertOk("{\"Speed\":100}", call(plugin, "read", "Speed"));
        assertOk("{\"Mode\":5}", call(plugin, "read", "Mode"));
        // A struct variable comes back as a nested JSON object with one key per member.
        assertOk("{\"DeviceIdent\":{\"Name\":\"TestSensor\",\"Version\":\"V1.0\"}}", call(plugin, "read", "DeviceIdent"));

        assertError("Could not read variable : Missing", call(plugin, "read", "Missing"));
    }

    @Test
    public void writtenValuesAreReadBack() throws Exception {
        open();
        // A write replies with the value as now stored.
        assertOk("{\"Speed\":250}", call(plugin, "write", "Speed", new JSONObject("{\"Speed\":250}")));
        assertOk("{\"Speed\":250}", call(plugin, "read", "Speed"));
        call(plugin, "write", "Mode", new JSONObject("{\"Mode\":6}"));
        assertOk("{\"Mode\":6}", call(plugin, "read", "Mode"));
        call(plugin, "write", "LocationName", new JSONObject("{\"LocationName\":\"hall 2\"}"));
        assertOk("{\"LocationName\":\"hall 2\"}", call(plugin, "read", "LocationName"));
        // Writing only Name keeps Version, as the read that follows shows.
        call(plugin, "write", "DeviceIdent", new JSONObject("{\"DeviceIdent\":{\"Name\":\"Renamed\"}}"));
        assertOk("{\"DeviceIdent\":{\"Name\":\"Renamed\",\"Version\":\"V1.0\"}}", call(plugin, "read", "DeviceIdent"));

        assertError("Could not write variable : Missing", call(plugin, "write", "Missing", new JSONObject("{\"Missing\":1}")));
    }

    @Test
    public void invokeReturnsTheMethodResult() throws Exception {
        open();
        // The method's result is its own JSON object built from the CID, here Ok and Count.
        assertOk("{\"Ok\":true,\"Count\":42}", call(plugin, "invoke", "Run", new JSONObject("{\"Repeat\":3}")));
    }

    @Test
    public void loginAndLogout() throws Exception {
        open();
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call(plugin, "login", "Service", "pass"));
        // The RUN level is taken with an empty password; an unknown user name gives the error
        // below.
        assertOk("{\"SetAccessMode\":{\"success\":true}}", call(plugin, "login", "RUN", ""));
        assertError("Unkown User", call(plugin, "login", "Guest", "pass"));
    }

    @Test
    public void reconnectOpensAFreshDevice() throws Exception {
        open();
        call(plugin, "write", "LocationName", new JSONObject("{\"LocationName\":\"hall 2\"}"));
        // reconnect rebuilds the simulated device from its description, so the written
        // LocationName falls back to the default string.
        assertOk(call(plugin, "reconnect"));
        // the description is read again, its string defaults included
        assertOk("{\"LocationName\":\"not defined\"}", call(plugin, "read", "LocationName"));
    }

    @Test
    public void closeConnectionEndsTheSession() throws Exception {
        open();
        assertOk(call(plugin, "closeConnection"));
        // After closeConnection every call fails until a new openConnection.
        assertError("Connection closed", call(plugin, "read", "Speed"));
    }
}
