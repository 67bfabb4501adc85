package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StaticBoolEditType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticBoolEditType")
@XmlSeeAlso({
    // Both BoolEdit subclasses are registered so a context built from this type can bind them too.
    StaticNavigationMenuLVType.BoolEdit.class,
    StaticNavigationMenuType.BoolEdit.class
})
public class StaticBoolEditType {

    // Field access means the getters are never consulted when marshalling. VarNameRef and Title
    // are required only in the schema, so reading without validation can leave them null.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    // Access levels are plain strings. Nothing in this class checks their values.
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    // Boolean rather than boolean, so absent means null. isReadOnly applies no default, and
    // unboxing its result in a boolean context throws NullPointerException.
    @XmlAttribute(name = "ReadOnly")
    protected Boolean readOnly;
    // The fields are named _true and _false because true and false are Java literals. The explicit
    // names keep the XML attributes "True" and "False".
    @XmlAttribute(name = "True")
    protected String _true;
    @XmlAttribute(name = "False")
    protected String _false;
    // The Dyn and Path bounds are unparsed strings. Nothing here parses them or checks that a
    // minimum does not exceed a maximum.
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    @XmlAttribute(name = "MinValuePath")
    protected String minValuePath;
    @XmlAttribute(name = "MaxValuePath")
    protected String maxValuePath;
    // Visible, VisiblePath and VisibleFunction are independent strings with no defaults, and any
    // of them may be null.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;
    @XmlAttribute(name = "VisibleFunction")
    protected String visibleFunction;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;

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
     * Gets the value of the readOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Sets the value of the readOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setReadOnly(Boolean value) {
        this.readOnly = value;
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
     * Gets the value of the maxValuePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxValuePath() {
        return maxValuePath;
    }

    /**
     * Sets the value of the maxValuePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValuePath(String value) {
        this.maxValuePath = value;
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
     * Gets the value of the minValuePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinValuePath() {
        return minValuePath;
    }

    /**
     * Sets the value of the minValuePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValuePath(String value) {
        this.minValuePath = value;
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
     * Gets the value of the visiblePath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVisiblePath() {
        return visiblePath;
    }

    /**
     * Sets the value of the visiblePath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVisiblePath(String value) {
        this.visiblePath = value;
    }

    /**
     * Gets the value of the visibleFunction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVisibleFunction() {
        return visibleFunction;
    }

    /**
     * Sets the value of the visibleFunction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVisibleFunction(String value) {
        this.visibleFunction = value;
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

}
