package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This element has the same features as the IncludeReference except for the missing Reference and Name attribute.
 * Note: Every selected element will be modified by all specified modification operations.
 * 
 * <p>
 * Java class for tIncludeReferenceList complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tIncludeReferenceList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;group ref="{}gModifyElement"/>
 *       &lt;/choice>
 *       &lt;attribute name="File" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIncludeReferenceList", propOrder = { "appendElementOrSetAttributeOrRemoveElement" })
@XmlSeeAlso({ TCID.BlockRefList.class, TBlock.GroupRefList.class, TGroup.ItemRefList.class, TItemRefList.class,
		TVID.UnitsAndFormats.Formats.FormatRefList.class, TVID.UnitsAndFormats.Units.UnitRefList.class,
		TVID.DevicePages.DevicePageRefList.class })
public class TIncludeReferenceList {

	// The listing order inside @XmlElements differs from TIncludeReference but has no effect.
	// Output order follows the list, and each entry's class alone selects its element name.
	@XmlElements({ @XmlElement(name = "RemoveAttribute", type = TRemoveAttribute.class),
			@XmlElement(name = "AppendElement", type = TAppendElement.class),
			@XmlElement(name = "SetAttribute", type = TSetAttribute.class),
			@XmlElement(name = "RemoveElement", type = TRemoveElement.class) })
	protected List<Object> appendElementOrSetAttributeOrRemoveElement;
	// File is required here, unlike in TIncludeReference. An absent attribute is caught only by
	// schema validation; otherwise the field reads as null.
	@XmlAttribute(name = "File", required = true)
	protected String file;

	/**
	 * Gets the value of the appendElementOrSetAttributeOrRemoveElement property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * appendElementOrSetAttributeOrRemoveElement property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAppendElementOrSetAttributeOrRemoveElement().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TRemoveAttribute } {@link TAppendElement }
	 * {@link TSetAttribute } {@link TRemoveElement }
	 * 
	 * 
	 */
	public List<Object> getAppendElementOrSetAttributeOrRemoveElement() {
		// Created on first access so callers never need a null check. The same list instance is
		// returned each time, so additions made through it persist in this object.
		if (appendElementOrSetAttributeOrRemoveElement == null) {
			appendElementOrSetAttributeOrRemoveElement = new ArrayList<Object>();
		}
		return this.appendElementOrSetAttributeOrRemoveElement;
	}

	/**
	 * Gets the value of the file property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFile() {
		return file;
	}

	/**
	 * Sets the value of the file property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFile(String value) {
		this.file = value;
	}

}
