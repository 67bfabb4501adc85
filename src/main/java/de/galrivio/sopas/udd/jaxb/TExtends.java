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
 * <p>Java class for tExtends.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tExtends">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ExtendsParent" type="{}tExtends" minOccurs="0"/>
 *         &lt;element name="RemoveInheritedItem" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="Ref" use="required" type="{}tString255" />
 *                 &lt;attribute name="Type" use="required" type="{}tString255" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="RemoveElement">
 *             &lt;complexType>
 *               &lt;simpleContent>
 *                 &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                   &lt;attribute name="xpath" use="required" type="{}tString255" />
 *                 &lt;/extension>
 *               &lt;/simpleContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="SetAttribute">
 *             &lt;complexType>
 *               &lt;simpleContent>
 *                 &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                   &lt;attribute name="xpath" use="required" type="{}tString255" />
 *                   &lt;attribute name="name" use="required" type="{}NMTOKEN" />
 *                   &lt;attribute name="value" use="required" type="{}tString255" />
 *                 &lt;/extension>
 *               &lt;/simpleContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="AppendElement">
 *             &lt;complexType>
 *               &lt;simpleContent>
 *                 &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                   &lt;attribute name="xpath" use="required" type="{}tString255" />
 *                   &lt;attribute name="name" use="required" type="{}NMTOKEN" />
 *                 &lt;/extension>
 *               &lt;/simpleContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="RemoveAttribute">
 *             &lt;complexType>
 *               &lt;simpleContent>
 *                 &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                   &lt;attribute name="xpath" use="required" type="{}tString255" />
 *                 &lt;/extension>
 *               &lt;/simpleContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="File" use="required" type="{}tString255" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tExtends", propOrder = {
        "extendsParent",
        "removeInheritedItem",
        "setAttributeOrRemoveElementOrRemoveAttribute"
})
public class TExtends {

    // Has the same type as the enclosing class, so parents can nest to any depth. Null means there
    // is no ExtendsParent element. It is written first, before the removal and edit elements.
    @XmlElement(name = "ExtendsParent")
    protected TExtends extendsParent;
    // Each entry names an inherited item by its required Ref and Type. This list comes before the
    // edit list in propOrder, so on output every RemoveInheritedItem precedes any edit element,
    // whatever order they were added in.
    @XmlElement(name = "RemoveInheritedItem")
    protected List<RemoveInheritedItem> removeInheritedItem;
    // A single list holds the four edit kinds interleaved, so their relative order survives a read
    // and a write. On output the element name is picked from each entry's class. A class not
    // listed here has no element name in this list.
    @XmlElements({
            @XmlElement(name = "RemoveElement", type = RemoveElement.class),
            @XmlElement(name = "SetAttribute", type = SetAttribute.class),
            @XmlElement(name = "AppendElement", type = AppendElement.class),
            @XmlElement(name = "RemoveAttribute", type = RemoveAttribute.class)
    })
    protected List<Object> setAttributeOrRemoveElementOrRemoveAttribute;
    // File is required by the schema, but the field is null until it is read from the attribute or
    // set.
    @XmlAttribute(name = "File", required = true)
    protected String file;

    /**
     * Gets the value of the extendsParent property.
     *
     * @return possible object is {@link TExtends }
     */
    public TExtends getExtendsParent() {
        return extendsParent;
    }

    /**
     * Sets the value of the extendsParent property.
     *
     * @param value allowed object is {@link TExtends }
     */
    public void setExtendsParent(TExtends value) {
        // Replaces the whole parent chain below this node. Passing null removes the ExtendsParent
        // element from the output.
        this.extendsParent = value;
    }

    /**
     * Gets the value of the removeInheritedItem property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the removeInheritedItem property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRemoveInheritedItem().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TExtends.RemoveInheritedItem }
     */
    public List<RemoveInheritedItem> getRemoveInheritedItem() {
        // Created on first access and returned live. Entries are added through this list, since
        // there is no setter.
        if (removeInheritedItem == null) {
            removeInheritedItem = new ArrayList<RemoveInheritedItem>();
        }
        return this.removeInheritedItem;
    }

    /**
     * Gets the value of the setAttributeOrRemoveElementOrRemoveAttribute property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the setAttributeOrRemoveElementOrRemoveAttribute property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSetAttributeOrRemoveElementOrRemoveAttribute().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TExtends.RemoveElement }
     * {@link TExtends.SetAttribute }
     * {@link TExtends.AppendElement }
     * {@link TExtends.RemoveAttribute }
     */
    public List<Object> getSetAttributeOrRemoveElementOrRemoveAttribute() {
        // Lazily created, so it is never null. Entries are returned in the order they appeared or
        // were added, and the edits depend on that order.
        if (setAttributeOrRemoveElementOrRemoveAttribute == null) {
            setAttributeOrRemoveElementOrRemoveAttribute = new ArrayList<Object>();
        }
        return this.setAttributeOrRemoveElementOrRemoveAttribute;
    }

