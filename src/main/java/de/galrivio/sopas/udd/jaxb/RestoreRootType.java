package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RestoreRootType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RestoreRootType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}RestoreConfiguration" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="RestoreVersion" type="{http://www.w3.org/2001/XMLSchema}string" default="0.1" />
 *       &lt;attribute name="StoreAsFileType" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestoreRootType", propOrder = {
    "restoreConfiguration"
})
public class RestoreRootType {

	// At least one RestoreConfiguration is expected. Entries are written in list order under that
	// element name.
	@XmlElement(name = "RestoreConfiguration", required = true)
	protected List<RestoreConfigurationType> restoreConfiguration;
	@XmlAttribute(name = "RestoreVersion")
	protected String restoreVersion;
	// Boolean wrapper, so null means the attribute is absent, and then no attribute is written.
	@XmlAttribute(name = "StoreAsFileType")
	protected Boolean storeAsFileType;

	/**
	 * Gets the value of the restoreConfiguration property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the restoreConfiguration property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getRestoreConfiguration().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link RestoreConfigurationType }
	 *
	 *
	 */
	public List<RestoreConfigurationType> getRestoreConfiguration() {
		if (this.restoreConfiguration == null) {
			this.restoreConfiguration = new ArrayList<RestoreConfigurationType>();
		}
		return this.restoreConfiguration;
	}

	/**
	 * Gets the value of the storeAsFileType property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public boolean isStoreAsFileType() {
		// An absent attribute reads as false, the schema default. The primitive return hides the
		// difference between absent and an explicit false.
		if (storeAsFileType == null) {
			return false;
		} else {
			return storeAsFileType;
		}
	}

	/**
	 * Sets the value of the storeAsFileType property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setStoreAsFileType(Boolean value) {
		this.storeAsFileType = value;
	}

	/**
	 * Gets the value of the restoreVersion property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRestoreVersion() {
		// An absent attribute reads as "0.1", the schema default. Setting null brings that default
		// back and omits the attribute on output.
		if (restoreVersion == null) {
			return "0.1";
		} else {
			return restoreVersion;
		}
	}

	/**
	 * Sets the value of the restoreVersion property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRestoreVersion(String value) {
		this.restoreVersion = value;
	}

}
