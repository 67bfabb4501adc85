package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Reserved, not used space
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tReservedX")
public class TReservedX {

	/**
	 * Width is kept as text, because its type is anySimpleType. It is required by the schema but
	 * not checked here, so it may be null.
	 */
	@XmlAttribute(name = "Width", required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String	width;

	/**
	 * Gets the value of the width property.
	 * 
	 */
	public String getWidth() {
		return width;
	}

	/**
	 * Sets the value of the width property.
	 * 
	 */
	public void setWidth(String value) {
		this.width = value;
	}

}
