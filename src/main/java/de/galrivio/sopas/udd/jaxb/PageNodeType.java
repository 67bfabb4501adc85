package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for PageNodeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PageNodeType">
 *   &lt;complexContent>
 *     &lt;extension base="{}StructureNodeType">
 *       &lt;attribute name="Name" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="DevicePage" use="required" type="{}DevicePageNMTOKEN" />
 *       &lt;attribute name="Caption" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ToolTip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="HelpID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Condition" type="{}ConditionNodeString" />
 *       &lt;attribute name="minUserLevel" type="{}AccessRights" />
 *       &lt;attribute name="maxUserLevel" type="{}AccessRights" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PageNodeType")
@XmlSeeAlso({
    // Listing the nested DeviceNodeType.PageNode lets a context created from this class also bind
    // that subclass.
    DeviceNodeType.PageNode.class
})
public class PageNodeType
    extends StructureNodeType
{

    // CollapsedStringAdapter trims leading and trailing whitespace and reduces inner runs to one
    // space when reading, so "  Main   Page " arrives as "Main Page". Values passed to setName are
    // written out unchanged.
    @XmlAttribute(name = "Name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // DevicePage is required and is collapsed the same way on input. setDevicePage checks neither
    // for null nor for NMTOKEN form.
    @XmlAttribute(name = "DevicePage", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String devicePage;
    // Caption, ToolTip and HelpID have no adapter, so their whitespace is kept exactly as read.
    @XmlAttribute(name = "Caption")
    protected String caption;
    @XmlAttribute(name = "ToolTip")
    protected String toolTip;
    @XmlAttribute(name = "HelpID")
    protected String helpID;
    // Condition is collapsed on input like Name, so whitespace inside it is reduced to single
    // spaces before any caller sees it.
    @XmlAttribute(name = "Condition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String condition;
    // No attribute name is given, so the field names supply the XML names minUserLevel and
    // maxUserLevel. Renaming either field changes the document format. Neither setter checks that
    // the minimum is not above the maximum.
    @XmlAttribute
    protected StAccessRight minUserLevel;
    @XmlAttribute
    protected StAccessRight maxUserLevel;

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
     * Gets the value of the devicePage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDevicePage() {
        return devicePage;
    }

    /**
     * Sets the value of the devicePage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDevicePage(String value) {
        this.devicePage = value;
    }

    /**
     * Gets the value of the caption property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Sets the value of the caption property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCaption(String value) {
        this.caption = value;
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
