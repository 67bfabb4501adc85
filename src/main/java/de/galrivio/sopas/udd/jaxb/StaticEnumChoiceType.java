package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StaticEnumChoiceType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticEnumChoiceType", propOrder = {
    "choice"
})
@XmlSeeAlso({
    // Both EnumChoice subclasses are registered so a context built from this type can bind them
    // too.
    StaticNavigationMenuLVType.EnumChoice.class,
    StaticNavigationMenuType.EnumChoice.class
})
public class StaticEnumChoiceType {

    // Choice is the only element, so propOrder lists just it, since attributes carry no order.
    // Duplicate Value entries are not rejected here.
    @XmlElement(name = "Choice")
    protected List<StaticEnumChoiceType.Choice> choice;
    // VarNameRef and Title are required only in the schema. With field access, reading without
    // validation can leave them null.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    // Null when absent. isReadOnly returns that null, and unboxing it throws NullPointerException.
    @XmlAttribute(name = "ReadOnly")
    protected Boolean readOnly;
    // The Dyn and Path bounds are unparsed strings. No relation between the Min and Max pairs is
    // checked.
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    @XmlAttribute(name = "MinValuePath")
    protected String minValuePath;
    @XmlAttribute(name = "MaxValuePath")
    protected String maxValuePath;
    // The visibility attributes are plain strings with no defaults.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;
    @XmlAttribute(name = "VisibleFunction")
    protected String visibleFunction;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;

    /**
     * Gets the value of the choice property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the choice property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChoice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StaticEnumChoiceType.Choice }
     * 
     * 
     */
    public List<StaticEnumChoiceType.Choice> getChoice() {
        // The list is created on first call, so callers never get null, and an absent list and an
        // empty one look the same. Items keep document order, and there is no setter because
        // changes go through this returned list.
        if (choice == null) {
            choice = new ArrayList<StaticEnumChoiceType.Choice>();
        }
        return this.choice;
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


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Choice {

        /**
         * BigInteger holds any size exactly, e.g. 2^40 is kept without loss. nonNegativeInteger
         * only shapes the schema, so a negative value from the setter or an unvalidated document
         * is stored as is. Callers narrowing with intValue() lose the high bits.
         */
        @XmlAttribute(name = "Value", required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger value;
        /**
         * The display text for this choice, required only in the schema.
         */
        @XmlAttribute(name = "Title", required = true)
        protected String title;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setValue(BigInteger value) {
            // Accepts null and negative values, and nothing here checks uniqueness against sibling
            // choices.
            this.value = value;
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

    }

}
