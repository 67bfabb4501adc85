package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

/**
 * Type for definition of UserLevels.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUserLevels", propOrder = {
    "maintenance",
    "authorizedClient",
    "service",
    "sickService",
    "production",
    "developer"
})
public class TUserLevels {

    // Fields are alphabetical, but elements are written in propOrder, with Maintenance first and
    // Developer last.
    @XmlElement(name = "AuthorizedClient")
    protected TUserLevel authorizedClient;
    // The only required level, though setDeveloper still accepts null.
    @XmlElement(name = "Developer", required = true)
    protected TUserLevel developer;
    // Read through the field; the False default comes only from getExclusiveAccess.
    @XmlAttribute(name = "ExclusiveAccess")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean exclusiveAccess;
    // Kept as raw text. Unlike MinDownloadUserLevel, it is not converted to StStandardAccessRight.
    @XmlAttribute(name = "LastOfflineUserLevel")
    @XmlSchemaType(name = "anySimpleType")
    protected String lastOfflineUserLevel;
    @XmlElement(name = "Maintenance")
    protected TUserLevel maintenance;
    // Converted by Adapter2 on read and write; an absent attribute reads as the "Run" value.
    @XmlAttribute(name = "MinDownloadUserLevel")
    @XmlJavaTypeAdapter(Adapter2.class)
    protected StStandardAccessRight minDownloadUserLevel;
    // Stored as given, separate from the per-level passwords in TUserLevel.
    @XmlAttribute(name = "MinDownloadUserLevelPassword")
    protected String minDownloadUserLevelPassword;
    @XmlElement(name = "Production")
    protected TUserLevel production;
    @XmlElement(name = "Service")
    protected TUserLevel service;
    @XmlElement(name = "SICKService")
    protected TUserLevel sickService;

    /**
     * Gets the value of the maintenance property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getMaintenance() {
        // Null when no Maintenance element was read; every optional level getter can return null.
        return maintenance;
    }

    /**
     * Sets the value of the maintenance property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setMaintenance(TUserLevel value) {
        this.maintenance = value;
    }

    /**
     * Gets the value of the authorizedClient property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getAuthorizedClient() {
        return authorizedClient;
    }

    /**
     * Sets the value of the authorizedClient property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setAuthorizedClient(TUserLevel value) {
        this.authorizedClient = value;
    }

    /**
     * Gets the value of the service property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getService() {
        return service;
    }

    /**
     * Sets the value of the service property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setService(TUserLevel value) {
        this.service = value;
    }

    /**
     * Gets the value of the sickService property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getSICKService() {
        return sickService;
    }

    /**
     * Sets the value of the sickService property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setSICKService(TUserLevel value) {
        this.sickService = value;
    }

    /**
     * Gets the value of the production property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getProduction() {
        return production;
    }

    /**
     * Sets the value of the production property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setProduction(TUserLevel value) {
        this.production = value;
    }

    /**
     * Gets the value of the developer property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getDeveloper() {
        // Null if never set or read, despite the required flag.
        return developer;
    }

    /**
     * Sets the value of the developer property.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevel }
     *     
     */
    public void setDeveloper(TUserLevel value) {
        this.developer = value;
    }

    /**
     * Gets the value of the lastOfflineUserLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastOfflineUserLevel() {
        // Returns the text as read, with no whitespace handling or default.
        return lastOfflineUserLevel;
    }

    /**
     * Sets the value of the lastOfflineUserLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastOfflineUserLevel(String value) {
        this.lastOfflineUserLevel = value;
    }

    /**
     * Gets the value of the exclusiveAccess property.
     * 
     * @return
     *     possible object is
     *     {@link StSopasBoolean }
     *
     */
    public StSopasBoolean getExclusiveAccess() {
        // An absent attribute reads as Adapter1's "False" value. The field stays null, so the
        // attribute is still omitted on write.
        if (exclusiveAccess == null) {
            return new Adapter1().unmarshal("False");
        } else {
            return exclusiveAccess;
        }
    }

    /**
     * Sets the value of the exclusiveAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link StSopasBoolean }
     *     
     */
    public void setExclusiveAccess(StSopasBoolean value) {
        this.exclusiveAccess = value;
    }

    /**
     * Gets the value of the minDownloadUserLevel property.
     * 
     * @return
     *     possible object is
     *     {@link StStandardAccessRight }
     *     
     */
    public StStandardAccessRight getMinDownloadUserLevel() {
        // A new Adapter2 converts "Run" on each call while the attribute is absent; setting null
        // brings this default back.
        if (minDownloadUserLevel == null) {
            return new Adapter2().unmarshal("Run");
        } else {
            return minDownloadUserLevel;
        }
    }

    /**
     * Sets the value of the minDownloadUserLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link StStandardAccessRight }
     *     
     */
    public void setMinDownloadUserLevel(StStandardAccessRight value) {
        // Null makes getMinDownloadUserLevel return the "Run" default again.
        this.minDownloadUserLevel = value;
    }

    /**
     * Gets the value of the minDownloadUserLevelPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMinDownloadUserLevelPassword() {
        // No default; null means the attribute is absent.
        return minDownloadUserLevelPassword;
    }

    /**
     * Sets the value of the minDownloadUserLevelPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinDownloadUserLevelPassword(String value) {
        this.minDownloadUserLevelPassword = value;
    }

}
