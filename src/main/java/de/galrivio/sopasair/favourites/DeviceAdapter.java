package de.galrivio.sopasair.favourites;

import android.bluetooth.BluetoothDevice;

import de.galrivio.sopasair.scl.devicescan.autoip.ISensor;
import de.galrivio.sopasair.scl.devicescan.autoip.MacAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * entity class to manage devices. Holds address and name of a
 * device. Appropriate Getters and setters for each property are
 * implemented, so that object state can be queried at any time.
 * This class implements the ISensor interface.
 * @see "ISensor"
 * 
 */
public class DeviceAdapter implements ISensor {

    /**
     * ID of the device.
     */
    private long    id;

    /**
     * Name of the connected device.
     */
    private String  name;

    /**
     * Device location name.
     */
    private String locationName;

    /**
     * Device version name.
     */
    private String version;

    /**
     * Address of the device this adapter is connected with.
     */
    private String  address;

    /**
     * Flag, if this device is a favourite.
     */
    private boolean favourite = false;

    /**
     * Properties to describe the device.
     */
    private Properties properties;

    /**
     * This is a reference on the bluetooth device.
     */
    private BluetoothDevice bluetoothDevice;

    /**
     * Signal strength of device
     */
    private int rssi;

    /**
     * Create empty DeviceAdapter
     */
    public DeviceAdapter(){
        // Properties start empty so that setName and setAddress can store into them.
        properties = new Properties();
    }

    /**
     * Create an device adapter with a sensor entity.
     * @param sensor
     */
    public DeviceAdapter(ISensor sensor){
        // Keeps the object returned by getSensorProperties, so later setName and setAddress calls
        // write into it. Name and address are null if the DeviceType or IPAddress key is absent.
        this.properties = sensor.getSensorProperties();
        this.name = properties.getProperty("DeviceType");
        this.address = properties.getProperty("IPAddress");

    }
    /**
     * ID of the device to identify it within favourites list.
     * @return id of device
     */
    public long getId() {
        return id;
    }

    /**
     * Set an ID for the current device.
     * @param id to be set
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Get the name of the device.
     * @return the name of the device
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the device and
     * store it at the properties.
     * @param name the name of the device
     */
    public void setName(String name) {
        // Keeps the field and the DeviceType property in step. Properties rejects null values, so
        // a null name throws NullPointerException here.
        this.name = name;
        this.properties.put("DeviceType", name);
    }

    /**
     * Set the device version information
     * @param version the name of the version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Get the version name of the device.
     * @return the  version name of the device
     */
    public String getVersion() {
        return version;
    }

    /**
     * Get the address of the device.
     * @return the address of the device.
     */
    public String getAddress() {
        return address;
    }

    /**
     * Set the address of the device
     * @param address of the device
     */
    public void setAddress(String address) {
        // Keeps the field and the IPAddress property in step. As with setName, a null address
        // throws.
        this.address = address;
        this.properties.put("IPAddress", address);
    }

    /**
     * Get a string representation of this. Mainly,
     * this is for tracing concerns at debugging time.
     * @return the string containing name and address.
     */
    @Override
    public String toString() {
        return name + " at " + address;
    }

    /**
     * This class never supplies a MAC address.
     */
    @Override
    public MacAddress getMacAddress() {
        return null;
    }

    /**
     * A host name may trigger a DNS lookup. An unresolvable address yields null, while a null
     * address resolves to the loopback address.
     */
    @Override
    public InetAddress getHostAddress() {
        InetAddress result = null;
        try {
             result = InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            result = null;
        }
        return result;
    }

    @Override
    public Properties getSensorProperties() {
        return properties;
    }

    /**
     * Always false for this class, as is beep support below.
     */
    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public boolean isBeepSupported() {
        return false;
    }

    /**
     * This method shall check if the device is marked
     * as a favourite.
     * @return true if device is a favourite
     */
    public boolean isFavourite() {
        return favourite;
    }

    /**
     * This method shall mark a device as a favourite.
     * @param fav true if device is a favourite
     */
    public void setFavourite(boolean fav) {
        favourite = fav;
    }

    /**
     * Two devices shall be marked as equal if
     * name and address are equal.
     * @param device to be checked
     * @return true, if devices are equal
     */
    @Override
    public boolean equals(Object device) {
        // Equality depends only on name and address. The id, version, location, favourite flag and
        // RSSI are ignored.
        boolean result = false;
        if (device != null && device instanceof DeviceAdapter){
            DeviceAdapter curDevice = (DeviceAdapter)device;
            if ((name == null ? curDevice.getName() == null : name.equals(curDevice.getName()))
                    && (address == null ? curDevice.getAddress() == null : address.equals(curDevice.getAddress()))) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Get the bluetooth device reference
     * @return ble device reference
     */
    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Set the bluetooth device reference.
     * @param bluetoothDevice
     */
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Get the location name of the device.
     * @return location name of the device
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Set the location name of the device.
     * @param locationName is the location name of the device
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Get the signal strength of the device
     * @return rssi value
     */
    public int getRssi() {
        return rssi;
    }

    /**
     * Set the signal strength of the device
     * @param rssi value
     */
    public void setRssi(int rssi) {
        // Stays 0 until set.
        this.rssi = rssi;
    }
}
