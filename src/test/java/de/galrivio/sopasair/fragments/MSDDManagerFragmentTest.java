/*
 * Tests the driver page against a local PackageServer that serves the folder of msdd test
 * resources. Each test starts the server on a free port, points the app at it through a system
 * property, starts the app on page 2 and finds the page's driver list. By default AsyncTasks run
 * inline on the thread that starts them, so a click's download finishes within the following
 * looper idle. One test instead switches to the thread pool and a proxy selector that refuses
 * main-thread connections. tearDown stops the server and restores the property and the default
 * proxy selector.
 */
package de.galrivio.sopasair.fragments;

import static de.galrivio.sopasair.AppTestSupport.freePort;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.msdd.MSDDDataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import standin.PackageServer;

/**
 * The driver page: install device-description packages from the msdd server on this machine,
 * list them and simulate a device from one.
 */
@RunWith(RobolectricTestRunner.class)
public class MSDDManagerFragmentTest {

    /**
     * The system property the app reads for the server URL; it is cleared after each test so it
     * does not carry over.
     */
    private static final String SERVER_SETTING = "sopasair.msddServerUrl";

    /** The files the server offers. */
    private File served;
    private PackageServer server;
    private int port;
    private NavigationActivity navigation;
    private ListView list;
    /**
     * The default selector captured when the test object is built; it is put back after each test
     * because one test replaces it.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();

    @Before
    public void startServer() throws Exception {
        // The served folder is the directory that holds the msddList.xml test resource, so the
        // server offers the files beside it.
        served = new File(getClass().getResource("/de/galrivio/sopasair/msdd/msddList.xml").toURI())
                .getParentFile();
        port = freePort();
        server = new PackageServer(served);
        server.start(port);
        // the download runs where it is started
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(SERVER_SETTING);
        ProxySelector.setDefault(proxies);
    }

    private void startAppOnDrivers(String serverUrl) {
        System.setProperty(SERVER_SETTING, serverUrl);
        navigation = AppTestSupport.startApp();
        // Page index 2 of the view pager is the driver page.
        navigation.getViewPager().setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The driver list is inside the MSDDManagerFragment's own view, so the fragment is found
        // among the activity's fragments.
        for (Fragment page : navigation.getSupportFragmentManager().getFragments()) {
            if (page instanceof MSDDManagerFragment) {
                list = (ListView) page.getView().findViewById(R.id.wlanDeviceList);
            }
        }
    }

    /** Runs what the main looper is given until done holds, ten seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs at most 200 rounds of 50 ms sleep, about ten seconds in all. It returns without
        // failing when time runs out, so callers assert on the outcome afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks the driver at position in the install dialog and lets its download finish. */
    private void install(int position) throws InterruptedException {
        // The dialog shown before the click is kept, so the wait ends only when a new dialog
        // replaces it.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(navigation).clickMenuItem(R.id.installItem);
        // the list is fetched in the background
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
        // The served list holds two drivers.
        assertEquals(2, offered.getListView().getAdapter().getCount());
        shadowOf(offered).clickOnItem(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<MSDDFileAdapter> storedRows() {
        // Reads the stored driver rows through a fresh data source, independent of the page's
        // list.
        MSDDDataSource rows = new MSDDDataSource(navigation);
        rows.open();
        return rows.getAllItems();
    }

    @Test
    public void installsListsAndSimulatesDrivers() throws Exception {
        startAppOnDrivers("http://127.0.0.1:" + port);
        // On entry the page shows the tap-to-simulate hint and an empty list.
        assertEquals(navigation.getString(R.string.msg_tap_to_simulate), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getCount());

        install(0);
        install(1);
        List<MSDDFileAdapter> rows = storedRows();
        assertEquals(2, rows.size());
        assertEquals("Scanner*", rows.get(0).getDeviceName());
        assertEquals("*", rows.get(0).getDeviceVersion());
        assertEquals("1.0", rows.get(0).getVersion());
        assertEquals("reader.msdd", rows.get(1).getFilename());
        assertEquals("1.1", rows.get(1).getVersion());
        // The installed package is copied byte for byte into sopas under the app's files
        // directory.
        assertArrayEquals(Files.readAllBytes(new File(served, "reader.msdd").toPath()),
                Files.readAllBytes(new File(navigation.getFilesDir(), "sopas/reader.msdd").toPath()));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Reader* 1.1", list.getAdapter().getItem(1).toString());

        // a driver that is installed already is not fetched again
        install(0);
        // Picking an installed driver again gives the already-installed toast and leaves the row
        // count at two.
        assertEquals(navigation.getString(R.string.error_already_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(2, storedRows().size());

        // Simulate on row 1 starts the web screen with the "simulated:" address and the reader
        // package.
        assertTrue(navigation.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, AppTestSupport.contextItem(R.id.simulateItem, 1)));
        Intent started = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("simulated:", started.getStringExtra("address"));
        assertEquals("reader.msdd", started.getStringExtra("msdd"));
    }

    @Test
    public void listsADriverWithoutSensorImage() throws Exception {
        // This package's manifest gives no device version and its CID is empty. Its row is stored
        // directly, so the page lists it on start and must still show an image for it.
        AppTestSupport.writeMsdd("plain.msdd", "{\"name\": \"Plain\", \"version\": \"1.0\", \"cid\": \"plain.cid\"}",
                "plain.cid", new byte[0], false);
        MSDDDataSource rows = new MSDDDataSource(RuntimeEnvironment.getApplication());
        rows.open();
        rows.createItem("Plain", "*", "1.0", "plain.msdd");
        rows.close();
        startAppOnDrivers("http://127.0.0.1:" + port);
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.fileImage)).getDrawable());
    }

