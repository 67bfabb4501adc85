package de.galrivio.sopasair.bleapi;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Class providing query functions for characteristics properties of the 
 * bluetooth device.
 * <b>Always construct a new object before a new query.</b>
 */
public class BleCharProperty {
	/**
	 * Properties are copied once at construction, so later changes are not seen.
	 */
	private final int mProperties;
	
	public BleCharProperty(BluetoothGattCharacteristic characteristic){
		mProperties = characteristic.getProperties();
	}
	
	public boolean isRead(){
		return propertyState(BluetoothGattCharacteristic.PROPERTY_READ);
	}
	
	public boolean isNotify(){
		return propertyState(BluetoothGattCharacteristic.PROPERTY_NOTIFY);
	}
	
	public boolean isIndicate(){
		return propertyState(BluetoothGattCharacteristic.PROPERTY_INDICATE);
	}
	
	public boolean isWrite(){
		return propertyState(BluetoothGattCharacteristic.PROPERTY_WRITE);
	}
	
	public boolean isWriteNoResponse(){
		return propertyState(BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
	}
	
	/**
	 * True only if all bits are set, e.g. properties 0x12 (READ 0x02 | NOTIFY 0x10) give isRead
	 * and isNotify true and isWrite (0x08) false.
	 */
	private boolean propertyState(int property){
		return ((mProperties & property) == property);
	}
}
