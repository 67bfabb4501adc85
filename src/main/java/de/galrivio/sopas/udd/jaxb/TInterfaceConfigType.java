package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for tInterfaceConfigType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tInterfaceConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="EthernetConfig" type="{}tEthernetConfigType" minOccurs="0"/>
 *         &lt;element name="UartConfig" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="Number" use="required">
 *                   &lt;simpleType>
 *                     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
 *                     &lt;/restriction>
 *                   &lt;/simpleType>
 *                 &lt;/attribute>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="DpmConfig" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="ProfibusConfig" type="{}tProfibusConfigType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tInterfaceConfigType", propOrder = { "ethernetConfig", "uartConfig", "dpmConfig", "profibusConfig" })
public class TInterfaceConfigType {

	// propOrder fixes the write order as EthernetConfig, UartConfig, DpmConfig, ProfibusConfig,
	// matching the schema sequence. Any new element field must also be listed in propOrder, or the
	// JAXB context rejects the class.
	@XmlElement(name = "EthernetConfig")
	protected TEthernetConfigType ethernetConfig;
	// Holds zero or more UART entries in document order. The list is created on demand by
	// getUartConfig, so it may be null when read as a field.
	@XmlElement(name = "UartConfig")
	protected List<UartConfig> uartConfig;
	// The schema declares this element as anyType, so the runtime value is not fixed by this
	// class. Unmarshalled content may come back as a DOM element rather than a bound object, so
	// callers must check its type before casting.
	@XmlElement(name = "DpmConfig")
	protected Object dpmConfig;
	@XmlElement(name = "ProfibusConfig")
	protected TProfibusConfigType profibusConfig;

	/**
	 * Gets the value of the ethernetConfig property.
	 * 
	 * @return possible object is {@link TEthernetConfigType }
	 * 
	 */
	public TEthernetConfigType getEthernetConfig() {
		return ethernetConfig;
	}

	/**
	 * Sets the value of the ethernetConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link TEthernetConfigType }
	 * 
	 */
	public void setEthernetConfig(TEthernetConfigType value) {
		this.ethernetConfig = value;
	}

	/**
	 * Gets the value of the uartConfig property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * uartConfig property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getUartConfig().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TInterfaceConfigType.UartConfig }
	 * 
	 * 
	 */
	public List<UartConfig> getUartConfig() {
		// An empty list here means no UartConfig elements. The returned list is live, so changes
		// to it alter the marshalled output.
		if (uartConfig == null) {
			uartConfig = new ArrayList<UartConfig>();
		}
		return this.uartConfig;
	}

	/**
	 * Gets the value of the dpmConfig property.
	 * 
	 * @return possible object is {@link Object }
	 * 
	 */
	public Object getDpmConfig() {
		return dpmConfig;
	}

	/**
	 * Sets the value of the dpmConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link Object }
	 * 
	 */
	public void setDpmConfig(Object value) {
		this.dpmConfig = value;
	}

	/**
	 * Gets the value of the profibusConfig property.
	 * 
	 * @return possible object is {@link TProfibusConfigType }
	 * 
	 */
	public TProfibusConfigType getProfibusConfig() {
		return profibusConfig;
	}

	/**
	 * Sets the value of the profibusConfig property.
	 * 
	 * @param value
	 *            allowed object is {@link TProfibusConfigType }
	 * 
	 */
	public void setProfibusConfig(TProfibusConfigType value) {
		this.profibusConfig = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="Number" use="required">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anySimpleType">
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class UartConfig {

		/**
		 * The schema leaves Number as anySimpleType, so it is kept as a raw String. No whitespace
		 * collapsing or numeric check is applied. required is enforced only by schema validation.
		 */
		@XmlAttribute(name = "Number", required = true)
		@XmlSchemaType(name = "anySimpleType")
		protected String number;

		/**
		 * Gets the value of the number property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getNumber() {
			return number;
		}

		/**
		 * Sets the value of the number property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setNumber(String value) {
			this.number = value;
		}

	}

}