    @Test
    public void serverThatDoesNotAnswerInstallsNothing() throws Exception {
        // A second free port on which nothing listens, so the list fetch is refused and no dialog
        // appears.
        startAppOnDrivers("http://127.0.0.1:" + freePort());

        shadowOf(navigation).clickMenuItem(R.id.installItem);
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("refused"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, storedRows().size());
    }

    @Test
    public void serverGoneBeforeTheDownloadInstallsNothing() throws Exception {
        startAppOnDrivers("http://127.0.0.1:" + port);
        shadowOf(navigation).clickMenuItem(R.id.installItem);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The server stops after offering the list, so the download of the picked driver is
        // refused.
        server.stop();

        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertEquals(0, storedRows().size());
    }

    @Test
    public void downloadCutOffInstallsNothing() throws Exception {
        startAppOnDrivers("http://127.0.0.1:" + port);
        shadowOf(navigation).clickMenuItem(R.id.installItem);
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        server.stop();
        // in its place a server whose connection drops after the package's bytes, before the response's end
        byte[] body = Files.readAllBytes(new File(served, "scanner.msdd").toPath());
        // Listens on the same port with a backlog of 1. It skips the request headers up to the
        // blank line, then sends a chunked 200 response with one chunk-size line and the package
        // bytes, but no CRLF after the chunk and no zero-length last chunk.
        try (ServerSocket cutting = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket client = cutting.accept()) {
                    BufferedReader head = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    for (String line = head.readLine(); line != null && !line.isEmpty(); line = head.readLine()) {
                    }
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n"
                            + Integer.toHexString(body.length) + "\r\n").getBytes());
                    client.getOutputStream().write(body);
                } catch (IOException e) {
                }
            }).start();
            // The click runs the download inline on this thread while the server thread answers;
            // the server socket stays open until the try block ends.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A response cut off before its end leaves no stored driver.
        assertEquals(0, storedRows().size());
    }

    @Test
    public void installsWithTheNetworkOffTheMainThread() throws Exception {
        // as on a device, a connection opened on the main thread fails
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Throws for any connection selected on the main looper's thread, as Android
                // forbids network on the main thread; other threads get a direct connection.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    throw new IllegalStateException("network on the main thread");
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // Downloads run on the real thread pool here, so their connections are made off the main
        // thread and the selector lets them through.
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        startAppOnDrivers("http://127.0.0.1:" + port);

        install(1);
        // The install finishes on a pool thread, so the test waits until the list shows one row.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("reader.msdd", storedRows().get(0).getFilename());
    }
}
