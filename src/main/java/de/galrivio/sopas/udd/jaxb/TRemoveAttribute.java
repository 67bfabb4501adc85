package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * XPath Attribute
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tRemoveAttribute")
public class TRemoveAttribute {

	/**
	 * The schema marks xpath as required, but this class never checks it. The field stays null
	 * until it is set or read from XML.
	 */
	@XmlAttribute(required = true)
	protected String	xpath;

	/**
	 * Gets the value of the xpath property.
	 * 
	 */
	public String getXpath() {
		return xpath;
	}

	/**
	 * Sets the value of the xpath property.
	 * 
	 */
	public void setXpath(String value) {
		this.xpath = value;
	}

}
