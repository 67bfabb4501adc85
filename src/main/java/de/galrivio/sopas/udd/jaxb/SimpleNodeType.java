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
 * <p>Java class for SimpleNode_Type complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimpleNode_Type">
 *   &lt;complexContent>
 *     &lt;extension base="{}StructureNodeType">
 *       &lt;attribute name="Name" type="{}NmToken" />
 *       &lt;attribute name="Caption" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minUserLevel" type="{}stAccessRight" />
 *       &lt;attribute name="maxUserLevel" type="{}stAccessRight" />
 *       &lt;attribute name="ToolTip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="HelpID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Condition" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleNode_Type")
@XmlSeeAlso({
    // Makes a JAXB context built from this class also know DeviceNodeType.SimpleNode.
    de.galrivio.sopas.udd.jaxb.DeviceNodeType.SimpleNode.class
})
public class SimpleNodeType
    extends StructureNodeType
{

    // Optional, and collapsed on read as an NMTOKEN, so " n1 " becomes "n1"; null when absent.
    @XmlAttribute(name = "Name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    // The only required attribute here, kept exactly as written with no trimming.
    @XmlAttribute(name = "Caption", required = true)
    protected String caption;
    // No name is given, so the attribute name is taken from the field, minUserLevel, with a
    // lower-case first letter unlike the others. The value must be one of the StAccessRight
    // spellings.
    @XmlAttribute
    protected StAccessRight minUserLevel;
    // Also named after the field, maxUserLevel. Optional; null when absent.
    @XmlAttribute
    protected StAccessRight maxUserLevel;
    @XmlAttribute(name = "ToolTip")
    protected String toolTip;
    // Optional and not collapsed, kept exactly as written.
    @XmlAttribute(name = "HelpID")
    protected String helpID;
    // Collapsed on read, unlike ToolTip and HelpID, so "  a   b " becomes "a b" before anyone
    // evaluates it.
    @XmlAttribute(name = "Condition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String condition;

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
