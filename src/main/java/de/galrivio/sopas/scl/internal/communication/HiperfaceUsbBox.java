/*
 * Discovers a Hiperface USB box among the attached FTDI 2232C devices and builds Hiperface
 * connections over its two channels. findBoxes probes each device by opening it and reading its
 * EEPROM descriptor, and collects devices whose probe throws an FTD2xxException. A set of exactly
 * two such devices becomes one box. findBox filters that result by identity. createConnection
 * wraps the box's stored devices in control and comm links for a HiperfaceConnection.
 */
package de.galrivio.sopas.scl.internal.communication;

import com.ftdichip.ftd2xx.Device;
import com.ftdichip.ftd2xx.DeviceType;
import com.ftdichip.ftd2xx.FTD2xxException;
import com.ftdichip.ftd2xx.Service;

import de.galrivio.hiperface.usbbox.CommLink;
import de.galrivio.hiperface.usbbox.ControlLink;
import de.galrivio.hiperface.usbbox.ICommLink;
import de.galrivio.hiperface.usbbox.IControlLink;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Factory class for the Hiperface USB Box connections
 */
public class HiperfaceUsbBox {

    private static final Logger LOG = Logger.getLogger(HiperfaceUsbBox.class.getName());

    private final Device m_commDevice;
    private final Device m_controlDevice;
    private final String m_identity;

    public static List<HiperfaceUsbBox> findBoxes() {
        try {
            List<Device> l_blankDevices = new ArrayList<Device>();

            for (Device d : Service.listDevicesByType(DeviceType.FT_DEVICE_2232C)) {
                try {
                    // The finally block closes the device even when the descriptor read fails. An
                    // FTD2xxException from either open or the read marks the device as blank.
                    // Driver-level IllegalState or IllegalArgument exceptions are only logged, and
                    // the device is dropped.
                    d.open();
                    try {
                        d.getEEPROM().readDeviceDescriptor();
                    } finally {
                        d.close();
                    }
                } catch (FTD2xxException e) {
                    l_blankDevices.add(d);
                } catch (IllegalStateException e) {
                    LOG.log(Level.INFO, "Connect failed due to a driver problem.", e);
                } catch (IllegalArgumentException e) {
                    LOG.log(Level.INFO, "Connect failed due to a driver problem.", e);
                }
            }

            // a box is recognized as exactly two devices without a readable descriptor
            if (l_blankDevices.size() == 2) {
                // The second blank device in enumeration order becomes the comm channel and the
                // first becomes the control channel.
                return Collections.singletonList(new HiperfaceUsbBox(l_blankDevices.get(1), l_blankDevices.get(0), "*"));
            }
        } catch (FTD2xxException e) {
            LOG.log(Level.INFO, "Error enumerating the FTDI devices.", e);
        } catch (IllegalArgumentException e) {
            LOG.log(Level.INFO, "Error: Illegal argument exception.", e);
        }
        // This is reached for zero, one, or three or more blank devices, or when enumeration
        // fails.
        return Collections.emptyList();
    }

    public static HiperfaceUsbBox findBox(String identity) {
        for (HiperfaceUsbBox box : findBoxes()) {
            // findBoxes only creates boxes with identity "*", so no other value matches. A null
            // argument fails equals and returns null.
            if (box.getIdentity().equals(identity)) {
                return box;
            }
        }
        return null;
    }

    private HiperfaceUsbBox(Device commDevice, Device controlDevice, String identity) {
        if (identity == null) {
            throw new IllegalArgumentException("identity must not be null.");
        }

        m_commDevice = commDevice;
        m_controlDevice = controlDevice;
        m_identity = identity;
    }

    public String getIdentity() {
        return m_identity;
    }

    /**
     * Each call wraps the same stored devices in new ControlLink and CommLink objects, so
     * connections made from one box share the FTDI devices.
     */
    public HiperfaceConnection<HiperfaceSettings> createConnection(DescriptionProvider descriptionProvider, HiperfaceSettings settings, boolean evaluateConditions, boolean fireValueChange) {
        IControlLink l_control = new ControlLink(m_controlDevice);
        ICommLink l_comm = new CommLink(m_commDevice);
        return new HiperfaceConnection<HiperfaceSettings>(descriptionProvider, l_comm, l_control, settings, evaluateConditions, fireValueChange);
    }

}
