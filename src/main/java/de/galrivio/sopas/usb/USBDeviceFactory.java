package de.galrivio.sopas.usb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates the {@link IUSBDevice}s. The device paths used by the USB connection belong to the
 * desktop USB device driver, which this platform does not have: no device is found and opening
 * fails with a {@link USBException}. On Android, USB devices are reached through the Android USB
 * host API of the app instead.
 */
public enum USBDeviceFactory {

    INSTANCE;

    /**
     * @return a new, closed device.
     */
    public IUSBDevice createUSBDevice() {
        return new NoDriverUSBDevice();
    }

    /**
     * A device without a driver: it lists no devices and cannot be opened.
     */
    private static final class NoDriverUSBDevice implements IUSBDevice {

        private static final String NO_DRIVER = "No SOPAS USB device driver on this platform";

        public void open(USBPipePolicies inputPipePolicies, USBPipePolicies outputPipePolicies, boolean cola2)
            throws IOException {
            throw new USBException(NO_DRIVER);
        }

        public void open(String devicePath, USBPipePolicies inputPipePolicies, USBPipePolicies outputPipePolicies,
            boolean cola2) throws IOException {
            throw new USBException(NO_DRIVER + ": " + devicePath);
        }

        public void close() {
        }

        public boolean isConnected() {
            return false;
        }

        public InputStream getInputStream() {
            return null;
        }

        public OutputStream getOutputStream() {
            return null;
        }

        public String getUSBDevicePath() {
            return null;
        }

        public String getDeviceProductName() {
            return null;
        }

        public String getDeviceManufacturer() {
            return null;
        }

        public String getDeviceSerialNumber() {
            return null;
        }

        public String getDeviceSpeed() {
            return null;
        }

        public List<String> getSopasUsbDevicePaths() {
            return new ArrayList<String>();
        }
    }
}
