package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserLevel")
public class TUserLevel {

    /**
     * Changeable and StoreInProject are optional, and the getters report SopasBoolean.FALSE when
     * they are absent.
     */
    @XmlAttribute(name = "Changeable")
    protected SopasBoolean changeable;
    /**
     * Password and RAMPassword are held exactly as read from the XML, and this class does not
     * alter them.
     */
    @XmlAttribute(name = "Password")
    protected String password;
    @XmlAttribute(name = "RAMPassword")
    protected String ramPassword;
    @XmlAttribute(name = "StoreInProject")
    protected SopasBoolean storeInProject;

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the changeable property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getChangeable() {
        // Only the getter supplies the default. The field itself stays null, so marshalling writes
        // no Changeable attribute.
        if (changeable == null) {
            return SopasBoolean.FALSE;
        } else {
            return changeable;
        }
    }

    /**
     * Sets the value of the changeable property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setChangeable(SopasBoolean value) {
        this.changeable = value;
    }

    /**
     * Gets the value of the storeInProject property.
     * 
     * @return
     *     possible object is
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getStoreInProject() {
        // StoreInProject follows the same rule: it reads as FALSE when absent, and the field
        // remains null.
        if (storeInProject == null) {
            return SopasBoolean.FALSE;
        } else {
            return storeInProject;
        }
    }

    /**
     * Sets the value of the storeInProject property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setStoreInProject(SopasBoolean value) {
        // Passing null makes the getter report FALSE again and drops the attribute on marshal.
        this.storeInProject = value;
    }

    /**
     * Gets the value of the ramPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRAMPassword() {
        return ramPassword;
    }

    /**
     * Sets the value of the ramPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRAMPassword(String value) {
        this.ramPassword = value;
    }

}
