package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stResource.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="stResource">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DeviceGroup"/>
 *     &lt;enumeration value="Tool"/>
 *     &lt;enumeration value="AnyOther"/>
 *     &lt;enumeration value="Enumeration"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "stResource")
@XmlEnum
public enum StResource {

    @XmlEnumValue("DeviceGroup")
    DEVICE_GROUP("DeviceGroup"),
    @XmlEnumValue("Tool")
    TOOL("Tool"),
    @XmlEnumValue("AnyOther")
    ANY_OTHER("AnyOther"),
    @XmlEnumValue("Enumeration")
    ENUMERATION("Enumeration");
    /**
     * Holds the XML spelling, for example "DeviceGroup" for DEVICE_GROUP.
     */
    private final String value;

    StResource(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match: "Tool" gives TOOL, while "tool" or null throws
     * IllegalArgumentException.
     */
    public static StResource fromValue(String v) {
        for (StResource c: StResource.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
