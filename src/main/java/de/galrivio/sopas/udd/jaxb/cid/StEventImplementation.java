/*
 * Enumerates the two event implementation choices, FireInPostWrite and FireMacro, as they appear
 * in XML.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stEventImplementation")
@XmlEnum
public enum StEventImplementation {

    @XmlEnumValue("FireInPostWrite")
    FIRE_IN_POST_WRITE("FireInPostWrite"),
    @XmlEnumValue("FireMacro")
    FIRE_MACRO("FireMacro");
    private final String value;

    StEventImplementation(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Returns the constant whose stored text equals v exactly; any other string, including null or
     * a differently cased spelling, ends in IllegalArgumentException with v as the message.
     */
    public static StEventImplementation fromValue(String v) {
        for (StEventImplementation c: StEventImplementation.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
