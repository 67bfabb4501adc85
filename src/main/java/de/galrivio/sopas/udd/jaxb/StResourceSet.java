/*
 * Maps the four XML tokens of the stResourceSet schema type to enum constants and back: value()
 * gives the token to write, and fromValue finds the constant for a token that was read.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stResourceSet.
 *
 */
@XmlType(name = "stResourceSet")
@XmlEnum
public enum StResourceSet {

    @XmlEnumValue("DevicePage")
    DEVICE_PAGE("DevicePage"),
    @XmlEnumValue("EditElement")
    EDIT_ELEMENT("EditElement"),
    @XmlEnumValue("AnyOther")
    ANY_OTHER("AnyOther"),
    @XmlEnumValue("Enumeration")
    ENUMERATION("Enumeration");
    private final String value;

    StResourceSet(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static StResourceSet fromValue(String v) {
        for (StResourceSet c: StResourceSet.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // No exact, case-sensitive match, so "devicepage" throws here; so does null, because
        // equals(null) is false for every constant.
        throw new IllegalArgumentException(v);
    }

}
