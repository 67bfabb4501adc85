/*
 * Names the two text encodings the XML can declare, keeping their literal spellings.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stEncoding")
@XmlEnum
public enum StEncoding {

    @XmlEnumValue("UTF8")
    UTF_8("UTF8"),
    /**
     * The XML spelling contains a space, so the constant name and its value differ;
     * fromValue("ISO-8859-15") finds no match and throws.
     */
    @XmlEnumValue("ISO 8859-15")
    ISO_8859_15("ISO 8859-15");
    private final String value;

    StEncoding(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static StEncoding fromValue(String v) {
        for (StEncoding c: StEncoding.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
