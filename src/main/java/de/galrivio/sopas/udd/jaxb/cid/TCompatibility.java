package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the compatibility structure of the CID xml. All four elements share the type
 * TCompatibilityExpression, so each item keeps its element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCompatibility", propOrder = {
    "deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion"
})
public class TCompatibility {

    @XmlElementRefs({
        @XmlElementRef(name = "DeviceIdentName", type = JAXBElement.class),
        @XmlElementRef(name = "DeviceIdentVersion", type = JAXBElement.class),
        @XmlElementRef(name = "FirmwareVersion", type = JAXBElement.class),
        @XmlElementRef(name = "SerialNumber", type = JAXBElement.class)
    })
    protected List<JAXBElement<TCompatibilityExpression>> deviceIdentNameOrDeviceIdentVersionOrFirmwareVersion;

}
