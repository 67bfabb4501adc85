package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

/**
 * Type for definition of UserLevel.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserLevel")
public class TUserLevel {

    /**
     * Read through the field, so an absent attribute is written back absent; the False default
     * lives only in the getter.
     */
    @XmlAttribute(name = "Changeable")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean changeable;
    /**
     * Stored and written as the string given; nothing here transforms it.
     */
    @XmlAttribute(name = "Password")
    protected String password;
    /**
     * A separate attribute from Password; setting one does not touch the other.
     */
    @XmlAttribute(name = "RAMPassword")
    protected String ramPassword;
    @XmlAttribute(name = "StoreInProject")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean storeInProject;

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
     *     {@link StSopasBoolean }
     *
     */
    public StSopasBoolean getChangeable() {
        // Builds a new Adapter1 on each call while the attribute is absent and converts the
        // literal "False"; the field stays null.
        if (changeable == null) {
            return new Adapter1().unmarshal("False");
        } else {
            return changeable;
        }
    }

    /**
     * Sets the value of the changeable property.
     * 
     * @param value
     *     allowed object is
     *     {@link StSopasBoolean }
     *     
     */
    public void setChangeable(StSopasBoolean value) {
        // Null brings back the False default on read.
        this.changeable = value;
    }

    /**
     * Gets the value of the storeInProject property.
     * 
     * @return
     *     possible object is
     *     {@link StSopasBoolean }
     *     
     */
    public StSopasBoolean getStoreInProject() {
        // Same default as getChangeable.
        if (storeInProject == null) {
            return new Adapter1().unmarshal("False");
        } else {
            return storeInProject;
        }
    }

    /**
     * Sets the value of the storeInProject property.
     * 
     * @param value
     *     allowed object is
     *     {@link StSopasBoolean }
     *     
     */
    public void setStoreInProject(StSopasBoolean value) {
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
