/*
 * Maps the four read and write action names used in the XML to enum constants; the binding layer
 * matches text through each @XmlEnumValue, and fromValue does the same lookup for other callers.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stAction")
@XmlEnum
public enum StAction {

    @XmlEnumValue("PreReadAction")
    PRE_READ_ACTION("PreReadAction"),
    @XmlEnumValue("PostReadAction")
    POST_READ_ACTION("PostReadAction"),
    @XmlEnumValue("PreWriteAction")
    PRE_WRITE_ACTION("PreWriteAction"),
    @XmlEnumValue("PostWriteAction")
    POST_WRITE_ACTION("PostWriteAction");
    private final String value;

    StAction(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans values() in order and compares with case-sensitive equals, so "postReadAction" matches
     * nothing and ends in an IllegalArgumentException carrying the input.
     */
    public static StAction fromValue(String v) {
        for (StAction c: StAction.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