    /**
     * Gets the value of the file property.
     *
     * @return possible object is {@link String }
     */
    public String getFile() {
        return file;
    }

    /**
     * Sets the value of the file property.
     *
     * @param value allowed object is {@link String }
     */
    public void setFile(String value) {
        this.file = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="xpath" use="required" type="{}tString255" />
     *       &lt;attribute name="name" use="required" type="{}NMTOKEN" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AppendElement {

        /**
         * No name is given in the annotation, so the XML attribute takes the field name. Renaming
         * this field therefore renames the attribute. On reading, the adapter collapses whitespace
         * in the NMTOKEN.
         */
        @XmlAttribute(required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        /**
         * xpath is kept as raw text. Nothing here parses or checks the expression. Its attribute
         * name also comes from the field name.
         */
        @XmlAttribute(required = true)
        protected String xpath;

        /**
         * Gets the value of the xpath property.
         *
         * @return possible object is {@link String }
         */
        public String getXpath() {
            return xpath;
        }

        /**
         * Sets the value of the xpath property.
         *
         * @param value allowed object is {@link String }
         */
        public void setXpath(String value) {
            this.xpath = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="xpath" use="required" type="{}tString255" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoveAttribute {

        /**
         * The attribute is named after the field, lowercase xpath as in the schema. Renaming the
         * field breaks the match.
         */
        @XmlAttribute(required = true)
        protected String xpath;

        /**
         * Gets the value of the xpath property.
         *
         * @return possible object is {@link String }
         */
        public String getXpath() {
            return xpath;
        }

        /**
         * Sets the value of the xpath property.
         *
         * @param value allowed object is {@link String }
         */
        public void setXpath(String value) {
            this.xpath = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="xpath" use="required" type="{}tString255" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoveElement {

        /**
         * The XML name comes from the field, so the field must stay xpath to match the schema
         * attribute.
         */
        @XmlAttribute(required = true)
        protected String xpath;

        /**
         * Gets the value of the xpath property.
         *
         * @return possible object is {@link String }
         */
        public String getXpath() {
            return xpath;
        }

        /**
         * Sets the value of the xpath property.
         *
         * @param value allowed object is {@link String }
         */
        public void setXpath(String value) {
            this.xpath = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="Ref" use="required" type="{}tString255" />
     *       &lt;attribute name="Type" use="required" type="{}tString255" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class RemoveInheritedItem {

        /**
         * Names are given explicitly here because the schema uses the capitalised Ref and Type,
         * which differ from the field names.
         */
        @XmlAttribute(name = "Ref", required = true)
        protected String ref;
        @XmlAttribute(name = "Type", required = true)
        protected String type;

        /**
         * Gets the value of the type property.
         *
         * @return possible object is {@link String }
         */
        public String getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value allowed object is {@link String }
         */
        public void setType(String value) {
            this.type = value;
        }

        /**
         * Gets the value of the ref property.
         *
         * @return possible object is {@link String }
         */
        public String getRef() {
            return ref;
        }

        /**
         * Sets the value of the ref property.
         *
         * @param value allowed object is {@link String }
         */
        public void setRef(String value) {
            this.ref = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="xpath" use="required" type="{}tString255" />
     *       &lt;attribute name="name" use="required" type="{}NMTOKEN" />
     *       &lt;attribute name="value" use="required" type="{}tString255" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SetAttribute {

        /**
         * name, value and xpath take their XML names from their fields, matching the lowercase
         * schema attributes. Only name is whitespace-collapsed on reading.
         */
        @XmlAttribute(required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;
        /**
         * value has no adapter, so it is kept exactly as read, spaces included.
         */
        @XmlAttribute(required = true)
        protected String value;
        @XmlAttribute(required = true)
        protected String xpath;

        /**
         * Gets the value of the xpath property.
         *
         * @return possible object is {@link String }
         */
        public String getXpath() {
            return xpath;
        }

        /**
         * Sets the value of the xpath property.
         *
         * @param value allowed object is {@link String }
         */
        public void setXpath(String value) {
            this.xpath = value;
        }

        /**
         * Gets the value of the name property.
         *
         * @return possible object is {@link String }
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         *
         * @param value allowed object is {@link String }
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the value property.
         *
         * @return possible object is {@link String }
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         *
         * @param value allowed object is {@link String }
         */
        public void setValue(String value) {
            this.value = value;
        }

    }

}
