package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>Java-Klasse für LivingValueTextType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="LivingValueTextType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Updating" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="Interval" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ReadAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValuePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValuePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VisiblePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VisibleFunction" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MemberPath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VarNameRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LivingValueTextType", propOrder = {
    "updating"
})
public class LivingValueTextType {

    // Under FIELD access this field binds as an optional child element whose name is given by its
    // annotation, so renaming the field does not change the element looked for. Null means the
    // element is absent.
    @XmlElement(name = "Updating")
    protected LivingValueTextType.Updating updating;
    // Title and VarNameRef are the two required attributes, and neither is checked here. None of
    // the string attributes of this type has a whitespace adapter, so all keep their text exactly
    // as read.
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    @XmlAttribute(name = "ReadAccessLevel")
    protected String readAccessLevel;
    // The Dyn and Path attributes come in pairs for the maximum and the minimum. Each member of a
    // pair is an independent optional string, and nothing here checks how the two relate.
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    @XmlAttribute(name = "MaxValuePath")
    protected String maxValuePath;
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MinValuePath")
    protected String minValuePath;
    // Visible, VisiblePath and VisibleFunction are separate optional strings with no default, so a
    // null from the getter means the attribute was absent.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;
    @XmlAttribute(name = "VisibleFunction")
    protected String visibleFunction;
    @XmlAttribute(name = "MemberPath")
    protected String memberPath;
    // Required by the schema, but a new object starts with null here and writes no VarNameRef
    // until it is set.
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;

    /**
     * Ruft den Wert der updating-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link LivingValueTextType.Updating }
     *     
     */
    public LivingValueTextType.Updating getUpdating() {
        // Returns the stored object itself, so changes to the returned Updating change this
        // object. Null when no Updating element was present.
        return updating;
    }

    /**
     * Legt den Wert der updating-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link LivingValueTextType.Updating }
     *     
     */
    public void setUpdating(LivingValueTextType.Updating value) {
        this.updating = value;
    }

    /**
     * Ruft den Wert der title-Eigenschaft ab.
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
     * Legt den Wert der title-Eigenschaft fest.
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
     * Ruft den Wert der readAccessLevel-Eigenschaft ab.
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
     * Legt den Wert der readAccessLevel-Eigenschaft fest.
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
     * Ruft den Wert der maxValueDyn-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxValueDyn() {
        return maxValueDyn;
    }

    /**
     * Legt den Wert der maxValueDyn-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValueDyn(String value) {
        this.maxValueDyn = value;
    }

    /**
     * Ruft den Wert der maxValuePath-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMaxValuePath() {
        return maxValuePath;
    }

    /**
     * Legt den Wert der maxValuePath-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValuePath(String value) {
        this.maxValuePath = value;
    }

    /**
     * Ruft den Wert der minValueDyn-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinValueDyn() {
        return minValueDyn;
    }

    /**
     * Legt den Wert der minValueDyn-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValueDyn(String value) {
        this.minValueDyn = value;
    }

    /**
     * Ruft den Wert der minValuePath-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinValuePath() {
        return minValuePath;
    }

    /**
     * Legt den Wert der minValuePath-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValuePath(String value) {
        this.minValuePath = value;
    }

    /**
     * Ruft den Wert der visible-Eigenschaft ab.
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
     * Legt den Wert der visible-Eigenschaft fest.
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
     * Ruft den Wert der visiblePath-Eigenschaft ab.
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
     * Legt den Wert der visiblePath-Eigenschaft fest.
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
     * Ruft den Wert der visibleFunction-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVisibleFunction() {
        return visibleFunction;
    }

    /**
     * Legt den Wert der visibleFunction-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVisibleFunction(String value) {
        this.visibleFunction = value;
    }

    /**
     * Ruft den Wert der memberPath-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMemberPath() {
        return memberPath;
    }

    /**
     * Legt den Wert der memberPath-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMemberPath(String value) {
        this.memberPath = value;
    }

    /**
     * Ruft den Wert der varNameRef-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVarNameRef() {
        return varNameRef;
    }

    /**
     * Legt den Wert der varNameRef-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVarNameRef(String value) {
        this.varNameRef = value;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="Interval" use="required" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Updating {

        /**
         * Required within Updating, and the schema expects 1 or more. The setter accepts any
         * BigInteger, including zero and null, and null leaves the attribute out when written.
         */
        @XmlAttribute(name = "Interval", required = true)
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger interval;

        /**
         * Ruft den Wert der interval-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getInterval() {
            return interval;
        }

        /**
         * Legt den Wert der interval-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setInterval(BigInteger value) {
            this.interval = value;
        }

    }

}
