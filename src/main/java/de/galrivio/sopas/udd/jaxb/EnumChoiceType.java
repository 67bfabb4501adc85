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
 * Field access means JAXB reads and writes the fields directly, so the getters here, including the
 * lazy list creation, play no part in unmarshalling or marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumChoiceType", propOrder = {
        "updating",
        "choice"
})
@XmlSeeAlso({
        // Listing these classes lets a JAXB context built from EnumChoiceType also bind them. Drop
        // an entry and a context created only from this class will not know that class.
        NavigationMenuType.EnumChoice.class,
        NavigationMenuLVType.EnumChoice.class
})
public class EnumChoiceType {

    // Optional child. A null field means no Updating element is written, and one absent on input
    // leaves the field null.
    @XmlElement(name = "Updating")
    protected Updating updating;
    // Repeated Choice children, kept in document order. propOrder writes Updating before every
    // Choice element, whatever order the fields were set in.
    @XmlElement(name = "Choice")
    protected List<Choice> choice;
    // Required in the schema sense only. Nothing here checks it, so the field can still be null
    // after unmarshalling or a setter call.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    @XmlAttribute(name = "WriteAccessLevel")
    protected String writeAccessLevel;
    // Each Dyn attribute is stored beside its static counterpart as an independent string. Both
    // may be set at once, and nothing in this class prefers one over the other.
    @XmlAttribute(name = "PhysicalUnitDyn")
    protected String physicalUnitDyn;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    // Minimum and maximum are plain strings, not numbers, so no parsing, range check or
    // min-not-above-max rule is applied here.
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
    // Required like Title, and equally unchecked: null is accepted and stored.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    @XmlAttribute(name = "DisplayName")
    protected String displayName;

    /**
     * Gets the value of the updating property.
     *
     * @return possible object is
     * {@link Updating }
     */
    public Updating getUpdating() {
        return updating;
    }

    /**
     * Sets the value of the updating property.
     *
     * @param value allowed object is
     *              {@link Updating }
     */
    public void setUpdating(Updating value) {
        this.updating = value;
    }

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
     * {@link Choice }
     *
     *
     * @return The choice.
     */
    public List<Choice> getChoice() {
        // Creates the list on first call so callers never get null. Calling this on a fresh object
        // leaves an empty list, which marshals to no Choice elements, the same output as a null
        // field.
        if (choice == null) {
            choice = new ArrayList<Choice>();
        }
        return choice;
    }

    /**
     * Gets the value of the title property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the readAccessLevel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getReadAccessLevel() {
        return readAccessLevel;
    }

    /**
     * Sets the value of the readAccessLevel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setReadAccessLevel(String value) {
        this.readAccessLevel = value;
    }

    /**
     * Gets the value of the writeAccessLevel property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWriteAccessLevel() {
        return writeAccessLevel;
    }

    /**
     * Sets the value of the writeAccessLevel property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWriteAccessLevel(String value) {
        this.writeAccessLevel = value;
    }

    /**
     * Gets the value of the physicalUnitDyn property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPhysicalUnitDyn() {
        return physicalUnitDyn;
    }

    /**
     * Sets the value of the physicalUnitDyn property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPhysicalUnitDyn(String value) {
        this.physicalUnitDyn = value;
    }

    /**
     * Gets the value of the physicalUnit property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPhysicalUnit() {
        return physicalUnit;
    }

    /**
     * Sets the value of the physicalUnit property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPhysicalUnit(String value) {
        this.physicalUnit = value;
    }

    /**
     * Gets the value of the maxValueDyn property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMaxValueDyn() {
        return maxValueDyn;
    }

    /**
     * Sets the value of the maxValueDyn property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMaxValueDyn(String value) {
        this.maxValueDyn = value;
    }

    /**
     * Gets the value of the maxValue property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the value of the maxValue property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMaxValue(String value) {
        this.maxValue = value;
    }

    /**
     * Gets the value of the minValueDyn property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMinValueDyn() {
        return minValueDyn;
    }

    /**
     * Sets the value of the minValueDyn property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMinValueDyn(String value) {
        this.minValueDyn = value;
    }

    /**
     * Gets the value of the minValue property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMinValue(String value) {
        this.minValue = value;
    }

    /**
     * Gets the value of the visible property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVisible() {
        return visible;
    }

    /**
     * Sets the value of the visible property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVisible(String value) {
        this.visible = value;
    }

    /**
     * Gets the value of the memberPath property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMemberPath() {
        return memberPath;
    }

    /**
     * Sets the value of the memberPath property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMemberPath(String value) {
        this.memberPath = value;
    }

    /**
     * Gets the value of the varNameRef property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVarNameRef() {
        return varNameRef;
    }

    /**
     * Sets the value of the varNameRef property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVarNameRef(String value) {
        this.varNameRef = value;
    }

    /**
     * Gets the value of the displayName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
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
         * positiveInteger means 1 or more in the schema. BigInteger holds any magnitude without
         * overflow, but the setter accepts zero, negatives and null alike.
         */
        @XmlAttribute(name = "Interval", required = true)
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger interval;

        /**
         * Gets the value of the interval property.
         *
         * @return possible object is
         * {@link BigInteger }
         */
        public BigInteger getInterval() {
            return interval;
        }

        /**
         * Sets the value of the interval property.
         *
         * @param value allowed object is
         *              {@link BigInteger }
         */
        public void setInterval(BigInteger value) {
            this.interval = value;
        }

    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="Value" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
     *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Choice {

        /**
         * nonNegativeInteger means 0 or more. As with Interval, the Java type does not enforce the
         * lower bound, and duplicate values across entries are not detected.
         */
        @XmlAttribute(name = "Value", required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger value;
        /**
         * This entry's own Title, separate from the Title attribute of the enclosing
         * EnumChoiceType.
         */
        @XmlAttribute(name = "Title", required = true)
        protected String title;

        /**
         * Gets the value of the value property.
         *
         * @return possible object is
         * {@link BigInteger }
         */
        public BigInteger getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is
         *              {@link BigInteger }
         */
        public void setValue(BigInteger value) {
            this.value = value;
        }

        /**
         * Gets the value of the title property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getTitle() {
            return title;
        }

        /**
         * Sets the value of the title property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setTitle(String value) {
            this.title = value;
        }

    }

}
