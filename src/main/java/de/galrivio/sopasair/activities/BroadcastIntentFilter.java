/*
 * Intent filter with priority 999 that lists the GATT, bond, pairing, data and connect actions
 * handled by BaseActivity's UI receiver.
 */
package de.galrivio.sopasair.activities;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;

public class BroadcastIntentFilter extends IntentFilter {
    public BroadcastIntentFilter() {
        super();
        setPriority(999);
        addAction("de.galrivio.sopasair.bleapi.GATT_CONNECTED_EVT");
        addAction("de.galrivio.sopasair.bleapi.GATT_DISCONNECTED_EVT");
        addAction("de.galrivio.sopasair.bleapi.BOND_NONE");
        addAction("de.galrivio.sopasair.bleapi.BOND_BONDING");
        addAction("de.galrivio.sopasair.bleapi.BOND_BONDED");
        addAction("de.galrivio.sopasair.bleapi.PAIRING_VARIANT_PIN_EVT");
        addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // PAIRING_CANCEL passes this filter but has no case in that receiver, so it is logged as
        // an unknown event.
        addAction("android.bluetooth.device.action.PAIRING_CANCEL");
        addAction("de.galrivio.sopasair.bleapi.TXDATA_CHAR_CHANGED_EVT");
        addAction("de.galrivio.sopasair.bleapi.FLOWCTRL_CHARACTERISTIC_CHANGED_EVT");
        addAction("de.galrivio.sopasair.bleapi.CONNECTED_EVT");
    }
}
