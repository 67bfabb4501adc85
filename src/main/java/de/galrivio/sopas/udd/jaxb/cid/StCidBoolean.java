/*
 * Two-valued enum for the capitalised XML booleans "True" and "False".
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stCidBoolean")
@XmlEnum
public enum StCidBoolean {

    @XmlEnumValue("True")
    TRUE("True"),
    @XmlEnumValue("False")
    FALSE("False");
    private final String value;

    StCidBoolean(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact capitalised spellings match; "true" or "1" throws IllegalArgumentException
     * rather than mapping to a constant.
     */
    public static StCidBoolean fromValue(String v) {
        for (StCidBoolean c: StCidBoolean.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
