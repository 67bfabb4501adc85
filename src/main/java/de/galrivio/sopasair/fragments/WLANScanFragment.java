/*
 * Lists devices found by a timed Bluetooth LE scan followed by a ScanTask, and lets the user open,
 * back up, restore or simulate them, or save them as favourites. onResume builds fresh handlers
 * and an address list and posts scanDevices one second later; scanDevices either starts a scan
 * round or cancels the running one. During a round, BLEScanCallback results are filtered by
 * address prefix on the UI thread and become DeviceAdapter entries in both the list adapter and
 * m_bleDevices. When SCAN_PERIOD ends, the BLE scan is stopped and a ScanTask runs with the
 * adapter, the favourites source and those BLE entries. m_scanRound tags each round so that a
 * stale delayed callback does nothing.
 */
package de.galrivio.sopasair.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelUuid;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import de.galrivio.sopasair.R;
import de.galrivio.sopasair.activities.BackupActivity;
import de.galrivio.sopasair.activities.NavigationActivity;
import de.galrivio.sopasair.activities.RestoreActivity;
import de.galrivio.sopasair.activities.SOPASairActivity;
import de.galrivio.sopasair.adapter.FileListAdapter;
import de.galrivio.sopasair.adapter.MSDDFileAdapter;
import de.galrivio.sopasair.adapter.WlanDeviceListAdapter;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.msdd.MSDDDataSource;
import de.galrivio.sopasair.plugins.SCLPlugin;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.tasks.IResultHandler;
import de.galrivio.sopasair.tasks.ScanTask;
import de.galrivio.sopasair.util.DeviceUtils;
import de.galrivio.sopasair.util.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The fragment used for scanning the WLAN for available devices.
 * 
 */
public class WLANScanFragment extends Fragment
{
    /**
     * Device filter enabled or disabled.
     */
    private final static boolean DEVICE_FILTER_ENABLED = true;

    /**
     * Stops scanning after 10 seconds.
     */
    private static final long SCAN_PERIOD = 10000;

    /**
     * Holds the most recent ScanTask so that cancelling a round can cancel it too; it stays null
     * until the first round reaches the end of its BLE period.
     */
    private AsyncTask<Void, Void, List<DeviceAdapter>> scanTask;

    /*
     * BLE Scanner
     */
    private BluetoothAdapter m_bluetoothAdapter;
    /**
     * Created anew in each onResume and used to schedule the end of the BLE period; while it is
     * null, scanDevices starts a BLE scan with no timed stop and no ScanTask.
     */
    private Handler m_handler;

    /**
     * Bound to m_itemAdapter in initView; taps open a device and long presses show the scan
     * context menu.
     */
    private ListView m_wlanDeviceList;
    /**
     * Lives in the empty view, not the list layout, and serves as both start and cancel button;
     * its label follows the scanning flag.
     */
    private Button scanButton;
    private TextView emptyMessageText;
    private Button wlanButton;
    private Button addManualButton;

    /**
     * Backing list given to the WlanDeviceListAdapter; the tap handler reads it by position and
     * casts each item to DeviceAdapter, so only DeviceAdapter objects may be put in the list.
     */
    private ArrayList<ISensor> m_items;

    /**
     * Root view set in onCreateView before initView runs; initView looks up the list in it and
     * adds the empty view to it as a ViewGroup.
     */
    private View m_view;
    /**
     * Opened in initView each time the view is created and closed only in onDestroy; supplies
     * favourites to ScanTask and takes new favourite rows.
     */
    private FavouritesDataSource m_favSource;
    /**
     * Gives the list of device files used by the list adapter, the driver spinner and every
     * DeviceUtils call.
     */
    private MSDDDataSource m_msddDataSource;

    /**
     * True from the start of a round until it is cancelled or ScanTask reports its result;
     * scanDevices reads it to choose between starting and cancelling.
     */
    private boolean scanning = false;

    /**
     * Counts scan rounds started or cancelled, so that the delayed end of an older round is ignored.
     */
    private int m_scanRound = 0;

    /**
     * One shared instance, because stopScan only stops a scan when it gets the same callback
     * object that was passed to startScan.
     */
    private final BLEScanCallback m_bleScanCb = new BLEScanCallback();

    /**
     * BLE entries collected during the current round and handed to ScanTask when the BLE period
     * ends; cleared at the start of each round.
     */
    private final ArrayList<DeviceAdapter> m_bleDevices = new ArrayList<DeviceAdapter>();

