package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tArray complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tArray">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element name="BasicType" type="{}t_BasicType" minOccurs="0"/>
 *         &lt;element name="Struct" type="{}t_Struct" minOccurs="0"/>
 *         &lt;element name="Array" type="{}tArray" minOccurs="0"/>
 *         &lt;element name="UserType" type="{}t_UserTypeRef" minOccurs="0"/>
 *       &lt;/choice>
 *       &lt;attribute name="DefaultValue" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OverWriteType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Length" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FixedLength" type="{}st_Bool" default="true" />
 *       &lt;attribute name="LengthWidth" type="{http://www.w3.org/2001/XMLSchema}string" default="16" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tArray", propOrder = { "basicType", "struct", "array", "userType" })
@XmlSeeAlso({ TUserType.Array.class, TArrayIdent.class })
public class TArray {

	// @XmlSeeAlso makes TUserType.Array and TArrayIdent known to a context built from this class.
	// The schema allows at most one of BasicType, Struct, Array and UserType. All four fields can
	// still be set here, and propOrder fixes the order in which the set ones are written.
	@XmlElement(name = "BasicType")
	protected TBasicType basicType;
	@XmlElement(name = "Struct")
	protected TStruct struct;
	// Array holds another TArray, so arrays of arrays nest to any depth the document gives.
	@XmlElement(name = "Array")
	protected TArray array;
	@XmlElement(name = "UserType")
	protected TUserTypeRef userType;
	@XmlAttribute(name = "DefaultValue")
	protected String defaultValue;
	@XmlAttribute(name = "OverWriteType")
	protected String overWriteType;
	// Length is kept as text, not as a number, so callers parse it. The field is null until read
	// or set, despite required = true.
	@XmlAttribute(name = "Length", required = true)
	protected String length;
	@XmlAttribute(name = "FixedLength")
	protected SopasBoolean fixedLength;
	@XmlAttribute(name = "LengthWidth")
	protected String lengthWidth;

	/**
	 * Gets the value of the basicType property.
	 * 
	 * @return possible object is {@link TBasicType }
	 * 
	 */
	public TBasicType getBasicType() {
		return basicType;
	}

	/**
	 * Sets the value of the basicType property.
	 * 
	 * @param value
	 *            allowed object is {@link TBasicType }
	 * 
	 */
	public void setBasicType(TBasicType value) {
		this.basicType = value;
	}

	/**
	 * Gets the value of the struct property.
	 * 
	 * @return possible object is {@link TStruct }
	 * 
	 */
	public TStruct getStruct() {
		return struct;
	}

	/**
	 * Sets the value of the struct property.
	 * 
	 * @param value
	 *            allowed object is {@link TStruct }
	 * 
	 */
	public void setStruct(TStruct value) {
		this.struct = value;
	}

	/**
	 * Gets the value of the array property.
	 * 
	 * @return possible object is {@link TArray }
	 * 
	 */
	public TArray getArray() {
		return array;
	}

	/**
	 * Sets the value of the array property.
	 * 
	 * @param value
	 *            allowed object is {@link TArray }
	 * 
	 */
	public void setArray(TArray value) {
		this.array = value;
	}

	/**
	 * Gets the value of the userType property.
	 * 
	 * @return possible object is {@link TUserTypeRef }
	 * 
	 */
	public TUserTypeRef getUserType() {
		return userType;
	}

	/**
	 * Sets the value of the userType property.
	 * 
	 * @param value
	 *            allowed object is {@link TUserTypeRef }
	 * 
	 */
	public void setUserType(TUserTypeRef value) {
		this.userType = value;
	}

	/**
	 * Gets the value of the defaultValue property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Sets the value of the defaultValue property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}

	/**
	 * Gets the value of the overWriteType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOverWriteType() {
		return overWriteType;
	}

	/**
	 * Sets the value of the overWriteType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setOverWriteType(String value) {
		this.overWriteType = value;
	}

	/**
	 * Gets the value of the length property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLength() {
		return length;
	}

	/**
	 * Sets the value of the length property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLength(String value) {
		this.length = value;
	}

	/**
	 * Gets the value of the fixedLength property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getFixedLength() {
		// An absent FixedLength reads as TRUE, the schema default. With field access, marshalling
		// sees the null field, so the attribute is omitted rather than written as true. Setting
		// null restores the default.
		if (fixedLength == null) {
			return SopasBoolean.TRUE;
		} else {
			return fixedLength;
		}
	}

	/**
	 * Sets the value of the fixedLength property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setFixedLength(SopasBoolean value) {
		this.fixedLength = value;
	}

	/**
	 * Gets the value of the lengthWidth property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLengthWidth() {
		// An absent LengthWidth reads as the string "16", the schema default. As with FixedLength,
		// it is not written when the field is null.
		if (lengthWidth == null) {
			return "16";
		} else {
			return lengthWidth;
		}
	}

	/**
	 * Sets the value of the lengthWidth property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLengthWidth(String value) {
		this.lengthWidth = value;
	}

}
