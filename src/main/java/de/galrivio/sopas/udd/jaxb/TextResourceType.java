package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         target namespace has to be defined always in lower case
 *         Text Resources can be either declared in the Header-Section "TextResource"
 *         or in each single application declaration.
 *       
 * 
 * <p>Java class for TextResourceType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TextResourceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Translation" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="Language" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *                 &lt;attribute name="Brand" type="{http://www.w3.org/2001/XMLSchema}token" />
 *                 &lt;attribute name="Content" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Text" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="Language" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *                 &lt;attribute name="Brand" type="{http://www.w3.org/2001/XMLSchema}token" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextResourceType", propOrder = {
    "translation",
    "text"
})
public class TextResourceType {

    // propOrder writes all Translation elements before any Text element, whatever order the items
    // were added in.
    @XmlElement(name = "Translation")
    protected List<Translation> translation;
    // Text carries its string as element content, while Translation carries it in the Content
    // attribute. Both lists may be empty.
    @XmlElement(name = "Text")
    protected List<Text> text;

    /**
     * Gets the value of the translation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the translation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTranslation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TextResourceType.Translation }
     * 
     * 
     */
    public List<Translation> getTranslation() {
        // Created on first access, so callers never get null. The returned list is the stored one,
        // so adding to it changes what is written.
        if (translation == null) {
            translation = new ArrayList<Translation>();
        }
        return this.translation;
    }

    /**
     * Gets the value of the text property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the text property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getText().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TextResourceType.Text }
     * 
     * 
     */
    public List<Text> getText() {
        // Same lazy creation as the translation list. An empty list writes no Text elements.
        if (text == null) {
            text = new ArrayList<Text>();
        }
        return this.text;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="Language" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
     *       &lt;attribute name="Brand" type="{http://www.w3.org/2001/XMLSchema}token" />
     *       &lt;attribute name="Content" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Translation {

        /**
         * The adapter collapses whitespace on reading: leading and trailing whitespace is removed
         * and inner runs become one space, so " de  DE " reads as "de DE". Values set in code are
         * written unchanged.
         */
        @XmlAttribute(name = "Language", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String language;
        /**
         * Optional and collapsed the same way. It is null when the attribute is absent.
         */
        @XmlAttribute(name = "Brand")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String brand;
        /**
         * Not collapsed: spaces and line breaks in Content are kept as read. Required only by the
         * schema, so a missing attribute reads as null.
         */
        @XmlAttribute(name = "Content", required = true)
        protected String content;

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
         * Gets the value of the content property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getContent() {
            return content;
        }

        /**
         * Sets the value of the content property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setContent(String value) {
            this.content = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="Language" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
     *       &lt;attribute name="Brand" type="{http://www.w3.org/2001/XMLSchema}token" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class Text {

        // This is the element's text body. It is not collapsed, so whitespace inside the Text
        // element is kept as written.
        @XmlValue
        protected String value;
        // Collapsed like Translation's Language. Required only by the schema, so a missing
        // attribute reads as null.
        @XmlAttribute(name = "Language", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String language;
        // Optional and collapsed; null when absent, and a null value is not written.
        @XmlAttribute(name = "Brand")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String brand;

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

    }

}
