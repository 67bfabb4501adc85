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
@XmlType(name = "tRemoveElement")
public class TRemoveElement {

	/**
	 * xpath is required only in the schema. This class does not enforce it, so the value can still
	 * be null.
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
