/*
 * Runs Bluetooth LE in two roles inside one bound Android service. As a GATT client it finds a
 * device by address, connects, discovers services and subscribes to notifications. As a GATT
 * server it publishes a primary service whose tx-data characteristic it notifies with outgoing
 * bytes. The client path runs startDeviceDiscovery, then connectToDevice (directly for a bonded
 * device, or from the first scan result), then onConnectionStateChange storing the client and
 * starting discovery, then onServicesDiscovered posting enableNotifications, then
 * onDescriptorWrite broadcasting CONNECTED_EVT. Adapter, scanner, client, server, device and
 * characteristics are shared through BleComponents accessors, so each step reads what an earlier
 * one stored, and initGattServer must have stored the tx-data characteristic before txData runs.
 */
package de.galrivio.sopasair.bleapi;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import de.galrivio.sopasair.OperationState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@SuppressLint("NewApi")
public class BleApi extends Service {
	
	private final static String LOG_TAG = BleApi.class.getSimpleName();

	/**
	 * The client side looks these UUIDs up on the remote device, and the server side builds its
	 * own service from the same values.
	 */
	public final static UUID UUID_SXPROFILE                     = UUID.fromString("0f001900-0000-1000-8000-00805f9b19a2");
	public final static UUID UUID_TXDATA_CHARACTERISTIC         = UUID.fromString("0f001901-0000-1000-8000-00805f9b19a2");
	public final static UUID UUID_FLOWCTRL_CHARACTERISTIC       = UUID.fromString("0f001902-0000-1000-8000-00805f9b19a2");
	/**
	 * Standard client characteristic configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
	 * to it asks the peer to send notifications for its characteristic.
	 */
	public final static UUID UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public final static UUID UUID_VERSION_CHARACTERISTIC        = UUID.fromString("0f001903-0000-1000-8000-00805f9b19a2");
	public final static UUID UUID_STATUS_CHARACTERISTIC         = UUID.fromString("0f001904-0000-1000-8000-00805f9b19a2");

	private static final boolean    ENCRYPTION  = false;
	private static final long       SCAN_PERIOD = 10000;
	private Thread                  mScanThread;
	private boolean                 mScanActive;
	
	/**
	 * Broadcast receiver for the interception of system bluetooth bond and
	 * pairing events.
	 */
	private final BroadcastReceiver mLocalPairBondBroadcastRcvr = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Both extras are read for every action, but each branch below uses only the extra
			// that its own action carries.
			int bondstate = intent.getExtras().getInt(BluetoothDevice.EXTRA_BOND_STATE);
			int pairvariant = intent.getExtras().getInt(BluetoothDevice.EXTRA_PAIRING_VARIANT);

			String action = intent.getAction();
			
