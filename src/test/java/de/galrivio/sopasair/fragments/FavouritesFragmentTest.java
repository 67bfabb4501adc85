/*
 * Tests the favourites page of the navigation screen under Robolectric. Before each test, two
 * drivers are stored through MSDDDataSource, the app is started and moved to page 1, and a
 * FavouritesDataSource is opened on the same store so tests can check rows or add them without the
 * page. addByHand and contextItem drive the page as a user would, through the add-device dialog
 * and the row context menu. Both idle the main looper afterwards, so the page's work is done
 * before the assertions run. Rows added directly to the store only show after the refresh menu
 * item.
 */
package de.galrivio.sopasair.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import de.galrivio.sopasair.AppTestSupport;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;
import de.galrivio.sopasair.plugins.SCLPlugin;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The favourites page: add devices by hand, list and refresh them, and open, simulate, back up,
 * restore or remove one from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesFragmentTest {

    private NavigationActivity navigation;
    private ListView list;
    private FavouritesDataSource favourites;

    @Before
    public void startAppOnFavourites() {
        // two installed drivers
        MSDDDataSource drivers = new MSDDDataSource(RuntimeEnvironment.getApplication());
        drivers.open();
        drivers.createItem("Scanner*", "*", "1.0", "scanner.sopas");
        // The drivers are stored in this order, so driver position 0 in the add dialog is the
        // scanner driver and position 1 the reader driver, which the later asserts on file names
        // rely on.
        drivers.createItem("Reader*", "2.*", "1.1", "reader.sopas");

        navigation = AppTestSupport.startApp();
        // Page index 1 of the view pager is the favourites page.
        navigation.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) navigation.findViewById(R.id.favouritesList);
        // A second data source on the same store, used to read what the page saved and to add rows
        // the page has not seen.
        favourites = new FavouritesDataSource(navigation);
        favourites.open();
    }

    /** Fills in the add-device dialog the way a user does and presses Ok. */
    private void addByHand(int driver, SCLPlugin.ConnectionType type, String address) {
        shadowOf(navigation).clickMenuItem(R.id.addDeviceItem);
        // The latest dialog is the one the add menu item has just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) dialog.findViewById(R.id.driverSpinner)).setSelection(driver);
        ((Spinner) dialog.findViewById(R.id.typeSpinner)).setSelection(type.ordinal());
        ((EditText) dialog.findViewById(R.id.addressText)).setText(address);
        // The type spinner is set by the ConnectionType ordinal, so the spinner is expected to
        // list the types in enum order.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of the favourite's context menu. */
    private void contextItem(int id, int position) {
        // onMenuItemSelected with the context-menu feature delivers an item built for that row
        // position, as a long press on the row would; true means the page handled it.
        assertTrue(navigation.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, AppTestSupport.contextItem(id, position)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DeviceAdapter shown(int position) {
        // The list adapter's items are the DeviceAdapter rows themselves.
        return (DeviceAdapter) list.getAdapter().getItem(position);
    }

    @Test
    public void addsByHandListsAndRefreshes() {
        assertEquals(0, list.getAdapter().getCount());

        addByHand(0, SCLPlugin.ConnectionType.IP, "127.0.0.1");
        addByHand(1, SCLPlugin.ConnectionType.HTTP, "127.0.0.2");
        // USB is refused while the app has no USB device
        addByHand(0, SCLPlugin.ConnectionType.USB, "tmg");
        // The USB attempt is rejected with a toast and stores nothing, as the count of two below
        // confirms.
        assertEquals(navigation.getString(R.string.msg_connection_not_supported),
                ShadowToast.getTextOfLatestToast());

        List<DeviceAdapter> stored = favourites.getAllItems();
        assertEquals(2, stored.size());
        assertEquals("ip:127.0.0.1", stored.get(0).getAddress());
        assertEquals("Scanner*", stored.get(0).getName());
        // A favourite added by hand gets the placeholder "no location" and the chosen driver's
        // name. Its address is the type's prefix joined to the typed text, and its version is the
        // driver's version pattern, for example "2.*" for the reader driver.
        assertEquals("no location", stored.get(0).getLocationName());
        assertEquals("http:127.0.0.2", stored.get(1).getAddress());
        assertEquals("2.*", stored.get(1).getVersion());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("http:127.0.0.2", shown(1).getAddress());

        // a favourite stored elsewhere shows after a refresh
        favourites.createItem("Gauge", "hall 2", "ip:127.0.0.3", "1.0");
        // createItem writes only to the store, so the list keeps two rows until refresh reloads
        // it.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(navigation).clickMenuItem(R.id.refreshItem);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("hall 2", shown(2).getLocationName());
    }

    @Test
    public void addingByHandWithoutDriversAddsNothing() {
        MSDDDataSource drivers = new MSDDDataSource(RuntimeEnvironment.getApplication());
        drivers.open();
        drivers.clear();
        addByHand(0, SCLPlugin.ConnectionType.IP, "127.0.0.1");
        assertEquals(0, favourites.getAllItems().size());
    }

    @Test
    public void opensAndSimulatesWithTheMatchingDriver() {
        addByHand(0, SCLPlugin.ConnectionType.IP, "127.0.0.1");
        addByHand(1, SCLPlugin.ConnectionType.IP, "127.0.0.2");

        // Clicking row 1 starts the web-page screen with that row's address and the reader
        // driver's file.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ip:127.0.0.2", open.getStringExtra("address"));
        assertEquals("reader.sopas", open.getStringExtra("msdd"));
        // the web-page screen starts from that intent
        SOPASairActivity page = AppTestSupport.openScreen(open).get();
        assertFalse(page.isFinishing());

        // Simulate on row 0 starts the same screen with the "simulated:" address and the scanner
        // driver's file.
        contextItem(R.id.simulateItem, 0);
        Intent simulate = shadowOf(navigation).getNextStartedActivity();
        assertEquals(SOPASairActivity.class.getName(), simulate.getComponent().getClassName());
        assertEquals("simulated:", simulate.getStringExtra("address"));
        assertEquals("scanner.sopas", simulate.getStringExtra("msdd"));

        // a favourite no installed driver fits opens nothing
        favourites.createItem("Gauge", "hall 2", "ip:127.0.0.3", "1.0");
        shadowOf(navigation).clickMenuItem(R.id.refreshItem);
        // The Gauge row fits no installed driver, so clicking it starts no screen and shows the
        // no-driver toast instead.
        list.performItemClick(null, 2, 0);
        assertNull(shadowOf(navigation).getNextStartedActivity());
        assertEquals(navigation.getString(R.string.error_nodriver), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backsUpRestoresAndRemovesFromTheMenu() throws Exception {
        addByHand(0, SCLPlugin.ConnectionType.IP, "127.0.0.1");
        addByHand(1, SCLPlugin.ConnectionType.IP, "127.0.0.2");

        contextItem(R.id.backupItem, 0);
        AlertDialog drivers = ShadowAlertDialog.getLatestAlertDialog();
        // The backup dialog offers both installed drivers, and picking the first starts the
        // backup.
        assertEquals(2, drivers.getListView().getAdapter().getCount());
        shadowOf(drivers).clickOnItem(0);
        assertEquals(navigation.getString(R.string.msg_backup_started), ShadowToast.getTextOfLatestToast());

        // A backup file is created by hand in the external storage backup folder, so the restore
        // dialog has an entry to list.
        File backups = new File(Environment.getExternalStorageDirectory(), "sopas/backup");
        backups.mkdirs();
        new File(backups, "Scanner_20260101_120000.xml").createNewFile();
        contextItem(R.id.restoreItem, 0);
        // Restore first asks for a driver and then lists the backup files; picking the file starts
        // the restore.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog files = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Scanner_20260101_120000.xml", files.getListView().getAdapter().getItem(0).toString());
        shadowOf(files).clickOnItem(0);
        assertEquals(navigation.getString(R.string.msg_restore_started), ShadowToast.getTextOfLatestToast());

        contextItem(R.id.removeItem, 0);
        // Confirming the remove dialog deletes row 0 from both the list and the store, leaving the
        // second favourite.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ip:127.0.0.2", shown(0).getAddress());
        assertEquals(1, favourites.getAllItems().size());
    }
}
