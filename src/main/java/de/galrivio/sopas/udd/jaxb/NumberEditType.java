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
 * <p>Java class for NumberEditType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NumberEditType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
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
 *       &lt;attribute name="DisplayName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ReadAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="WriteAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isSigned" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="NumberOfDigitsRightOfDecimalPoint" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NumberOfDigitsLeftOfDecimalPoint" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PhysicalUnitDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PhysicalUnit" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MemberPath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VarNameRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberEditType", propOrder = {
    "updating"
})
@XmlSeeAlso({
    // These subclasses are listed so that a JAXBContext built from NumberEditType alone also knows
    // the NumberEdit classes nested in both menu types. Those subclasses add no fields of their
    // own.
    NavigationMenuType.NumberEdit.class,
    NavigationMenuLVType.NumberEdit.class
})
public class NumberEditType {

    // This is an optional child: null means no Updating element is read or written. It is the only
    // child element, which is why propOrder names just this field.
    @XmlElement(name = "Updating")
    protected NumberEditType.Updating updating;
    // All attributes bind to fields directly. Null always means the attribute is absent, and it is
    // left out on output.
    @XmlAttribute(name = "DisplayName")
    protected String displayName;
    // Title and VarNameRef are required by the schema, but neither setter rejects null. A null
    // value is marshalled by leaving the attribute out.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    // No name is given, so the XML attribute name is taken from the field name. Renaming this
    // field renames the isSigned attribute in the document. The wrapper type lets the attribute be
    // absent.
    @XmlAttribute
    protected Boolean isSigned;
    // The digit counts are plain strings, not numbers. They are read and written verbatim, so a
    // value such as "2" is never parsed or range-checked here.
    @XmlAttribute(name = "NumberOfDigitsRightOfDecimalPoint")
    protected String numberOfDigitsRightOfDecimalPoint;
    @XmlAttribute(name = "NumberOfDigitsLeftOfDecimalPoint")
    protected String numberOfDigitsLeftOfDecimalPoint;
    // Each Dyn attribute sits next to a static counterpart (PhysicalUnit, MaxValue, MinValue).
    // Both are stored independently, and nothing in this class decides which one applies when both
    // are set.
    @XmlAttribute(name = "PhysicalUnitDyn")
    protected String physicalUnitDyn;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    // MaxValue and MinValue are strings, so no ordering between them is checked. MinValue "10"
    // with MaxValue "5" is stored and written back exactly as given.
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MinValue")
    protected String minValue;
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;
    // VarNameRef is required by the schema, yet setVarNameRef accepts null and the attribute is
    // then omitted on output.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;

    /**
     * Gets the value of the updating property.
     * 
     * @return
     *     possible object is
     *     {@link NumberEditType.Updating }
     *     
     */
    public NumberEditType.Updating getUpdating() {
        return updating;
    }

    /**
     * Sets the value of the updating property.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberEditType.Updating }
     *     
     */
    public void setUpdating(NumberEditType.Updating value) {
        // Passing null removes the Updating element on the next marshal, and with it the Interval
        // setting.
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
     * Gets the value of the isSigned property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsSigned() {
        // This returns the wrapper, which is null when isSigned was absent. Unboxing it straight
        // into a boolean throws a NullPointerException in that case.
        return isSigned;
    }

    /**
     * Sets the value of the isSigned property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsSigned(Boolean value) {
        this.isSigned = value;
    }

    /**
     * Gets the value of the numberOfDigitsRightOfDecimalPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfDigitsRightOfDecimalPoint() {
        return numberOfDigitsRightOfDecimalPoint;
    }

    /**
     * Sets the value of the numberOfDigitsRightOfDecimalPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfDigitsRightOfDecimalPoint(String value) {
        this.numberOfDigitsRightOfDecimalPoint = value;
    }

    /**
     * Gets the value of the numberOfDigitsLeftOfDecimalPoint property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumberOfDigitsLeftOfDecimalPoint() {
        return numberOfDigitsLeftOfDecimalPoint;
    }

    /**
     * Sets the value of the numberOfDigitsLeftOfDecimalPoint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumberOfDigitsLeftOfDecimalPoint(String value) {
        this.numberOfDigitsLeftOfDecimalPoint = value;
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
         * positiveInteger means 1 or more in the schema. setInterval accepts any BigInteger,
         * including zero, negatives and null, and writes it unchanged. BigInteger keeps values
         * beyond the long range without overflow.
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
            this.interval = value;
        }

    }

}
