package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the bit fields of a Byte, Word, DWord, LWord or XByte in the CID xml. Unlike in a Cont,
 * its bools are named Bool, not BoolX.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tXByte", propOrder = {
    "boolOrIntXOrUIntX"
})
public class TXByte {

    // Each item keeps its element name, which tells IntX from UIntX; the ObjectFactory
    // declarations scoped to this class give the value types. Items keep document order.
    @XmlElementRefs({
        @XmlElementRef(name = "Bool", type = JAXBElement.class),
        @XmlElementRef(name = "IntX", type = JAXBElement.class),
        @XmlElementRef(name = "UIntX", type = JAXBElement.class),
        @XmlElementRef(name = "EnumX", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> boolOrIntXOrUIntX;

    public List<JAXBElement<?>> getBoolOrIntXOrUIntX() {
        if (boolOrIntXOrUIntX == null) {
            boolOrIntXOrUIntX = new ArrayList<JAXBElement<?>>();
        }
        return this.boolOrIntXOrUIntX;
    }

}
