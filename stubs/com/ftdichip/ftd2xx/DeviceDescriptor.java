/*
 * Stand-in for the FTDI D2XX Java wrapper (com.ftdichip.ftd2xx), which no registry serves. Only the
 * members the project calls are here. Devices are not USB hardware: a test or program plugs one in
 * with Service.plug and gives the streams of the device side; the project then moves its bytes
 * through them.
 */
package com.ftdichip.ftd2xx;

/**
 * The strings a device keeps in its EEPROM.
 */
public class DeviceDescriptor {

    private final String serialNumber;
    private final String productDescription;
    private final String manufacturer;

    public DeviceDescriptor(String serialNumber, String productDescription, String manufacturer) {
        this.serialNumber = serialNumber;
        this.productDescription = productDescription;
        this.manufacturer = manufacturer;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getManufacturer() {
        return manufacturer;
    }
}
