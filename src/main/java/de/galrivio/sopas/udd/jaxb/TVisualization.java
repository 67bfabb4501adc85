package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tVisualization complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVisualization", propOrder = {
    "object",
    "array"
})
public class TVisualization {

    // The nested class is named Object. Inside TVisualization an unqualified Object therefore
    // means TVisualization.Object, not java.lang.Object. Write java.lang.Object in full when the
    // root type is meant.
    @XmlElement(name = "Object")
    protected TVisualization.Object object;
    // Object and Array are both optional and are written in that order. Nothing here stops both
    // being set or both being null.
    @XmlElement(name = "Array")
    protected TVisualization.Array array;

    /**
     * Gets the value of the object property.
     * 
     * @return
     *     possible object is
     *     {@link TVisualization.Object }
     *     
     */
    public TVisualization.Object getObject() {
        return object;
    }

    /**
     * Sets the value of the object property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVisualization.Object }
     *     
     */
    public void setObject(TVisualization.Object value) {
        this.object = value;
    }

    /**
     * Gets the value of the array property.
     * 
     * @return
     *     possible object is
     *     {@link TVisualization.Array }
     *     
     */
    public TVisualization.Array getArray() {
        return array;
    }

    /**
     * Sets the value of the array property.
     * 
     * @param value
     *     allowed object is
     *     {@link TVisualization.Array }
     *     
     */
    public void setArray(TVisualization.Array value) {
        this.array = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "elements"
    })
    public static class Array {

        // Elements holds TVisualization nodes, so a visualization can nest arrays of
        // visualizations to any depth. Marshalling walks the whole tree.
        @XmlElement(name = "Elements", required = true)
        protected List<TVisualization> elements;

        /**
         * Gets the value of the elements property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the elements property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getElements().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TVisualization }
         * 
         * 
         */
        public List<TVisualization> getElements() {
            // Created on first access so callers never get null. An empty list marshals as an
            // Array element with no Elements children.
            if (elements == null) {
                elements = new ArrayList<TVisualization>();
            }
            return this.elements;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Object {

        /**
         * All four attributes are optional and kept as read. No whitespace collapsing is applied,
         * unlike the NMTOKEN attributes elsewhere in this package.
         */
        @XmlAttribute(name = "Code")
        protected String code;
        @XmlAttribute(name = "PackageName")
        protected String packageName;
        @XmlAttribute(name = "ClassName")
        protected String className;
        @XmlAttribute(name = "Args")
        protected String args;

        /**
         * Gets the value of the code property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCode() {
            return code;
        }

        /**
         * Sets the value of the code property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCode(String value) {
            this.code = value;
        }

        /**
         * Gets the value of the packageName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPackageName() {
            return packageName;
        }

        /**
         * Sets the value of the packageName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPackageName(String value) {
            this.packageName = value;
        }

        /**
         * Gets the value of the className property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getClassName() {
            return className;
        }

        /**
         * Sets the value of the className property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setClassName(String value) {
            this.className = value;
        }

        /**
         * Gets the value of the args property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getArgs() {
            return args;
        }

        /**
         * Sets the value of the args property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setArgs(String value) {
            this.args = value;
        }

    }

}
