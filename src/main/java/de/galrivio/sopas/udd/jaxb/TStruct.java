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
 * Struct
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStruct", propOrder = { "basicTypeOrStructOrArray" })
@XmlSeeAlso({ TUserType.Struct.class, TStructIdent.class })
public class TStruct {

	// Array, BasicType, UserType and Struct children share one list in document order, so member
	// order is kept. The element name picks the entry class.
	@XmlElements({ @XmlElement(name = "Array", type = TArrayIdent.class), @XmlElement(name = "BasicType", type = TBasicTypeIdent.class),
					@XmlElement(name = "UserType", type = TUserTypeRefIdent.class), @XmlElement(name = "Struct", type = TStructIdent.class) })
	protected List<Object>	basicTypeOrStructOrArray;
	// OverWriteType is optional and is null when absent.
	@XmlAttribute(name = "OverWriteType")
	protected String		overWriteType;

	/**
	 * Gets the value of the basicTypeOrStructOrArray property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the basicTypeOrStructOrArray property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBasicTypeOrStructOrArray().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TBasicTypeIdent } {@link TUserTypeRefIdent } {@link TStructIdent } {@link TArrayIdent }
	 * 
	 * 
	 */
	public List<Object> getBasicTypeOrStructOrArray() {
		// The list is created on first access, so a struct with no members yields an empty list
		// rather than null.
		if (basicTypeOrStructOrArray == null) {
			basicTypeOrStructOrArray = new ArrayList<Object>();
		}
		return this.basicTypeOrStructOrArray;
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

}
