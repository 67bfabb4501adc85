package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * This datatype is the base for the providing and calling methods.
 * 
 * <p>
 * Java class for tMethod complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMethod">
 *   &lt;complexContent>
 *     &lt;extension base="{}tFunctionInterface">
 *       &lt;sequence>
 *         &lt;element name="ReturnValue" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Struct" type="{}tStruct" minOccurs="0"/>
 *                   &lt;element name="UserType" type="{}tUserTypeRefIdent" minOccurs="0"/>
 *                 &lt;/sequence>
 *                 &lt;attribute name="DefaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMethod", propOrder = { "returnValue" })
@XmlSeeAlso({ TMethodCalling.class, TMethodProviding.class })
public class TMethod extends TFunctionInterface {

	// ReturnValue is an anonymous type (name ""), so it exists only as this element's content.
	// Null means the element was absent, and it is omitted on writing.
	@XmlElement(name = "ReturnValue")
	protected ReturnValue returnValue;

	/**
	 * Gets the value of the returnValue property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ReturnValue }
	 *     
	 */
	public ReturnValue getReturnValue() {
		return returnValue;
	}

	/**
	 * Sets the value of the returnValue property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ReturnValue }
	 *     
	 */
	public void setReturnValue(ReturnValue value) {
		this.returnValue = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="Struct" type="{}tStruct" minOccurs="0"/>
	 *         &lt;element name="UserType" type="{}tUserTypeRefIdent" minOccurs="0"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="DefaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "struct", "userType" })
	public static class ReturnValue {

		// propOrder writes Struct before UserType. Both are optional and set independently, so a
		// ReturnValue may carry either, both or neither; nothing here makes them exclusive.
		@XmlElement(name = "Struct")
		protected TStruct struct;
		@XmlElement(name = "UserType")
		protected TUserTypeRefIdent userType;
		// DefaultValue is kept as the raw attribute string, with no whitespace adapter or type
		// conversion. Any interpretation of its content is left to the caller.
		@XmlAttribute(name = "DefaultValue")
		protected String defaultValue;

		/**
		 * Gets the value of the struct property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link TStruct }
		 *     
		 */
		public TStruct getStruct() {
			return struct;
		}

		/**
		 * Sets the value of the struct property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link TStruct }
		 *     
		 */
		public void setStruct(TStruct value) {
			this.struct = value;
		}

		/**
		 * Gets the value of the userType property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link TUserTypeRefIdent }
		 *     
		 */
		public TUserTypeRefIdent getUserType() {
			return userType;
		}

		/**
		 * Sets the value of the userType property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link TUserTypeRefIdent }
		 *     
		 */
		public void setUserType(TUserTypeRefIdent value) {
			this.userType = value;
		}

		/**
		 * Gets the value of the defaultValue property.
		 * 
		 * @return
		 *     possible object is
		 *     {@link String }
		 *     
		 */
		public String getDefaultValue() {
			return defaultValue;
		}

		/**
		 * Sets the value of the defaultValue property.
		 * 
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *     
		 */
		public void setDefaultValue(String value) {
			this.defaultValue = value;
		}

	}

}
