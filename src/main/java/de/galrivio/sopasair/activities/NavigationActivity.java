/*
 * Main activity that sets up the four-page pager and connects the app to USB devices through the
 * Android USB host API. onCreate hands the files directory to the shared Application, then initUsb
 * stores the USB manager and a permission pending intent and registers the permission receiver.
 * Each attached device is either opened at once or has its permission requested; a granted request
 * reaches the receiver, which opens the device the same way. openUsbDevice claims the device's
 * first interface and marks USB as supported, and onDestroy unregisters the receiver and releases
 * the interface.
 */
package de.galrivio.sopasair.activities;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.fragments.BackupRestoreFragment;
import de.galrivio.sopasair.fragments.FavouritesFragment;
import de.galrivio.sopasair.fragments.MSDDManagerFragment;
import de.galrivio.sopasair.fragments.WLANScanFragment;
import de.galrivio.sopasair.scl.Application;

/**
 * The main screen: the device scan, the favourites, the installed msdd files and the backup files,
 * one page each. It also hands the application's files directory and an attached USB device to
 * {@link Application}.
 */
public class NavigationActivity extends FragmentActivity {

    private static final String LOG_TAG = NavigationActivity.class.getSimpleName();

    /**
     * The pending intent and the receiver's filter both use this action, so a reply sent for one
     * is caught by the other.
     */
    private static final String ACTION_USB_PERMISSION = "de.galrivio.sopasair.USB_PERMISSION";

    private ViewPager m_viewPager;

    /**
     * Opens the USB device once the user granted the permission.
     */
    private final BroadcastReceiver m_usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            // A missing grant extra defaults to false, so an incomplete reply is treated as a
            // denial.
            if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                openUsbDevice(device);
            } else {
                Log.d(LOG_TAG, "USB permission denied");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scan page shows its progress in the title bar.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_navigation);

        // Files directory and USB setup are handed over before the pager adapter is set, and so
        // before the adapter creates any fragment.
        Application.getInstance().setFilesDir(getFilesDir());
        initUsb();

        m_viewPager = (ViewPager) findViewById(R.id.pager);
        // All pages stay created, so every fragment has its view before it becomes visible.
        m_viewPager.setOffscreenPageLimit(3);
        m_viewPager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    public ViewPager getViewPager() {
        return m_viewPager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.aboutItem) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // initUsb registers the receiver before its null-manager check, so it is registered on
        // every path and this unregister always has a match.
        unregisterReceiver(m_usbPermissionReceiver);
        Application.getInstance().releaseUsbInterface();
        super.onDestroy();
    }

    /**
     * Opens an attached USB device, or asks the user for the permission to do so.
     */
    @SuppressLint("NewApi")
    private void initUsb() {
        Application app = Application.getInstance();
        UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        app.setUsbManager(usbManager);
        // The system fills in the device and the answer, so the intent is mutable and names this
        // package.
        Intent permission = new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName());
        // From Android 12 (S) a pending intent must declare its mutability; older versions pass no
        // flag.
        app.setPermissionIntent(PendingIntent.getBroadcast(this, 0, permission,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0));
        // From Android 13 (Tiramisu) a receiver registered at runtime must state whether it is
        // exported; here it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(m_usbPermissionReceiver, new IntentFilter(ACTION_USB_PERMISSION),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(m_usbPermissionReceiver, new IntentFilter(ACTION_USB_PERMISSION));
        }
        // Without a USB manager the receiver stays registered, but no device is opened and USB is
        // never marked as supported.
        if (usbManager == null) {
            return;
        }
        // Every attached device is handled, with no filter by vendor or class.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (usbManager.hasPermission(device)) {
                openUsbDevice(device);
            } else {
                // The user's answer arrives later at m_usbPermissionReceiver, which opens the
                // device only if permission was granted.
                app.requestUsbPermission(device);
            }
        }
    }

    private void openUsbDevice(UsbDevice device) {
        Application app = Application.getInstance();
        // Uses the manager stored in initUsb, so this method must not run before initUsb.
        UsbDeviceConnection connection = app.getUsbManager().openDevice(device);
        // openDevice returns null when the device cannot be opened; that case, and a device with
        // no interfaces, is only logged.
        if (connection == null || device.getInterfaceCount() == 0) {
            Log.e(LOG_TAG, "Could not open USB device " + device.getDeviceName());
            return;
        }
        // Only interface 0 is used. The interface and the connection are both stored before
        // claimUsbInterface is called, and USB is marked as supported only after the claim.
        app.setUsbInterface(device.getInterface(0));
        app.setDeviceConnection(connection);
        app.claimUsbInterface();
        app.setUSBSupported(true);
    }

    /**
     * The four pages in the order the scan page relies on: favourites are page 1.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 must stay the favourites page. The default branch makes position 3 the
            // backup page.
            switch (position) {
            case 0:
                return new WLANScanFragment(NavigationActivity.this);
            case 1:
                return new FavouritesFragment();
            case 2:
                return new MSDDManagerFragment();
            default:
                return new BackupRestoreFragment();
            }
        }

        @Override
        public int getCount() {
            // This count must match the branches of getItem and getPageTitle. With four pages,
            // setOffscreenPageLimit(3) keeps all of them alive.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem.
            switch (position) {
            case 0:
                return getString(R.string.title_scan);
            case 1:
                return getString(R.string.title_favourites);
            case 2:
                return getString(R.string.title_msdd);
            default:
                return getString(R.string.title_backup);
            }
        }
    }
}
