package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * JAXB binds the fields directly rather than going through the accessors below. The lazy list
 * creation in getTextPiece is therefore not part of binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTextBlock", propOrder = {
    "textPiece"
})
@XmlSeeAlso({
    // Listing EditBlockType.TextElement lets a JAXB context built from this class also bind that
    // subclass.
    EditBlockType.TextElement.class
})
public class TTextBlock {

    // The element is mandatory in the schema, but the Java field may still be null or empty until
    // it is filled.
    @XmlElement(name = "TextPiece", required = true)
    protected List<TTextBlock.TextPiece> textPiece;

    /**
     * Gets the value of the textPiece property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the textPiece property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTextPiece().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TTextBlock.TextPiece }
     * 
     * 
     */
    public List<TTextBlock.TextPiece> getTextPiece() {
        // The list is created lazily, so callers never get null. A block with no pieces gives an
        // empty list that the caller can add to.
        if (textPiece == null) {
            textPiece = new ArrayList<TTextBlock.TextPiece>();
        }
        // This is the live list, and whatever it holds is what JAXB marshals, in list order.
        return this.textPiece;
    }

    // The empty type name makes this an anonymous schema type, so it only exists inside a
    // tTextBlock.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TextPiece {

        /**
         * CollapsedStringAdapter trims and collapses internal whitespace on unmarshal, as an
         * NMTOKEN value needs.
         */
        @XmlAttribute(name = "ActionName")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String actionName;
        /**
         * XmlID makes HelpID a document-wide key that IDREF values resolve against. Values must be
         * unique across the whole document.
         */
        @XmlAttribute(name = "HelpID")
        @XmlID
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String helpID;
        /**
         * No explicit name is given, so the attribute names follow the field names, maxUserLevel
         * and minUserLevel.
         */
        @XmlAttribute
        protected StAccessRight maxUserLevel;
        @XmlAttribute
        protected StAccessRight minUserLevel;
        /**
         * Text is required in the schema, yet nothing here refuses a null passed to setText.
         */
        @XmlAttribute(name = "Text", required = true)
        protected String text;
        @XmlAttribute(name = "ToolTip")
        protected String toolTip;

        /**
         * Gets the value of the text property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getText() {
            return text;
        }

        /**
         * Sets the value of the text property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setText(String value) {
            this.text = value;
        }

        /**
         * Gets the value of the actionName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getActionName() {
            return actionName;
        }

        /**
         * Sets the value of the actionName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setActionName(String value) {
            this.actionName = value;
        }

        /**
         * Gets the value of the minUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getMinUserLevel() {
            return minUserLevel;
        }

        /**
         * Sets the value of the minUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setMinUserLevel(StAccessRight value) {
            this.minUserLevel = value;
        }

        /**
         * Gets the value of the maxUserLevel property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getMaxUserLevel() {
            return maxUserLevel;
        }

        /**
         * Sets the value of the maxUserLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setMaxUserLevel(StAccessRight value) {
            this.maxUserLevel = value;
        }

        /**
         * Gets the value of the toolTip property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getToolTip() {
            return toolTip;
        }

        /**
         * Sets the value of the toolTip property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setToolTip(String value) {
            this.toolTip = value;
        }

        /**
         * Gets the value of the helpID property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getHelpID() {
            return helpID;
        }

        /**
         * Sets the value of the helpID property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setHelpID(String value) {
            this.helpID = value;
        }

    }

}
