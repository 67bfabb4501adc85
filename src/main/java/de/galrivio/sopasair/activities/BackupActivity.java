/*
 * Runs a backup of a device described by the intent extras address, name, deviceName and fileName.
 * onCreate sets up the BLE components and GATT server, binds the BleApi service, registers the
 * broadcast receiver and, for ble addresses, starts discovery with this activity as connection
 * handler. A CONNECTED_EVT broadcast leads one second later to connect(), which checks storage
 * permission and starts a BackupTask, while TxData broadcasts are fed through the SX protocol.
 * finish() tears down the BLE link for ble addresses, or reads LocationName over CoLa TCP into the
 * matching favourite for other device addresses.
 */
package de.galrivio.sopasair.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.JavascriptInterface;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.device.api.IDANode;
import de.galrivio.sopas.device.api.IDAVariable;
import de.galrivio.sopas.scl.ColaAddressingMode;
import de.galrivio.sopas.scl.ColaDialect;
import de.galrivio.sopas.scl.ColaTCPSettings;
import de.galrivio.sopas.scl.internal.communication.ColaTCPConnection;
import de.galrivio.sopasair.OperationState;
import de.galrivio.sopasair.R;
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
import de.galrivio.sopasair.tasks.BackupTask;
import de.galrivio.sopasair.util.UIUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;

public class BackupActivity extends Activity implements DeviceConnectHandler{

	final private static boolean debug = false;

	/**
	 * Kept as a field because unbindService must receive the same ServiceConnection instance that
	 * bindService got.
	 */
	private BleApiSrvc mBleApiSrvc;
	private static final String LOG_TAG = BackupActivity.class.getSimpleName();
	private Timer timer;
	private Timer connectTimer;
	private FavouritesDataSource favouritesDataSource;
	/**
	 * Set true in connect() and false in disconnect(); reported to the BLE layer through
	 * isConnected().
	 */
	private boolean connected;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		connected = false;
		setContentView(R.layout.activity_backup);

		this.favouritesDataSource = new FavouritesDataSource(this);
		// Opened here and used later in finish(), from the background thread that updates the
		// location name.
		this.favouritesDataSource.open();
		super.onCreate(savedInstanceState);

		// Creates mBleApi and the GATT server; a failure is only logged, and onCreate goes on with
		// the same steps.
		OperationState retState = initBleComponents();
		if (OperationState.SUCCESS != retState) {
			logError("initBleComponents() - " + retState.name());
		}
		registerReceivers();

		String address = getIntent().getStringExtra("address");

