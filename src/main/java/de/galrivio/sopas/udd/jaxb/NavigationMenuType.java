package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for NavigationMenuType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="NavigationMenuType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}EnumChoice"/>
 *         &lt;element ref="{}NavigationMenu"/>
 *         &lt;element ref="{}NavigationMenuLV"/>
 *         &lt;element ref="{}OperationControl"/>
 *         &lt;element ref="{}BoolEdit"/>
 *         &lt;element ref="{}MethodInvocation"/>
 *         &lt;element ref="{}LogBook"/>
 *         &lt;element ref="{}MeasBargraphsList"/>
 *         &lt;element ref="{}Meas3BargraphsList"/>
 *         &lt;element ref="{}MeasValueList"/>
 *         &lt;element ref="{}MeasYTPlots"/>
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
@XmlType(name = "NavigationMenuType", propOrder = {
    "navigationMenuOrNavigationMenuLVOrEnumChoice"
})
public class NavigationMenuType {

    // Every item is a JAXBElement, so the element name comes from the item's QName, not from its
    // Java class. This is how one list holds a NavigationMenu (value NavigationMenuType) next to a
    // NavigationMenuLV (value NavigationMenuLVType), and how menus nest to any depth. A
    // JAXBElement whose name is not one of the fourteen listed here has no mapping in this list.
    @XmlElementRefs({
        @XmlElementRef(name = "OperationControl", type = JAXBElement.class),
        @XmlElementRef(name = "MeasBargraphsList", type = JAXBElement.class),
        @XmlElementRef(name = "TextEdit", type = JAXBElement.class),
        @XmlElementRef(name = "NavigationMenu", type = JAXBElement.class),
        @XmlElementRef(name = "NumberEdit", type = JAXBElement.class),
        @XmlElementRef(name = "Meas3BargraphsList", type = JAXBElement.class),
        @XmlElementRef(name = "MethodInvocation", type = JAXBElement.class),
        @XmlElementRef(name = "MeasValueList", type = JAXBElement.class),
        @XmlElementRef(name = "LogBook", type = JAXBElement.class),
        @XmlElementRef(name = "BoolEdit", type = JAXBElement.class),
        @XmlElementRef(name = "CenterControl", type = JAXBElement.class),
        @XmlElementRef(name = "NavigationMenuLV", type = JAXBElement.class),
        @XmlElementRef(name = "MeasYTPlots", type = JAXBElement.class),
        @XmlElementRef(name = "EnumChoice", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> navigationMenuOrNavigationMenuLVOrEnumChoice;
    // Null means the attribute was absent. The setters store whatever they get, including null and
    // the empty string, without any checks.
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    // Title is marked required, but setTitle accepts null, and marshalling then simply omits Title
    // unless the schema is used for validation.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;

    /**
     * Gets the value of the navigationMenuOrNavigationMenuLVOrEnumChoice property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the navigationMenuOrNavigationMenuLVOrEnumChoice property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNavigationMenuOrNavigationMenuLVOrEnumChoice().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JAXBElement }{@code <}{@link OperationControlType }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.TextEdit }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.MethodInvocation }{@code >}
     * {@link JAXBElement }{@code <}{@link CenterControlType }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.BoolEdit }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuLVType }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.EnumChoice }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.NumberEdit }{@code >}
     * {@link JAXBElement }{@code <}{@link MeasYTPlotsType }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType.LogBook }{@code >}
     * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
     * {@link JAXBElement }{@code <}{@link Meas3BargraphsListType }{@code >}
     * {@link JAXBElement }{@code <}{@link MeasBargraphsListType }{@code >}
     * {@link JAXBElement }{@code <}{@link NavigationMenuType }{@code >}
     * 
     * 
     */
    public List<JAXBElement<?>> getNavigationMenuOrNavigationMenuLVOrEnumChoice() {
        // The list is created lazily: it is null until first read, then an empty list that stays
        // in place. The same list object is returned on every later call, so references held by
        // callers keep seeing later changes.
        if (navigationMenuOrNavigationMenuLVOrEnumChoice == null) {
            navigationMenuOrNavigationMenuLVOrEnumChoice = new ArrayList<JAXBElement<?>>();
        }
        // Document order across all fourteen element kinds is kept in this one list. Callers that
        // want only one kind must filter by the JAXBElement name or by its declared type.
        return this.navigationMenuOrNavigationMenuLVOrEnumChoice;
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
     *     &lt;extension base="{}LogBookType">
     *     &lt;/extension>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LogBook
        extends LogBookType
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
