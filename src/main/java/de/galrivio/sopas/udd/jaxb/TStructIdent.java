package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * ident Struct
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStructIdent")
public class TStructIdent extends TStruct {

	/**
	 * Name is required, and its whitespace is collapsed on read. TStructIdent is both a subclass
	 * of TStruct and an allowed entry in its member list, so structs can nest to any depth.
	 */
	@XmlAttribute(name = "Name", required = true)
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String	name;
	/**
	 * CommunicationName is optional and is null when absent. This class does not fall back to
	 * Name.
	 */
	@XmlAttribute(name = "CommunicationName")
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String	communicationName;
	/**
	 * Description is free text and is kept as read, without collapsing.
	 */
	@XmlAttribute(name = "Description")
	protected String	description;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the communicationName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCommunicationName() {
		return communicationName;
	}

	/**
	 * Sets the value of the communicationName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCommunicationName(String value) {
		this.communicationName = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

}
