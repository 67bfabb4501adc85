package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tUserEntry complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserEntry", propOrder = {
    "propOrParam"
})
public class TUserEntry {

    // This is a required NMTOKEN, and its whitespace is collapsed on unmarshal.
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    // Param and Prop elements share one list in document order. The class of each item picks its
    // element name, and only these two classes are mapped.
    @XmlElements({
        @XmlElement(name = "Param", type = TUserEntry.Param.class),
        @XmlElement(name = "Prop", type = TUserEntry.Prop.class)
    })
    protected List<Object> propOrParam;

    /**
     * Gets the value of the propOrParam property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propOrParam property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropOrParam().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TUserEntry.Param }
     * {@link TUserEntry.Prop }
     * 
     * 
     */
    public List<Object> getPropOrParam() {
        // The list is created lazily, so callers never get null. An entry with neither element
        // gives an empty list.
        if (propOrParam == null) {
            propOrParam = new ArrayList<Object>();
        }
        // This is the live list, and its order is the element order written on marshal.
        return this.propOrParam;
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
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prop {

        /**
         * Prop carries only a required, whitespace-collapsed name.
         */
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;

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

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Param {

        /**
         * The schema type is positiveInteger, so valid values are 1 or more. Nothing here checks a
         * value passed to setLength.
         */
        @XmlAttribute(name = "Length")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger length;
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        /**
         * Type is required and held as a plain string.
         */
        @XmlAttribute(name = "Type", required = true)
        protected String type;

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
         * Gets the value of the type property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the length property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getLength() {
            // An absent Length reads as 1. For example, a Param element with only Name and Type
            // gives getLength() equal to 1.
            if (length == null) {
                // A new BigInteger is built on each call, so compare results with equals, not ==.
                return new BigInteger("1");
            } else {
                return length;
            }
        }

        /**
         * Sets the value of the length property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setLength(BigInteger value) {
            // Passing null brings back the default read of 1. The field stays null, so the
            // attribute is left out on marshal.
            this.length = value;
        }

    }

}
