package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshal order as Struct, BasicType, Array, whatever order the fields are
 * declared in below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserType", propOrder = {
    "struct",
    "basicType",
    "array"
})
@XmlSeeAlso({
    // Listing TCID.UserTypes.TypeDefinition lets a JAXB context built from this class also bind
    // it.
    TCID.UserTypes.TypeDefinition.class
})
public class TUserType {

    // Each of the three elements is optional and held in its own field. Nothing here limits how
    // many of them are set.
    @XmlElement(name = "Array")
    protected TUserType.Array array;
    @XmlElement(name = "BasicType")
    protected TUserType.BasicType basicType;
    @XmlElement(name = "Struct")
    protected TUserType.Struct struct;

    /**
     * Gets the value of the struct property.
     * 
     * @return
     *     possible object is
     *     {@link TUserType.Struct }
     *     
     */
    public TUserType.Struct getStruct() {
        return struct;
    }

    /**
     * Sets the value of the struct property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserType.Struct }
     *     
     */
    public void setStruct(TUserType.Struct value) {
        this.struct = value;
    }

    /**
     * Gets the value of the basicType property.
     * 
     * @return
     *     possible object is
     *     {@link TUserType.BasicType }
     *     
     */
    public TUserType.BasicType getBasicType() {
        return basicType;
    }

    /**
     * Sets the value of the basicType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserType.BasicType }
     *     
     */
    public void setBasicType(TUserType.BasicType value) {
        this.basicType = value;
    }

    /**
     * Gets the value of the array property.
     * 
     * @return
     *     possible object is
     *     {@link TUserType.Array }
     *     
     */
    public TUserType.Array getArray() {
        return array;
    }

    /**
     * Sets the value of the array property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserType.Array }
     *     
     */
    public void setArray(TUserType.Array value) {
        this.array = value;
    }

    // These anonymous types give the local Array, BasicType and Struct elements their own classes.
    // Array and BasicType add nothing to TArray and TBasicType.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Array
        extends TArray
    {


    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BasicType
        extends TBasicType
    {


    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Struct
        extends TStruct
    {

        /**
         * Struct adds an optional DefaultValue attribute, which is kept as an unparsed string.
         */
        @XmlAttribute(name = "DefaultValue")
        protected String defaultValue;

        /**
         * Gets the value of the defaultValue property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDefaultValue() {
            return defaultValue;
        }

        /**
         * Sets the value of the defaultValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDefaultValue(String value) {
            this.defaultValue = value;
        }

    }

}
