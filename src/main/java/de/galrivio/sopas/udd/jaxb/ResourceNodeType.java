package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ResourceNodeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ResourceNodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="TextResource" type="{}TextResource"/>
 *           &lt;element name="ResourceSet" type="{}ResourceSet"/>
 *           &lt;element name="BeanResource" type="{}BeanResource"/>
 *           &lt;element name="BeanResourceRef" type="{}BeanResourceRef"/>
 *           &lt;element name="BeanResourceRefList" type="{}BeanResourceRefList"/>
 *           &lt;element name="ImageResource" type="{}ImageResource"/>
 *           &lt;element name="ParamResourceMap" type="{}ParamResourceMap"/>
 *           &lt;element name="ResourceNode" type="{}ResourceNode"/>
 *           &lt;element name="ResourceNodeRef" type="{}ResourceNodeRef"/>
 *           &lt;element name="ResourceNodeRefList" type="{}ResourceNodeRefList"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceNodeType", propOrder = {
    "textResourceOrResourceSetOrImageResource"
})
@XmlSeeAlso({
		// Listing these classes makes a JAXB context built from ResourceNodeType also know
		// ResourceNodeType.ResourceNode and TVID.Resources, so they can be bound where a
		// ResourceNodeType is expected.
		ResourceNodeType.ResourceNode.class,
		TVID.Resources.class
})
public class ResourceNodeType {

	// Element references, not plain elements: each entry keeps its element name in a JAXBElement
	// wrapper. That is how the ten alternatives stay apart in one list, in document order, and get
	// written back under the same names. Each name must have a matching element declaration in a
	// registry known to the context.
	@XmlElementRefs({
		@XmlElementRef(name = "TextResource", type = JAXBElement.class),
		@XmlElementRef(name = "ResourceSet", type = JAXBElement.class),
		@XmlElementRef(name = "BeanResource", type = JAXBElement.class),
		@XmlElementRef(name = "BeanResourceRef", type = JAXBElement.class),
		@XmlElementRef(name = "BeanResourceRefList", type = JAXBElement.class),
		@XmlElementRef(name = "ImageResource", type = JAXBElement.class),
		@XmlElementRef(name = "ParamResourceMap", type = JAXBElement.class),
		@XmlElementRef(name = "ResourceNode", type = JAXBElement.class),
		@XmlElementRef(name = "ResourceNodeRef", type = JAXBElement.class),
		@XmlElementRef(name = "ResourceNodeRefList", type = JAXBElement.class)
	})
	protected List<JAXBElement<?>> textResourceOrResourceSetOrImageResource;

    /**
     * Gets the value of the textResourceOrResourceSetOrImageResource property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the textResourceOrResourceSetOrImageResource property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTextResourceOrResourceSetOrImageResource().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link TextResource }{@code >}
     * {@link JAXBElement }{@code <}{@link ResourceSet }{@code >}
     * {@link JAXBElement }{@code <}{@link BeanResource }{@code >}
     * {@link JAXBElement }{@code <}{@link BeanResourceRef }{@code >}
     * {@link JAXBElement }{@code <}{@link BeanResourceRefList }{@code >}
     * {@link JAXBElement }{@code <}{@link ImageResource }{@code >}
     * {@link JAXBElement }{@code <}{@link ParamResourceMap }{@code >}
     * {@link JAXBElement }{@code <}{@link ResourceNode }{@code >}
     * {@link JAXBElement }{@code <}{@link ResourceNodeRef }{@code >}
     * {@link JAXBElement }{@code <}{@link ResourceNodeRefList }{@code >}
     *
     * @return
     *     the live list
     */
    public List<JAXBElement<?>> getTextResourceOrResourceSetOrImageResource() {
        // The field is null on a fresh instance. The first call replaces it with an empty list, so
        // callers never get null. Anything added through the returned list is part of what gets
        // marshalled, and an empty list writes no child elements.
        if (this.textResourceOrResourceSetOrImageResource == null) {
            this.textResourceOrResourceSetOrImageResource = new ArrayList<>();
        }
        return this.textResourceOrResourceSetOrImageResource;
    }

    /**
     * Resource set with an identifier, an optional comment and an optional type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ResourceSet {

        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "ID")
        @XmlID
        protected String ident;
        /**
         * Optional; null when the attribute is absent, and a null value writes no attribute.
         */
        @XmlAttribute(name = "Comment")
        protected String comment;
        /**
         * Optional; holds one of the StResourceSet constants, null when absent.
         */
        @XmlAttribute(name = "Type")
        protected StResourceSet type;

