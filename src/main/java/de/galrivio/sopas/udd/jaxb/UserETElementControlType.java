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
 * <p>Java class for UserETElementControlType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserETElementControlType">
 *   &lt;complexContent>
 *     &lt;extension base="UserETElementType">
 *       &lt;sequence>
 *         &lt;element name="Conditions" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="ViewCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="EnableCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="ReadOnly" type="SopasBoolean" default="false" />
 *                 &lt;attribute name="ViewMinUserLevel" type="StAccessRight" />
 *                 &lt;attribute name="ViewMaxUserLevel" type="StAccessRight" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="GridBagLayout" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="GridX" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridY" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridWidth" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridHeight" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Insets" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="WeightX" type="{http://www.w3.org/2001/XMLSchema}float" />
 *                 &lt;attribute name="WeightY" type="{http://www.w3.org/2001/XMLSchema}float" />
 *                 &lt;attribute name="Anchor" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Fill" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="IpadX" type="{http://www.w3.org/2001/XMLSchema}int" />
 *                 &lt;attribute name="IpadY" type="{http://www.w3.org/2001/XMLSchema}int" />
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
@XmlType(name = "UserETElementControlType", propOrder = {
    "conditions",
    "gridBagLayout"
})
public class UserETElementControlType
    extends UserETElementType
{

    // This Conditions class is separate from the one in UserETElementActionType: it adds ReadOnly.
    // The two are not interchangeable even though their other attributes match.
    @XmlElement(name = "Conditions")
    protected UserETElementControlType.Conditions conditions;
    // Optional element. propOrder writes it after Conditions, matching the schema sequence.
    // Renaming this field requires the same change in propOrder, which must name every element
    // field exactly.
    @XmlElement(name = "GridBagLayout")
    protected UserETElementControlType.GridBagLayout gridBagLayout;

    /**
     * Gets the value of the conditions property.
     * 
     * @return
     *     possible object is
     *     {@link UserETElementControlType.Conditions }
     *     
     */
    public UserETElementControlType.Conditions getConditions() {
        // Returns null when the document had no Conditions element.
        return conditions;
    }

    /**
     * Sets the value of the conditions property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserETElementControlType.Conditions }
     *     
     */
    public void setConditions(UserETElementControlType.Conditions value) {
        this.conditions = value;
    }

    /**
     * Gets the value of the gridBagLayout property.
     * 
     * @return
     *     possible object is
     *     {@link UserETElementControlType.GridBagLayout }
     *     
     */
    public UserETElementControlType.GridBagLayout getGridBagLayout() {
        // Returns null when the document had no GridBagLayout element, so callers must check
        // before reading layout values.
        return gridBagLayout;
    }

    /**
     * Sets the value of the gridBagLayout property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserETElementControlType.GridBagLayout }
     *     
     */
    public void setGridBagLayout(UserETElementControlType.GridBagLayout value) {
        this.gridBagLayout = value;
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
     *       &lt;attribute name="ReadOnly" type="SopasBoolean" default="false" />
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
         * The adapter collapses whitespace on read, so "  a   b " becomes "a b". Marshalling
         * leaves a value set in code unchanged.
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
         * Null when the attribute is absent. The getter reports FALSE in that case, but
         * marshalling reads this field. A null field therefore writes no ReadOnly attribute rather
         * than "false".
         */
        @XmlAttribute(name = "ReadOnly")
        protected SopasBoolean readOnly;
        @XmlAttribute(name = "ViewMinUserLevel")
        protected StAccessRight viewMinUserLevel;
        /**
         * The minimum and maximum view levels are independent and optional. No ordering between
         * them is checked here.
         */
        @XmlAttribute(name = "ViewMaxUserLevel")
        protected StAccessRight viewMaxUserLevel;

        /**
         * Gets the value of the readOnly property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getReadOnly() {
            // Mirrors the schema default="false", so callers never receive null and need no check
            // of their own.
            if (readOnly == null) {
                return SopasBoolean.FALSE;
            } else {
                return readOnly;
            }
        }

        /**
         * Sets the value of the readOnly property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setReadOnly(SopasBoolean value) {
            // Null restores the default: getReadOnly then yields FALSE and no attribute is
            // written. Setting FALSE explicitly writes ReadOnly="false".
            this.readOnly = value;
        }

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
            // Stored as given. The collapsing adapter only acts on input, so spaces set here are
            // kept on output.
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="GridX" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="GridY" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="GridWidth" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="GridHeight" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Insets" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="WeightX" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="WeightY" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="Anchor" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Fill" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="IpadX" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="IpadY" type="{http://www.w3.org/2001/XMLSchema}int" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class GridBagLayout {

        /**
         * Grid position and size stay raw strings. This class does no parsing or range check, so
         * any attribute text from the XML is accepted.
         */
        @XmlAttribute(name = "GridX")
        protected String gridX;
        @XmlAttribute(name = "GridY")
        protected String gridY;
        @XmlAttribute(name = "GridWidth")
        protected String gridWidth;
        @XmlAttribute(name = "GridHeight")
        protected String gridHeight;
        /**
         * Insets is held as one string. Its internal format is not checked or split here.
         */
        @XmlAttribute(name = "Insets")
        protected String insets;
        /**
         * Boxed Float so that an absent attribute stays null, distinct from an explicit 0.0.
         */
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        /**
         * Anchor and Fill are kept as strings. No mapping to constants happens in this class.
         */
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        /**
         * Boxed Integer: null means the attribute was absent, distinct from an explicit 0.
         */
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;

        /**
         * Gets the value of the gridX property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridX() {
            return gridX;
        }

        /**
         * Sets the value of the gridX property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridX(String value) {
            this.gridX = value;
        }

        /**
         * Gets the value of the gridY property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridY() {
            return gridY;
        }

        /**
         * Sets the value of the gridY property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridY(String value) {
            this.gridY = value;
        }

        /**
         * Gets the value of the gridWidth property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridWidth() {
            return gridWidth;
        }

        /**
         * Sets the value of the gridWidth property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        /**
         * Gets the value of the gridHeight property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridHeight() {
            return gridHeight;
        }

        /**
         * Sets the value of the gridHeight property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        /**
         * Gets the value of the insets property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInsets() {
            return insets;
        }

        /**
         * Sets the value of the insets property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInsets(String value) {
            this.insets = value;
        }

        /**
         * Gets the value of the weightX property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightX() {
            // May return null. Unboxing into a float without a check throws NullPointerException.
            return weightX;
        }

        /**
         * Sets the value of the weightX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightX(Float value) {
            this.weightX = value;
        }

        /**
         * Gets the value of the weightY property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightY() {
            // May return null, as with getWeightX.
            return weightY;
        }

        /**
         * Sets the value of the weightY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightY(Float value) {
            this.weightY = value;
        }

        /**
         * Gets the value of the anchor property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAnchor() {
            return anchor;
        }

        /**
         * Sets the value of the anchor property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAnchor(String value) {
            this.anchor = value;
        }

        /**
         * Gets the value of the fill property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFill() {
            return fill;
        }

        /**
         * Sets the value of the fill property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFill(String value) {
            this.fill = value;
        }

        /**
         * Gets the value of the ipadX property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadX() {
            // May return null. Assigning to an int without a check throws NullPointerException.
            return ipadX;
        }

        /**
         * Sets the value of the ipadX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        /**
         * Gets the value of the ipadY property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadY() {
            // May return null, as with getIpadX.
            return ipadY;
        }

        /**
         * Sets the value of the ipadY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadY(Integer value) {
            this.ipadY = value;
        }

    }

}
