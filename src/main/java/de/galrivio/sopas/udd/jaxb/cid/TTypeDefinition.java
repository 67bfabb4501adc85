package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Definition of a named type (struct, basic type or array).
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTypeDefinition", propOrder = {
    "struct",
    "basicType",
    "array"
})
public class TTypeDefinition {

    // Fields are declared alphabetically, but propOrder writes Struct, BasicType and Array in that
    // order.
    @XmlElement(name = "Array")
    protected TArray array;
    @XmlElement(name = "BasicType")
    protected TBasicType basicType;
    // CommunicationName is optional and is not derived from Name; null means absent.
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    // Description is not collapsed.
    @XmlAttribute(name = "Description")
    protected String description;
    // Collapsed on read like the other name attributes. It is required only in the schema, and
    // setName accepts null.
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    // Uses TOverwriteableStruct, not the plain TStruct that TVariable uses.
    @XmlElement(name = "Struct")
    protected TOverwriteableStruct struct;

    /**
     * Gets the value of the struct property.
     * 
     * @return
     *     possible object is
     *     {@link TOverwriteableStruct }
     *     
     */
    public TOverwriteableStruct getStruct() {
        // Null when no Struct child was read. Callers check all three getters to find which kind
        // is present.
        return struct;
    }

    /**
     * Sets the value of the struct property.
     * 
     * @param value
     *     allowed object is
     *     {@link TOverwriteableStruct }
     *     
     */
    public void setStruct(TOverwriteableStruct value) {
        // Setting one of struct, basicType or array leaves the others as they are, and every
        // non-null one is written.
        this.struct = value;
    }

    /**
     * Gets the value of the basicType property.
     * 
     * @return
     *     possible object is
     *     {@link TBasicType }
     *     
     */
    public TBasicType getBasicType() {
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

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the communicationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCommunicationName() {
        return communicationName;
    }

    /**
     * Sets the value of the communicationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCommunicationName(String value) {
        this.communicationName = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
