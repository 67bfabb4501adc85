package de.galrivio.sopas.usb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A SOPAS device on the USB device driver, addressed by its device path.
 */
public interface IUSBDevice {

    /**
     * Opens the first SOPAS USB device found.
     * @param inputPipePolicies policies of the input pipe, may be null.
     * @param outputPipePolicies policies of the output pipe, may be null.
     * @param cola2 true for a CoLa 2 device.
     * @throws IOException if the device cannot be opened.
     */
    void open(USBPipePolicies inputPipePolicies, USBPipePolicies outputPipePolicies, boolean cola2)
        throws IOException;

    /**
     * Opens the device with the given path.
     * @param devicePath the device path.
     * @param inputPipePolicies policies of the input pipe, may be null.
     * @param outputPipePolicies policies of the output pipe, may be null.
     * @param cola2 true for a CoLa 2 device.
     * @throws IOException if the device cannot be opened.
     */
    void open(String devicePath, USBPipePolicies inputPipePolicies, USBPipePolicies outputPipePolicies, boolean cola2)
        throws IOException;

    void close() throws IOException;

    boolean isConnected();

    InputStream getInputStream();

    OutputStream getOutputStream();

    String getUSBDevicePath();

    String getDeviceProductName();

    String getDeviceManufacturer();

    String getDeviceSerialNumber();

    String getDeviceSpeed();

    /**
     * @return the paths of the SOPAS USB devices attached.
     * @throws IOException if the driver cannot list them.
     */
    List<String> getSopasUsbDevicePaths() throws IOException;
}
