package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tWizard complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tWizard", propOrder = {
    "entry"
})
public class TWizard {

    // propOrder lists only elements, so Entry elements are the only ordered content. Title is
    // declared required but stays null if absent.
    @XmlElement(name = "Entry", required = true)
    protected List<TWizard.Entry> entry;
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    // Visible, VisiblePath and VisibleFunction are optional plain strings. Their whitespace is
    // kept exactly, unlike the NMTOKEN names in Entry.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;
    @XmlAttribute(name = "VisibleFunction")
    protected String visibleFunction;

    /**
     * Gets the value of the entry property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the entry property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEntry().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TWizard.Entry }
     * 
     * 
     */
    public List<TWizard.Entry> getEntry() {
        // Created lazily so the getter never returns null. The returned list is live and keeps
        // document order.
        if (entry == null) {
            entry = new ArrayList<TWizard.Entry>();
        }
        return this.entry;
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
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "propOrParam"
    })
    public static class Entry {

        // The element name picks the class: a Prop element becomes TWizard.Entry.Prop and a Param
        // element becomes TWizard.Entry.Param. One list keeps both kinds interleaved in document
        // order. Object here is java.lang.Object, since this file declares no nested Object. The
        // compiler therefore accepts any object in the list, but only these two classes have an
        // element mapping.
        @XmlElements({
            // Adding a third kind of child needs another XmlElement entry here. Without one, the
            // new class has no element name to marshal under.
            @XmlElement(name = "Prop", type = TWizard.Entry.Prop.class),
            @XmlElement(name = "Param", type = TWizard.Entry.Param.class)
        })
        protected List<Object> propOrParam;
        // Whitespace is collapsed on unmarshal, so " step  one " is read as "step one".
        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;

        /**
         * Gets the value of the propOrParam property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the propOrParam property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPropOrParam().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TWizard.Entry.Prop }
         * {@link TWizard.Entry.Param }
         * 
         * 
         */
        public List<Object> getPropOrParam() {
            // Created on first access. Callers add Prop or Param instances directly to this list.
            if (propOrParam == null) {
                propOrParam = new ArrayList<Object>();
            }
            return this.propOrParam;
        }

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
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Prop {

            /**
             * The name is collapsed but the value is not. A Prop value keeps whitespace exactly as
             * read: " a  b " stays " a  b ".
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String name;
            @XmlAttribute(name = "Value", required = true)
            protected String value;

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

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Param {

            @XmlAttribute(name = "Name", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String name;
            /**
             * Unlike the Prop value, a Param value goes through CollapsedStringAdapter, so " a  b
             * " is read as "a b". Changing the adapter on one class and not the other changes how
             * existing documents round-trip.
             */
            @XmlAttribute(name = "Value", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String value;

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

        }

    }

}
