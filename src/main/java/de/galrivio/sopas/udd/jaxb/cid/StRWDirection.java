/*
 * Binds the stRWDirection values Output and Bidirectional of the CID xml to two Java constants for
 * JAXB.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stRWDirection")
@XmlEnum
public enum StRWDirection {

    @XmlEnumValue("Output")
    OUTPUT,
    @XmlEnumValue("Bidirectional")
    BIDIRECTIONAL

}
