package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Generic XByte with value.
 *       
 * 
 * <p>Java class for tXByte complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tXByte">
 *   &lt;complexContent>
 *     &lt;restriction base="tValue">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="IntX" type="tIntX"/>
 *         &lt;element name="EnumX" type="tEnumX"/>
 *         &lt;element name="UIntX" type="tUIntX"/>
 *         &lt;element name="Bool" type="tBoolX"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tXByte", propOrder = {
    "boolOrIntXOrUIntX"
})
@XmlSeeAlso({
    // These subclasses are listed so that a binding context built from this class also knows them
    // and can read or write them wherever a TXByte is expected.
    TByte.class,
    TWord.class,
    TDWord.class,
    TLWord.class
})
public class TXByte {

    // Each child element becomes one list item of the mapped class, kept in document order. On
    // writing, the item's class picks the element name, so TBoolX is written as Bool here.
    @XmlElements({
        @XmlElement(name = "IntX", type = TIntX.class),
        @XmlElement(name = "EnumX", type = TEnumX.class),
        @XmlElement(name = "UIntX", type = TUIntX.class),
        @XmlElement(name = "Bool", type = TBoolX.class)
    })
    protected List<Object> boolOrIntXOrUIntX;

    /**
     * Gets the value of the boolOrIntXOrUIntX property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the boolOrIntXOrUIntX property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBoolOrIntXOrUIntX().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TIntX }
     * {@link TEnumX }
     * {@link TUIntX }
     * {@link TBoolX }
     * 
     * 
     */
    public List<Object> getBoolOrIntXOrUIntX() {
        // The list is created on first access, so callers never get null. An empty list writes no
        // child elements.
        if (boolOrIntXOrUIntX == null) {
            boolOrIntXOrUIntX = new ArrayList<Object>();
        }
        return this.boolOrIntXOrUIntX;
    }

}
