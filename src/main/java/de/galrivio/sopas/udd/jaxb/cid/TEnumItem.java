package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models one choice of an enum in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEnumItem")
public class TEnumItem {

    @XmlAttribute(name = "Name", required = true)
    protected String name;
    // Null when absent; the choice then takes the value after the previous one.
    @XmlAttribute(name = "PreAllocation")
    protected String preAllocation;

    public String getName() {
        return name;
    }

    public String getPreAllocation() {
        return preAllocation;
    }

}
