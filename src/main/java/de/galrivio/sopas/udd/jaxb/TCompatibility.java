package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the compatibility expressions as one ordered list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCompatibility", propOrder = {
    "deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion"
})
public class TCompatibility {

    // All four elements share TCompatibilityExpression, so the value class cannot tell which
    // element it came from. Each item is a JAXBElement whose name records that. A new item must be
    // wrapped in a JAXBElement named as one of these four elements.
    @XmlElementRefs({
        @XmlElementRef(name = "SerialNumber", type = JAXBElement.class),
        @XmlElementRef(name = "DeviceIdentName", type = JAXBElement.class),
        @XmlElementRef(name = "DeviceIdentVersion", type = JAXBElement.class),
        @XmlElementRef(name = "FirmwareVersion", type = JAXBElement.class)
    })
    protected List<JAXBElement<TCompatibilityExpression>> deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion;

    /**
     * Gets the value of the deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion property.
     *
     * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion property.</p>
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeviceIdentNameOrDeviceIdentVersionOrFirmwareVersion().add(newItem);
     * </pre>
     * </p>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * {@link JAXBElement }{@code <}{@link TCompatibilityExpression }{@code >}
     * </p>
     */
    public List<JAXBElement<TCompatibilityExpression>> getDeviceIdentNameOrDeviceIdentVersionOrFirmwareVersion() {
        // Lazily created; the getter never returns null, and document order is kept.
        if (deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion == null) {
            deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion = new ArrayList<>();
        }
        return this.deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion;
    }
}
