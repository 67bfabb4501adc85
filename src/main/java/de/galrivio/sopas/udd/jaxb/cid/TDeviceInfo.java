package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the device info structure of the CID xml: the ident name and version of the base device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDeviceInfo")
public class TDeviceInfo {

    @XmlAttribute(name = "Name", required = true)
    protected String name;
    @XmlAttribute(name = "Version", required = true)
    protected String version;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

}