			switch (action){
			case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
				BleApi.this.logDebug("BLE BroadcastReceiver - bond state changed");
				
				if(BluetoothDevice.BOND_NONE == bondstate){
					BleApi.this.logDebug("BLE BroadcastReceiver - bond none");
					BleApi.this.broadcastUpdate("de.galrivio.sopasair.bleapi.BOND_NONE");
				}
				else if(BluetoothDevice.BOND_BONDING == bondstate){
					BleApi.this.logDebug("BLE BroadcastReceiver - bond bonding");
					BleApi.this.broadcastUpdate("de.galrivio.sopasair.bleapi.BOND_BONDING");
				}
				else if(BluetoothDevice.BOND_BONDED == bondstate){
					BleApi.this.logDebug("BLE BroadcastReceiver - bond bonded");
					BleApi.this.broadcastUpdate("de.galrivio.sopasair.bleapi.BOND_BONDED");
					// Once bonded, discovery is requested again on the stored client, which leads
					// into the same onServicesDiscovered path as a fresh connection.
					if (false == BleApi.this.discoverServices()){
						BleApi.this.logError("BLE BroadcastReceiver - discover services failed");
					}
				}
				else{
					BleApi.this.logError("BLE BroadcastReceiver - unknown bond state");
				}
				break;
			case BluetoothDevice.ACTION_PAIRING_REQUEST:
				BleApi.this.logDebug("BLE BroadcastReceiver - pairing request");

				// Only the PIN variant is forwarded; any other pairing variant produces no
				// broadcast.
				if(BluetoothDevice.PAIRING_VARIANT_PIN == pairvariant) {
					BleApi.this.logDebug("BLE BroadcastReceiver - pairing variant pin");
					BleApi.this.broadcastUpdate("de.galrivio.sopasair.bleapi.PAIRING_VARIANT_PIN_EVT");
				}
				break;
			default:
				BleApi.this.logError("BLE BroadcastReceiver - unknown event");
				break;
			}
			
		}
	};
	
	/**
	 * Binder class for the local binding of the bluetooth service.
	 */
	public class LocalBinder extends Binder{
		/**
		 * Returns the running service instance itself, so a client bound in the same process calls
		 * its public methods directly.
		 */
		public BleApi getService(){
			return BleApi.this;
		}
	};
	private final IBinder mBinder = new LocalBinder();
	
	/**
	 * The same callback object has to be passed to stopScan as was given to startScan, which is
	 * why it is held once as a field.
	 */
	private LocalScanCb mLocalScanCb = new LocalScanCb();

	private LocalGattCb mLocalGattCb = new LocalGattCb();

	private LocalGattServerCb mLocalGattServerCb = new LocalGattServerCb();

	private DeviceConnectHandler connectionHandler;

	public void requestHighPriority() {
		// Uses the client stored by onConnectionStateChange or onServicesDiscovered, so a
		// connection must have been established first.
		BluetoothGatt gatt = BleComponents.getBluetoothGatt();

		gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
	}

	public BleApi() {
		//intentionally left blank
	}
	
	public void setContext(Context context){
		// Lets an instance created with new, outside the service lifecycle, get a context for
		// broadcasts and connectGatt. ContextWrapper accepts a base context only once, so a second
		// call, or a call on a service the system already attached, throws IllegalStateException.
		this.attachBaseContext(context);
	}

	/**
	 * Bonded devices are matched by exact string equality of the address, so case matters. A match
	 * is connected at once; otherwise a scan filtered to that address starts, and LocalScanCb
	 * connects on its first result. Both branches return SUCCESS, which means only that a connect
	 * or a scan was started; the outcome arrives later as broadcasts.
	 */
	public OperationState startDeviceDiscovery(String deviceAdress){
        OperationState retState = OperationState.FAILURE;

		boolean isKnownDevice = false;

		Set<BluetoothDevice> pairedDevices = BleComponents.getBluetoothAdapter().getBondedDevices();
		for (BluetoothDevice bTDevice : pairedDevices) {
			if (bTDevice.getAddress().equals(deviceAdress)) {
				isKnownDevice = true;
				BleComponents.setBluetoothDevice(bTDevice);
				connectToDevice(bTDevice);
				retState = OperationState.SUCCESS;
				break;
			}
		}

		if (!isKnownDevice) {
			ScanFilter filter =  new ScanFilter.Builder().setDeviceAddress(deviceAdress).build();
			ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
			ArrayList<ScanFilter> filterList = new ArrayList<ScanFilter>();
			filterList.add(filter);
			BleComponents.getBluetoothLeScanner().startScan(filterList, settings, mLocalScanCb);
			retState = OperationState.SUCCESS;
		}

		return retState;
	}

	public OperationState stopDeviceDiscovery(){
		// Ends the scan started in startDeviceDiscovery; it is also called from the first scan
		// result.
		BleComponents.getBluetoothLeScanner().stopScan(mLocalScanCb);

		return OperationState.SUCCESS;
	}

	/**
	 * Refreshes the bluetooth gatt cache.
	 * 
	 * @param bluetoothGatt
	 *            Gatt Client.
	 * @return success.
	 */
	private boolean refreshDeviceCache(BluetoothGatt bluetoothGatt) {
		boolean refreshed = false;
		try {
			// Reflective call of a hidden method; any exception, including the method being
			// absent, is logged and reported as false.
			Method refresh = bluetoothGatt.getClass().getMethod("refresh");
			if (refresh != null) {
				refreshed = ((Boolean) refresh.invoke(bluetoothGatt));
			}
		} catch (Exception e) {
			logDebug("An exception occured while refreshing device");
		}
		return refreshed;
	}

	/**
	 * Connects to a given device.
	 * 
	 * @param device
	 *            Device.
	 */
	private void connectToDevice(BluetoothDevice device){
		logDebug("connectToDevice() : " + device.getAddress());

		BleComponents.setBluetoothDevice(device);
		// autoConnect false asks for a direct connection attempt, and TRANSPORT_LE forces the LE
		// transport on dual-mode devices. The returned client is not kept here;
		// onConnectionStateChange stores it.
		device.connectGatt(this, false, mLocalGattCb, BluetoothDevice.TRANSPORT_LE);
	}
	
	/**
	 * Closes the GATT device connection and frees up resources.
	 */
	public void terminateConnection(){
		// disconnect comes before close so the link is dropped before the client's resources are
		// released. After close the callback is unregistered, so a GATT_DISCONNECTED_EVT broadcast
		// may not follow.
		if (BleComponents.getBluetoothGatt() != null){
			logDebug("closing GATT client");
			BleComponents.getBluetoothGatt().disconnect();
			BleComponents.getBluetoothGatt().close();
		}
	}
	
	/**
	 * Starts service discovery. Called once the GATT connection or the
	 * bonding to a device is established.
	 * 
	 * @return true, if successful
	 */
	private boolean discoverServices(){
		this.logDebug("discoverServices()");
		// false means the request could not be started. The result arrives in
		// onServicesDiscovered. A bond event for a device without a stored client gives false.
		return BleComponents.getBluetoothGatt() != null && BleComponents.getBluetoothGatt().discoverServices();
	}
	
	/**
	 * Performs the activation of a characteristic by enabling notifications
	 * and setting the msg flags.
	 * 
	 * @param uuidService
	 *            UUID of the service.
	 * @param uuidCharacteristic
	 *            UUID of the characteristic.
	 * @param uuidDescriptor
	 *            UUID of the descriptor.
	 */
	private void enableNotifications(UUID uuidService, UUID uuidCharacteristic, UUID uuidDescriptor)
	{
		BluetoothGattService bgs = null;

		// Two steps are needed. setCharacteristicNotification makes the local stack pass
		// notifications to onCharacteristicChanged, while the descriptor write asks the peer to
		// send them. The write completes in onDescriptorWrite, which broadcasts CONNECTED_EVT. A
		// missing service or descriptor ends the method with no broadcast, while a missing
		// characteristic broadcasts CONNECTED_EVT directly.
		bgs = BleComponents.getBluetoothGatt().getService(uuidService);

		if (null != bgs)
		{
			BluetoothGattCharacteristic gattCharacteristic = null;

			gattCharacteristic = bgs.getCharacteristic(uuidCharacteristic);

			if (gattCharacteristic != null)
			{
				if (!BleComponents.getBluetoothGatt().setCharacteristicNotification(gattCharacteristic, true)){
					logError("enableNotifications() - characteristic notification not set");
				}

				BluetoothGattDescriptor gattDescriptor = null;

				gattDescriptor = gattCharacteristic.getDescriptor(uuidDescriptor);

				if (gattDescriptor != null)
				{
					if (!gattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)){
						logError("enableNotifications() - descriptor value not set");
					}
					if (!BleComponents.getBluetoothGatt().writeDescriptor(gattDescriptor)){
						logError("enableNotifications() - " +
								"descriptor write error for characteristic " +
								uuidCharacteristic);
					}
					else{
						logDebug("enableNotifications() finished successful");
					}
				}
			}
			else {
				logError("enableNotifications() - characteristic not found");
				broadcastUpdate("de.galrivio.sopasair.bleapi.CONNECTED_EVT");
			}
		}
	}

	private void broadcastUpdate(final String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		// setPackage limits delivery to receivers in this app's own package.
		intent.setPackage(this.getPackageName());
		this.sendBroadcast(intent);
	}

	private void broadcastUpdate(final String action, byte[] rcvCharData) {
		Intent intent = new Intent();
		intent.setAction(action);
		// Receivers read the payload as a byte array under the extra key "data".
		intent.putExtra("data", rcvCharData);
		intent.setPackage(this.getPackageName());
		this.sendBroadcast(intent);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The receiver lives for the whole service lifetime: it is registered here and removed in
		// onDestroy.
		registerLocalPairBondBroadcastRcvr();
	}

	@Override
	public void onDestroy() {
		unregisterLocalPairBondBroadcastRcvr();
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent){
		// The close runs later on the main thread, after onUnbind has returned. The client is closed
		// only when both a device and a client are stored. Returning the default from super means
		// onRebind is not requested.
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if(BleComponents.getBluetoothDevice() != null && BleComponents.getBluetoothGatt() != null) {
					logDebug("onUnbind : closing GATT connection.");
					BleComponents.getBluetoothGatt().disconnect();
					BleComponents.getBluetoothGatt().close();
				}
				if (BleComponents.getBluetoothGattServer() != null) {
					BleComponents.getBluetoothGattServer().clearServices();
					BleComponents.getBluetoothGattServer().close();
				}
			}
		});
		return super.onUnbind(intent);
	}

	/**
	 * Pairing of the connected devices.
	 */
	public static void pairDevice(){
		try {
			// Works on the device stored by the last connection, not on a service instance. Any
			// exception, such as a NullPointerException when no device is stored, is printed and
			// swallowed. Bonding progress arrives through ACTION_BOND_STATE_CHANGED in the
			// receiver above.
			BluetoothDevice device = BleComponents.getBluetoothDevice();

			Log.d("Bonded", device.getName());
			device.createBond();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Set a connection pin.
	 * @param pin pin code as string.
	 */
	public static void setPin(String pin) {
		BluetoothDevice connectedDevice = BleComponents.getBluetoothDevice();
		try {
			byte[] pinBytes;
			// The PIN string is encoded as UTF-8 before it is handed to the device, so "1234"
			// becomes four bytes, one per digit. Failures, including a missing stored device, are
			// logged and not rethrown.
			pinBytes = pin.getBytes("UTF-8");
			connectedDevice.setPin(pinBytes);
		} catch (Exception e) {
			Log.e(LOG_TAG, "setPin() failed", e);
		}
	}

	/**
	 * Registers a broadcast receiver to intercept system devices package events.
	 */
	private void registerLocalPairBondBroadcastRcvr(){
		logDebug("registerBleEventBroadcastRcvr()");
		this.registerReceiver(mLocalPairBondBroadcastRcvr, bleLocalPairBondBroadcastRcvrIntentFilter());
	}
	
	/**
	 * Unregisters broadcast receiver. Should be performed at the end
	 * of the app.
	 */
	private void unregisterLocalPairBondBroadcastRcvr(){
		logDebug("unregisterBleEventBroadcastRcvr()");
		this.unregisterReceiver(mLocalPairBondBroadcastRcvr);
	}
	
	/**
	 * @return Intent object for the local bond/pair broadcast receivers.
	 */
	private IntentFilter bleLocalPairBondBroadcastRcvrIntentFilter(){
		final IntentFilter intentFilter = new IntentFilter();
		
		// These two actions are exactly the cases that onReceive switches on.
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
		return intentFilter;
	}
	
	private void logDebug(String log){
		Log.d(LOG_TAG, log);
	}
	
	private void logError(String log){
		Log.e(LOG_TAG, log);
	}

	private class LocalScanCb extends ScanCallback {
		@Override
		public void onScanResult(int callbackType, ScanResult result) {
			logDebug ("ScanCallback() - device found");
			// The scan is stopped first because the filtered scan keeps reporting the same device,
			// and each report reaching here would start another connectGatt.
			BleApi.this.stopDeviceDiscovery();
			BleApi.this.connectToDevice(result.getDevice());
			super.onScanResult(callbackType, result);
		}
	}

	private class LocalGattCb extends BluetoothGattCallback {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState){
			logDebug("STATE: " + newState);

			// On success the client and its device are stored whatever the new state is, including
			// disconnect, so later calls act on the client from the latest successful callback.
			if(status == BluetoothGatt.GATT_SUCCESS){
				BleComponents.setBluetoothGatt(gatt);
				BleComponents.setBluetoothDevice(gatt.getDevice());
				
				switch (newState){
				case BluetoothProfile.STATE_CONNECTED:
					logDebug("onConnectionStateChange() - GATT connected ");
					broadcastUpdate("de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT");

					if (false == discoverServices()){
						logError("onConnectionStateChange() - discover services failed");
					}
					break;
				case BluetoothProfile.STATE_DISCONNECTED:
					logDebug("onConnectionStateChange() - GATT disconnected ");
					broadcastUpdate("de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT");
					break;
				default:
					logError("onConnectionStateChange() - unknown state");
				}
			}
			else{
				logError("onConnectionStateChange() - operation failed!");
				logError("    transmission from old state " + status + " to new state " + newState);
				// A failed status together with DISCONNECTED closes this client to release it; a
				// failure with any other state is only logged.
				if (newState == BluetoothProfile.STATE_DISCONNECTED){
					broadcastUpdate("de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT");
					gatt.close();
				}
			}
			super.onConnectionStateChange(gatt, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status){
			Log.d(LOG_TAG, "onServicesDiscovered");
			List<BluetoothGattService> gattServices = null;
			List<BluetoothGattCharacteristic> gattCharacteristics = null;
			
			if(status == BluetoothGatt.GATT_SUCCESS){
				gattServices = gatt.getServices();
				// This walk only logs each service and characteristic with its properties; nothing
				// from it is kept.
				for (BluetoothGattService gattService : gattServices){
					logDebug("onServicesDiscovered() Service UUID: " + gattService.getUuid());
					gattCharacteristics = gattService.getCharacteristics();

					if (gattCharacteristics.size() == 0) {
						logDebug("onServicesDiscovered() no characteristics found");
					}
					
					for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics){
						BleCharProperty prop = new BleCharProperty(gattCharacteristic);
						logDebug("onServicesDiscovered() Characteristic UUID: " + gattCharacteristic.getUuid().toString());
						logDebug("onServicesDiscovered() Characteristic Property read: " + prop.isRead());
						logDebug("onServicesDiscovered() Characteristic Property write: " + prop.isWrite());
						logDebug("onServicesDiscovered() Characteristic Property notify: " + prop.isNotify());
						logDebug("onServicesDiscovered() Characteristic Property indicate: " + prop.isIndicate());
						logDebug("onServicesDiscovered() Characteristic Property writeNoRsp: " + prop.isWriteNoResponse());
					}
				}

				BleComponents.setBluetoothGatt(gatt);
				// The subscription runs later on the main thread, after this callback has
				// returned. It covers only the tx-data characteristic of the profile service.
				Handler mainHandler = new Handler(Looper.getMainLooper());
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						enableNotifications(UUID_SXPROFILE, UUID_TXDATA_CHARACTERISTIC, UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR);
						logDebug("Connected.");
					}
				});
			}
			else{
				logError("onServicesDiscovered() - operation failed");
			}
			super.onServicesDiscovered(gatt, status);
		}
		
		@Override
		public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status){
			logDebug("onDescriptorWrite()");
			// Any completed descriptor write ends the connect sequence with CONNECTED_EVT; a
			// failed status is visible only in the log.
			if(status != BluetoothGatt.GATT_SUCCESS){
				logError("onDescriptorWrite() - error");
			}
			broadcastUpdate("de.galrivio.sopasair.bleapi.CONNECTED_EVT");
			super.onDescriptorWrite(gatt, descriptor, status);
		}
		
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){
			// Each known characteristic maps to its own broadcast action, with the value bytes as
			// the "data" extra; unknown UUIDs are only logged.
			if(UUID_TXDATA_CHARACTERISTIC.equals(characteristic.getUuid())){
				byte[] rcvCharData = characteristic.getValue();
				logDebug("onCharacteristicChanged : " + rcvCharData);
				broadcastUpdate("de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT", rcvCharData);
			}
			else if (UUID_FLOWCTRL_CHARACTERISTIC.equals(characteristic.getUuid())){
				byte[] rcvCharData = characteristic.getValue();
				broadcastUpdate("de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT", rcvCharData);
			}
			else if (UUID_VERSION_CHARACTERISTIC.equals(characteristic.getUuid())){
				byte[] rcvCharData = characteristic.getValue();
				broadcastUpdate("de.galrivio.sopasair.bleapi.VERSION_CHARACTERISTIC_CHANGED_EVT", rcvCharData);
			}
			else{
				logDebug("onCharacteristicChanged() - unknown characteristic: " + characteristic.getUuid().toString());
			}
			
			super.onCharacteristicChanged(gatt, characteristic);
		}
	}

	private class LocalGattServerCb extends BluetoothGattServerCallback {
		@Override
		public void onServiceAdded(int status, BluetoothGattService service) {
			// addService in initGattServer only queues the service; its outcome arrives here and
			// is only logged.
			if (status == BluetoothGatt.GATT_SUCCESS){
				logDebug("BluetoothGattServerCallback() - service added");
			}
			else {
				logError("BluetoothGattServerCallback() - service not added");
			}
			super.onServiceAdded(status, service);
		}

		@Override
		public void onNotificationSent(BluetoothDevice device, int status) {
			logDebug("BluetoothGattServerCallback() - onNotificationSent() " + status);
			super.onNotificationSent(device, status);
		}
	}

	private OperationState addTxDataCharacteristic(BluetoothGattService sxService) {
		OperationState retState = OperationState.SUCCESS;

		// The characteristic is stored in BleComponents because txData later reads it from there
		// to notify. Its descriptor is read-only and preset to ENABLE_NOTIFICATION_VALUE, not
		// written by the peer. The descriptor is added after the characteristic joins the service,
		// which still counts because initGattServer hands the service to the server only
		// afterwards.
		BluetoothGattCharacteristic txDataChar = new BluetoothGattCharacteristic(
				UUID_TXDATA_CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ);
		BleComponents.setCharacteristicTxData(txDataChar);

		if (!sxService.addCharacteristic(BleComponents.getCharacteristicTxData())){
			logError("initGattServer() - add tx_data characteristic failed");
			retState = OperationState.FAILURE;
		}

		// config descriptor
		BluetoothGattDescriptor txDataClientCharConfigDescriptor =
				new BluetoothGattDescriptor(
						UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR,
						BluetoothGattCharacteristic.PERMISSION_READ);
		txDataClientCharConfigDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

		if (!BleComponents.getCharacteristicTxData().addDescriptor(txDataClientCharConfigDescriptor)){
			logError("initGattServer() - add tx_data descriptor failed");
			retState = OperationState.FAILURE;
		}

		return retState;
	}

	private OperationState addFlowCtrlCharacteristic(BluetoothGattService sxService) {
		OperationState retState = OperationState.SUCCESS;

		// Same layout as tx-data: notify-only, stored in BleComponents, with a read-only
		// configuration descriptor preset to enabled.
		BluetoothGattCharacteristic flowCtrlChar = new BluetoothGattCharacteristic(
				UUID_FLOWCTRL_CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ);
		BleComponents.setFlowCtrlCharacteristic(flowCtrlChar);

		if (!sxService.addCharacteristic(BleComponents.getFlowCtrlCharacteristic())){
			logError("initGattServer() - add flow_ctrl characteristic failed");
			retState = OperationState.FAILURE;
		}

		// config descriptor
		BluetoothGattDescriptor flowCrtlClientCharConfigDescriptor =
				new BluetoothGattDescriptor(
						UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR,
						BluetoothGattCharacteristic.PERMISSION_READ);
		flowCrtlClientCharConfigDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

		if (!BleComponents.getFlowCtrlCharacteristic().addDescriptor(flowCrtlClientCharConfigDescriptor)){
			logError("initGattServer() - add flow_ctrl descriptor failed");
			retState = OperationState.FAILURE;
		}

		return retState;
	}

	private OperationState addStatusCharacteristic(BluetoothGattService sxService) {
		OperationState retState = OperationState.SUCCESS;

		// Same layout as tx-data and flow control, stored under the status accessor.
		BluetoothGattCharacteristic statusChar = new BluetoothGattCharacteristic(
				UUID_STATUS_CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY,
				BluetoothGattCharacteristic.PERMISSION_READ);
		BleComponents.setStatusCtrlCharacteristic(statusChar);

		if (!sxService.addCharacteristic(BleComponents.getStatusCtrlCharacteristic())){
			logError("initGattServer() - add status characteristic failed");
			retState = OperationState.FAILURE;
		}

		// config descriptor
		BluetoothGattDescriptor statusClientCharConfigDescriptor =
				new BluetoothGattDescriptor(
						UUID_CLIENT_CHAR_CONFIG_DESCRIPTOR,
						BluetoothGattCharacteristic.PERMISSION_READ);
		statusClientCharConfigDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

		if (!BleComponents.getStatusCtrlCharacteristic().addDescriptor(statusClientCharConfigDescriptor)){
			logError("initGattServer() - add status descriptor failed");
			retState = OperationState.FAILURE;
		}

		return retState;
	}

	private OperationState addVersionCharacteristic(BluetoothGattService sxService) {
		OperationState retState = OperationState.SUCCESS;

		// Readable rather than notifying; it is neither stored in BleComponents nor given a
		// descriptor.
		BluetoothGattCharacteristic versionChar = new BluetoothGattCharacteristic(
				UUID_VERSION_CHARACTERISTIC,
				BluetoothGattCharacteristic.PROPERTY_READ,
				BluetoothGattCharacteristic.PERMISSION_READ);

		if (!sxService.addCharacteristic(versionChar)){
			logError("initGattServer() - add version characteristic failed");
			retState = OperationState.FAILURE;
		}

		return retState;
	}

	public OperationState initGattServer() {
		OperationState retState = OperationState.SUCCESS;

		// The server is stored even when openGattServer returns null, which is what the null
		// checks in txData and onUnbind test.
		BluetoothGattServer gattServer = BleComponents.getBluetoothManager().openGattServer(this, mLocalGattServerCb);
		BleComponents.setBluetoothGattServer(gattServer);

		if (gattServer != null){
			// Built with the same profile UUID that the client side subscribes to on the remote
			// device.
			BluetoothGattService sxService = new BluetoothGattService(UUID_SXPROFILE, BluetoothGattService.SERVICE_TYPE_PRIMARY);

			//Version characteristic
			addVersionCharacteristic(sxService);

			// Flow control characteristic
			addFlowCtrlCharacteristic(sxService);

			// Tx data as notification
			addTxDataCharacteristic(sxService);

			// Status characteristic
			retState = addStatusCharacteristic(sxService);

			// A false return here sets FAILURE; the asynchronous result is reported only to
			// onServiceAdded.
			if (!gattServer.addService(sxService)){
				logError("initGattServer() - add service failed");
				retState = OperationState.FAILURE;
			}
		}
		else{
			logError("initGattServer() - open GATT server failed");
			retState = OperationState.FAILURE;
		}

		logDebug("initGattServer() - finished with result " + retState.toString());
		return retState;
	}
	
	public OperationState txData(byte[] data){
		logDebug("txData()");
		OperationState retState = OperationState.FAILURE;

		// The new value is set on the stored characteristic first. A false result here, or any
		// missing server, service or characteristic below, leaves the initial FAILURE.
		if(BleComponents.getCharacteristicTxData().setValue(data)){
			logDebug("txData() - characteristic value changed");
			BluetoothGattServer server = BleComponents.getBluetoothGattServer();
			if (server != null) {
				BluetoothGattService service = server.getService(UUID_SXPROFILE);
				if (service != null) {
					BluetoothGattCharacteristic char_tx_data = service.getCharacteristic(UUID_TXDATA_CHARACTERISTIC);

					if (char_tx_data != null){
						// The value is also set on the characteristic looked up from the server's
						// service, while the notification below is sent from the stored one.
						char_tx_data.setValue(data);

						boolean ok = true;

						if (BleComponents.getBluetoothDevice() != null)
							Log.d("BleApi", BleComponents.getBluetoothDevice().toString());
						else {
							Log.d("BleApi", "Device is null.");
							ok = false;
						}

						if (BleComponents.getCharacteristicTxData() != null)
							Log.d("BleApi", BleComponents.getCharacteristicTxData().toString());
						else{
							Log.d("BleApi", "TX Characteristic is null");
							ok = false;
						}

						// Both the stored device and the stored characteristic must be present
						// before notifying; the device is the peer reached through the client-side
						// connection.
						if(!ok) return OperationState.FAILURE;

						// confirm false sends a notification rather than an indication. SUCCESS is
						// returned only when notifyCharacteristicChanged returns true, and any
						// exception becomes FAILURE.
						try {
							if (BleComponents.getBluetoothGattServer()
									.notifyCharacteristicChanged(
											BleComponents.getBluetoothDevice(),
											BleComponents.getCharacteristicTxData(),
											false))
							{
								logDebug("txData() - notify characteristic changed");
								retState = OperationState.SUCCESS;
							}
						} catch (Exception e) {
							retState = OperationState.FAILURE;
						}
					}
				}
			}
		}
		
		return retState;
	}

	public DeviceConnectHandler getConnectionHandler() {
		return connectionHandler;
	}

	public void setConnectionHandler(DeviceConnectHandler connectionHandler) {
		this.connectionHandler = connectionHandler;
	}
}
