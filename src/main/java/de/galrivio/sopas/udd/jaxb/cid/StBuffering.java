/*
 * Lists the buffering modes an XML document may name: None, eight numbered levels and Extern, with
 * each constant keeping its exact XML spelling for lookup and output.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stBuffering")
@XmlEnum
public enum StBuffering {

    @XmlEnumValue("None")
    NONE("None"),
    @XmlEnumValue("Buffering_1")
    BUFFERING_1("Buffering_1"),
    @XmlEnumValue("Buffering_2")
    BUFFERING_2("Buffering_2"),
    @XmlEnumValue("Buffering_3")
    BUFFERING_3("Buffering_3"),
    @XmlEnumValue("Buffering_4")
    BUFFERING_4("Buffering_4"),
    @XmlEnumValue("Buffering_5")
    BUFFERING_5("Buffering_5"),
    @XmlEnumValue("Buffering_6")
    BUFFERING_6("Buffering_6"),
    @XmlEnumValue("Buffering_7")
    BUFFERING_7("Buffering_7"),
    @XmlEnumValue("Buffering_8")
    BUFFERING_8("Buffering_8"),
    @XmlEnumValue("Extern")
    EXTERN("Extern");
    /**
     * Holds the exact XML text; value() returns it and fromValue compares against it.
     */
    private final String value;

    StBuffering(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching uses String.equals, so "Buffering_9" or "none" fall through the loop and raise
     * IllegalArgumentException; null also throws, because equals(null) is false.
     */
    public static StBuffering fromValue(String v) {
        for (StBuffering c: StBuffering.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
