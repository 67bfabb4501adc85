/*
 * Runs the app's scan page under Robolectric against two local servers: a UDP scan answerer that
 * replies with two identities, and a CoLa device server probed as the Wi-Fi gateway. Setup picks
 * one free port and writes it to the three system properties, so the answerer and the device
 * server share the same port number over UDP and TCP. Setup also points the Wi-Fi shadow's gateway
 * at loopback and stores a driver row for ScanSensorA. Each test starts whichever servers it
 * needs, starts the app, advances the main looper past the start delay and the BLE period, and
 * waits on the fragment's scanTask before reading the list.
 */
package de.galrivio.sopasair.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ColaDeviceServer;
import standin.ScanAnswerer;
import standin.StandinDevice;

/**
 * The scan page as the app starts it: the AutoIP scan goes to the scan answerer and the gateway
 * probe to the device stand-in, both on this machine (the settings sopasair.scanAddress,
 * sopasair.scanPort and sopasair.colaPort, and the gateway of Robolectric's Wi-Fi shadow).
 */
@RunWith(RobolectricTestRunner.class)
public class WLANScanFragmentTest {

    private Application app;
    private ScanAnswerer answerer;
    private ColaDeviceServer gateway;
    private NavigationActivity navigation;
    private Fragment scanPage;
    private ActivityController<SOPASairActivity> screen;

    /**
     * Finds a port number that is free for both UDP and TCP on loopback, because the same number
     * serves the scan answerer's datagrams and the device server's connections.
     */
    private static int freePort() throws Exception {
        DatagramSocket udp = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        // Binding TCP on the number the UDP socket got proves it is free for TCP too; if it is
        // taken, the constructor throws and setup fails.
        ServerSocket tcp = new ServerSocket(udp.getLocalPort(), 1, InetAddress.getLoopbackAddress());
        int port = udp.getLocalPort();
        // Both sockets are closed before returning so the servers can bind the number themselves.
        tcp.close();
        udp.close();
        return port;
    }

    /**
     * Builds one scan answer; the tests expect the DeviceType value to show as the listed name,
     * and every answer gives loopback as its address.
     */
    private static Properties identity(String mac, String type) {
        Properties identity = new Properties();
        identity.setProperty("MACAddr", mac);
        identity.setProperty("DeviceType", type);
        identity.setProperty("IPAddress", "127.0.0.1");
        identity.setProperty("IPMask", "255.0.0.0");
        return identity;
    }

    @Before
    public void pointTheScanAtThisMachine() throws Exception {
        app = RuntimeEnvironment.getApplication();
        int port = freePort();
        // The fragment reads these properties in place of its normal scan target, so scanAddress,
        // scanPort and colaPort all lead to this machine.
        System.setProperty("sopasair.scanAddress", "127.0.0.1");
        System.setProperty("sopasair.scanPort", Integer.toString(port));
        System.setProperty("sopasair.colaPort", Integer.toString(port));
        // Two answers, so a scan that reaches only the answerer lists exactly two entries.
        answerer = new ScanAnswerer(Arrays.asList(identity("00:06:77:01:00:01", "ScanSensorA"),
                identity("00:06:77:01:00:02", "ScanSensorB")));
        // readCID takes a File, so the CID resource is copied from the classpath into the app's
        // cache directory first.
        File cid = new File(app.getCacheDir(), "StandinDevice.cid.xml");
        Files.write(cid.toPath(), AppTestSupport.resource("/standin/StandinDevice.cid.xml"));
        // The server is only built here; the test that needs the gateway probe starts it itself.
        gateway = new ColaDeviceServer(StandinDevice.readCID(cid, false), new Properties());

        DhcpInfo dhcp = new DhcpInfo();
        byte[] loopback = InetAddress.getLoopbackAddress().getAddress();
        dhcp.gateway = (loopback[0] & 0xff) | (loopback[1] & 0xff) << 8 | (loopback[2] & 0xff) << 16
                | (loopback[3] & 0xff) << 24;
        // With the gateway set to loopback, the page's gateway probe reaches the device server on
        // colaPort.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        MSDDDataSource drivers = new MSDDDataSource(app);
        drivers.open();
        // The driver file name scansensor.msdd is what the tap test expects in the intent's msdd
        // extra for ScanSensorA.
        drivers.createItem("ScanSensorA", "*", "1.0", "scansensor.msdd");
        drivers.close();
    }

    @After
    public void stop() {
        // Only the tap test opens a device screen, so the other test leaves this null.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        answerer.stop();
        gateway.stop();
        // The properties are process-wide, so clearing them keeps them from reaching later test
        // classes.
        System.clearProperty("sopasair.scanAddress");
        System.clearProperty("sopasair.scanPort");
        System.clearProperty("sopasair.colaPort");
    }

