package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * String
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tString")
public class TString {

	@XmlAttribute(name = "DefaultValue")
	protected String		defaultValue;
	/**
	 * Length is required, but it is stored as text and not parsed or checked here.
	 */
	@XmlAttribute(name = "Length", required = true)
	protected String		length;
	@XmlAttribute(name = "FixedLength")
	protected SopasBoolean	fixedLength;
	@XmlAttribute(name = "LengthWidth")
	protected String		lengthWidth;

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
		// An absent FixedLength reads as TRUE, the opposite of the flag defaults in
		// TStandardETEditElement. The field stays null, so the attribute is not written back.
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
		// An absent LengthWidth reads as "16". The value stays text and is never parsed here.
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
