/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

/**
 * The EEPROM of an open device.
 */
public class EEPROM {

    private final Device device;

    EEPROM(Device device) {
        this.device = device;
    }

    /**
     * @return the descriptor programmed into the EEPROM.
     * @throws FTD2xxException if the EEPROM is blank.
     * @throws IllegalStateException if the device is not open.
     */
    public DeviceDescriptor readDeviceDescriptor() throws FTD2xxException {
        if (!device.isOpen()) {
            throw new IllegalStateException("Device is not open.");
        }
        return device.getDeviceDescriptor();
    }
}