    /** Launches the app as the launcher does; its first page is the scan page. */
    private void startApp() {
        navigation = AppTestSupport.startApp();
        // The first fragment held by the manager is the page shown at start.
        scanPage = navigation.getSupportFragmentManager().getFragments().get(0);
        assertEquals(WLANScanFragment.class, scanPage.getClass());
    }

    /** Lets the BLE period of a started scan pass and waits for the network scan it then runs. */
    private void finishScan() throws Exception {
        // Advances virtual time by 10 seconds, which covers the BLE period before the network scan
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // scanTask is private, so reflection fetches the running task; get blocks for up to 60
        // real seconds and throws a TimeoutException if the scan takes longer.
        AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(scanPage, "scanTask");
        task.get(60, TimeUnit.SECONDS);
        // The task's result is delivered on the main looper, so it has to run before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> listedNames() {
        ListView list = scanPage.getView().findViewById(R.id.wlanDeviceList);
        List<String> names = new ArrayList<>();
        // Collects every adapter entry's name in list order, so the tests can find positions with
        // indexOf.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((DeviceAdapter) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void scanFromStartListsTheAnswersAndATapOpensTheDevice() throws Exception {
        // Integer.getInteger reads back the port number that setup stored as a system property.
        answerer.start(InetAddress.getLoopbackAddress(), Integer.getInteger("sopasair.scanPort"));
        gateway.start(Integer.getInteger("sopasair.colaPort"), 0);
        startApp();
        // the page starts its scan a second after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishScan();

        List<String> names = listedNames();
        // Three entries: the answerer's two identities plus StandinSensor, the device found by the
        // gateway probe.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("ScanSensorA", "ScanSensorB", "StandinSensor")));

        // "add to favourites" in the entry's menu stores it
        int position = names.indexOf("ScanSensorB");
        // The context item carries the entry's position; favItem stores that entry as a favourite.
        assertTrue(scanPage.onContextItemSelected(AppTestSupport.contextItem(R.id.favItem, position)));
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        favourites.open();
        // The store was empty before, so the first item is the one just added; its toString is the
        // name followed by "at" and the address.
        DeviceAdapter stored = favourites.getAllItems().get(0);
        favourites.close();
        assertEquals("ScanSensorB at 127.0.0.1", stored.toString());

        // a tap opens the device with the driver for its name
        ListView list = scanPage.getView().findViewById(R.id.wlanDeviceList);
        // A null view is accepted; only the position picks the entry.
        list.performItemClick(null, names.indexOf("ScanSensorA"), 0);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("127.0.0.1", open.getStringExtra("address"));
        assertEquals("scansensor.msdd", open.getStringExtra("msdd"));
        assertEquals("ScanSensorA", open.getStringExtra("name"));
        // The device screen stays open, which shows it accepted the address, msdd and name extras.
        screen = AppTestSupport.openScreen(open);
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void scanFindingNothingSaysSoAndTheScanActionScansAgain() throws Exception {
        // In this test neither server is started, so the first scan gets no answers; a favourite
        // for ScanSensorB is stored first so the rescan can mark it.
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        favourites.open();
        favourites.createItem("ScanSensorB", "", "127.0.0.1", "*");
        favourites.close();
        startApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishScan();
        assertEquals(0, listedNames().size());
        assertEquals(app.getString(R.string.msg_no_devices_found), ShadowToast.getTextOfLatestToast());
        TextView message = scanPage.getView().findViewById(R.id.emptyMessageText);
        assertEquals(app.getString(R.string.msg_scan_empty), message.getText().toString());

        // Only the answerer starts now, so the rescan lists its two identities and no gateway
        // device.
        answerer.start(InetAddress.getLoopbackAddress(), Integer.getInteger("sopasair.scanPort"));
        // The scan menu item starts a fresh scan, which again waits out the BLE period inside
        // finishScan.
        shadowOf(navigation).clickMenuItem(R.id.wlanScanItem);
        finishScan();
        List<String> names = listedNames();
        assertEquals(2, names.size());
        // the scan marks the entries stored as favourites
        ListView list = scanPage.getView().findViewById(R.id.wlanDeviceList);
        assertTrue(((DeviceAdapter) list.getAdapter().getItem(names.indexOf("ScanSensorB"))).isFavourite());
        assertFalse(((DeviceAdapter) list.getAdapter().getItem(names.indexOf("ScanSensorA"))).isFavourite());
    }
}
