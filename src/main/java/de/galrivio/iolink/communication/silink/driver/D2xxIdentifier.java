package de.galrivio.iolink.communication.silink.driver;

import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.DeviceDescriptor;
import com.ftdichip.ftd2xx.DeviceType;
import com.ftdichip.ftd2xx.FTD2xxException;
import com.ftdichip.ftd2xx.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class identifies SiLink-Boxes connected via the FTDI D2xx driver.
 */
public class D2xxIdentifier {

    /** Contains the expected product description of the SiLink-Box. */
    private static final String IOLBOX_DESCRIPTION = "IOL-Box";

    /** Contains the expected manufacturer of the SiLink-Box. */
    private static final String IOLBOX_MANUFACTURER = "SICK";

    private static final Logger LOG = Logger.getLogger(D2xxIdentifier.class.getName());

    /**
     * Initializing the driver. This part should always be executed before using any of the methods provided in this class.
     */
    static {
        // This runs once when the class is initialized. If the native ftd2xx library cannot be
        // loaded, System.loadLibrary throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("ftd2xx");
    }

    /** Determines the serial number of the SiLink-Box. */
    private final String m_serialNumber;

    /**
     * For checking if SiLink-Boxes are connected via USB, we use this method which
     * performs a query with SiLinkBox specific characteristics for identifying the SiLink Box.
     * @return List with the serial numbers of the matching SiLink-Boxes.
     */
    public static List<String> findD2xxBoxes() {
        List<String> l_identifiers = new ArrayList<String>();
        DeviceDescriptor l_deviceDescriptor;

        try {
            // This method never throws. Enumeration failures are logged and the serial numbers
            // gathered so far are returned, possibly as an empty list. A box whose descriptor
            // cannot be read is left out.
            for (Device d: getIOLinkBoxes()) {
                try {
                    l_deviceDescriptor = d.getDeviceDescriptor();
                    final String l_serialNumber = l_deviceDescriptor.getSerialNumber();
                    l_identifiers.add(l_serialNumber);
                } catch (FTD2xxException e) {
                    LOG.log(Level.SEVERE, "Cannot read DeviceDescriptor from SiLink-Box.", e);
                }
            }
        } catch (FTD2xxException e) {
            LOG.log(Level.WARNING, "Error enumerating devices.", e);
        }
        return l_identifiers;
    }

    /**
     * @return all devices that could be an SiLink-Box.
     *
     * @throws FTD2xxException if enumerating the devices fails
     */
    private static List<Device> getIOLinkBoxes() throws FTD2xxException {
        List<Device> l_ioLinkBoxes = new ArrayList<Device>();

        for (Device d: Service.listDevices()) {
            if (isIOLinkBox(d)) {
                l_ioLinkBoxes.add(d);
            }
        }

        return l_ioLinkBoxes;
    }

    /**
     * Checks if a given D2xx <code>Device</code> is an SiLink-Box.
     *
     * @param device the device to check
     * @return <code>true</code> if the given <code>device</code> is a SiLink-Box, <code>false</code> otherwise
     */
    private static boolean isIOLinkBox(Device device) {
        boolean l_bIsIoLinkBox = false;
        // Only FT232R devices are considered. Description and manufacturer must match exactly,
        // case included. A descriptor that cannot be read counts as not a box.
        if (device.getType() == DeviceType.FT_DEVICE_232R) {
            try {
                DeviceDescriptor l_deviceDescriptor = device.getDeviceDescriptor();
                if (l_deviceDescriptor.getProductDescription().equals(IOLBOX_DESCRIPTION)
                        && l_deviceDescriptor.getManufacturer().equals(IOLBOX_MANUFACTURER)) {
                    l_bIsIoLinkBox = true;
                }
            } catch (IllegalStateException e) {
                LOG.log(Level.INFO, "Error obtaining DeviceDescriptor", e);
            } catch (FTD2xxException e) {
                LOG.log(Level.INFO, "Error obtaining DeviceDescriptor", e);
            }
        }
        return l_bIsIoLinkBox;
    }

    /**
     * Constructor.
     *
     * @param serialNumber - The serial number of the SiLink-Box. This value is used to find the device, see
     * {@link #findD2xxBoxes()}.
     */
    public D2xxIdentifier(final String serialNumber) {
        m_serialNumber = serialNumber;
    }

    /**
     * Searches for devices and compares the serial number.
     *
     * @return null if no matching device was found
     * @throws DriverException if there was an error enumerating the devices or getting in the matching devices serial
     * number.
     */
    Device getDevice() throws DriverException {
        try {
            // Devices are enumerated again on every call, and the first box with an equal serial
            // number is returned. A failed descriptor read aborts the whole search.
            for (Device device: getIOLinkBoxes()) {
                if (device.getDeviceDescriptor().getSerialNumber().equals(m_serialNumber)) {
                    return device;
                }
            }
        } catch (FTD2xxException e) {
            throw new DriverException("Error finding IOLinkBox: " + this, e);
        }

        return null;
    }


    /**
     * @return the serial number of the SiLink-Box
     */
    public String getSerialNumber() {
        return m_serialNumber;
    }

}
