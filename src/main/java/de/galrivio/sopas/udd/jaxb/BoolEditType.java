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
 * This a the UDD-BoolEdit-Element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BoolEditType", propOrder = {
    "updating"
})
@XmlSeeAlso({
    // Binding this class also brings these two classes into the JAXB context, so they need not be
    // listed when the context is created.
    NavigationMenuType.BoolEdit.class,
    NavigationMenuLVType.BoolEdit.class
})
public class BoolEditType {

    // Updating is an optional child element and is null when the document has none. propOrder
    // names this field, so renaming the field without updating propOrder makes context creation
    // fail.
    @XmlElement(name = "Updating")
    protected BoolEditType.Updating updating;
    // Required only in schema terms; without schema validation, a missing Title leaves this null.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    // The underscore prefix is there because false and true are Java keywords. The XML names stay
    // False and True, and getFalse and getTrue expose them. Both are kept as raw text and are
    // never parsed as booleans here.
    @XmlAttribute(name = "False")
    protected String _false;
    @XmlAttribute(name = "True")
    protected String _true;
    @XmlAttribute(name = "PhysicalUnitDyn")
    protected String physicalUnitDyn;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    // Each limit has a plain attribute and a Dyn attribute, read independently. Nothing here
    // requires one or excludes the other. MaxValue and MinValue stay text, so this class does no
    // numeric parsing and no check that the minimum is not above the maximum.
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MinValue")
    protected String minValue;
    // Visible is text, not a Boolean, and nothing in this class interprets it.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;
    // Required only in schema terms, so callers must still expect null after reading an incomplete
    // document.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    @XmlAttribute(name = "DisplayName")
    protected String displayName;

    /**
     * Gets the value of the updating property.
     * 
     * @return
     *     possible object is
     *     {@link BoolEditType.Updating }
     *     
     */
    public BoolEditType.Updating getUpdating() {
        return updating;
    }

    /**
     * Sets the value of the updating property.
     * 
     * @param value
     *     allowed object is
     *     {@link BoolEditType.Updating }
     *     
     */
    public void setUpdating(BoolEditType.Updating value) {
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
     * Gets the value of the false property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFalse() {
        return _false;
    }

    /**
     * Sets the value of the false property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFalse(String value) {
        this._false = value;
    }

    /**
     * Gets the value of the true property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTrue() {
        return _true;
    }

    /**
     * Sets the value of the true property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTrue(String value) {
        this._true = value;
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
     * Handle the updating of the BoolEdit element
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Updating {

        /**
         * positiveInteger is only a schema hint: the setter and a non-validating unmarshaller
         * accept zero, negative values or null. BigInteger has no upper bound, so intValue() on a
         * value above Integer.MAX_VALUE silently keeps only the low 32 bits, while intValueExact()
         * throws instead.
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
