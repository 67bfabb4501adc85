package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for NavigationMenuLVType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NavigationMenuLVType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}EnumChoice"/>
 *         &lt;element ref="{}OperationControl"/>
 *         &lt;element ref="{}BoolEdit"/>
 *         &lt;element ref="{}MethodInvocation"/>
 *         &lt;element ref="{}TextEdit"/>
 *         &lt;element ref="{}NumberEdit"/>
 *         &lt;element ref="{}CenterControl"/>
 *       &lt;/choice>
 *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ReadAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VisiblePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NavigationMenuLVType", propOrder = {
    "enumChoiceOrBoolEditOrNumberEdit"
})
public class NavigationMenuLVType {

    // Each item's runtime class picks its element name when marshalling, and each element name
    // picks the class when unmarshalling. For example, a NavigationMenuLVType.NumberEdit item is
    // written as a NumberEdit element. The nested classes of NavigationMenuType are separate
    // classes and have no entry in this mapping. OperationControl and CenterControl use their
    // top-level types directly.
    @XmlElements({
        @XmlElement(name = "EnumChoice", type = NavigationMenuLVType.EnumChoice.class),
        @XmlElement(name = "OperationControl", type = OperationControlType.class),
        @XmlElement(name = "BoolEdit", type = NavigationMenuLVType.BoolEdit.class),
        @XmlElement(name = "MethodInvocation", type = NavigationMenuLVType.MethodInvocation.class),
        @XmlElement(name = "TextEdit", type = NavigationMenuLVType.TextEdit.class),
        @XmlElement(name = "NumberEdit", type = NavigationMenuLVType.NumberEdit.class),
        @XmlElement(name = "CenterControl", type = CenterControlType.class)
    })
    protected List<Object> enumChoiceOrBoolEditOrNumberEdit;
    // With field access, JAXB reads and writes these fields directly. The XML names therefore come
    // from these annotations, not from the getter or setter names. A null field means the
    // attribute is absent, and it is left out on output.
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    // required = true is not checked by setTitle. A null title still marshals, just without the
    // Title attribute, unless the schema is used for validation.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;

    /**
     * Gets the value of the enumChoiceOrBoolEditOrNumberEdit property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the enumChoiceOrBoolEditOrNumberEdit property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEnumChoiceOrBoolEditOrNumberEdit().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NavigationMenuLVType.EnumChoice }
     * {@link OperationControlType }
     * {@link NavigationMenuLVType.BoolEdit }
     * {@link NavigationMenuLVType.MethodInvocation }
     * {@link NavigationMenuLVType.TextEdit }
     * {@link NavigationMenuLVType.NumberEdit }
     * {@link CenterControlType }
     * 
     * 
     */
    public List<Object> getEnumChoiceOrBoolEditOrNumberEdit() {
        // The list is created on first access, so a menu that was never read or filled holds null
        // here. After any getter call it is an empty list, and an empty list marshals to no child
        // elements.
        if (enumChoiceOrBoolEditOrNumberEdit == null) {
            enumChoiceOrBoolEditOrNumberEdit = new ArrayList<Object>();
        }
        // Items keep their order, which is the document order of the mixed choice. Reordering the
        // list reorders the elements on output.
        return this.enumChoiceOrBoolEditOrNumberEdit;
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
     * Gets the value of the readAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReadAccessLevel() {
        return readAccessLevel;
    }

    /**
     * Sets the value of the readAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReadAccessLevel(String value) {
        this.readAccessLevel = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}TextEditType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TextEdit
        extends TextEditType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}NumberEditType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class NumberEdit
        extends NumberEditType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}MethodInvocationType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class MethodInvocation
        extends MethodInvocationType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}EnumChoiceType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EnumChoice
        extends EnumChoiceType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;extension base="{}BoolEditType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BoolEdit
        extends BoolEditType
    {


    }

}
