package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for UserETElementActionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserETElementActionType">
 *   &lt;complexContent>
 *     &lt;extension base="UserETElementType">
 *       &lt;sequence>
 *         &lt;element name="Conditions" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="ViewCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="EnableCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="ViewMinUserLevel" type="StAccessRight" />
 *                 &lt;attribute name="ViewMaxUserLevel" type="StAccessRight" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserETElementActionType", propOrder = {
    "conditions"
})
public class UserETElementActionType
    extends UserETElementType
{

    // Optional element (minOccurs="0"). A null field means no Conditions element was read and none
    // will be written. With FIELD access, JAXB reads and writes this field directly and never
    // calls the accessors below.
    @XmlElement(name = "Conditions")
    protected UserETElementActionType.Conditions conditions;

    /**
     * Gets the value of the conditions property.
     * 
     * @return
     *     possible object is
     *     {@link UserETElementActionType.Conditions }
     *     
     */
    public UserETElementActionType.Conditions getConditions() {
        // Returns null when the document had no Conditions element, so callers must check before
        // reading any condition.
        return conditions;
    }

    /**
     * Sets the value of the conditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserETElementActionType.Conditions }
     *     
     */
    public void setConditions(UserETElementActionType.Conditions value) {
        this.conditions = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="ViewCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="EnableCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="ViewMinUserLevel" type="StAccessRight" />
     *       &lt;attribute name="ViewMaxUserLevel" type="StAccessRight" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Conditions {

        /**
         * The adapter collapses whitespace on read, so "  a   b " arrives as "a b". Leading and
         * trailing blanks never reach this field from XML.
         */
        @XmlAttribute(name = "ViewCondition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String viewCondition;
        @XmlAttribute(name = "EnableCondition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String enableCondition;
        /**
         * The two user-level bounds are optional and independent. Either may be null, and nothing
         * in this class checks that the minimum lies below the maximum.
         */
        @XmlAttribute(name = "ViewMinUserLevel")
        protected StAccessRight viewMinUserLevel;
        @XmlAttribute(name = "ViewMaxUserLevel")
        protected StAccessRight viewMaxUserLevel;

        /**
         * Gets the value of the viewCondition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getViewCondition() {
            return viewCondition;
        }

        /**
         * Sets the value of the viewCondition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setViewCondition(String value) {
            // Collapsing happens only while reading. A value set here is written out as given,
            // extra spaces included.
            this.viewCondition = value;
        }

        /**
         * Gets the value of the enableCondition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getEnableCondition() {
            return enableCondition;
        }

        /**
         * Sets the value of the enableCondition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setEnableCondition(String value) {
            this.enableCondition = value;
        }

        /**
         * Gets the value of the viewMinUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getViewMinUserLevel() {
            return viewMinUserLevel;
        }

        /**
         * Sets the value of the viewMinUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setViewMinUserLevel(StAccessRight value) {
            // Passing null removes the ViewMinUserLevel attribute from the next marshalled output.
            this.viewMinUserLevel = value;
        }

        /**
         * Gets the value of the viewMaxUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getViewMaxUserLevel() {
            return viewMaxUserLevel;
        }

        /**
         * Sets the value of the viewMaxUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setViewMaxUserLevel(StAccessRight value) {
            this.viewMaxUserLevel = value;
        }

    }

}
