/*
 * Binds the stProvideEvent values NoEvent and UnreliableEvent of the CID xml to two Java constants
 * for JAXB.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stProvideEvent")
@XmlEnum
public enum StProvideEvent {

    @XmlEnumValue("NoEvent")
    NO_EVENT,
    @XmlEnumValue("UnreliableEvent")
    UNRELIABLE_EVENT

}
