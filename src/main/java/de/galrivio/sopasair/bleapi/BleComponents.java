/*
 * Holds the BLE objects of one connection in static fields, so every caller in the process shares
 * one set, and a later set call replaces the value for all of them. The manager, adapter and
 * scanner form a chain: each setter derives its value from the one before it. They must therefore
 * be set in order, passing getBluetoothManager() to setBluetoothAdapter and then
 * getBluetoothAdapter() to setBluetoothLeScanner. The GATT client, GATT server, device and three
 * characteristics are stored as given and read back unchanged.
 */
package de.galrivio.sopasair.bleapi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.util.Log;

/**
 * The BleComponents is a static container class which
 * stores various data in order to establish and to
 * run a BLE connection.
 *
 */
public class BleComponents {
    /**
     * Takes an Object so that the result of a system service lookup can be passed in directly. A
     * non-null value that is not a BluetoothManager throws ClassCastException, and null leaves the
     * previous manager in place.
     */
    public static void setBluetoothManager(Object blService) {
        if (blService != null)
            mBluetoothManager = (BluetoothManager) blService;
    }

    public static BluetoothManager getBluetoothManager() {
        return mBluetoothManager;
    }

    /**
     * The adapter is read from the manager passed in, not from the stored one; a null manager
     * keeps the old adapter.
     */
    public static void setBluetoothAdapter(BluetoothManager bluetoothManager) {
        if (bluetoothManager != null)
            mBluetoothAdapter = bluetoothManager.getAdapter();
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    /**
     * Follows the same rule as the adapter setter: a null adapter keeps the previous scanner.
     */
    public static void setBluetoothLeScanner(BluetoothAdapter bluetoothAdapter) {
        if (bluetoothAdapter != null)
            mBluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
    }

    public static BluetoothLeScanner getBluetoothLeScanner() {
        return mBluetoothLeScanner;
    }

    public static void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        mBluetoothGatt = bluetoothGatt;
    }

    public static BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public static void setBluetoothGattServer(BluetoothGattServer bluetoothGattServer) {
        mBluetoothGattServer = bluetoothGattServer;
    }

    public static BluetoothGattServer getBluetoothGattServer() {
        return mBluetoothGattServer;
    }


    /**
     * Unlike the chained setters, this one stores null and so clears the device; the log line only
     * reports the null.
     */
    public static void setBluetoothDevice(BluetoothDevice bleDevice) {
        if (bleDevice == null) {
            Log.d("BLEComponents", "Device cannot be set because it is null.");
        } else {
            Log.d("BLEComponents", "Setting device to : "+bleDevice.getName());
        }
        mBleDevice = bleDevice;
    }

    /**
     * Logs the device address on each read and otherwise returns the stored value, or null if none
     * was set.
     */
    public static BluetoothDevice getBluetoothDevice() {
        if (mBleDevice == null) {
            Log.d("BLEComponents", "BLE device is null");
            return null;
        } else {
            Log.d("BLEComponents", mBleDevice.getAddress());
            return mBleDevice;
        }
    }


    public static void setCharacteristicTxData(BluetoothGattCharacteristic characteristicGatt) {
        mTxDataCharacteristic = characteristicGatt;
    }

    public static BluetoothGattCharacteristic getCharacteristicTxData() {
        return mTxDataCharacteristic;
    }


    public static BluetoothGattCharacteristic getFlowCtrlCharacteristic() {
        return mflowCtrlCharacteristic;
    }

    public static void setFlowCtrlCharacteristic(BluetoothGattCharacteristic flowCtrlCharacteristic) {
        mflowCtrlCharacteristic = flowCtrlCharacteristic;
    }

    public static BluetoothGattCharacteristic getStatusCtrlCharacteristic() {
        return mStatusCtrlCharacteristic;
    }

    public static void setStatusCtrlCharacteristic(BluetoothGattCharacteristic statusCtrlCharacteristic) {
        BleComponents.mStatusCtrlCharacteristic = statusCtrlCharacteristic;
    }

    private static BluetoothAdapter          mBluetoothAdapter;
    private static BluetoothManager          mBluetoothManager;
    private static BluetoothLeScanner        mBluetoothLeScanner;
    private static BluetoothGatt             mBluetoothGatt;
    private static BluetoothGattServer       mBluetoothGattServer;
    private static BluetoothDevice           mBleDevice;
    private static BluetoothGattCharacteristic mTxDataCharacteristic;
    private static BluetoothGattCharacteristic mflowCtrlCharacteristic;
    private static BluetoothGattCharacteristic mStatusCtrlCharacteristic;

}