    /**
     * Raw Bluetooth addresses already listed in this round, so repeated advertisements from one
     * device add only one entry; recreated in onResume and cleared at each round start.
     */
    private ArrayList<String> m_registeredDeviceAddresses;

    /**
     * Shared with ScanTask, which receives it together with m_bleDevices.
     */
    private ArrayAdapter<ISensor> m_itemAdapter;

    /**
     * Inflated from its own layout and attached to the root view, since a ListView only toggles
     * the visibility of its empty view and does not add it to the hierarchy.
     */
    private View emptyView;

    /**
     * Compared with the start of the raw Bluetooth address in processScanResult; devices without
     * it are never listed from a scan.
     */
    public static final String SICK_ADDRESS_PREFIX = "00:06:77";

    /**
     * Null when the no-argument constructor was used; promptForDevice then falls back to
     * getActivity() if that is a NavigationActivity.
     */
    private NavigationActivity navigationActivity;
    /**
     * Delays the automatic first scan after resume by one second.
     */
    private Handler m_startScanHandler;

    /**
     * Leaves navigationActivity null and neither turns on the options menu nor changes the
     * StrictMode policy.
     */
    public WLANScanFragment()
    {
    }

    /**
     * Keeps the hosting activity for the pager switch in promptForDevice and turns on the options
     * menu, so the scan and WLAN settings items appear.
     */
    public WLANScanFragment(final NavigationActivity navigationActivity)
    {
        this();
        Log.d(getClass().getSimpleName(), "Created.");
        this.navigationActivity = navigationActivity;
        setHasOptionsMenu(true);

        // permitAll disables all StrictMode thread checks for the calling thread, so disk and
        // network work done on that thread is not flagged or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    /**
     * Runs on every onCreateView; the data sources are built once and reopened each time, while
     * the item list, adapter and empty view are rebuilt, so a recreated view starts with an empty
     * list.
     */
    private void initView()
    {
        if (m_msddDataSource == null)
        {
            m_msddDataSource = new MSDDDataSource(getActivity());
        }
        m_msddDataSource.open();

        if (m_favSource == null)
        {
            m_favSource = new FavouritesDataSource(getActivity());
        }
        m_favSource.open();

        // Set up the list view
        m_wlanDeviceList = (ListView) m_view.findViewById(R.id.wlanDeviceList);
        m_wlanDeviceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes m_items directly; the cast relies on every listed item
                // being a DeviceAdapter.
                DeviceAdapter device = (DeviceAdapter) m_items.get(position);
                openDevice(device);
            }
        });
        m_items = new ArrayList<ISensor>();
        // The adapter also gets the device file source from m_msddDataSource.
        m_itemAdapter = new WlanDeviceListAdapter(m_view.getContext(), android.R.layout.simple_list_item_1, m_items,
                m_msddDataSource);

        m_wlanDeviceList.setAdapter(m_itemAdapter);
        // Long presses on list rows go to onCreateContextMenu and onContextItemSelected.
        registerForContextMenu(m_wlanDeviceList);

        // Inflated without a parent so that the addView call below can attach it.
        emptyView = LayoutInflater.from(m_view.getContext()).inflate(R.layout.empty_scan_view, null);

        m_wlanDeviceList.setEmptyView(emptyView);
        ((ViewGroup) m_view).addView(emptyView);

        emptyMessageText = (TextView) emptyView.findViewById(R.id.emptyMessageText);
        scanButton = (Button) emptyView.findViewById(R.id.scanButton);
        // Goes through scanDevices, so a press during a round cancels it instead of starting
        // another.
        scanButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                scanDevices();
            }
        });

        wlanButton = (Button) emptyView.findViewById(R.id.wlanButton);
        wlanButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent wifiOptionsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Request code 0; onActivityResult stops the BLE scan whatever code comes back.
                startActivityForResult(wifiOptionsIntent, 0);
            }
        });

        addManualButton = (Button) emptyView.findViewById(R.id.addManualButton);
        addManualButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                promptForDevice();
            }
        });
    }

    /**
     * Lists each device paired with this phone with an RSSI of 0; these entries skip the address
     * prefix check and the registered address list used for scan results.
     */
    private void addBondedDevices()
    {
        Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        for (BluetoothDevice d : bondedDevices)
        {
            createDeviceEntry(d, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_wlan_scan, container, false);
        m_view = rootView;
        initView();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater)
    {
        // The items of this menu are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.wlan_scan, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        // The items of this menu are handled in onContextItemSelected.
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.scan_context, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        boolean handled = false;
        // Context item selections are offered to each fragment of the activity in turn; checking
        // the visible hint lets only the page the user sees act on them and return true, while
        // other pages return false.
        if (getUserVisibleHint())
        {
            AdapterView.AdapterContextMenuInfo menuInfo;
            menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            // menuInfo.position indexes the adapter; the cast relies on all items being
            // DeviceAdapter objects.
            DeviceAdapter device = (DeviceAdapter) m_itemAdapter.getItem(menuInfo.position);

            switch (item.getItemId())
            {
            case R.id.backupItem:
                // The "ble:" prefix is set in createDeviceEntry. Such entries go to this
                // fragment's backupDevice, which stops the BLE scan first, while others go to
                // DeviceUtils with only their address.
                if (device.getAddress().startsWith("ble:"))
                {
                    backupDevice(getActivity(), m_msddDataSource.getAllItems(), device);
                }
                else
                {
                    DeviceUtils.backupDevice(getActivity(), m_msddDataSource.getAllItems(), device.getAddress());
                }
                handled = true;
                break;
            case R.id.restoreItem:
                // Same split as for backup, with RestoreActivity on the BLE side.
                if (device.getAddress().startsWith("ble:"))
                {
                    restoreDevice(getActivity(), m_msddDataSource.getAllItems(), device);
                }
                else
                {
                    DeviceUtils.restoreDevice(getActivity(), m_msddDataSource.getAllItems(), device.getAddress());
                }
                handled = true;
                break;
            case R.id.simulateItem:
                DeviceUtils.simulateDevice(getActivity(), m_msddDataSource.getAllItems(), device);
                handled = true;
                break;
            case R.id.favItem:
                // Skips devices already stored, by whatever equality DeviceAdapter defines; the
                // empty type stores the address without a prefix.
                if (!m_favSource.getAllItems().contains(device))
                {
                    addDevice("", device);
                }
                handled = true;
                break;
            default:
                break;
            }
        }

        return handled;
    }

    /**
     * Passes the device and the device file list to DeviceUtils.openDevice; its handler receives a
     * device and a file name, stops the BLE scan and opens BackupActivity with them.
     */
    public void backupDevice(final Activity activity, List<MSDDFileAdapter> availableDevices, DeviceAdapter adapter)
    {
        DeviceUtils.openDevice(getActivity(), adapter, m_msddDataSource.getAllItems(), new OpenDeviceHandler()
        {
            @Override
            public void handleOpen(DeviceAdapter adapter, String msddFile)
            {
                if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
                {
                    m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
                }

                Intent intent = new Intent(getActivity(), BackupActivity.class);
                // Both "deviceName" and "name" carry the device name.
                intent.putExtra("address", adapter.getAddress());
                intent.putExtra("fileName", msddFile);
                intent.putExtra("deviceName", adapter.getName());
                intent.putExtra("name", adapter.getName());
                // Request code 43 is shared with restore; onActivityResult does not tell the codes
                // apart.
                startActivityForResult(intent, 43);
            }
        });
    }

    /**
     * Same flow as backupDevice, ending in RestoreActivity instead.
     */
    public void restoreDevice(final Activity activity, List<MSDDFileAdapter> availableDevices, DeviceAdapter adapter)
    {
        DeviceUtils.openDevice(getActivity(), adapter, m_msddDataSource.getAllItems(), new OpenDeviceHandler()
        {
            @Override
            public void handleOpen(DeviceAdapter adapter, String msddFile)
            {
                if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
                {
                    m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
                }

                Intent intent = new Intent(getActivity(), RestoreActivity.class);
                intent.putExtra("address", adapter.getAddress());
                intent.putExtra("fileName", msddFile);
                intent.putExtra("deviceName", adapter.getName());
                intent.putExtra("name", adapter.getName());
                startActivityForResult(intent, 43);
            }
        });
    }

    /**
     * Asks for an address, a device file from the driver spinner and a connection type, then
     * stores them as a favourite through addDevice.
     */
    private void promptForDevice()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

        alert.setTitle(getResources().getText(R.string.dialog_title_add_device));
        alert.setMessage(getResources().getText(R.string.dialog_msg_enter_address));

        // Set a view to get user input
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.item_view, null);
        alert.setView(view);

        final Spinner driverSpinner = (Spinner) view.findViewById(R.id.driverSpinner);
        final EditText addressText = (EditText) view.findViewById(R.id.addressText);
        final Spinner typeSpinner = (Spinner) view.findViewById(R.id.typeSpinner);

        ArrayAdapter<MSDDFileAdapter> adapter = new FileListAdapter(getActivity(), R.layout.file_item_layout,
                m_msddDataSource.getAllItems());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        driverSpinner.setAdapter(adapter);

        ArrayAdapter<SCLPlugin.ConnectionType> typeAdapter = new ArrayAdapter<SCLPlugin.ConnectionType>(getActivity(),
                android.R.layout.simple_list_item_1, SCLPlugin.ConnectionType.values());
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                String address = addressText.getText().toString();
                MSDDFileAdapter file = (MSDDFileAdapter) driverSpinner.getSelectedItem();
                SCLPlugin.ConnectionType type = (SCLPlugin.ConnectionType) typeSpinner.getSelectedItem();
                // Rejects USB when the application reports no USB support; if no device file is
                // selected, nothing is stored and the dialog just closes.
                if (type.equals(SCLPlugin.ConnectionType.USB) && !Application.getInstance().isUSBSupported())
                {
                    UIUtils.showMessageToast(getActivity(), getResources()
                            .getText(R.string.msg_connection_not_supported).toString());
                }
                else if (file != null)
                {
                    // The favourite takes its name and version from the chosen device file and a
                    // fixed location text.
                    DeviceAdapter device = new DeviceAdapter();
                    device.setAddress(address);
                    device.setName(file.getDeviceName());
                    device.setLocationName("co location");
                    device.setVersion(file.getDeviceVersion());
                    addDevice(type.toString().toLowerCase(Locale.ROOT), device);
                    if (navigationActivity == null && getActivity() instanceof NavigationActivity)
                    {
                        navigationActivity = (NavigationActivity) getActivity();
                    }
                    if (navigationActivity != null)
                    {
                        // Switches the pager to page index 1 after the favourite is added.
                        navigationActivity.getViewPager().setCurrentItem(1);
                    }
                }
            }
        });

        alert.setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // Canceled.
            }
        });

        AlertDialog dialog = alert.show();
        // The positive button is enabled explicitly once the dialog is shown.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }

    /**
     * Rejects every address that starts with "ble", a wider test than the "ble:" prefix of scan
     * entries. Other addresses are stored as favourites, prefixed by the connection type.
     */
    private void addDevice(final String type, DeviceAdapter device)
    {
        if (device.getAddress().startsWith("ble"))
        {
            UIUtils.showMessageToast(getActivity(),
                    getResources().getText(R.string.ble_device_not_addable).toString());
        }
        else
        {
            String address = device.getAddress();
            DeviceAdapter adapter = new DeviceAdapter();
            if (type.length() > 0)
            {
                if (type.equalsIgnoreCase("http"))
                {
                    address = type + "://" + address;
                }
                else
                {
                    address = type + ":" + address;
                }
            }
            adapter.setAddress(address);
            adapter.setVersion(device.getVersion());
            // The caller's device is marked as favourite. The stored row uses the prefixed address
            // together with that device's name, location and version; the table takes no null, so
            // a device whose scan answer named no location is stored with an empty one.
            device.setFavourite(true);
            m_favSource.createItem(device.getName(),
                    device.getLocationName() == null ? "" : device.getLocationName(), address, device.getVersion());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts as handled; only unknown items fall through to the superclass result.
        boolean handled = true;

        int id = item.getItemId();
        switch (id)
        {
        case R.id.wlanScanItem:
            scanDevices();
            break;
        case R.id.wlanSettingsItem:
        {
            Intent wifiOptionsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(wifiOptionsIntent, 0);
            break;
        }
        default:
            handled = super.onOptionsItemSelected(item);
            break;
        }

        return handled;
    }

    /**
     * Called on a list tap; DeviceUtils.openDevice hands the device and a file name to connect.
     */
    private void openDevice(final DeviceAdapter device)
    {
        DeviceUtils.openDevice(getActivity(), device, m_msddDataSource.getAllItems(), new OpenDeviceHandler()
        {
            @Override
            public void handleOpen(DeviceAdapter adapter, String msddFile)
            {
                connect(adapter, msddFile);
            }
        });
    }

    /**
     * Stops the BLE scan before leaving, then starts SOPASairActivity with request code 42; the
     * file name goes in the "msdd" extra here, not "fileName" as in backup and restore.
     */
    private void connect(DeviceAdapter adapter, String msddFile)
    {
        if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
        {
            m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
        }
        Intent intent = new Intent(getActivity(), SOPASairActivity.class);
        intent.putExtra("address", adapter.getAddress());
        intent.putExtra("msdd", msddFile);
        intent.putExtra("name", adapter.getName());
        startActivityForResult(intent, 42);
    }

    /**
     * Scan callbacks can arrive off the UI thread, so the work is posted to it; the address list
     * and the list adapter are touched only there. After the fragment is detached, getActivity()
     * is null and results are dropped.
     */
    private void processScanResult(final BluetoothDevice device, final int rssi)
    {
        if (getActivity() != null)
        {
            getActivity().runOnUiThread(new Runnable()
            {
                public void run()
                {
                    if (DEVICE_FILTER_ENABLED)
                    {
                        // Adds the address before creating the entry, so a second advertisement
                        // from the same device, in a batch or later, is skipped for the rest of
                        // the round.
                        if (device.getAddress().startsWith(SICK_ADDRESS_PREFIX)
                                && !m_registeredDeviceAddresses.contains(device.getAddress()))
                        {
                            m_registeredDeviceAddresses.add(device.getAddress());
                            createDeviceEntry(device, rssi);
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds a list entry from a Bluetooth device. The name is split at underscores:
     * "LECTOR_Hall2" gives name "LECTOR" and location "Hall2", "A_B_C" keeps "A" and "B" and drops
     * "C", and "Foo_" gives only "Foo", because split drops trailing empty parts.
     */
    private void createDeviceEntry(final BluetoothDevice device, final int rssi)
    {
        DeviceAdapter adapter = new DeviceAdapter();
        adapter.setBluetoothDevice(device);
        String deviceName = device.getName();
        if (deviceName == null)
        {
            // Devices that advertise no name are listed under a fixed placeholder name.
            deviceName = "Unknown";
        }
        // Scan entries carry the version "*", as they report none.
        adapter.setVersion("*");
        if (deviceName.contains("_"))
        {
            String[] parts = deviceName.split("_");
            deviceName = parts[0];
            if ((parts.length > 1) && (parts[1] != null))
            {
                String locationName = parts[1];
                adapter.setLocationName(locationName);
            }
        }
        adapter.setName(deviceName);
        // The "ble:" prefix is what the context menu and addDevice test to tell BLE entries from
        // network ones.
        adapter.setAddress("ble:" + device.getAddress());
        adapter.setRssi(rssi);
        // Must run on the UI thread because it changes the adapter behind the visible list.
        m_itemAdapter.add(adapter);
        m_itemAdapter.notifyDataSetChanged();

        // Also kept in m_bleDevices so the ScanTask of this round receives it.
        m_bleDevices.add(adapter);
    }

    /**
     * Stops any running BLE scan and closes both data sources; this is the only place they are
     * closed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
        {
            m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
        }
        if (m_favSource != null)
        {
            m_favSource.close();
        }
        if (m_msddDataSource != null)
        {
            m_msddDataSource.close();
        }
    }

    /**
     * Any result returned to this fragment stops the BLE scan, whatever the request or result
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.d(getClass().getSimpleName(), "Stopping LEScan.");
        if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
        {
            m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * Each resume builds new handlers and an empty address list, stops any scan left running with
     * the shared callback, and posts an automatic scanDevices call one second later.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        m_registeredDeviceAddresses = new ArrayList<String>();
        m_bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        m_handler = new Handler();
        m_startScanHandler = new Handler();

        if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
        {
            m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
        }
        if (m_startScanHandler == null)
        {
            m_startScanHandler = new Handler();
        }
        m_startScanHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                scanDevices();
            }
        }, 1000);
    }

    /**
     * Toggles a scan round. When Bluetooth is missing or off, it asks the activity to show the
     * enable prompt with request code 1 but carries on with the toggle anyway.
     */
    private void scanDevices()
    {
        if (getActivity() != null)
        {
            Log.d(getClass().getSimpleName(), "scanDevices()");
            if (m_bluetoothAdapter == null || !m_bluetoothAdapter.isEnabled())
            {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                getActivity().startActivityForResult(enableBtIntent, 1);
            }

            if (scanning)
            {
                scanning = false;
                // Raising the round number makes the delayed end-of-period runnable of the
                // cancelled round do nothing.
                m_scanRound++;
                scanButton.setText(getResources().getString(R.string.scan_now));
                emptyMessageText.setText(getResources().getString(R.string.msg_scan_empty));
                if (scanTask != null)
                {
                    scanTask.cancel(true);
                }
                if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
                {
                    m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
                }

                getActivity().setProgressBarIndeterminate(false);
                getActivity().setProgressBarIndeterminateVisibility(false);
            }
            else
            {
                scanning = true;
                // Example: with m_scanRound at 3 this round is 4; a cancel raises the counter to
                // 5, so when the delayed runnable fires it sees 4 != 5 and starts no ScanTask.
                final int round = ++m_scanRound;

                // Clears every per-round collection before the scan starts, so entries and
                // registered addresses from the last round cannot suppress or duplicate new ones.
                m_bleDevices.clear();
                m_itemAdapter.clear();
                m_itemAdapter.notifyDataSetChanged();
                m_registeredDeviceAddresses.clear();

                scanButton.setText(getResources().getString(R.string.cancel_scan));
                emptyMessageText.setText(getResources().getString(R.string.msg_scanning));
                getActivity().setProgressBarIndeterminate(true);
                getActivity().setProgressBarIndeterminateVisibility(true);

                if (m_handler != null)
                {
                    // Stops BLE scanning after the scan period and starts the device scan task.
                    m_handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Runs only for the latest round and only while the fragment is still
                            // attached.
                            if (getActivity() != null && round == m_scanRound)
                            {
                                Handler mainHandler = new Handler(getActivity().getMainLooper());
                                // This runnable already runs on the main looper, so the posted
                                // stop runs only after it returns, and the ScanTask below is
                                // started before the BLE scan stops.
                                mainHandler.post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        if (m_bluetoothAdapter != null && m_bluetoothAdapter.getBluetoothLeScanner() != null)
                                        {
                                            m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_bleScanCb);
                                        }
                                    }
                                });
                                // ScanTask receives the list adapter, the favourites source and
                                // the BLE entries of this round; its result handler resets the
                                // button, the message and the scanning flag on the UI thread.
                                scanTask = new ScanTask(getActivity(), m_itemAdapter, new IResultHandler()
                                {
                                    @Override
                                    public void processResult(Object result)
                                    {
                                        if (getActivity() != null)
                                        {
                                            getActivity().runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    scanButton.setEnabled(true);
                                                    emptyMessageText
                                                    .setText(getResources().getString(R.string.msg_scan_empty));
                                                    scanButton.setText(getResources().getString(R.string.scan_now));
                                                    scanning = false;
                                                }
                                            });
                                        }
                                    }
                                }, m_favSource, m_bleDevices).execute();
                            }
                        }
                    }, SCAN_PERIOD);
                }

                if (m_bluetoothAdapter != null)
                {
                    // Balanced scan mode with aggressive matching, so fewer advertisements are
                    // needed before a device is reported.
                    final ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                            .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE).build();

                    // create filter for sox uuid
                    final ScanFilter soxFilter = new ScanFilter.Builder().setServiceUuid(
                            new ParcelUuid(BleApi.UUID_SXPROFILE)).build();

                    // the filter list stays empty; the scan runs without filters
                    final List<ScanFilter> filters = new ArrayList<ScanFilter>();

                    // With null filters every advertisement reaches the callback, and the prefix
                    // check in processScanResult does all the selection.
                    Handler mainHandler = new Handler(getActivity().getMainLooper());
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // getBluetoothLeScanner gives null while Bluetooth is off; then no BLE
                            // scan starts, but the delayed ScanTask still runs when the period
                            // ends.
                            if (m_bluetoothAdapter.getBluetoothLeScanner() != null)
                            {
                                m_bluetoothAdapter.getBluetoothLeScanner().startScan(null, settings, m_bleScanCb);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Routes both single and batched scan results into processScanResult with each device and its
     * signal strength.
     */
    private class BLEScanCallback extends ScanCallback
    {
        @Override
        public void onScanResult(int callbackType, ScanResult result)
        {
            super.onScanResult(callbackType, result);

            BluetoothDevice device = result.getDevice();
            processScanResult(device, result.getRssi());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results)
        {
            // An empty batch adds nothing.
            if (!results.isEmpty())
            {
                for (ScanResult result : results)
                {
                    processScanResult(result.getDevice(), result.getRssi());
                }
            }
        }
    }
}
