package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java class for TextEditType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TextEditType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence minOccurs="0">
 *         &lt;element name="Updating" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="Interval" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ReadAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="WriteAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SetAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PhysicalUnitDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PhysicalUnit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MemberPath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VarNameRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextEditType", propOrder = {
    "updating"
})
@XmlSeeAlso({
    // These nested subclasses reuse this mapping. Listing them lets a context built from this
    // class read and write them as well.
    NavigationMenuType.TextEdit.class,
    NavigationMenuLVType.TextEdit.class
})
public class TextEditType {

    // Optional. Null means no Updating child is written, and a missing Updating element reads back
    // as null.
    @XmlElement(name = "Updating")
    protected Updating updating;
    // Required only in the schema sense. When reading without schema validation, a missing Title
    // leaves this null, and a null value is left out on writing.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    // The three access levels are free text. No set of allowed values is enforced here.
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    @XmlAttribute(name = "SetAccessLevel")
    protected String setAccessLevel;
    // Each Dyn attribute is stored separately from its plain counterpart. Both may be present, and
    // this class does not choose between them.
    @XmlAttribute(name = "PhysicalUnitDyn")
    protected String physicalUnitDyn;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    // Bounds stay as text. Nothing here parses or compares MinValue and MaxValue, so any pair of
    // strings is accepted.
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MinValue")
    protected String minValue;
    // Held as a string, not a boolean, so whatever text was read is kept unchanged.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;
    // Like Title, this is required by the schema, but nothing here stops it from being null.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    // Optional; null leaves the attribute out on writing.
    @XmlAttribute(name = "DisplayName")
    protected String displayName;

    /**
     * Gets the value of the updating property.
     * 
     * @return
     *     possible object is
     *     {@link Updating }
     *     
     */
    public Updating getUpdating() {
        // Returns the stored object itself, so changes made to it alter this element.
        return updating;
    }

    /**
     * Sets the value of the updating property.
     * 
     * @param value
     *     allowed object is
     *     {@link Updating }
     *     
     */
    public void setUpdating(Updating value) {
        this.updating = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the readAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReadAccessLevel() {
        return readAccessLevel;
    }

    /**
     * Sets the value of the readAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReadAccessLevel(String value) {
        this.readAccessLevel = value;
    }

    /**
     * Gets the value of the writeAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWriteAccessLevel() {
        return writeAccessLevel;
    }

    /**
     * Sets the value of the writeAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWriteAccessLevel(String value) {
        this.writeAccessLevel = value;
    }

    /**
     * Gets the value of the setAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSetAccessLevel() {
        return setAccessLevel;
    }

    /**
     * Sets the value of the setAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSetAccessLevel(String value) {
        this.setAccessLevel = value;
    }

    /**
     * Gets the value of the physicalUnitDyn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhysicalUnitDyn() {
        return physicalUnitDyn;
    }

    /**
     * Sets the value of the physicalUnitDyn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhysicalUnitDyn(String value) {
        this.physicalUnitDyn = value;
    }

    /**
     * Gets the value of the physicalUnit property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPhysicalUnit() {
        return physicalUnit;
    }

    /**
     * Sets the value of the physicalUnit property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPhysicalUnit(String value) {
        this.physicalUnit = value;
    }

    /**
     * Gets the value of the maxValueDyn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxValueDyn() {
        return maxValueDyn;
    }

    /**
     * Sets the value of the maxValueDyn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValueDyn(String value) {
        this.maxValueDyn = value;
    }

    /**
     * Gets the value of the maxValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the value of the maxValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValue(String value) {
        this.maxValue = value;
    }

    /**
     * Gets the value of the minValueDyn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinValueDyn() {
        return minValueDyn;
    }

    /**
     * Sets the value of the minValueDyn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValueDyn(String value) {
        this.minValueDyn = value;
    }

    /**
     * Gets the value of the minValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValue(String value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the visible property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVisible() {
        return visible;
    }

    /**
     * Sets the value of the visible property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVisible(String value) {
        this.visible = value;
    }

    /**
     * Gets the value of the memberPath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMemberPath() {
        return memberPath;
    }

    /**
     * Sets the value of the memberPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMemberPath(String value) {
        this.memberPath = value;
    }

    /**
     * Gets the value of the varNameRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVarNameRef() {
        return varNameRef;
    }

    /**
     * Sets the value of the varNameRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVarNameRef(String value) {
        this.varNameRef = value;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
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
     *       &lt;attribute name="Interval" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Updating {

        /**
         * The schema allows only positive integers, 1 or more, and requires the attribute. This
         * field holds any BigInteger exactly as given, including zero, a negative number or null.
         */
        @XmlAttribute(name = "Interval", required = true)
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger interval;

        /**
         * Gets the value of the interval property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getInterval() {
            return interval;
        }

        /**
         * Sets the value of the interval property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setInterval(BigInteger value) {
            // No range check is done: a value of 0 set here is written out as 0.
            this.interval = value;
        }

    }

}
