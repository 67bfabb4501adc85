package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Definition of (sub)types of a /Projects/Project/TypeLibrary/<TypeName>.
 *         The first type of a /Projects/Project/TypeLibrary/<TypeName> has to be recursive. 
 *         This is realized by consecutive explicit or implicit definitions 
 *         (Ident="1","1.1","1.1.1",...) with "1.1" = subtype of "1".
 *       
 * 
 * <p>Java class for Type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="BasicType" type="tBasicType"/>
 *         &lt;element name="Struct" type="tStruct"/>
 *         &lt;element name="Array" type="tArray"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Type")
@XmlType(name = "", propOrder = {
    "basicType",
    "struct",
    "array"
})
public class Type {

    // The schema allows exactly one of BasicType, Struct or Array, but the three fields are
    // independent. Setting one does not clear the others, and every non-null field is written in
    // propOrder. If all three are null, an empty Type element is written.
    @XmlElement(name = "BasicType")
    protected TBasicType basicType;
    @XmlElement(name = "Struct")
    protected TStruct struct;
    @XmlElement(name = "Array")
    protected TArray array;

    /**
     * Gets the value of the basicType property.
     * 
     * @return
     *     possible object is
     *     {@link TBasicType }
     *     
     */
    public TBasicType getBasicType() {
        // Null when the element held a Struct or Array instead, or when nothing was set.
        return basicType;
    }

    /**
     * Sets the value of the basicType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TBasicType }
     *     
     */
    public void setBasicType(TBasicType value) {
        this.basicType = value;
    }

    /**
     * Gets the value of the struct property.
     * 
     * @return
     *     possible object is
     *     {@link TStruct }
     *     
     */
    public TStruct getStruct() {
        return struct;
    }

    /**
     * Sets the value of the struct property.
     * 
     * @param value
     *     allowed object is
     *     {@link TStruct }
     *     
     */
    public void setStruct(TStruct value) {
        this.struct = value;
    }

    /**
     * Gets the value of the array property.
     * 
     * @return
     *     possible object is
     *     {@link TArray }
     *     
     */
    public TArray getArray() {
        return array;
    }

    /**
     * Sets the value of the array property.
     * 
     * @param value
     *     allowed object is
     *     {@link TArray }
     *     
     */
    public void setArray(TArray value) {
        this.array = value;
    }

}
