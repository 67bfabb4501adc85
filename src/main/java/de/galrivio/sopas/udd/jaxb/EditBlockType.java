package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EditBlockType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EditBlockType", propOrder = {
    "editElementOrTextElementOrEmptyElement"
})
public class EditBlockType {

    // One list carries every child kind in document order, and entries of different kinds
    // interleave freely. Each entry's runtime class picks its tag. To get the EditElement and
    // TextElement tags, use the nested EditElement and TextElement classes, because those are the
    // types mapped to those names.
    @XmlElements({
        // The order of these mappings does not constrain the XML; only the list order does.
        // EmptyElement names no type, so it is bound to Object, the list's declared item type.
        @XmlElement(name = "UserControl", type = UserETElementControlType.class),
        @XmlElement(name = "TextElement", type = TextElement.class),
        @XmlElement(name = "EditElement", type = EditElement.class),
        @XmlElement(name = "StandardETElement", type = TETStandardControls.class),
        @XmlElement(name = "LineSeparator", type = LineSeparator.class),
        @XmlElement(name = "LineBreak", type = LineBreak.class),
        @XmlElement(name = "EmptyElement")
    })
    protected List<Object> editElementOrTextElementOrEmptyElement;

    /**
     * Gets the value of the editElementOrTextElementOrEmptyElement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the editElementOrTextElementOrEmptyElement property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEditElementOrTextElementOrEmptyElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LineSeparator }
     * {@link LineBreak }
     * {@link EditElement }
     * {@link TextElement }
     * {@link TETStandardControls }
     * {@link UserETElementControlType }
     * 
     * 
     */
    public List<Object> getEditElementOrTextElementOrEmptyElement() {
        // The list is created on first call. Because JAXB reads the field directly, a null list
        // and an empty list both marshal to an EditBlock with no children.
        if (editElementOrTextElementOrEmptyElement == null) {
            editElementOrTextElementOrEmptyElement = new ArrayList<Object>();
        }
        // This returns the live list and there is no setter. Replace the contents through clear()
        // and addAll().
        return this.editElementOrTextElementOrEmptyElement;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EditElement
        extends EditElementType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LineSeparator {

        /**
         * LineSeparator carries attributes only and has no child content. Condition is collapsed
         * on reading, so line breaks inside it become single spaces.
         */
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * No name is given, so the XML attribute is spelled exactly "minUserLevel". Renaming the
         * field changes the attribute name.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        /**
         * This is spelled exactly "maxUserLevel" in the XML, following the field name. No ordering
         * against minUserLevel is checked here.
         */
        @XmlAttribute
        protected StAccessRight maxUserLevel;
        /**
         * Grid and inset values are kept as unparsed strings. No numeric or range check happens in
         * this class.
         */
        @XmlAttribute(name = "GridX")
        protected String gridX;
        @XmlAttribute(name = "GridY")
        protected String gridY;
        @XmlAttribute(name = "GridWidth")
        protected String gridWidth;
        @XmlAttribute(name = "GridHeight")
        protected String gridHeight;
        @XmlAttribute(name = "Insets")
        protected String insets;
        /**
         * This is a boxed Float, so null means absent rather than zero. Unboxing a null value
         * throws NullPointerException.
         */
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        /**
         * This is a boxed Integer, so null means the attribute is absent rather than 0.
         */
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;

        /**
         * Gets the value of the condition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCondition(String value) {
            this.condition = value;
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
         * Gets the value of the gridX property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridX() {
            return gridX;
        }

        /**
         * Sets the value of the gridX property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridX(String value) {
            this.gridX = value;
        }

        /**
         * Gets the value of the gridY property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridY() {
            return gridY;
        }

        /**
         * Sets the value of the gridY property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridY(String value) {
            this.gridY = value;
        }

        /**
         * Gets the value of the gridWidth property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridWidth() {
            return gridWidth;
        }

        /**
         * Sets the value of the gridWidth property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        /**
         * Gets the value of the gridHeight property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridHeight() {
            return gridHeight;
        }

        /**
         * Sets the value of the gridHeight property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        /**
         * Gets the value of the insets property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInsets() {
            return insets;
        }

        /**
         * Sets the value of the insets property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInsets(String value) {
            this.insets = value;
        }

        /**
         * Gets the value of the weightX property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightX() {
            return weightX;
        }

        /**
         * Sets the value of the weightX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightX(Float value) {
            this.weightX = value;
        }

        /**
         * Gets the value of the weightY property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightY() {
            return weightY;
        }

        /**
         * Sets the value of the weightY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightY(Float value) {
            this.weightY = value;
        }

        /**
         * Gets the value of the anchor property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAnchor() {
            return anchor;
        }

        /**
         * Sets the value of the anchor property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAnchor(String value) {
            this.anchor = value;
        }

        /**
         * Gets the value of the fill property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFill() {
            return fill;
        }

        /**
         * Sets the value of the fill property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFill(String value) {
            this.fill = value;
        }

        /**
         * Gets the value of the ipadX property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadX() {
            return ipadX;
        }

        /**
         * Sets the value of the ipadX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        /**
         * Gets the value of the ipadY property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadY() {
            return ipadY;
        }

        /**
         * Sets the value of the ipadY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadY(Integer value) {
            this.ipadY = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LineBreak {

        /**
         * LineBreak has only a condition and the two user-level attributes. It takes no grid,
         * weight or padding attributes.
         */
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * The attribute name defaults to the field name, "minUserLevel", and changes if the field
         * is renamed.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        /**
         * The attribute name defaults to the field name, "maxUserLevel".
         */
        @XmlAttribute
        protected StAccessRight maxUserLevel;

        /**
         * Gets the value of the condition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCondition(String value) {
            this.condition = value;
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

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TextElement
        extends TTextBlock
    {

        /**
         * TextElement adds these layout attributes, plus Condition and the user levels, to
         * whatever TTextBlock already maps. Grid values stay plain strings.
         */
        @XmlAttribute(name = "GridX")
        protected String gridX;
        @XmlAttribute(name = "GridY")
        protected String gridY;
        @XmlAttribute(name = "GridWidth")
        protected String gridWidth;
        @XmlAttribute(name = "GridHeight")
        protected String gridHeight;
        @XmlAttribute(name = "Insets")
        protected String insets;
        /**
         * Weights are boxed Float values, where null means absent rather than 0.0.
         */
        @XmlAttribute(name = "WeightX")
        protected Float weightX;
        @XmlAttribute(name = "WeightY")
        protected Float weightY;
        @XmlAttribute(name = "Anchor")
        protected String anchor;
        @XmlAttribute(name = "Fill")
        protected String fill;
        /**
         * Padding values are boxed Integer values, where null means absent rather than 0.
         */
        @XmlAttribute(name = "IpadX")
        protected Integer ipadX;
        @XmlAttribute(name = "IpadY")
        protected Integer ipadY;
        /**
         * This is collapsed on reading. A value set in code is written unchanged.
         */
        @XmlAttribute(name = "Condition")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String condition;
        /**
         * No name is given, so the attribute is written and read as "minUserLevel", tied to the
         * field name.
         */
        @XmlAttribute
        protected StAccessRight minUserLevel;
        /**
         * This is written and read as "maxUserLevel", tied to the field name.
         */
        @XmlAttribute
        protected StAccessRight maxUserLevel;

        /**
         * Gets the value of the gridX property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridX() {
            return gridX;
        }

        /**
         * Sets the value of the gridX property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridX(String value) {
            this.gridX = value;
        }

        /**
         * Gets the value of the gridY property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridY() {
            return gridY;
        }

        /**
         * Sets the value of the gridY property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridY(String value) {
            this.gridY = value;
        }

        /**
         * Gets the value of the gridWidth property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridWidth() {
            return gridWidth;
        }

        /**
         * Sets the value of the gridWidth property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridWidth(String value) {
            this.gridWidth = value;
        }

        /**
         * Gets the value of the gridHeight property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getGridHeight() {
            return gridHeight;
        }

        /**
         * Sets the value of the gridHeight property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setGridHeight(String value) {
            this.gridHeight = value;
        }

        /**
         * Gets the value of the insets property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInsets() {
            return insets;
        }

        /**
         * Sets the value of the insets property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInsets(String value) {
            this.insets = value;
        }

        /**
         * Gets the value of the weightX property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightX() {
            return weightX;
        }

        /**
         * Sets the value of the weightX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightX(Float value) {
            this.weightX = value;
        }

        /**
         * Gets the value of the weightY property.
         * 
         * @return
         *     possible object is
         *     {@link Float }
         *     
         */
        public Float getWeightY() {
            return weightY;
        }

        /**
         * Sets the value of the weightY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Float }
         *     
         */
        public void setWeightY(Float value) {
            this.weightY = value;
        }

        /**
         * Gets the value of the anchor property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAnchor() {
            return anchor;
        }

        /**
         * Sets the value of the anchor property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAnchor(String value) {
            this.anchor = value;
        }

        /**
         * Gets the value of the fill property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFill() {
            return fill;
        }

        /**
         * Sets the value of the fill property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFill(String value) {
            this.fill = value;
        }

        /**
         * Gets the value of the ipadX property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadX() {
            return ipadX;
        }

        /**
         * Sets the value of the ipadX property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadX(Integer value) {
            this.ipadX = value;
        }

        /**
         * Gets the value of the ipadY property.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getIpadY() {
            return ipadY;
        }

        /**
         * Sets the value of the ipadY property.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setIpadY(Integer value) {
            this.ipadY = value;
        }

        /**
         * Gets the value of the condition property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCondition() {
            return condition;
        }

        /**
         * Sets the value of the condition property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCondition(String value) {
            this.condition = value;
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

    }

}
