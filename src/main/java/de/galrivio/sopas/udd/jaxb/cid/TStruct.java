package de.galrivio.sopas.udd.jaxb.cid;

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
 * <p>Type definition for structure (unnamed).</p>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
    // Lists the subclasses so that a context built from this class can also read and write them.
    TStructTypeNamed.class,
    TOverwriteableStruct.class
})
@XmlType(name = "tStruct", propOrder = {
    "basicTypeOrStructOrArray"
})
public class TStruct {

    // Each entry's runtime class picks its element name; for example, a TArrayTypeNamed is written
    // as Array. List order is the child order.
    @XmlElements({
        @XmlElement(name = "BasicType", type = TBasicTypeNamed.class),
        @XmlElement(name = "UserType", type = TUserTypeReferenceNamed.class),
        @XmlElement(name = "Array", type = TArrayTypeNamed.class),
        @XmlElement(name = "Struct", type = TStructTypeNamed.class)
    })
    protected List<Object> basicTypeOrStructOrArray;
    // A plain string that is not resolved to a type here.
    @XmlAttribute(name = "OverWriteType")
    protected String overWriteType;

    /**
     * Gets the value of the basicTypeOrStructOrArray property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the basicTypeOrStructOrArray property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getBasicTypeOrStructOrArray().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TBasicTypeNamed }
     * {@link TUserTypeReferenceNamed }
     * {@link TArrayTypeNamed }
     * {@link TStructTypeNamed }
     * 
     * 
     */
    public List<Object> getBasicTypeOrStructOrArray() {
        // Created on first access, so this getter never returns null. An absent field and an empty
        // list both write no children.
        if (basicTypeOrStructOrArray == null) {
            basicTypeOrStructOrArray = new ArrayList<Object>();
        }
        return this.basicTypeOrStructOrArray;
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
