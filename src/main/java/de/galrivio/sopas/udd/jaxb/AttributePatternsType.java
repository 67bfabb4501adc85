package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of patterns, pattern groups and references to them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributePatternsType", propOrder = {
    "patternOrPatternRefOrPatternRefList"
})
@XmlSeeAlso({
    // This makes a context built from this class also know the PatternGroup subclass. PatternGroup
    // extends this type, so a group holds the same mixed list and groups can nest to any depth.
    AttributePatternsType.PatternGroup.class
})
public class AttributePatternsType {

    // Element references wrap each entry in a JAXBElement that carries its element name, so the
    // name, not only the value's class, decides how an entry is written. Each name needs a
    // matching @XmlElementDecl in a registry of this package, or the context cannot be created.
    // Entries of all six kinds keep their document order in this one list.
    @XmlElementRefs({
        @XmlElementRef(name = "Pattern", type = JAXBElement.class),
        @XmlElementRef(name = "PatternRef", type = JAXBElement.class),
        @XmlElementRef(name = "PatternGroup", type = JAXBElement.class),
        @XmlElementRef(name = "PatternGroupRef", type = JAXBElement.class),
        @XmlElementRef(name = "PatternGroupRefList", type = JAXBElement.class),
        @XmlElementRef(name = "PatternRefList", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> patternOrPatternRefOrPatternRefList;

    /**
     * Gets the value of the patternOrPatternRefOrPatternRefList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the patternOrPatternRefOrPatternRefList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPatternOrPatternRefOrPatternRefList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link PatternRefListType }{@code >}
     * {@link JAXBElement }{@code <}{@link Pattern }{@code >}
     * {@link JAXBElement }{@code <}{@link PatternRefType }{@code >}
     * {@link JAXBElement }{@code <}{@link PatternGroup }{@code >}
     * {@link JAXBElement }{@code <}{@link PatternGroupRefType }{@code >}
     * {@link JAXBElement }{@code <}{@link PatternGroupRefListType }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getPatternOrPatternRefOrPatternRefList() {
        // Never returns null: an empty group yields an empty, live list. An entry added here
        // marshals only if its JAXBElement name is one of the six element names declared on the
        // field.
        if (patternOrPatternRefOrPatternRefList == null) {
            patternOrPatternRefOrPatternRefList = new ArrayList<JAXBElement<?>>();
        }
        return this.patternOrPatternRefOrPatternRefList;
    }


    /**
     * A named group of patterns and pattern groups.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class PatternGroup
        extends AttributePatternsType
    {

        /**
         * Required only in schema terms, so this can be null without validation. The adapter trims
         * and collapses whitespace, so " group  1 " reads as "group 1".
         */
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        @XmlAttribute(name = "Description")
        protected String description;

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
         * Gets the value of the description property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
        }

    }


    /**
     * A named text fragment.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Pattern {

        /**
         * Name is collapsed on read but Value is not, so whitespace inside a pattern's text
         * survives unchanged.
         */
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        /**
         * Required only in schema terms; this is null if the attribute is missing and no schema
         * validation runs.
         */
        @XmlAttribute(name = "Value", required = true)
        protected String value;
        @XmlAttribute(name = "Description")
        protected String description;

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
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the description property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
        }

    }

}
