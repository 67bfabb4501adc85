package de.galrivio.sopasair.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.ListView;
import android.widget.Spinner;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDADevice;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.scl.CIDDescriptionProvider;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.ConnectionFactory;
import de.galrivio.sopas.scl.IConnection;
import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.BackupActivity;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.RestoreActivity;
import de.galrivio.sopasair.adapter.PhysicalFileAdapter;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.fragments.BackupRestoreFragment;
import de.galrivio.sopasair.plugins.SCLPlugin;
import de.galrivio.sopasair.scl.usb.Cola2UsbRelay;
import de.galrivio.sopasair.scl.usb.ShadowBulkUsbDeviceConnection;
import de.galrivio.sopasair.scl.usb.TmgMasterStandin;
import de.galrivio.sopasair.scl.usb.UsbConnectionTest;
import de.galrivio.sopasair.scl.usb.UsbDeviceSide;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.ColaDeviceServer;
import standin.StandinDevice;

/**
 * Backup and restore of a device on TCP as the app runs them: the app starts from its launcher,
 * the favourites page's menu backs the device stand-in up into an archive, which the backup page
 * lists, and restores such an archive onto the device. The stand-in's port is the setting
 * sopasair.colaPort. The same for the favourites of a USB device: an IO-Link sensor behind the
 * USB IO-Link master and a CoLa 2 device.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * Classpath folder holding each device type's CID XML; it is read both to install msdd
     * packages and to start the device.
     */
    private static final String RES = "/de/galrivio/sopasair/backup/";
    /**
     * The favourite's address, also passed to the backup and restore screens; its host matches the
     * one connect uses.
     */
    private static final String ADDRESS = "ip:127.0.0.1";
    /** The msdd packages in the order the driver dialogs list them. */
    private static final int BACKUP_SENSOR = 0;
    private static final int OTHER_SENSOR = 1;
    /**
     * This index exists in the dialogs only after usbIOLinkFavourite installs its third package.
     */
    private static final int IOLINK_SENSOR = 2;

    private Application app;
    private int port;
    /**
     * Stays zero unless usbCola2Favourite sets it before calling startDevice.
     */
    private int cola2Port;
    /** The favourite's position in the list. */
    private int favourite;
    /**
     * Replaced on every startDevice call; stopDevice stops only the latest one.
     */
    private ColaDeviceServer device;
    /**
     * Replaced by backUpUsb's fresh app start; the helpers always act on the current one.
     */
    private NavigationActivity navigation;

    @Before
    public void startDeviceAndApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // BACKUP_SENSOR and OTHER_SENSOR assume the driver dialogs list these two packages in this
        // order.
        installMsdd("BackupSensor", "V1.0", "backup.msdd");
        installMsdd("OtherSensor", "V2.0", "other.msdd");
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        favourites.open();
        // Created before the app starts, so it sits at position 0, the initial value of favourite.
        favourites.createItem("BackupSensor", "no location", ADDRESS, "V1.0");
        favourites.close();

        port = AppTestSupport.freePort();
        // The app reaches the device through this property, so it is set before the device and the
        // app start.
        System.setProperty("sopasair.colaPort", Integer.toString(port));
        startDevice("BackupSensor");
        navigation = AppTestSupport.startApp();
        // Page 1 holds the favourites whose menu the helpers use; idling the looper lets the page
        // finish its pending work.
        navigation.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopDevice() {
        device.stop();
        System.clearProperty("sopasair.colaPort");
        // the application singleton outlives a test; a started process has seen no USB device
        de.galrivio.sopasair.scl.Application.getInstance().setUSBSupported(false);
    }

    @Test
    public void restorePutsTheBackedUpValuesBack() throws Exception {
        write("BackupSensor", 250, "line 3", 20);

        // backUp returns only after the finish toast, so the archive exists by the time the
        // directory is listed.
        backUp(BACKUP_SENSOR);
        File[] archives = new File(Environment.getExternalStorageDirectory(), "sopas/backup").listFiles();
        assertEquals(1, archives.length);
        // Expected name: the device type, an eight-digit group and a six-digit group joined by
        // underscores, then ".spb".
        assertTrue(archives[0].getName(), archives[0].getName().matches("BackupSensor_\\d{8}_\\d{6}\\.spb"));
        // the backup page lists it
        Fragment backupPage = AppTestSupport.startApp().getSupportFragmentManager().getFragments().get(3);
        assertEquals(BackupRestoreFragment.class, backupPage.getClass());
        ListView backups = backupPage.getView().findViewById(R.id.backupList);
        assertEquals(1, backups.getAdapter().getCount());
        assertEquals(archives[0].getName(), ((PhysicalFileAdapter) backups.getAdapter().getItem(0)).getName());

        // New values differ from the archived ones, so a restore shows up in the next read.
        write("BackupSensor", 400, "changed", 30);
        // a restore cancelled in the file dialog starts nothing
        contextItem(R.id.restoreItem);
        // Picking the driver opens the file dialog, which then becomes the latest alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(BACKUP_SENSOR);
        AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
        // The toast count is taken before Cancel; an unchanged count afterwards shows that no
        // restore started.
        int toasts = ShadowToast.shownToastCount();
        files.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("400 changed 30", read("BackupSensor"));

        restore(BACKUP_SENSOR);
        // the service-level Limit stays: the app restores at the run level
        assertEquals("250 line 3 30", read("BackupSensor"));
    }

    @Test
    public void archiveOfAnotherDeviceType() throws Exception {
        write("BackupSensor", 250, "line 3", 20);
        backUp(BACKUP_SENSOR);

        // The favourite's port now reaches a device of another type, while the archive still
        // belongs to BackupSensor.
        device.stop();
        startDevice("OtherSensor");
        // restore requires exactly one file in the dialog, namely the BackupSensor archive.
        restore(OTHER_SENSOR);
        // what both types have is restored, what the device lacks is skipped, the rest stays
        assertEquals("line 3 3", read("OtherSensor"));
    }

    @Test
    public void leavingTheBackupOrRestoreScreenStoresTheDeviceLocation() throws Exception {
        // Each round resets the favourites table, so the location check sees only the entry made
        // in that round.
        for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(BackupActivity.class,
                RestoreActivity.class)) {
            FavouritesDataSource favourites = new FavouritesDataSource(app);
            favourites.open();
            favourites.clear();
            favourites.createItem("BackupSensor", "no location", ADDRESS, "V1.0");
            favourites.close();
            Activity screen = openScreen(type).get();
            // the device holds its answers until the screen has gone: finishing must not wait for them
            synchronized (device.getDevice()) {
                screen.onBackPressed();
                assertTrue(type.getSimpleName(), screen.isFinishing());
            }
            // The stored location started as "no location" and must now be "hall 2", the
            // LocationName the device was started with.
            assertEquals(type.getSimpleName(), "hall 2", AppTestSupport.favouriteLocation(ADDRESS, "no location"));
        }
    }

    @Test
    public void backupScreenUsedAgainDoesNotCloseItselfLater() throws Exception {
        ActivityController<BackupActivity> backup = openScreen(BackupActivity.class);
        // leaving the screen schedules its closing in ten minutes; coming back must call that off
        backup.pause().stop();
        // The private field "timer" is read by reflection: set after stop, null again after
        // resume.
        assertNotNull(ReflectionHelpers.getField(backup.get(), "timer"));
        backup.restart().start().resume();
        assertNull(ReflectionHelpers.getField(backup.get(), "timer"));
    }

    @Test
    public void restoreScreenOffersTheBackupsOnceStorageIsGranted() throws Exception {
        ActivityController<RestoreActivity> restore = openScreen(RestoreActivity.class);
        // once the device is connected the screen asks for storage; the system's prompt pauses it
        restore.get().connect();
        String[] asked = shadowOf(restore.get()).getLastRequestedPermission().requestedPermissions;
        restore.pause();
        restore.get().onRequestPermissionsResult(99, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        restore.resume();
        // Once granted and resumed, the screen stays open and shows the file dialog titled
        // dialog_title_select_backup_file.
        assertFalse(restore.get().isFinishing());
        AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(files.isShowing());
        assertEquals(navigation.getString(R.string.dialog_title_select_backup_file), shadowOf(files).getTitle().toString());
    }

    @Test
    public void backUpOfADeviceThatDoesNotAnswerFails() throws Exception {
        // Points the app at a fresh free port where nothing listens, while the device keeps its
        // own port, so the backup gets no answer.
        System.setProperty("sopasair.colaPort", Integer.toString(AppTestSupport.freePort()));
        contextItem(R.id.backupItem);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(BACKUP_SENSOR);
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls for up to 30 s, idling the main looper every 20 ms so the progress dialog can be
        // closed.
        long end = System.currentTimeMillis() + 30000;
        while (progress.isShowing()) {
            assertTrue("the task did not end", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(navigation.getString(R.string.msg_backup_failed)));
    }

    @Test
    @Config(shadows = ShadowBulkUsbDeviceConnection.class)
    public void usbIOLinkFavourite() throws Exception {
        // Third package, selected as IOLINK_SENSOR; the master holds vendor id 26, device id
        // 0x123456 and parameter 0x40 = 0x0064 (100).
        installMsdd("IOLinkSensor", "V1.0", "iolink.msdd");
        TmgMasterStandin master = new TmgMasterStandin(26, 0x123456, "IOLinkSensor");
        master.setParameter(0x40, new byte[] {0x00, 0x64});
        backUpUsb(master, SCLPlugin.ConnectionType.USB, IOLINK_SENSOR);

        // 0x00FA (250) is set directly on the master, so only a working restore brings back
        // 0x0064.
        master.setParameter(0x40, new byte[] {0x00, (byte) 0xFA});
        restore(IOLINK_SENSOR);
        assertArrayEquals(new byte[] {0x00, 0x64}, master.getParameter(0x40));
    }

    @Test
    @Config(shadows = ShadowBulkUsbDeviceConnection.class)
    public void usbCola2Favourite() throws Exception {
        // the device answers on USB only, none on the app's CoLa-B port
        device.stop();
        // Both ports are new; the app's sopasair.colaPort still names the old, now closed port,
        // while write and read use the new one.
        port = AppTestSupport.freePort();
        cola2Port = AppTestSupport.freePort();
        startDevice("BackupSensor");
        write("BackupSensor", 250, "line 3", 20);
        // The relay opens a TCP socket to cola2Port at construction, so the device must already be
        // listening there.
        backUpUsb(new Cola2UsbRelay(cola2Port), SCLPlugin.ConnectionType.USB_COLA2, BACKUP_SENSOR);

        write("BackupSensor", 400, "changed", 30);
        restore(BACKUP_SENSOR);
        assertEquals("250 line 3 30", read("BackupSensor"));
    }

    /**
     * Plugs the device's side in, starts the app anew, which opens the USB device, adds the
     * device in the favourites page's "Add device" dialog and backs it up.
     */
    private void backUpUsb(UsbDeviceSide side, SCLPlugin.ConnectionType type, int driver) throws Exception {
        // The shadow's device field is static, so this side serves every USB connection until plug
        // is called again.
        ShadowBulkUsbDeviceConnection.plug(side);
        // Marked as permitted, so the fresh app start finds the device already allowed.
        UsbConnectionTest.attachUsbDevice(true);
        navigation = AppTestSupport.startApp();
        navigation.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(navigation).clickMenuItem(R.id.addDeviceItem);
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) add.findViewById(R.id.driverSpinner)).setSelection(driver);
        ((Spinner) add.findViewById(R.id.typeSpinner)).setSelection(type.ordinal());
        // Confirming adds a second favourite below the first, which is why favourite becomes 1.
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        favourite = 1;
        backUp(driver);
    }

    /**
     * Chooses Backup on the favourite's context menu, picks the package at index driver, and waits
     * for the start and finish toasts.
     */
    private void backUp(int driver) throws Exception {
        contextItem(R.id.backupItem);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(driver);
        waitForTask(R.string.msg_backup_started, R.string.msg_backup_finished);
    }

    private void restore(int driver) throws Exception {
        contextItem(R.id.restoreItem);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(driver);
        AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
        // Exactly one archive may be listed, so each test backs up only once before it restores.
        assertEquals(1, files.getListView().getAdapter().getCount());
        shadowOf(files).clickOnItem(0);
        waitForTask(R.string.msg_restore_started, R.string.msg_restore_finished);
    }

    /** Opens the backup or restore screen for the favourite; it binds the BLE service, which the system gives it. */
    private <T extends Activity> ActivityController<T> openScreen(Class<T> type) {
        // Registers a BleApi binder for bindService, as the system would, before the screen is
        // built and set up.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleApi.class),
                Robolectric.setupService(BleApi.class).onBind(null));
        return Robolectric.buildActivity(type, new Intent(app, type).putExtra("address", ADDRESS)).setup();
    }

    /** Picks an entry of the favourite's context menu. */
    private void contextItem(int id) {
        // Sends a context-menu item carrying the favourite's position; the assertion requires the
        // screen to report it handled.
        assertTrue(navigation.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, AppTestSupport.contextItem(id, favourite)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the task that showed the start message to show its end message, with no message
     * (of a failure) between the two.
     */
    private void waitForTask(int started, int finished) throws Exception {
        // The start toast must already be the latest one when waiting begins.
        assertEquals(navigation.getString(started), ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        long end = System.currentTimeMillis() + 30000;
        // Polls every 20 ms for up to 30 s until any new toast appears.
        while (ShadowToast.shownToastCount() == shown) {
            assertTrue("the task did not end", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(navigation.getString(finished), ShadowToast.getTextOfLatestToast());
        // Exactly one toast after the start toast: the finish message, with no failure message
        // before it.
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    private void startDevice(String type) throws Exception {
        // The CID copy in the cache directory is what connect reads later, so startDevice must run
        // before connect for the same type.
        File cid = new File(app.getCacheDir(), type + ".cid.xml");
        Files.write(cid.toPath(), AppTestSupport.resource(RES + type + ".cid.xml"));
        Properties identity = new Properties();
        identity.setProperty("LocationName", "hall 2");
        // "hall 2" is the location that leavingTheBackupOrRestoreScreenStoresTheDeviceLocation
        // expects the screens to store.
        device = new ColaDeviceServer(StandinDevice.readCID(cid, false), identity);
        // Reads port and cola2Port at call time, so callers set them first.
        device.start(port, cola2Port);
    }

    /** Connects to the stand-in the way the library does, with the device's description. */
    private IConnection connect(String type) throws Exception {
        File cid = new File(app.getCacheDir(), type + ".cid.xml");
        // Connects with CoLa-B, addressing by index, to the test's own port rather than through
        // the app.
        ColaTCPSettings settings = new ColaTCPSettings.Builder(InetAddress.getByName("127.0.0.1"), port,
                ColaDialect.COLA_B).colaAddressingMode(ColaAddressingMode.BY_INDEX).build();
        IConnection connection = new ConnectionFactory(new CIDDescriptionProvider(cid.toURI().toURL(), false))
                .createConnection(settings);
        connection.connect();
        return connection;
    }

    private void write(String type, int speed, String tag, int limit) throws Exception {
        IConnection connection = connect(type);
        IDADevice root = connection.getRootDevice();
        // Logs in at SERVICE level with an empty password; the test fails if the device refuses.
        assertTrue(root.login(DAUserLevel.SERVICE, ""));
        // Each variable is read first to get a node of the right type, changed, and then written
        // back.
        IDANode value = root.getVariable("Speed").read();
        value.setNumber(speed);
        root.getVariable("Speed").write(value);
        value = root.getVariable("Tag").read();
        value.setString(tag);
        root.getVariable("Tag").write(value);
        value = root.getVariable("Limit").read();
        value.setNumber(limit);
        root.getVariable("Limit").write(value);
        connection.disconnect();
    }

    /** The device's values of its description, in order, blank-separated. */
    private String read(String type) throws Exception {
        IConnection connection = connect(type);
        IDADevice root = connection.getRootDevice();
        StringBuilder ret = new StringBuilder();
        // OtherSensor is read as Tag and Gain; every other type as Speed, Tag, Limit.
        for (String name : type.equals("OtherSensor") ? new String[] {"Tag", "Gain"}
                : new String[] {"Speed", "Tag", "Limit"}) {
            IDANode value = root.getVariable(name).read();
            ret.append(ret.length() == 0 ? "" : " ").append(value.isString() ? value.getString() : value.getNumber());
        }
        connection.disconnect();
        return ret.toString();
    }

    private static void installMsdd(String type, String version, String file) throws Exception {
        // Installs the package under the given file name, with its CID entry named after the type
        // plus ".cid" and its bytes taken from the resource.
        AppTestSupport.installMsdd(file, type, version, type + ".cid", AppTestSupport.resource(RES + type + ".cid.xml"));
    }
}
