package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Handle CenterControl to be used on a SOPAS UDD View.
 *                 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CenterControlType", propOrder = {
    "xVariableRef",
    "yVariableRef",
    "vVariableRef"
})
public class CenterControlType {

    // propOrder lists xVariableRef, yVariableRef and vVariableRef, so output writes X first, then
    // Y, then every V entry. These field names must match the propOrder strings exactly, or
    // context creation fails. XVariableRef is required only in schema terms and is null after a
    // non-validating read of a document without it.
    @XmlElement(name = "XVariableRef", required = true)
    protected CenterControlType.XVariableRef xVariableRef;
    // A single element, like X; it is required only in schema terms and is null when absent.
    @XmlElement(name = "YVariableRef", required = true)
    protected CenterControlType.YVariableRef yVariableRef;
    // Marked required on a list, which in schema terms means at least one VVariableRef. The getter
    // still returns an empty list when none were read, and an empty list marshals as no
    // VVariableRef element.
    @XmlElement(name = "VVariableRef", required = true)
    protected List<CenterControlType.VVariableRef> vVariableRef;
    // Title is an attribute, so it is not part of propOrder. It is required only in schema terms
    // and can be null after reading.
    @XmlAttribute(name = "Title", required = true)
    protected String title;

    /**
     * Gets the value of the xVariableRef property.
     * 
     * @return
     *     possible object is
     *     {@link CenterControlType.XVariableRef }
     *     
     */
    public CenterControlType.XVariableRef getXVariableRef() {
        // The getter keeps the upper-case X of the element name. Because FIELD access makes JAXB
        // read the field, not this method, renaming the getter does not change the XML.
        return xVariableRef;
    }

    /**
     * Sets the value of the xVariableRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link CenterControlType.XVariableRef }
     *     
     */
    public void setXVariableRef(CenterControlType.XVariableRef value) {
        this.xVariableRef = value;
    }

    /**
     * Gets the value of the yVariableRef property.
     * 
     * @return
     *     possible object is
     *     {@link CenterControlType.YVariableRef }
     *     
     */
    public CenterControlType.YVariableRef getYVariableRef() {
        return yVariableRef;
    }

    /**
     * Sets the value of the yVariableRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link CenterControlType.YVariableRef }
     *     
     */
    public void setYVariableRef(CenterControlType.YVariableRef value) {
        this.yVariableRef = value;
    }

    /**
     * Gets the value of the vVariableRef property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the vVariableRef property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVVariableRef().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CenterControlType.VVariableRef }
     * 
     * 
     */
    public List<CenterControlType.VVariableRef> getVVariableRef() {
        // Lazy creation means this getter never returns null. The list created here is the one
        // that gets marshalled, so entries added to it are written after X and Y in insertion
        // order.
        if (vVariableRef == null) {
            vVariableRef = new ArrayList<CenterControlType.VVariableRef>();
        }
        return this.vVariableRef;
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
     * X Value of the center control
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class XVariableRef {

        /**
         * This attribute set is repeated field for field in YVariableRef and VVariableRef. The
         * three classes share no base type, so a change to one does not carry over to the others.
         * PhysicalUnit and PhysicalUnitDyn are separate attributes, and nothing here requires one
         * or excludes the other.
         */
        @XmlAttribute(name = "PhysicalUnitDyn")
        protected String physicalUnitDyn;
        @XmlAttribute(name = "PhysicalUnit")
        protected String physicalUnit;
        @XmlAttribute(name = "MaxValueDyn")
        protected String maxValueDyn;
        /**
         * MaxValue and MinValue are text. This class does no parsing and no ordering check between
         * them, so "10" and "abc" are both kept as read.
         */
        @XmlAttribute(name = "MaxValue")
        protected String maxValue;
        @XmlAttribute(name = "MinValueDyn")
        protected String minValueDyn;
        @XmlAttribute(name = "MinValue")
        protected String minValue;
        /**
         * Visible is text, not a Boolean, and nothing in this class interprets it.
         */
        @XmlAttribute(name = "Visible")
        protected String visible;
        /**
         * MemberPath has no whitespace adapter, so spaces around the value are kept as read.
         */
        @XmlAttribute(name="MemberPath")
        protected String memberPath;
        /**
         * Required only in schema terms; a missing VarNameRef leaves this null unless the
         * unmarshaller validates against a schema.
         */
        @XmlAttribute(name = "VarNameRef", required = true)
        protected String varNameRef;
        /**
         * DisplayName is optional and stays null when the attribute is absent.
         */
        @XmlAttribute(name = "DisplayName")
        protected String displayName;

        /**
         * Gets the value of the physicalUnitDyn property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPhysicalUnitDyn() {
            // Like every getter in this class, this returns null, not an empty string, when the
            // attribute was absent.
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
    }


    /**
     * Y Value of the center control
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class YVariableRef {

        /**
         * These are the same attributes as XVariableRef, but in a separate class, so X and Y are
         * distinct types. An XVariableRef instance cannot be passed to setYVariableRef.
         */
        @XmlAttribute(name = "PhysicalUnitDyn")
        protected String physicalUnitDyn;
        @XmlAttribute(name = "PhysicalUnit")
        protected String physicalUnit;
        @XmlAttribute(name = "MaxValueDyn")
        protected String maxValueDyn;
        /**
         * The limits are text here too; nothing parses them or checks MinValue against MaxValue.
         */
        @XmlAttribute(name = "MaxValue")
        protected String maxValue;
        @XmlAttribute(name = "MinValueDyn")
        protected String minValueDyn;
        @XmlAttribute(name = "MinValue")
        protected String minValue;
        @XmlAttribute(name = "Visible")
        protected String visible;
        @XmlAttribute(name="MemberPath")
        protected String memberPath;
        /**
         * Required only in schema terms, so this is null after a non-validating read that omits
         * VarNameRef.
         */
        @XmlAttribute(name = "VarNameRef", required = true)
        protected String varNameRef;
        @XmlAttribute(name = "DisplayName")
        protected String displayName;

        /**
         * Gets the value of the physicalUnitDyn property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPhysicalUnitDyn() {
            // Returns null, not an empty string, when the attribute was absent; the same holds for
            // every getter in this class.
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
    }


    /**
     * An additional value of the center control.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VVariableRef {

        /**
         * The same attributes again. Each entry of the vVariableRef list is one of these and
         * carries its own VarNameRef, units, limits and visibility.
         */
        @XmlAttribute(name = "PhysicalUnitDyn")
        protected String physicalUnitDyn;
        @XmlAttribute(name = "PhysicalUnit")
        protected String physicalUnit;
        @XmlAttribute(name = "MaxValueDyn")
        protected String maxValueDyn;
        /**
         * MaxValue and MinValue stay text per entry; no parsing or range check happens in this
         * class.
         */
        @XmlAttribute(name = "MaxValue")
        protected String maxValue;
        @XmlAttribute(name = "MinValueDyn")
        protected String minValueDyn;
        @XmlAttribute(name = "MinValue")
        protected String minValue;
        @XmlAttribute(name = "Visible")
        protected String visible;
        @XmlAttribute(name="MemberPath")
        protected String memberPath;
        /**
         * Required only in schema terms, so each list entry may individually lack VarNameRef after
         * a non-validating read.
         */
        @XmlAttribute(name = "VarNameRef", required = true)
        protected String varNameRef;
        @XmlAttribute(name = "DisplayName")
        protected String displayName;

        /**
         * Gets the value of the physicalUnitDyn property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPhysicalUnitDyn() {
            // Returns null, not an empty string, when the attribute was absent; every getter in
            // this class behaves the same way.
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
    }

}
