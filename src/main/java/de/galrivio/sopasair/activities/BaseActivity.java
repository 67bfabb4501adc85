/*
 * Hosts a Cordova WebView for the device named by the launching intent's "address" extra and
 * manages the Bluetooth LE link behind it. onCreate picks a mode by address prefix: an http
 * address is loaded directly with an "app" JavaScript bridge, a "ble" address builds the BLE
 * components and starts discovery for that device, and any other address loads the configured
 * start URL. onResume binds the BleApi service and registers the UI, Bluetooth-state and
 * screen-off receivers, and onPause tears them down again through disconnect(). GATT events reach
 * the UI receiver, and incoming data goes through SXProtocol packet handling on the main thread.
 * The activity finishes itself after a long stop, on screen off, or when Bluetooth turns off and
 * the user agrees.
 */
package de.galrivio.sopasair.activities;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopasair.OperationState;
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
import de.galrivio.sopasair.util.UIUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;

public abstract class BaseActivity extends CordovaActivity implements DeviceConnectHandler {

    private static final String LOG_TAG = BaseActivity.class.getSimpleName();
    private static final boolean debug = false;

    /**
     * Link flag that isConnected() reports; disconnect() clears it, and so does finish() for BLE
     * addresses.
     */
    protected boolean connected = false;
    /**
     * When set, the next onPause clears it and restarts the application through
     * Application.doRestart.
     */
    protected boolean shouldFinish = false;
    /**
     * Shared BLE API handle: initBleComponents() creates it directly,
     * BleApiSrvc.onServiceConnected replaces it with the bound service's instance, and it becomes
     * null when the service disconnects.
     */
    protected BleApi mBleApi;

    /**
     * One-shot timer armed by each CONNECTED_EVT and cleared once it has fired.
     */
    private Timer connectTimer;
    /**
     * Pending auto-finish timer, armed in onStop and cancelled in onResume; null means none is
     * pending, which stops onStop from arming a second one.
     */
    private Timer timer;
    private BleApiSrvc mBleApiSrvc;
    private BroadcastReceiver mUIBroadcastRcvr;
    private FavouritesDataSource favouritesDataSource;
    private BroadcastReceiver mPowerKeyReceiver = null;
    /**
     * Copy of the "address" extra; for BLE launches it holds the address with its prefix removed,
     * and discovery is started with that value.
     */
    private String address;


    @SuppressLint("NewApi")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Remote debugging of WebView content needs API 19 (KitKat) or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The favourites store is opened before anything else because finish() may later update a
        // favourite's location name through it.
        favouritesDataSource = new FavouritesDataSource(this);
        favouritesDataSource.open();

        super.onCreate(savedInstanceState);
        // init() creates appView, which the http branch below needs to reach the WebView.
        super.init();

