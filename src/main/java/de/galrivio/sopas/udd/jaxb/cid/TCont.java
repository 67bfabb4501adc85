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
 * Models the bit fields of an SCont, Cont, DCont or LCont in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCont", propOrder = {
    "boolXOrIntXOrUIntX"
})
public class TCont {

    // Each item keeps its element name, which tells IntX from UIntX; the ObjectFactory
    // declarations scoped to this class give the value types. Items keep document order.
    @XmlElementRefs({
        @XmlElementRef(name = "BoolX", type = JAXBElement.class),
        @XmlElementRef(name = "IntX", type = JAXBElement.class),
        @XmlElementRef(name = "UIntX", type = JAXBElement.class),
        @XmlElementRef(name = "EnumX", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> boolXOrIntXOrUIntX;

    public List<JAXBElement<?>> getBoolXOrIntXOrUIntX() {
        if (boolXOrIntXOrUIntX == null) {
            boolXOrIntXOrUIntX = new ArrayList<JAXBElement<?>>();
        }
        return this.boolXOrIntXOrUIntX;
    }

}
