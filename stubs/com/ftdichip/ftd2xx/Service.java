/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates the devices. A device is present from {@link #plug} until {@link #unplug}.
 */
public class Service {

    private static final List<Device> DEVICES = new ArrayList<Device>();

    private Service() {
    }

    /**
     * Plugs a device in.
     *
     * @param type       the chip of the device.
     * @param descriptor the descriptor in its EEPROM, or null for a blank EEPROM.
     * @param fromDevice the bytes the device sends.
     * @param toDevice   receives the bytes written to the device.
     * @return the device, as it is listed from now on.
     */
    public static Device plug(DeviceType type, DeviceDescriptor descriptor, InputStream fromDevice, OutputStream toDevice) {
        Device device = new Device(type, descriptor, fromDevice, toDevice);
        synchronized (DEVICES) {
            DEVICES.add(device);
        }
        return device;
    }

    /**
     * Unplugs a device: it is no longer listed and can no longer be opened.
     */
    public static void unplug(Device device) {
        synchronized (DEVICES) {
            DEVICES.remove(device);
        }
        device.unplugged();
    }

    public static Device[] listDevices() throws FTD2xxException {
        synchronized (DEVICES) {
            return DEVICES.toArray(new Device[0]);
        }
    }

    public static Device[] listDevicesByType(DeviceType type) throws FTD2xxException {
        List<Device> result = new ArrayList<Device>();
        for (Device device : listDevices()) {
            if (device.getType() == type) {
                result.add(device);
            }
        }
        return result.toArray(new Device[0]);
    }
}
