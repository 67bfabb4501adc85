package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.usb.USBDeviceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static scanner for USB devices.
 */
public class USBScanner {

	/**
	 * Static caches of USB descriptor data, keyed by device path and filled by USBConnection after
	 * each successful connect. Nothing here removes entries; adding a value for a known path
	 * overwrites the old one.
	 */
	private static final Logger LOG = Logger.getLogger(USBScanner.class.getName());
	/**
	 * The maps are synchronized so that connections on different threads can add and read entries
	 * without extra locking.
	 */
	private static final Map<String, String> USB_DEVICE_SERIALNUMBER_MAP = Collections.synchronizedMap(new HashMap<String, String>());
	private static final Map<String, String> USB_DEVICE_MANUFACTURER_MAP = Collections.synchronizedMap(new HashMap<String, String>());
	private static final Map<String, String> USB_DEVICE_NAME_MAP = Collections.synchronizedMap(new HashMap<String, String>());
	private static final Map<String, String> USB_DEVICE_SPEED_MAP = Collections.synchronizedMap(new HashMap<String, String>());

	/**
	 * get a list of detected USB device paths.
	 * 
	 * @return the detected USB device paths, might be an empty list if no SOPAS USB device has been found. This
	 *         method never returns {@code null}
	 */
	public static List<String> getUSBDevicePaths() {
		List<String> l_result;
		try {
			// A new device object is created on each call just to list paths. Any exception,
			// including runtime ones, gives an empty list, which keeps the never-null contract.
			l_result = USBDeviceFactory.INSTANCE.createUSBDevice().getSopasUsbDevicePaths();
		} catch (final Exception e) {
			LOG.log(Level.WARNING, "Can't get the SOPAS USB device path list.");
			l_result = new ArrayList<String>();
		}
		return l_result;
	}

	/**
	 * adds the serial number information for usb device to cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @param serialNumber
	 *            the usb device's serialnumber
	 */
	public static void addUsbDeviceSerialNumber(final String devicePath, final String serialNumber) {
		// The value may be null, and a later get then returns null just as it does for an unknown
		// path.
		USB_DEVICE_SERIALNUMBER_MAP.put(devicePath, serialNumber);
	}

	/**
	 * get serialnumber of usb device from cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @return device's serial number or {@code null}
	 */
	public static String getUsbDeviceSerialNumber(final String devicePath) {
		// Returns null for a path that has never been added.
		return USB_DEVICE_SERIALNUMBER_MAP.get(devicePath);
	}

	/**
	 * adds the product name of usb device to cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @param productName
	 *            the usb device's product name
	 */
	public static void addUsbDeviceProductName(final String devicePath, final String productName) {
		USB_DEVICE_NAME_MAP.put(devicePath, productName);
	}

	/**
	 * get product name of usb device from cache
	 * 
	 * @param devicePath
	 *            device's path
	 * @return device's product name or {@code null}
	 */
	public static String getUsbDeviceProductName(final String devicePath) {
		return USB_DEVICE_NAME_MAP.get(devicePath);
	}

	/**
	 * adds the manufacturer of usb device to cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @param manufacturer
	 *            the usb device's manufacturer
	 */
	public static void addUsbDeviceManufacturer(final String devicePath, final String manufacturer) {
		USB_DEVICE_MANUFACTURER_MAP.put(devicePath, manufacturer);
	}

	/**
	 * get manufacturer of usb device from cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @return device's manufacturer or {@code null}
	 */
	public static String getUsbDeviceManufacturer(final String devicePath) {
		return USB_DEVICE_MANUFACTURER_MAP.get(devicePath);
	}

	/**
	 * adds the speed information for usb device to cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @param deviceSpeed
	 *            is the speed of usb device
	 */
	public static void addUsbDeviceSpeed(final String devicePath, final String deviceSpeed) {
		USB_DEVICE_SPEED_MAP.put(devicePath, deviceSpeed);
	}

	/**
	 * get speed of usb device from cache.
	 * 
	 * @param devicePath
	 *            device's path
	 * @return device's speed or {@code null}
	 */
	public static String getUsbDeviceSpeed(final String devicePath) {
		return USB_DEVICE_SPEED_MAP.get(devicePath);
	}

}