        address = getIntent().getStringExtra("address");
        // With a null address no page is loaded at all.
        if (address != null) {
            if (address.startsWith("http")) {
                WebView wV = (WebView) this.appView.getEngine().getView();
                wV.getSettings().setJavaScriptEnabled(true);
                // Pages can call app.finish() through this bridge to close the activity.
                wV.addJavascriptInterface(new Window(), "app");
                super.loadUrl(address);
            } else if (address.startsWith("ble")) {
                String name = getIntent().getStringExtra("name");
                // Drops the three-letter prefix and the character after it, so "ble:X" becomes
                // "X".
                address = address.substring(4);
                // Without a "name" extra the BLE setup is skipped and no page is loaded.
                if (name != null) {
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A failure is only logged and the steps below still run; they rely on
                            // mBleApi being non-null, which holds because initBleComponents()
                            // creates it first.
                            OperationState retState = initBleComponents();
                            if (OperationState.SUCCESS != retState) {
                                logError("initBleComponents() - " + retState.name());
                            }
                            Application.getInstance().setBleApi(mBleApi);
                            // Each BLE start gets a fresh SXProtocol bound to the application's
                            // response handler, so no packet state carries over from an earlier
                            // session.
                            Application.getInstance().setSxProtocol(new SXProtocol(Application.getInstance().getResponseHandler()));
                            mBleApi.setConnectionHandler(BaseActivity.this);
                            // Any existing connection is dropped before discovery for the target
                            // address begins.
                            mBleApi.terminateConnection();
                            mBleApi.startDeviceDiscovery(BaseActivity.this.address);
                        }
                    });
                }
            }  else {
                // Any address that is neither http nor ble, simulated ones included, shows the
                // configured start page.
                super.loadUrl(Config.getStartUrl());
            }
        }

    }

    /**
     * Initialize the tBleApi and BLE components
     * - initialize the android Bluetooth manager, adapter, scanner and the BLE API
     *
     * @return OperationState
     */
    private OperationState initBleComponents() {

        // Stays FAILURE unless every stage yields a non-null object and the GATT server starts;
        // the first null stage ends the chain, so SUCCESS means the whole chain worked.
        OperationState retState = OperationState.FAILURE;

        // Initialize BLE API
        mBleApi = new BleApi();
        // The API receives this activity as its context before the GATT server is created.
        mBleApi.setContext(this);

        // Initialize BluetoothManager
        BleComponents.setBluetoothManager(getSystemService(Context.BLUETOOTH_SERVICE));
        // BleComponents holds each component behind static setters and getters, which is how
        // disconnect() and the UI receiver reach them later.
        BluetoothManager bluetoothManager = BleComponents.getBluetoothManager();
        if (bluetoothManager != null) {
            logDebug("initBleComponents() - BluetoothManager initialized");

            // Initialize BluetoothAdapter
            BleComponents.setBluetoothAdapter(bluetoothManager);
            BluetoothAdapter bluetoothAdapter = BleComponents.getBluetoothAdapter();
            if (bluetoothAdapter != null) {
                logDebug("initBleComponents() - BluetoothAdapter initialized");

                // Initialize BluetoothLeScanner
                BleComponents.setBluetoothLeScanner(bluetoothAdapter);
                BluetoothLeScanner bluetoothLeScanner = BleComponents.getBluetoothLeScanner();
                if (bluetoothLeScanner != null) {
                    logDebug("initBleComponents() - BluetoothLeScanner initialized");

                    // Initialize BluetoothGattServer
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
     * Method is called from <code>onResume()</code> method.
     * - creates an ServiceConnection object
     * - binds to the BleApi service
     *
     * @return OperationState
     */
    private OperationState registerBleApiSrvc() {
        // The ServiceConnection is created once and reused, so unbindService in disconnect() gets
        // the same object that was bound.
        if (mBleApiSrvc == null) {
            mBleApiSrvc = new BleApiSrvc();
        }
        OperationState retState = OperationState.FAILURE;
        Intent intent = new Intent(this, BleApi.class);
        // BIND_AUTO_CREATE starts the service if it is not running; a false return means the bind
        // was refused and FAILURE is returned.
        if (bindService(intent, mBleApiSrvc, BIND_AUTO_CREATE)) {
            logDebug("registerBleApiSrvc() - BLE API service registered");
            retState = OperationState.SUCCESS;
        }
        return retState;
    }

    @Override
    public void onBackPressed() {
        // Back closes through the overridden finish(), so the location-name update and page
        // teardown still happen.
        finish();
    }

    @Override
    protected void onStop() {
        // Guard so that repeated onStop calls keep only one pending timer.
        if (timer == null) {
            // The Handler is created here on the main thread, so the timer thread hands finish()
            // back to that thread.
            final Handler handler = new Handler();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    });
                }
            }, 600000);//After 10 minutes, the app will finish.
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        final BaseActivity that = this;
        // Receiver setup, service binding and timer cancelling run later on the main looper, after
        // super.onResume() has returned.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The UI receiver is built once and reused across resumes.
                if (mUIBroadcastRcvr == null) {
                    createBroadcastReceiver();
                }

                OperationState retState = registerBleApiSrvc();
                if (OperationState.SUCCESS != retState) {
                    logError("registerBleApiSrvc() - " + retState.name());
                }
                // registerReceiver returns the first matching sticky broadcast, or null when there
                // is none; the result only picks the log line.
                if (registerUIBroadcastReceiver(that.mUIBroadcastRcvr) == null) {
                    Log.d(getClass().getSimpleName(), "registerReceiver : No intent filters");
                } else {
                    Log.d(getClass().getSimpleName(), "Successfully registered broadcast receiver");
                }
                // Returning before the delay runs out cancels the pending auto-finish.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // A new screen-off receiver is registered on each resume and removed again in
                // disconnect().
                registerStandByBroadcastReceiver();
            }
        });
        // Registered synchronously here and removed synchronously in onPause, so the two calls
        // stay paired.
        registerReceiver(bleStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        super.onResume();
    }

    @Override
    public void onDestroy() {
        final BaseActivity that = this;
        Log.d(that.getClass().getSimpleName(), "Destroy");
        // The WebView is detached from its parent before destroy(), so it is out of the view tree
        // when released.
        if (this.appView != null) {
            WebView wV = (WebView) this.appView.getEngine().getView();
            ViewGroup parent = (ViewGroup) wV.getParent();
            if (parent != null) {
                parent.removeView(wV);
            }
            wV.removeAllViews();
            wV.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Teardown is posted, so it runs after onPause has returned.
        disconnect();
        unregisterReceiver(bleStateReceiver);
        super.onPause();
        // The restart happens only after super.onPause() has completed.
        if (shouldFinish) {
            shouldFinish = false;
            Application.doRestart(this);
        }
    }

    private void disconnect() {
        final BaseActivity that = this;
        // Posted work with two separate try blocks, so an exception while closing the link does
        // not stop the receivers and the service binding from being released.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A one-byte value of 0xFF is written to the status-control characteristic and
                    // sent to the connected device as a notification (confirm is false) before the
                    // link is closed.
                    byte[] value = new byte[1];
                    value[0] = (byte) 0xFF;
                    BleComponents.getStatusCtrlCharacteristic().setValue(value);
                    if (BleComponents.getBluetoothGattServer().notifyCharacteristicChanged(
                            BleComponents.getBluetoothDevice(),
                            BleComponents.getStatusCtrlCharacteristic(),
                            false)) {
                        logDebug("notify status characteristic changed");
                    }
                    // If any BLE component is null, the exception skips the rest of this block,
                    // including clearing connected.
                    mBleApi.terminateConnection();
                    mBleApi.stopDeviceDiscovery();
                    connected = false;
                } catch (Exception e) {
                    System.out.print("should not happen");
                }
                try {
                    // These three calls share one try, so a failure in one skips the ones after
                    // it.
                    that.unregisterReceiver(BaseActivity.this.mUIBroadcastRcvr);
                    that.unbindService(BaseActivity.this.mBleApiSrvc);
                    unregisterStandByReceiver();
                } catch (Exception e) {
                    Log.d("onPause", "Failed to unregister broadcast receiver.");
                }
            }
        });
    }

    @Override
    public void finish() {
        // Reads the extra again instead of the field, because the field loses its prefix for BLE
        // launches and the prefix picks the branch.
        final String address = this.getIntent().getStringExtra("address");
        // Only addresses without the http, simulated or ble prefixes take the TCP path.
        if (address != null && !address.startsWith("http") && !address.startsWith("simulated") && !address.startsWith("ble")) {
            // Reads the device's location name and stores it in the matching favourite, off the main
            // thread, which may not use the network
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The host is the text after the first colon; with no colon indexOf gives
                        // -1, so the whole address is used.
                        final InetAddress inetAddress = Inet4Address.getByName(address.substring(address.indexOf(":") + 1));
                        // The port comes from the sopasair.colaPort system property and is 2112
                        // when that is unset; the connection uses the COLA_B dialect with BY_INDEX
                        // addressing.
                        final ColaTCPSettings l_settings = new ColaTCPSettings.Builder(inetAddress, Integer.getInteger("sopasair.colaPort", 2112), ColaDialect.COLA_B).
                                colaAddressingMode(ColaAddressingMode.BY_INDEX).
                                build();
                        final ColaTCPConnection l_connection = new ColaTCPConnection(l_settings, new DefaultDescriptionProvider(), false, false);
                        final IDAVariable locationName = l_connection.getRootDevice().getVariable("LocationName");
                        final IDANode locationNode = locationName.read();
                        if (locationNode != null) {
                            final String location = locationNode.getString();
                            if (location != null) {
                                // Only the first favourite whose address equals the full extra is
                                // updated.
                                for (DeviceAdapter favourite : favouritesDataSource.getAllItems()) {
                                    if (favourite.getAddress().equals(address)) {
                                        favourite.setLocationName(location);
                                        favouritesDataSource.updateItem(favourite);
                                        break;
                                    }
                                }
                            }
                        }
                        l_connection.disconnect();
                    } catch (Exception e) {
                        // Any failure, from name resolution to the variable read, ends in a toast
                        // showing the exception message.
                        UIUtils.showMessageToast(BaseActivity.this, e.getMessage());
                    }
                }
            }).start();
        } else if (address != null && address.startsWith("ble")) {
            // For BLE addresses the link is only dropped, in work posted to the main looper.
            new Handler(getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    mBleApi.terminateConnection();
                    connected = false;
                }
            });
        }
        // The result and the page teardown do not wait for the TCP thread above, which runs on
        // independently.
        setResult(RESULT_OK);
        terminate();
        super.finish();
    }

    private void terminate() {
        try {
            // Loads about:blank only when appView and its view exist; exceptions are swallowed, so
            // finish() always goes on to super.finish().
            if (this.appView != null) {
                final WebView wV = (WebView) this.appView.getEngine().getView();
                if (wV != null) {
                    super.loadUrl("about:blank");
                }
            }
        } catch (final Exception e) {

        }

    }

    private void createBroadcastReceiver() {

        // The actions come from BroadcastIntentFilter; PAIRING_CANCEL passes that filter but has
        // no case here, so it reaches default and is logged as unknown.
        this.mUIBroadcastRcvr = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {

                String event = intent.getAction();
                Log.d(getClass().getSimpleName(), "onReceive :" + event);
                // The device is read once per broadcast, and it is this device whose bond state
                // the delayed CONNECTED_EVT check asks for.
                final BluetoothDevice device = BleComponents.getBluetoothDevice();
                switch (event) {
                    case "de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT":
                        logDebug("UI BroadcastReceiver - GATT connected event");
                        // Once GATT connects, the API asks for a high-priority link.
                        BaseActivity.this.mBleApi.requestHighPriority();
                        break;

                    case "de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT":
                        logDebug("UI BroadcastReceiver - GATT disconnected event");
                        // After a disconnect the sent sequence number goes back to 1 and a fresh
                        // SXProtocol replaces the old one, so the next session starts from clean
                        // protocol state.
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

                    case BluetoothDevice.ACTION_PAIRING_REQUEST:
                        // System pairing requests go to BluetoothHelper, which shows a notice and
                        // then closes this activity.
                        BluetoothHelper.handleParingRequest(device, BaseActivity.this);
                        break;

                    case "de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - TxData characteristic changed");
                        // Processing is posted to the main looper; the "data" extra carries the
                        // characteristic bytes.
                        new Handler(getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                byte[] data = intent.getByteArrayExtra("data");
                                processRxCharData(data);
                            }
                        });
                        break;

                    case "de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - FlowControl characteristic changed");
                        break;

                    case "de.galrivio.sopasair.bleapi.VERSION_CHARACTERISTIC_CHANGED_EVT":
                        logDebug("UI BroadcastReceiver - version characteristic changed");
                        break;

                    case "de.galrivio.sopasair.bleapi.CONNECTED_EVT":
                        // Each CONNECTED_EVT replaces connectTimer with a new one-second timer;
                        // when it fires, the handler runs the check on the main thread, connects
                        // unless the device is still bonding, and clears the timer either way, so
                        // a bonding device gets no connect from this event.
                        connectTimer = new Timer();
                        final Handler handler = new Handler();
                        connectTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (BluetoothDevice.BOND_BONDING != device.getBondState()) {
                                            BaseActivity.this.mBleApi.stopDeviceDiscovery();
                                            connect();
                                        }
                                        if (connectTimer != null) {
                                            connectTimer.cancel();
                                            connectTimer = null;
                                        }
                                    }
                                });
                            }
                        }, 1000);
                        break;

                    default:
                        logError("UI BroadcastReceiver - unknown event");
                        break;

                }
            }
        };
    }

    private synchronized void processRxCharData(byte[] txDataCharData) {

        // The method is synchronized on the activity, so each packet is handled fully before the
        // next one starts.
        Application instance = Application.getInstance();

        // parse data into an SXPacket
        SXPacket receivedPacket = new SXPacket(txDataCharData);

        // receive the packet
        SXResult sxResult = instance.getSxProtocol().receivePacket(receivedPacket);

        // switch on the result.
        switch (sxResult) {

            // ACK and NACK results both answer with the protocol's current acknowledge packet,
            // whose content the protocol decides.
            case SUCCESS_ACK:
            case FAILURE_NACK:
                // send an acknowledge packet
                SXPacket ackPacket = instance.getSxProtocol().getAcknowledgePacket();
                instance.sendNewSXPacket(ackPacket);
                break;

            // The resend starts from the acknowledge number carried in the received packet.
            case FAILURE_RESEND:
                // resend packets starting with the received acknowledge number.
                instance.resendSXPackets(receivedPacket.getAcknowledgeNumber());
                break;

            // Any other result sends nothing.
            default:
                // nothing to do here
                break;
        }
        logDebug("receiving baud rate: " + instance.getSxProtocol().getCurrentBaudRate());
    }


    private IntentFilter uiBroadcastRcvrIntentFilter() {
        // A new filter is built on each registration, with the action list and priority that match
        // the UI receiver's cases.
        return new BroadcastIntentFilter();
    }

    @SuppressLint("NewApi")
    private Intent registerUIBroadcastReceiver(BroadcastReceiver receiver) {
        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send it these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return registerReceiver(receiver, uiBroadcastRcvrIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        }
        return registerReceiver(receiver, uiBroadcastRcvrIntentFilter());
    }

    private void logError(String log) {
        Log.e(LOG_TAG, log);
    }

    private void logDebug(String log) {
        Log.d(LOG_TAG, log);

    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    /**
     * Registered only between onResume and onPause; it reacts only when the adapter starts turning
     * off, and then asks the user whether to close.
     */
    private final BroadcastReceiver bleStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // -1 is the fallback when the extra is missing, and it matches no case.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                switch (state) {
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        UIUtils.showYesNoMessage(BaseActivity.this, "Bluetooth has been turned off, do you want to close the application?", new UIUtils.DialogHandler() {
                            @Override
                            public void execute() {
                                // Yes tears down the link and closes the activity; the No handler
                                // leaves everything as it is.
                                disconnect();
                                finish();
                            }
                        }, new UIUtils.DialogHandler() {
                            @Override
                            public void execute() {
                            }
                        });
                        break;
                }
            }
        }
    };

    private void registerStandByBroadcastReceiver() {
        // Listens only for screen off; the receiver goes on the application context, and its
        // reference is kept so that unregisterStandByReceiver() can remove it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        mPowerKeyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(getClass().getSimpleName(), "Going to standby");
                if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                    // Turning the screen off closes the activity.
                    finish();
                }
            }
        };
        getApplicationContext().registerReceiver(mPowerKeyReceiver, intentFilter);
    }

    private void unregisterStandByReceiver() {
        // IllegalArgumentException means the receiver was not registered; on this path the field
        // is cleared only in that case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            try {
                getApplicationContext().unregisterReceiver(mPowerKeyReceiver);
            } catch (IllegalArgumentException e) {
                mPowerKeyReceiver = null;
            }
        } else {
            getApplicationContext().unregisterReceiver(mPowerKeyReceiver);
            mPowerKeyReceiver = null;
        }
    }

    /**
     * Binding callbacks that swap mBleApi to the service's instance and set it to null when the
     * service goes away.
     */
    private class BleApiSrvc implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            // The binder is cast to BleApi.LocalBinder, and its service replaces the instance that
            // initBleComponents() made.
            mBleApi = ((BleApi.LocalBinder) serviceBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBleApi = null;
        }
    }

    /**
     * Exposed to pages as "app" in onCreate; only annotated methods can be called from JavaScript.
     */
    final private class Window {
        @JavascriptInterface
        public final void finish() {
            // Runs the activity's own finish(), with its location-name update and page teardown.
            BaseActivity.this.finish();
        }
    }
}
