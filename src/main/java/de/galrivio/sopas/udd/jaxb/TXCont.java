package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Define the Composite-Type Cont.
 *         The Values are calculated in the following order: 
 *         This value will (if not disabled) be overwritten by its OverwriteType. 
 *         If there are no OverwriteTypes the value is identical.
 *       
 * 
 * <p>Java class for tXCont complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tXCont">
 *   &lt;complexContent>
 *     &lt;restriction base="tValue">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="BoolX" type="tBoolX"/>
 *         &lt;element name="UIntX" type="tUIntX"/>
 *         &lt;element name="IntX" type="tIntX"/>
 *         &lt;element name="EnumX" type="tEnumX"/>
 *       &lt;/choice>
 *       &lt;attribute name="OverWriteType" type="tOverWriteType_No0x25" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tXCont", propOrder = {
    "boolXOrIntXOrUIntX"
})
@XmlSeeAlso({
    // These subclasses are listed so that a context bound from this class can also read and write
    // them wherever a TXCont is expected.
    TLCont.class,
    TCont.class,
    TSCont.class,
    TDCont.class
})
public class TXCont {

    // These are the same item classes as in TXByte, but here TBoolX is bound to BoolX. An item
    // moved between the two is therefore written under a different element name. Items keep
    // document order.
    @XmlElements({
        @XmlElement(name = "BoolX", type = TBoolX.class),
        @XmlElement(name = "UIntX", type = TUIntX.class),
        @XmlElement(name = "IntX", type = TIntX.class),
        @XmlElement(name = "EnumX", type = TEnumX.class)
    })
    protected List<Object> boolXOrIntXOrUIntX;
    // Stored exactly as read; nothing here checks it against the schema type. Null leaves the
    // attribute out on writing.
    @XmlAttribute(name = "OverWriteType")
    protected String overWriteType;

    /**
     * Gets the value of the boolXOrIntXOrUIntX property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the boolXOrIntXOrUIntX property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBoolXOrIntXOrUIntX().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBoolX }
     * {@link TUIntX }
     * {@link TIntX }
     * {@link TEnumX }
     * 
     * 
     */
    public List<Object> getBoolXOrIntXOrUIntX() {
        // Created on first access, so this never returns null. The returned list is the stored
        // one, so items added to it are what gets written.
        if (boolXOrIntXOrUIntX == null) {
            boolXOrIntXOrUIntX = new ArrayList<Object>();
        }
        return this.boolXOrIntXOrUIntX;
    }

    /**
     * Gets the value of the overWriteType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOverWriteType() {
        return overWriteType;
    }

    /**
     * Sets the value of the overWriteType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOverWriteType(String value) {
        this.overWriteType = value;
    }

}
