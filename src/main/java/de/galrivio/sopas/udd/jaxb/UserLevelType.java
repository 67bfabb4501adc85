package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UserLevelType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UserLevelType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Maintenance" type="TUserLevel" minOccurs="0"/>
 *         &lt;element name="AuthorizedClient" type="TUserLevel" minOccurs="0"/>
 *         &lt;element name="Service" type="TUserLevel" minOccurs="0"/>
 *         &lt;element name="SICKService" type="TUserLevel" minOccurs="0"/>
 *         &lt;element name="Production" type="TUserLevel" minOccurs="0"/>
 *         &lt;element name="Developer" type="TUserLevel"/>
 *       &lt;/sequence>
 *       &lt;attribute name="LastOfflineUserLevel" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="ExclusiveAccess" type="SopasBoolean" default="false" />
 *       &lt;attribute name="MinDownloadUserLevel" type="StAccessRight" default="Run" />
 *       &lt;attribute name="MinDownloadUserLevelPassword" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PasswordVirtualMemoryRef" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UserLevelType", propOrder = {
    "maintenance",
    "authorizedClient",
    "service",
    "sickService",
    "production",
    "developer"
})
public class UserLevelType {

    // The six level elements are written in propOrder order, which matches the schema sequence.
    // Reordering or renaming a field requires the same change in propOrder, using the exact field
    // name.
    @XmlElement(name = "Maintenance")
    protected TUserLevel maintenance;
    @XmlElement(name = "AuthorizedClient")
    protected TUserLevel authorizedClient;
    @XmlElement(name = "Service")
    protected TUserLevel service;
    // The field name sickService differs from the accessor names getSICKService and
    // setSICKService. With FIELD access, propOrder must use the field name.
    @XmlElement(name = "SICKService")
    protected TUserLevel sickService;
    @XmlElement(name = "Production")
    protected TUserLevel production;
    // Developer is the only level the schema requires. The other five may be null, both on a new
    // instance and after reading.
    @XmlElement(name = "Developer", required = true)
    protected TUserLevel developer;
    // anySimpleType is bound to a plain String with no whitespace adapter, so the value keeps the
    // spacing it had in the document.
    @XmlAttribute(name = "LastOfflineUserLevel")
    @XmlSchemaType(name = "anySimpleType")
    protected String lastOfflineUserLevel;
    // Null means the attribute is absent. The getter turns that into FALSE, but marshalling reads
    // this field and omits the attribute.
    @XmlAttribute(name = "ExclusiveAccess")
    protected SopasBoolean exclusiveAccess;
    // Null means the attribute is absent. The getter reports RUN, matching the schema
    // default="Run".
    @XmlAttribute(name = "MinDownloadUserLevel")
    protected StAccessRight minDownloadUserLevel;
    @XmlAttribute(name = "MinDownloadUserLevelPassword")
    protected String minDownloadUserLevelPassword;
    @XmlAttribute(name = "PasswordVirtualMemoryRef")
    protected String passwordVirtualMemoryRef;

    /**
     * Gets the value of the maintenance property.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevel }
     *     
     */
    public TUserLevel getMaintenance() {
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
        // May be null on a new instance or after reading unvalidated input, even though the
        // element is marked required.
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
     *     {@link SopasBoolean }
     *     
     */
    public SopasBoolean getExclusiveAccess() {
        // Mirrors the schema default="false", so callers never see null.
        if (exclusiveAccess == null) {
            return SopasBoolean.FALSE;
        } else {
            return exclusiveAccess;
        }
    }

    /**
     * Sets the value of the exclusiveAccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link SopasBoolean }
     *     
     */
    public void setExclusiveAccess(SopasBoolean value) {
        // Null restores the default: the getter yields FALSE and no attribute is written. An
        // explicit FALSE writes the attribute.
        this.exclusiveAccess = value;
    }

    /**
     * Gets the value of the minDownloadUserLevel property.
     * 
     * @return
     *     possible object is
     *     {@link StAccessRight }
     *     
     */
    public StAccessRight getMinDownloadUserLevel() {
        // Mirrors the schema default="Run". The field itself stays null, so marshalling still
        // omits the attribute.
        if (minDownloadUserLevel == null) {
            return StAccessRight.RUN;
        } else {
            return minDownloadUserLevel;
        }
    }

    /**
     * Sets the value of the minDownloadUserLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link StAccessRight }
     *     
     */
    public void setMinDownloadUserLevel(StAccessRight value) {
        // Null restores the RUN default on read and drops the attribute from output.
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

    /**
     * Gets the value of the passwordVirtualMemoryRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPasswordVirtualMemoryRef() {
        return passwordVirtualMemoryRef;
    }

    /**
     * Sets the value of the passwordVirtualMemoryRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPasswordVirtualMemoryRef(String value) {
        this.passwordVirtualMemoryRef = value;
    }

}