        /**
         * Gets the value of the ident property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getIdent() {
            return ident;
        }

        /**
         * Sets the value of the ident property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setIdent(String value) {
            this.ident = value;
        }

        /**
         * Gets the value of the comment property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getComment() {
            return comment;
        }

        /**
         * Sets the value of the comment property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setComment(String value) {
            this.comment = value;
        }

        /**
         * Gets the value of the type property.
         *
         * @return
         *     possible object is
         *     {@link StResourceSet }
         *
         */
        public StResourceSet getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value
         *     allowed object is
         *     {@link StResourceSet }
         *
         */
        public void setType(StResourceSet value) {
            this.type = value;
        }

    }


    /**
     * Text resource with an identifier, an optional comment and an optional type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TextResource {

        /**
         * Same ID rules as ResourceSet.ident: unique within the document, and whitespace is
         * collapsed before the value acts as a key.
         */
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "ID")
        @XmlID
        protected String ident;
        /**
         * Optional; null when absent, and then no attribute is written.
         */
        @XmlAttribute(name = "Comment")
        protected String comment;
        /**
         * Optional; holds one of the StResource constants, null when absent.
         */
        @XmlAttribute(name = "Type")
        protected StResource type;

        /**
         * Gets the value of the ident property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getIdent() {
            return ident;
        }

        /**
         * Sets the value of the ident property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setIdent(String value) {
            this.ident = value;
        }

        /**
         * Gets the value of the comment property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getComment() {
            return comment;
        }

        /**
         * Sets the value of the comment property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setComment(String value) {
            this.comment = value;
        }

        /**
         * Gets the value of the type property.
         *
         * @return
         *     possible object is
         *     {@link StResource }
         *
         */
        public StResource getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value
         *     allowed object is
         *     {@link StResource }
         *
         */
        public void setType(StResource value) {
            this.type = value;
        }

    }


    /**
     * Named resource node that can itself hold further resources.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ResourceNode extends ResourceNodeType {

        @XmlAttribute(name = "Name", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String name;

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

    }


    /**
     * Maps the resource of a parameter and of any number of items by CID name.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "param",
        "item"
    })
    public static class ParamResourceMap {

        // Exactly one Param is required. propOrder writes it before all Item elements.
        @XmlElement(name = "Param", required = true)
        protected Param param;
        // Zero or more Item elements, written in list order after Param.
        @XmlElement(name = "Item")
        protected List<Item> item;

        /**
         * Gets the value of the param property.
         *
         * @return
         *     possible object is
         *     {@link Param }
         *
         */
        public Param getParam() {
            return param;
        }

        /**
         * Sets the value of the param property.
         *
         * @param value
         *     allowed object is
         *     {@link Param }
         *
         */
        public void setParam(Param value) {
            this.param = value;
        }

        /**
         * Gets the value of the item property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the item property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getItem().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Item }
         *
         *
         */
        public List<Item> getItem() {
            // Created on first call, so callers never see null. Items added through the returned
            // list are marshalled.
            if (this.item == null) {
                this.item = new ArrayList<>();
            }
            return this.item;
        }


        /**
         * Item entry with the required CIDName and Resource attributes.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Item {

            /**
             * Both attributes are required plain strings, with no whitespace collapsing, so " x"
             * and "x" are different CID names.
             */
            @XmlAttribute(name = "CIDName", required = true)
            protected String cidName;
            @XmlAttribute(name = "Resource", required = true)
            protected String resource;

            /**
             * Gets the value of the cidName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCIDName() {
                return cidName;
            }

            /**
             * Sets the value of the cidName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCIDName(String value) {
                this.cidName = value;
            }

            /**
             * Gets the value of the resource property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getResource() {
                return resource;
            }

            /**
             * Sets the value of the resource property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setResource(String value) {
                this.resource = value;
            }

        }


        /**
         * Param entry with the required CIDName and Resource attributes.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Param {

            /**
             * Same shape as Item: both attributes are required, and the value is kept exactly as
             * written.
             */
            @XmlAttribute(name = "CIDName", required = true)
            protected String cidName;
            @XmlAttribute(name = "Resource", required = true)
            protected String resource;

            /**
             * Gets the value of the cidName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getCIDName() {
                return cidName;
            }

            /**
             * Sets the value of the cidName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setCIDName(String value) {
                this.cidName = value;
            }

            /**
             * Gets the value of the resource property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getResource() {
                return resource;
            }

            /**
             * Sets the value of the resource property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setResource(String value) {
                this.resource = value;
            }

        }

    }


    /**
     * Image resource with an identifier and one or more images.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "image"
    })
    public static class ImageResource {

        // Marked required, so at least one Image is expected. The list from getImage may still be
        // empty, and then no Image child is written. propOrder puts Image as the only child
        // content.
        @XmlElement(name = "Image", required = true)
        protected List<Image> image;
        // xs:ID, unique within the document, with whitespace collapsed before use as a key.
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "ID")
        @XmlID
        protected String ident;

        /**
         * Gets the value of the image property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the image property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getImage().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Image }
         *
         *
         */
        public List<Image> getImage() {
            // Created on first call, so callers never get null. Additions through the returned
            // list are marshalled.
            if (this.image == null) {
                this.image = new ArrayList<>();
            }
            return this.image;
        }

        /**
         * Gets the value of the ident property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getIdent() {
            return ident;
        }

        /**
         * Sets the value of the ident property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setIdent(String value) {
            this.ident = value;
        }


        /**
         * Image file, optionally bound to a brand and a language.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Image {

            /**
             * Optional and collapsed on read, so " de " becomes "de".
             */
            @XmlAttribute(name = "Language")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String language;
            /**
             * Optional and collapsed like Language; null when absent.
             */
            @XmlAttribute(name = "Brand")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String brand;
            /**
             * Not collapsed, so spaces inside a file name survive unchanged. Optional; null when
             * absent.
             */
            @XmlAttribute(name = "FileName")
            protected String fileName;

            /**
             * Gets the value of the language property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getLanguage() {
                return language;
            }

            /**
             * Sets the value of the language property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setLanguage(String value) {
                this.language = value;
            }

            /**
             * Gets the value of the brand property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getBrand() {
                return brand;
            }

            /**
             * Sets the value of the brand property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setBrand(String value) {
                this.brand = value;
            }

            /**
             * Gets the value of the fileName property.
             *
             * @return
             *     possible object is
             *     {@link String }
             *
             */
            public String getFileName() {
                return fileName;
            }

            /**
             * Sets the value of the fileName property.
             *
             * @param value
             *     allowed object is
             *     {@link String }
             *
             */
            public void setFileName(String value) {
                this.fileName = value;
            }

        }

    }


    /**
     * Bean resource given by package and class name, with optional bean arguments.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "beanArgument"
    })
    public static class BeanResource {

        // Zero or more BeanArgument children, written in list order.
        @XmlElement(name = "BeanArgument")
        protected List<BeanArgument> beanArgument;
        // xs:ID, unique within the document; surrounding and repeated whitespace is collapsed on
        // read.
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "ID")
        @XmlID
        protected String ident;
        // Required, kept exactly as written with no trimming.
        @XmlAttribute(name = "PackageName", required = true)
        protected String packageName;
        // Required, kept exactly as written with no trimming.
        @XmlAttribute(name = "ClassName", required = true)
        protected String className;
        // Required; holds one of the BeanType constants.
        @XmlAttribute(name = "Type", required = true)
        protected BeanType type;

        /**
         * Gets the value of the beanArgument property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the beanArgument property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBeanArgument().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link BeanArgument }
         *
         *
         */
        public List<BeanArgument> getBeanArgument() {
            // Created on first call, so callers never get null. Arguments added through the
            // returned list are marshalled.
            if (this.beanArgument == null) {
                this.beanArgument = new ArrayList<>();
            }
            return this.beanArgument;
        }

        /**
         * Gets the value of the ident property.
         *
         * @return
         *     possible object is
         *     {@link String }
         *
         */
        public String getIdent() {
            return ident;
        }

        /**
         * Sets the value of the ident property.
         *
         * @param value
         *     allowed object is
         *     {@link String }
         *
         */
        public void setIdent(String value) {
            this.ident = value;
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
         * Gets the value of the type property.
         *
         * @return
         *     possible object is
         *     {@link BeanType }
         *
         */
        public BeanType getType() {
            return type;
        }

        /**
         * Sets the value of the type property.
         *
         * @param value
         *     allowed object is
         *     {@link BeanType }
         *
         */
        public void setType(BeanType value) {
            this.type = value;
        }


        /**
         * Bean argument element; content as defined by {@link TBeanArguments }.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class BeanArgument extends TBeanArguments {

        }

    }

}
