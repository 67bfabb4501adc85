/*
 * Restores a device from a backup file. When started with a "ble:" address and a name, it sets up
 * the Bluetooth LE stack, gives the shared Application the BLE API and a fresh SX protocol, and
 * starts discovery for that address. BLE events arrive through a broadcast receiver. A connected
 * event schedules connect() one second later; connect() asks for storage permission if needed and
 * then shows the backup files, starting a RestoreTask for the chosen one. Incoming TxData bytes go
 * through the SX protocol, which decides whether to acknowledge or resend. finish() either tears
 * down the BLE link or, for other network addresses, reads the device's LocationName over TCP on a
 * worker thread and stores it in the matching favourite.
 */
package de.galrivio.sopasair.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.ArrayAdapter;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopasair.OperationState;
import de.galrivio.sopasair.R;
import de.galrivio.sopasair.adapter.PhysicalFileAdapter;
import de.galrivio.sopasair.bleapi.BleApi;
import de.galrivio.sopasair.bleapi.BleComponents;
import de.galrivio.sopasair.bleapi.DeviceConnectHandler;
import de.galrivio.sopasair.favourites.DeviceAdapter;
import de.galrivio.sopasair.favourites.FavouritesDataSource;
import de.galrivio.sopasair.scl.Application;
import de.galrivio.sopasair.scl.DefaultDescriptionProvider;
import de.galrivio.sopasair.sxprotocol.SXPacket;
import de.galrivio.sopasair.sxprotocol.SXProtocol;
import de.galrivio.sopasair.sxprotocol.SXResult;
import de.galrivio.sopasair.tasks.RestoreTask;
import de.galrivio.sopasair.util.UIUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements DeviceConnectHandler because onCreate registers this activity with the BLE API as its
 * connection handler, which gives the API access to connect() and isConnected().
 */
public class RestoreActivity extends Activity implements DeviceConnectHandler {
    private final static String LOG_TAG = RestoreActivity.class.getSimpleName();

