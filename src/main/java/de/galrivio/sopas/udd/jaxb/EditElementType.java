package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for EditElementType complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EditElementType", propOrder = {
    "beanArgument"
})
@XmlSeeAlso({
    // Listing the nested EditBlockType.EditElement here puts it in any JAXB context built from
    // EditElementType.
    EditBlockType.EditElement.class
})
public class EditElementType {

    // BeanArgument is the only child element and may repeat. List order is document order.
    @XmlElement(name = "BeanArgument")
    protected List<TBeanArguments> beanArgument;
    // Unlike Bean, Name has no collapsing adapter, so surrounding whitespace is kept as read. The
    // attribute is required but not enforced, and a null value is omitted on write.
    @XmlAttribute(name = "Name", required = true)
    protected String name;
    // The value is trimmed and collapsed on reading, so " a.B " becomes "a.B". It is written as
    // set.
    @XmlAttribute(name = "Bean", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String bean;
    // This attribute is required but not enforced here. A null value is simply not written.
    @XmlAttribute(name = "Resources", required = true)
    protected String resources;
    // Condition is collapsed on reading, so a multi-line expression arrives with single spaces.
    @XmlAttribute(name = "Condition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String condition;
    // The XML attribute name is the field name, "minUserLevel", and it changes if the field is
    // renamed.
    @XmlAttribute
    protected StAccessRight minUserLevel;
    // The XML attribute name is the field name, "maxUserLevel".
    @XmlAttribute
    protected StAccessRight maxUserLevel;
    // Grid and inset values stay unparsed strings.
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
    // This is a boxed Float, where null means absent. Unboxing a null value throws
    // NullPointerException.
    @XmlAttribute(name = "WeightX")
    protected Float weightX;
    @XmlAttribute(name = "WeightY")
    protected Float weightY;
    @XmlAttribute(name = "Anchor")
    protected String anchor;
    @XmlAttribute(name = "Fill")
    protected String fill;
    // This is a boxed Integer, where null means absent rather than 0.
    @XmlAttribute(name = "IpadX")
    protected Integer ipadX;
    @XmlAttribute(name = "IpadY")
    protected Integer ipadY;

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
     * {@link TBeanArguments }
     * 
     * 
     */
    public List<TBeanArguments> getBeanArgument() {
        // The list is created on first call. Since JAXB uses the field, a null list and an empty
        // list both produce no BeanArgument elements.
        if (beanArgument == null) {
            beanArgument = new ArrayList<TBeanArguments>();
        }
        // This returns the live list with no setter. Replace the contents through clear() and
        // addAll().
        return this.beanArgument;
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
     * Gets the value of the bean property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBean() {
        return bean;
    }

    /**
     * Sets the value of the bean property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBean(String value) {
        this.bean = value;
    }

    /**
     * Gets the value of the resources property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResources() {
        return resources;
    }

    /**
     * Sets the value of the resources property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResources(String value) {
        this.resources = value;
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
