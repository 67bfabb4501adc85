/*
 * Maps the three XML bean-kind strings to enum constants and back: value() returns the XML text,
 * and fromValue parses it.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * The kind of a bean.
 */
@XmlType(name = "BeanType")
@XmlEnum
public enum BeanType {

    @XmlEnumValue("ActionBean")
    ACTION_BEAN("ActionBean"),
    @XmlEnumValue("ViewElement")
    VIEW_ELEMENT("ViewElement"),
    @XmlEnumValue("EditElement")
    EDIT_ELEMENT("EditElement");
    private final String value;

    BeanType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Compares each constant's text with case-sensitive equals, so "actionbean" or null matches
     * nothing and throws IllegalArgumentException instead of returning null.
     */
    public static BeanType fromValue(String v) {
        for (BeanType c: BeanType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
