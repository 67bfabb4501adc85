package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>The class contains the attributes: Version, Name, VersionLength, NameLength.<br />
 * Java class for DeviceInfoType complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceInfoType")
public class DeviceInfoType {

    /** <code>String</code>. */
    @XmlAttribute(name = "Name", required = true)
    protected String name;

    /** <code>String</code>. */
    @XmlAttribute(name = "NameLength")
    protected String nameLength;

    /** <code>String</code>. */
    @XmlAttribute(name = "Version", required = true)
    protected String version;

    /** <code>String</code>. */
    @XmlAttribute(name = "VersionLength")
    protected String versionLength;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName() {
        // Name and Version are required in the schema but not checked here; either is null if its
        // attribute was missing and no validation ran. Whitespace is kept as written.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the nameLength property.
     * 
     * @return possible object is {@link String }
     */
    public String getNameLength() {
        // NameLength and VersionLength are optional and held as strings. Nothing here parses them
        // or checks them against the actual name or version length, and they are null when absent.
        return nameLength;
    }

    /**
     * Sets the value of the nameLength property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setNameLength(String value) {
        this.nameLength = value;
    }

    /**
     * Gets the value of the versionLength property.
     * 
     * @return possible object is {@link String }
     */
    public String getVersionLength() {
        return versionLength;
    }

    /**
     * Sets the value of the versionLength property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setVersionLength(String value) {
        this.versionLength = value;
    }
}
