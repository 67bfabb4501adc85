package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for StaticMethodInvocationType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticMethodInvocationType")
@XmlSeeAlso({
    // Only StaticNavigationMenuType.MethodInvocation is registered here, unlike the edit types,
    // which also list an LV subclass.
    StaticNavigationMenuType.MethodInvocation.class
})
public class StaticMethodInvocationType {

    // MethodNameRef and Title are required only in the schema. With field access, reading without
    // validation can leave them null.
    @XmlAttribute(name = "MethodNameRef", required = true)
    protected String methodNameRef;
    @XmlAttribute(name = "Title", required = true)
    protected String title;
    // There is a single access level, for invocation, and no ReadOnly or value bounds as in the
    // edit types. It is a plain unchecked string.
    @XmlAttribute(name = "InvocationAccessLevel")
    protected String invocationAccessLevel;
    // Visible, VisiblePath and VisibleFunction are unparsed strings with no defaults, and each may
    // be null.
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "VisiblePath")
    protected String visiblePath;
    @XmlAttribute(name = "VisibleFunction")
    protected String visibleFunction;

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
     * Gets the value of the visibleFunction property.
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
     * Sets the value of the visibleFunction property.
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
     * Gets the value of the methodNameRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMethodNameRef() {
        return methodNameRef;
    }

    /**
     * Sets the value of the methodNameRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMethodNameRef(String value) {
        this.methodNameRef = value;
    }

    /**
     * Gets the value of the invocationAccessLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvocationAccessLevel() {
        return invocationAccessLevel;
    }

    /**
     * Sets the value of the invocationAccessLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvocationAccessLevel(String value) {
        this.invocationAccessLevel = value;
    }

}