		// Only addresses with the ble prefix start discovery here; all other addresses are handled
		// only in finish().
		if (address != null && !address.startsWith("http")
				&& address.startsWith("ble")) {


			String name = getIntent().getStringExtra("name");
			// Drops the first four characters and passes the rest to startDeviceDiscovery; an
			// address shorter than four characters would throw here.
			address = address.substring(4);

			if(name!=null){

				// mBleApi is still the instance from initBleComponents at this point; once the
				// bound service connects, BleApiSrvc replaces the field with the service's own
				// instance.
				Application.getInstance().setBleApi(mBleApi);
				Application.getInstance().setSxProtocol(
						new SXProtocol(Application.getInstance()
								.getResponseHandler()));
				// Makes this activity's connect() and isConnected() the callbacks the BLE layer
				// uses.
				mBleApi.setConnectionHandler(this);
				mBleApi.startDeviceDiscovery(address);

			}

		}
	}
	
	private BleApi mBleApi;
	
    /**
     * Each stage needs the previous one: a null manager, adapter or LE scanner stops the chain and
     * leaves FAILURE, and SUCCESS is returned only when initGattServer itself succeeds.
     */
    private OperationState initBleComponents() {
        
        OperationState retState = OperationState.FAILURE;
        
        mBleApi = new BleApi();
		mBleApi.setContext(this);
        
        /*** initialize bluetooth manager ***/
    
        BleComponents.setBluetoothManager(this.getSystemService(BLUETOOTH_SERVICE));
        BluetoothManager bluetoothManager = BleComponents.getBluetoothManager();
        
        if (bluetoothManager != null) { // check bluetooth manager
            
            logDebug("initBleComponents() - BluetoothManager initialized");
            
            /*** initialize bluetooth adapter ***/
            
            BleComponents.setBluetoothAdapter(bluetoothManager);
            BluetoothAdapter bluetoothAdapter = BleComponents.getBluetoothAdapter();
            
            if (bluetoothAdapter != null) { // check bluetooth adapter
                
                logDebug("initBleComponents() - BluetoothAdapter initialized");
                
                /*** initialize bluetooth LE scanner ***/
                
                BleComponents.setBluetoothLeScanner(bluetoothAdapter);
                BluetoothLeScanner bluetoothLeScanner = BleComponents.getBluetoothLeScanner(); 
                
                if (bluetoothLeScanner != null) { // check bluetooth LE scanner

                	logDebug("initBleComponents() - BluetoothLeScanner initialized");

        			/*** init Gatt server (GATT services and characteristics) ***/
        			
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
	 * SUCCESS only means the bind request was accepted; mBleApi is replaced later and
	 * asynchronously in BleApiSrvc.onServiceConnected.
	 */
	private OperationState registerBleApiSrvc() {
		
		OperationState retState = OperationState.FAILURE;
		Intent intent = new Intent(this, BleApi.class);
		mBleApiSrvc = new BleApiSrvc();
		
		if (this.bindService(intent, mBleApiSrvc, Context.BIND_AUTO_CREATE) == true) {
			logDebug("registerBleApiSrvc() - BLE API service registered");
			retState = OperationState.SUCCESS;
		}
		return retState;
	}
	
	
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onStop() {

		super.onStop();

		// The null check keeps at most one pending auto-finish timer however often the activity
		// stops.
		if (timer == null) {

			// Created on the main thread, so the timer's work is posted back to it and finish()
			// never runs on the Timer thread.
			final Handler handler = new Handler();

			timer = new Timer();

			// finish the activity if it stays stopped for ten minutes
			TimerTask t = new TimerTask() {
				public void run() {
					handler.post(new Runnable() {
						public void run() {

							finish();

							if (timer != null) {
								timer.cancel();
								timer = null;
							}
						}
					});
				}
			};

			// The delay is in milliseconds: 600 × 1000 = 600000.
			timer.schedule(t, 600 * 1000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Back in use: cancels the auto-finish timer that onStop scheduled.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private BroadcastReceiver mUIBroadcastRcvr;

	/**
	 * Creates the receiver once, binds the BLE service and registers the receiver with the filter
	 * from BroadcastIntentFilter.
	 */
	private void registerReceivers() {

		if (mUIBroadcastRcvr == null) createBroadcastReceiver();

		OperationState retState = registerBleApiSrvc();
		
		if (OperationState.SUCCESS != retState) {
		    logError("registerBleApiSrvc() - " + retState.name());
		}
		
		// registerReceiver returns a matching sticky broadcast or null, so both branches only log.
		if (this.registerReceiver(mUIBroadcastRcvr, uiBroadcastRcvrIntentFilter()) == null) {
			Log.d(this.getClass().getSimpleName(), "registerReceiver : No intent filters");	
		}
		else{
			Log.d(this.getClass().getSimpleName(), "Successfully registered broadcast receiver");
		}

		// Drops any auto-finish timer still pending from a previous stop.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onDestroy() {
		Log.d(this.getClass().getSimpleName(), "Destroy");
		super.onDestroy();

	}

	/**
	 * Posted to the main looper so the GATT notification and the teardown run on the UI thread
	 * whatever thread calls this.
	 */
	private void disconnect() {

		new Handler(getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				try {

					byte[] val = {(byte) 0xff};
					// Writes this single byte to the status control characteristic and notifies
					// the connected device without requiring a confirmation.
					BleComponents.getStatusCtrlCharacteristic().setValue(val);

					if (BleComponents.getBluetoothGattServer().notifyCharacteristicChanged(
							BleComponents.getBluetoothDevice(), BleComponents.getStatusCtrlCharacteristic(), false)) {
						logDebug("notify status characteristic changed");
					}

					mBleApi.terminateConnection();
					mBleApi.stopDeviceDiscovery();
					connected = false;
				} catch (Exception e) {
					System.out.print("should not happen");
				}

				// A separate try, so the receiver is unregistered and the service unbound even
				// when the notification step above threw.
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void finish() {

		Log.i(getClass().getSimpleName(), "Finished.");

		// The address prefix selects the teardown below: other device addresses use the TCP path,
		// ble addresses the BLE path, and http or simulated addresses no extra step.
		final String address = getIntent().getStringExtra("address");

		if (address != null && !address.startsWith("http")
				&& !address.startsWith("simulated") && !address.startsWith("ble")) {

			// The device is read off the main thread, which may not use the network.
			new Thread(new Runnable() {
				public void run() {
					try {

						// Takes the text after the first colon, so prefix:host gives host; with no
						// colon indexOf returns -1 and the whole address is used.
						InetAddress inetAddress = Inet4Address
								.getByName(address.substring(address.indexOf(":") + 1));

						// Port 2112 (system property sopasair.colaPort) with CoLa B and index addressing.
						ColaTCPSettings l_settings = new ColaTCPSettings.Builder( inetAddress,Integer.getInteger("sopasair.colaPort", 2112),ColaDialect.COLA_B )
								.colaAddressingMode( ColaAddressingMode.BY_INDEX )
								.build();

						// Opens a connection with default device descriptions just to read one
						// variable; the thread keeps running after super.finish() below.
						ColaTCPConnection l_connection = new ColaTCPConnection( l_settings, new DefaultDescriptionProvider(), false, false );

						IDAVariable locationName = l_connection.getRootDevice().getVariable("LocationName");
						IDANode location = locationName.read();
						if (location != null) {

							String name = location.getString();

							if (name != null) {

								// Only the first favourite whose address equals the extra exactly
								// gets the new location name.
								for (DeviceAdapter deviceAdapter : favouritesDataSource
										.getAllItems()) {
									if (deviceAdapter.getAddress().equals(address)) {
										deviceAdapter.setLocationName(name);
										favouritesDataSource
												.updateItem(deviceAdapter);
										break;
									}
								}
							}
						}

						// Reached only when nothing above threw.
						l_connection.disconnect();

					} catch (Exception e) {
						e.printStackTrace();
						// Any exception while connecting, reading or saving ends up here and is
						// shown as a toast.
						UIUtils.showMessageToast(BackupActivity.this, e.getMessage());
					}
				}
			}).start();

		} else if (address != null && address.startsWith("ble")) {

			// Sends the same status byte as disconnect(), but synchronously; any exception in
			// these steps is swallowed.
			try{
				byte[] val = {(byte) 0xff};
				BleComponents.getStatusCtrlCharacteristic().setValue(val);

				if (BleComponents.getBluetoothGattServer().notifyCharacteristicChanged(
						BleComponents.getBluetoothDevice(), BleComponents.getStatusCtrlCharacteristic(), false)) {
					logDebug("notify status characteristic changed");
				}

				mBleApi.terminateConnection();
				unregisterReceiver(mUIBroadcastRcvr);
				unbindService(mBleApiSrvc);
				mBleApi.stopDeviceDiscovery();
			}
			catch(Exception e){

			}
			// Runs even when a step in the try threw and skipped the earlier call.
			mBleApi.terminateConnection();
		}

		// RESULT_OK is set on every path, whatever happens in the background read.
		setResult(RESULT_OK);
		this.terminate();
		super.finish();
	}

	private final void terminate() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(this.getClass().getSimpleName(), "Backup finished.");

		// Only result code 43 from a launched activity closes this one; any other code is just
		// logged.
		if (resultCode == 43) {
			finish();
		}

	}

	private void createBroadcastReceiver() {
		mUIBroadcastRcvr = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				String event = intent.getAction();
				// Read once per broadcast and used later in the delayed connect step.
				BluetoothDevice device = BleComponents.getBluetoothDevice();

				Log.d(this.getClass().getSimpleName(), "onReceive :" + event);

				switch (event) {
				case "de.galrivio.sopasair.bleapi.CONNECTED_EVT":
					
					// The one-second delay runs through a Timer, and the Handler posts the work
					// back to the main thread.
					connectTimer = new Timer();
					final Handler handler = new Handler();
					
					// start the backup one second after connecting unless bonding is in progress
					TimerTask t = new TimerTask() {
						public void run() {
							handler.post(new Runnable() {
								public void run() {
									
									// When the device is still bonding, this one-shot timer does
									// not start the backup and is cancelled anyway.
									if(BluetoothDevice.BOND_BONDING != device.getBondState()){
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

					connectTimer.schedule(t, 1 * 1000);
					break;
					
				case "de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT":
					
					logDebug("UI BroadcastReceiver - GATT connected event");
					
					// Asks the BLE layer for high priority on the new GATT connection.
					mBleApi.requestHighPriority();
					
					break;
				case "de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT":
					
					logDebug("UI BroadcastReceiver - GATT disconnected event");
					
					// Resets the sequence number to 1 and replaces the SX protocol, so a later
					// connection starts from fresh protocol state.
					Application.getInstance().setSequenceNumberSent((byte) 1);
					Application.getInstance().setSxProtocol(
							new SXProtocol(Application.getInstance()
									.getResponseHandler()));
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
			        
			        
			    case "de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT":
			        
			        logDebug("UI BroadcastReceiver - TxData characteristic changed");

			        byte[] txDataCharData = intent.getByteArrayExtra("data");
			        // Bytes from the device's TxData characteristic are this side's received data,
			        // hence the Rx handler.
			        processRxCharData(txDataCharData);
			        
			        break;
			        
			    case "de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT":

			        logDebug("UI BroadcastReceiver - FlowControl characteristic changed");
			        break;
			        
			    case "de.galrivio.sopasair.bleapi.VERSION_CHARACTERISTIC_CHANGED_EVT":

			        logDebug("UI BroadcastReceiver - version characteristic changed");
			        break;
			    
			    case BluetoothDevice.ACTION_PAIRING_REQUEST:
			    	
			        // Pairing requests go to BluetoothHelper together with this activity.
			        BluetoothHelper.handleParingRequest(device, BackupActivity.this);

			    	break;
			        
			    default:
			        
			        // Reached for any registered action not handled above.
			        logError("UI BroadcastReceiver - unknown event");
			        break;
			        
				}
			}
		};
	}

	/**
	 * Synchronized on the activity, so packets are handled one at a time. The bytes are wrapped in
	 * an SXPacket and fed to the shared SX protocol: an ACK or NACK result answers with its
	 * acknowledge packet, a RESEND result resends from the packet's acknowledge number, and any
	 * other result sends nothing.
	 */
	private synchronized void processRxCharData(byte[] txDataCharData) {

		Application instance = Application.getInstance();

		SXPacket receivedPacket = new SXPacket(txDataCharData);
		SXResult sxResult = instance.getSxProtocol().receivePacket(
				receivedPacket);

		switch (sxResult) {
		case SUCCESS_ACK:
		case FAILURE_NACK:
			Application.getInstance().sendNewSXPacket(
					instance.getSxProtocol().getAcknowledgePacket());
			break;
		case FAILURE_RESEND:
			Application.getInstance().resendSXPackets(
					receivedPacket.getAcknowledgeNumber());
			break;
		default:
			break;
		}
		logDebug("receiving baud rate: "
				+ instance.getSxProtocol().getCurrentBaudRate());
	}
	
	private IntentFilter uiBroadcastRcvrIntentFilter() {
        
        return new BroadcastIntentFilter();
    }
	
    private void logError(String log) {
        Log.e(LOG_TAG, log);
    }
    
    private void logDebug(String log) {
        Log.d(LOG_TAG, log);
    }
    
    private class BleApiSrvc implements ServiceConnection {
        
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            
            // Replaces the activity's mBleApi with the bound service's instance.
            BackupActivity.this.mBleApi = ((BleApi.LocalBinder) service).getService();
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            
        	// mBleApi stays null from here until a new connection arrives.
        	BackupActivity.this.mBleApi = null;
        }
    }

    
    /**
     * A bridge object whose finish() method, callable from JavaScript, closes this activity.
     */
    private final class Window 
    {
    	Window() {}
    	
        @JavascriptInterface
        public void finish()
        {
        	BackupActivity.this.finish();
        }
      
    }

    
    /**
     * Called by the BLE layer and by the delayed CONNECTED_EVT step. It checks the read-storage
     * permission; if that is missing it requests write-storage permission with request code 99 and
     * lets onRequestPermissionsResult start the backup, otherwise it starts it here.
     */
    @Override
	public void connect() {
		
		this.connected = true;
		
		mBleApi.stopDeviceDiscovery();
		
		if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
				Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
			requestPermissions(perms, 99);

		} else {


			String deviceName = getIntent().getStringExtra("deviceName");
			String fileName = getIntent().getStringExtra("fileName");
			String address = getIntent().getStringExtra("address");

			// Backs up to fileName at user level RUN, passing an empty string as the last
			// argument.
			BackupTask task = new BackupTask(fileName, deviceName, address,
					BackupActivity.this, DAUserLevel.RUN, "");
			task.execute();
		}

	}

	@Override
	public boolean isConnected() {
		return this.connected;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){

		// For request code 99 grantResults is not inspected, so the backup task starts whichever
		// answer the user gave.
		switch(requestCode){
		case 99:
			String deviceName = getIntent().getStringExtra("deviceName");
			String fileName = getIntent().getStringExtra("fileName");
			String address = getIntent().getStringExtra("address");

			BackupTask task = new BackupTask(fileName, deviceName, address,
					BackupActivity.this, DAUserLevel.RUN, "");
			task.execute();
			break;
		}
		
	}

}