    /**
     * Opened once in onCreate; the worker thread started in finish() reads and updates favourites
     * through it, so it must already be open by then.
     */
    private FavouritesDataSource favouritesDataSource;
    private BroadcastReceiver mUIBroadcastRcvr;
    private BleApi mBleApi;
    /**
     * Set by connect() and cleared in disconnect(); isConnected() reports it to the BLE API.
     */
    private boolean connected = false;
    /**
     * True only while the storage permission request is pending, so onPause does not finish the
     * activity under the system prompt; onRequestPermissionsResult clears it again.
     */
    private boolean permissionRequested = false;
    private BleApiSrvc mBleApiSrvc;
    /**
     * Idle timer armed in onStop that finishes the activity after 600000 ms (ten minutes); it
     * stays null when no stop countdown is pending.
     */
    private Timer timer;
    /**
     * One-shot delay between the connected event and connect(); the timer cancels itself and nulls
     * this field after firing.
     */
    private Timer connectTimer;
    /**
     * Passed as both debug switches of the CoLa TCP connection in finish(), so they are always
     * off.
     */
    private final static boolean debug = false;

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_restore);

        favouritesDataSource = new FavouritesDataSource(this);
        favouritesDataSource.open();
        super.onCreate(savedInstanceState);
        OperationState retState = OperationState.FAILURE;
        // A failure is only logged and setup continues; mBleApi exists either way, because
        // initBleComponents creates it before any check.
        retState = initBleComponents();
        if (OperationState.SUCCESS != retState) {
            logError("initBleComponents() - " + retState.name());
        }
        // Besides registering the UI receiver, this binds the BLE service, whose callback later
        // replaces mBleApi with the service instance.
        registerReceivers();

        String address = getIntent().getStringExtra("address");
        // Only addresses with the "ble" prefix start discovery here. For "ble:XYZ", substring(4)
        // removes the four-character prefix and leaves "XYZ" as the discovery target.
        if (address != null && !address.startsWith("http") && address.startsWith("ble")) {
            String name = getIntent().getStringExtra("name");
            address = address.substring("ble:".length());
            // Without a "name" extra no handler is set and no discovery starts, so no connected
            // event will ever lead to connect().
            if (name != null) {
                Application.getInstance().setBleApi(mBleApi);
                // Installs a fresh SX protocol bound to the Application's response handler, the
                // same reset the GATT-disconnected event performs.
                Application.getInstance().setSxProtocol(new SXProtocol(Application.getInstance().getResponseHandler()));
                mBleApi.setConnectionHandler(this);
                mBleApi.startDeviceDiscovery(address);
            }
        }
    }

    /**
     * Builds the chain Bluetooth manager, then adapter, then LE scanner in BleComponents, each
     * step only when the previous one is non-null, and finally starts the GATT server. Returns
     * SUCCESS only if the GATT server started; any missing link leaves FAILURE, which onCreate
     * only logs.
     */
    private OperationState initBleComponents() {
        OperationState retState = OperationState.FAILURE;

        mBleApi = new BleApi();
        mBleApi.setContext(this);

        /*
         * Initialize bluetooth manager
         */
        BleComponents.setBluetoothManager(getSystemService(Context.BLUETOOTH_SERVICE));
        BluetoothManager bluetoothManager = BleComponents.getBluetoothManager();
        if (bluetoothManager != null) {
            logDebug("initBleComponents() - BluetoothManager initialized");
            /*
             * Initialize bluetooth adapter
             */
            BleComponents.setBluetoothAdapter(bluetoothManager);
            BluetoothAdapter bluetoothAdapter = BleComponents.getBluetoothAdapter();
            if (bluetoothAdapter != null) {
                logDebug("initBleComponents() - BluetoothAdapter initialized");
                /*
                 * Initialize bluetooth LE scanner
                 */
                BleComponents.setBluetoothLeScanner(bluetoothAdapter);
                BluetoothLeScanner bluetoothLeScanner = BleComponents.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    logDebug("initBleComponents() - BluetoothLeScanner initialized");
                    retState = mBleApi.initGattServer();
                    if (OperationState.SUCCESS == retState) {
                        logDebug("initBleComponents() - BluetoothGattServer initialized");
                    }
                }
            }
        }

        return retState;
    }

    /**
     * Binds the BleApi service with BIND_AUTO_CREATE. SUCCESS only means bindService accepted the
     * request; the service instance arrives later in BleApiSrvc.onServiceConnected.
     */
    private OperationState registerBleApiSrvc() {
        OperationState retState = OperationState.FAILURE;
        Intent intent = new Intent(this, BleApi.class);
        mBleApiSrvc = new BleApiSrvc();
        if (bindService(intent, mBleApiSrvc, Context.BIND_AUTO_CREATE)) {
            logDebug("registerBleApiSrvc() - BLE API service registered");
            retState = OperationState.SUCCESS;
        }
        return retState;
    }

    /**
     * Replaces the locally built mBleApi with the bound service's instance once it connects. When
     * the service connection is lost, it sets mBleApi to null, so later mBleApi calls in this
     * activity have no object to act on.
     */
    private class BleApiSrvc implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBleApi = ((BleApi.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBleApi = null;
        }
    }

    /**
     * Creates the receiver lazily, so repeated calls reuse the same receiver object; it also binds
     * the BLE service and drops any pending idle timer.
     */
    private void registerReceivers() {

        OperationState retState = OperationState.FAILURE;

        /* create the broadcast rcvr if necessary */
        if (mUIBroadcastRcvr == null) {
            createBroadcastReceiver();
        }

        retState = registerBleApiSrvc();
        if (OperationState.SUCCESS != retState) {
            logError("registerBleApiSrvc() - " + retState.name());
        }

        // registerReceiver returns the first matching sticky intent, or null if none is pending;
        // the receiver is registered in both branches.
        if (registerReceiver(mUIBroadcastRcvr,
                uiBroadcastRcvrIntentFilter()) == null) {
            Log.d(this.getClass().getSimpleName(), "registerReceiver : No intent filters");
        } else {
            Log.d(this.getClass().getSimpleName(), "Successfully registered broadcast receiver");
        }

        // Cancels a ten-minute countdown left from onStop, so it cannot finish the activity later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer == null) {
            final Handler handler = new Handler();
            timer = new Timer();
            TimerTask doAsynchronousTask = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            RestoreActivity.this.finish();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    });
                }
            };
            timer.schedule(doAsynchronousTask, 600000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d(this.getClass().getSimpleName(), "Destroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        // Leaving the foreground ends the activity, unless the storage permission prompt covers it.
        super.onPause();
        if (!permissionRequested) {
            finish();
        }
    }

    private void disconnect() {
        // Teardown is posted to the main looper. The first try writes the single byte 0xFF to the
        // status-control characteristic, notifies the connected device, ends the link and stops
        // discovery. The second try is separate, so the receiver and service binding are still
        // released when the BLE part throws.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] value = new byte[1];
                    value[0] = (byte) 0xFF;
                    BleComponents.getStatusCtrlCharacteristic().setValue(value);
                    if (BleComponents.getBluetoothGattServer().notifyCharacteristicChanged(BleComponents.getBluetoothDevice(),
                            BleComponents.getStatusCtrlCharacteristic(), false)) {
                        logDebug("notify status characteristic changed");
                    }
                    mBleApi.terminateConnection();
                    mBleApi.stopDeviceDiscovery();
                    connected = false;
                } catch (Exception e) {
                    System.out.print("should not happen");
                }
                try {
                    unregisterReceiver(mUIBroadcastRcvr);
                    unbindService(mBleApiSrvc);

                } catch (Exception e) {
                    Log.d("onPause", "Failed to unregister broadcast receiver.");
                }
            }
        });
    }

    @Override
    public void finish() {
        final String address = getIntent().getStringExtra("address");
        if (address != null &&
                !address.startsWith("http") &&
                !address.startsWith("simulated")&&
                !address.startsWith("ble")) {
            // The device is read off the main thread, which may not use the network.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        InetAddress inetAddress = Inet4Address.getByName(address.substring(address.indexOf(":") + 1));
                        // CoLa-B on port 2112 (system property sopasair.colaPort) with index addressing.
                        ColaTCPSettings l_settings = new ColaTCPSettings.Builder(inetAddress, Integer.getInteger("sopasair.colaPort", 2112), ColaDialect.COLA_B)
                                .colaAddressingMode(ColaAddressingMode.BY_INDEX)
                                .build();
                        // Uses the default description provider; the connection is disconnected
                        // only after the read and the favourites update have finished.
                        ColaTCPConnection l_connection = new ColaTCPConnection(l_settings, new DefaultDescriptionProvider(), debug, debug);
                        // Reads the device's LocationName variable; a null node or a null string
                        // leaves the favourites unchanged.
                        IDAVariable locationName = l_connection.getRootDevice().getVariable("LocationName");
                        IDANode locationNode = locationName.read();
                        if (locationNode != null) {
                            String location = locationNode.getString();
                            if (location != null) {
                                // Only the first favourite whose address equals the full intent
                                // address, prefix included, gets the new location; then the loop
                                // stops.
                                for (DeviceAdapter adpter : favouritesDataSource.getAllItems()) {
                                    if (adpter.getAddress().equals(address)) {
                                        adpter.setLocationName(location);
                                        favouritesDataSource.updateItem(adpter);
                                        break;
                                    }
                                }
                            }
                        }
                        l_connection.disconnect();
                    } catch (Exception e) {
                        // Any failure, such as an unresolvable host, a connection error or an
                        // unreadable variable, is reported through UIUtils with the exception
                        // message.
                        UIUtils.showMessageToast(RestoreActivity.this, e.getMessage());
                    }
                }
            }).start();
        } else if (address != null && address.startsWith("ble")) {
            // Same steps as disconnect(), but run inline: signal 0xFF on the status
            // characteristic, end the connection, release the receiver and binding, then stop
            // discovery. Exceptions are swallowed, so a partial teardown still lets finish
            // proceed.
            try {
                byte[] value = new byte[1];
                value[0] = (byte) 0xFF;
                BleComponents.getStatusCtrlCharacteristic().setValue(value);
                if (BleComponents.getBluetoothGattServer().notifyCharacteristicChanged(BleComponents.getBluetoothDevice(),
                        BleComponents.getStatusCtrlCharacteristic(), false)) {
                    logDebug("notify status characteristic changed");
                }
                mBleApi.terminateConnection();
                unregisterReceiver(mUIBroadcastRcvr);
                unbindService(mBleApiSrvc);
                mBleApi.stopDeviceDiscovery();
            } catch (Exception e) {

            }
            // Called again outside the try, so the link is terminated even when an earlier step
            // threw before reaching the first call.
            mBleApi.terminateConnection();
        }
        setResult(RESULT_OK);
        terminate();
        super.finish();
    }

    private final void terminate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(this.getClass().getSimpleName(), "Backup finished.");
        // Only result code 43 finishes the activity; any other result keeps it open.
        if (resultCode == 43)
            finish();
    }

    private void createBroadcastReceiver() {
        // Dispatches on the intent's action string. Only GATT connected, connected, GATT
        // disconnected, TxData changed and pairing request do more than log; an unmatched action
        // is logged as an error.
        mUIBroadcastRcvr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {

                /* take action depending on the intent */
                String event = intent.getAction();
                // The device is read once per broadcast; the delayed connect task later uses this
                // captured reference.
                final BluetoothDevice device = BleComponents.getBluetoothDevice();

                Log.d(this.getClass().getSimpleName(), "onReceive :" + event);

                switch (event) {
                    case "de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT":
                        logDebug("UI BroadcastReceiver - GATT connected event");
                        mBleApi.requestHighPriority();
                        break;
                    case "de.galrivio.sopasair.bleapi.CONNECTED_EVT":
                        // Waits one second, then connects only if the device is no longer bonding.
                        // If it is still bonding, this event does nothing more and the timer is
                        // discarded, so a later connected event must retry.
                        connectTimer = new Timer();
                        final Handler handler = new Handler();
                        TimerTask doAsynchronousTask = new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (BluetoothDevice.BOND_BONDING != device.getBondState()) {
                                            mBleApi.stopDeviceDiscovery();
                                            connect();
                                        }

                                        if (connectTimer != null) {
                                            connectTimer.cancel();
                                            connectTimer = null;
                                        }
                                    }
                                });
                            }
                        };
                        connectTimer.schedule(doAsynchronousTask, 1000);
                        break;
                    case "de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT":
                        logDebug("UI BroadcastReceiver - GATT disconnected event");
                        // Resets the outgoing sequence number to 1 and installs a fresh SX
                        // protocol, so the next connection starts from an initial protocol state.
                        Application.getInstance().setSequenceNumberSent((byte) 1);
                        Application.getInstance().setSxProtocol(new SXProtocol(Application.getInstance().getResponseHandler()));
                        break;
                    case "de.galrivio.sopasair.bleapi.BOND_NONE":
                        logDebug("UI BroadcastReceiver - bond none event");
                        break;
                    case "de.galrivio.sopasair.bleapi.BOND_BONDING":
                        logDebug("UI BroadcastReceiver - bond bonding event");
                        break;
                    case "de.galrivio.sopasair.bleapi.BOND_BONDED":
                        logDebug("UI BroadcastReceiver - bond bonded event");
                        break;
                    case "de.galrivio.sopasair.bleapi.PAIRING_VARIANT_PIN_EVT":
                        logDebug("UI BroadcastReceiver - pairing variant pin event");
                        break;
                    case "de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - FlowControl characteristic changed");
                        break;
                    case "de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - TxData characteristic changed");
                        // The raw characteristic bytes arrive in the "data" extra and are decoded
                        // as one SX packet.
                        byte[] byteArrayExtra = intent.getByteArrayExtra("data");
                        processRxCharData(byteArrayExtra);
                        break;
                    case "de.galrivio.sopasair.bleapi.VERSION_CHARACTERISTIC_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - version characteristic changed");
                        break;
                    case BluetoothDevice.ACTION_PAIRING_REQUEST:
                        BluetoothHelper.handleParingRequest(device, RestoreActivity.this);
                        break;
                    default:
                        logError("UI BroadcastReceiver - unknown event");
                        break;
                }
            }
        };
    }

    /**
     * Synchronized, so packets are decoded one at a time against the shared protocol. The
     * protocol's verdict chooses the reply: SUCCESS_ACK and FAILURE_NACK both send its acknowledge
     * packet; FAILURE_RESEND resends using the acknowledge number from the received packet; any
     * other result sends nothing.
     */
    private synchronized void processRxCharData(byte[] txDataCharData) {
        final Application instance = Application.getInstance();
        final SXPacket receivedPacket = new SXPacket(txDataCharData);
        final SXResult sxResult = instance.getSxProtocol().receivePacket(receivedPacket);
        switch (sxResult) {
            case SUCCESS_ACK:
            case FAILURE_NACK:
                Application.getInstance().sendNewSXPacket(instance.getSxProtocol().getAcknowledgePacket());
                break;
            case FAILURE_RESEND:
                Application.getInstance().resendSXPackets(receivedPacket.getAcknowledgeNumber());
                break;

            default:
                break;
        }        /* log the baud rate for debugging */
        logDebug("receiving baud rate: " + instance.getSxProtocol().getCurrentBaudRate());
    }

    private IntentFilter uiBroadcastRcvrIntentFilter() {
        // A new filter object is built on each registration.
        return new BroadcastIntentFilter();
    }

    private void logError(String log) {
        Log.e(LOG_TAG, log);
    }

    private void logDebug(String log) {
        Log.d(LOG_TAG, log);
    }

    @Override
    public void connect() {
        connected = true;
        mBleApi.stopDeviceDiscovery();
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            permissionRequested = true;
            requestPermissions(perms, 99);
        } else {
            startRestore();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 99 clears the flag and opens the restore dialog whatever grantResults contain;
        // other request codes are ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 99: {
                permissionRequested = false;
                startRestore();
                break;
            }
        }
    }

    private void startRestore() {
        // Lists every entry of sopas/backup on external storage as single-choice items; a missing
        // or unreadable folder gives a null array and an empty list.
        final String deviceName = getIntent().getStringExtra("deviceName");
        final String fileName = getIntent().getStringExtra("fileName");
        final String address = getIntent().getStringExtra("address");
        AlertDialog.Builder fileDialog = new AlertDialog.Builder(this);
        fileDialog.setIcon(R.drawable.icon);
        fileDialog.setTitle(getResources().getString(R.string.dialog_title_select_backup_file));
        final ArrayAdapter<PhysicalFileAdapter> fileAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
        final File l_file = new File(Environment.getExternalStorageDirectory().getPath() + "/sopas/backup");
        final File[] list = l_file.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            fileAdapter.add(new PhysicalFileAdapter(list[i]));
        }
        fileDialog.setAdapter(fileAdapter, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                PhysicalFileAdapter backupFile = fileAdapter.getItem(which);
                // Starts the restore with the intent's file name, device name and address, the
                // chosen entry's name, and user level RUN.
                new RestoreTask(fileName, deviceName, backupFile.getName(), address, RestoreActivity.this, DAUserLevel.RUN, "").execute();
            }

        });
        fileDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling dismisses the dialog and runs the full finish(), including its
                // cleanup for the address.
                RestoreActivity.this.finish();
            }
        });

        fileDialog.show();
    }


    @Override
    public boolean isConnected() {
        return this.connected;
    }


    private final class Window {

        @JavascriptInterface
        public void finish() {
            RestoreActivity.this.finish();
        }

    }

}
