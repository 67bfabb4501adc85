package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for RestoreConfigurationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RestoreConfigurationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="GroupReference" maxOccurs="unbounded" minOccurs="0">
 *             &lt;complexType>
 *               &lt;complexContent>
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                   &lt;attribute name="CidGroupReference" use="required">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/attribute>
 *                 &lt;/restriction>
 *               &lt;/complexContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="FileReference" maxOccurs="unbounded" minOccurs="0">
 *             &lt;complexType>
 *               &lt;complexContent>
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                   &lt;attribute name="CidFileReference" use="required">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/attribute>
 *                 &lt;/restriction>
 *               &lt;/complexContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="BlockReference" maxOccurs="unbounded" minOccurs="0">
 *             &lt;complexType>
 *               &lt;complexContent>
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                   &lt;attribute name="CidBlockReference" use="required">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/attribute>
 *                 &lt;/restriction>
 *               &lt;/complexContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *           &lt;element name="VariableReference" maxOccurs="unbounded" minOccurs="0">
 *             &lt;complexType>
 *               &lt;complexContent>
 *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                   &lt;attribute name="CidVariableReference" use="required">
 *                     &lt;simpleType>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                       &lt;/restriction>
 *                     &lt;/simpleType>
 *                   &lt;/attribute>
 *                 &lt;/restriction>
 *               &lt;/complexContent>
 *             &lt;/complexType>
 *           &lt;/element>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="ConfigurationName" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RestoreConfigurationType", propOrder = {
    "blockReferenceOrGroupReferenceOrVariableReference"
})
public class RestoreConfigurationType {

	// @XmlElements chooses the element name from each entry's runtime class, so a BlockReference
	// object is written as a BlockReference element, and so on. An entry of any other class has no
	// element mapping and cannot be marshalled. The four kinds may interleave freely, and list
	// order is document order.
	@XmlElements({
		@XmlElement(name = "BlockReference", type = BlockReference.class),
		@XmlElement(name = "FileReference", type = FileReference.class),
		@XmlElement(name = "VariableReference", type = VariableReference.class),
		@XmlElement(name = "GroupReference", type = GroupReference.class)
	})
	protected List<Object> blockReferenceOrGroupReferenceOrVariableReference;
	// Required attribute, kept exactly as written. The field stays null on a fresh instance until
	// it is set or read.
	@XmlAttribute(name = "ConfigurationName", required = true)
	protected String configurationName;

	/**
	 * Gets the value of the blockReferenceOrGroupReferenceOrVariableReference property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the blockReferenceOrGroupReferenceOrVariableReference property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getBlockReferenceOrGroupReferenceOrVariableReference().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BlockReference }
	 * {@link FileReference }
	 * {@link VariableReference }
	 * {@link GroupReference }
	 *
	 *
	 */
	public List<Object> getBlockReferenceOrGroupReferenceOrVariableReference() {
		// Created on first call, so callers never get null. The list is declared as Object, so
		// only the four reference classes listed above belong in it.
		if (this.blockReferenceOrGroupReferenceOrVariableReference == null) {
			this.blockReferenceOrGroupReferenceOrVariableReference = new ArrayList<Object>();
		}
		return this.blockReferenceOrGroupReferenceOrVariableReference;
	}

	/**
	 * Gets the value of the configurationName property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getConfigurationName() {
		return configurationName;
	}

	/**
	 * Sets the value of the configurationName property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setConfigurationName(String value) {
		this.configurationName = value;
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
	 *       &lt;attribute name="CidVariableReference" use="required">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class VariableReference {

		/**
		 * Required plain string, kept without whitespace collapsing; null on a fresh instance
		 * until set.
		 */
		@XmlAttribute(name = "CidVariableReference", required = true)
		protected String cidVariableReference;

		/**
		 * Gets the value of the cidVariableReference property.
		 *
		 * @return
		 *     possible object is
		 *     {@link String }
		 *
		 */
		public String getCidVariableReference() {
			return cidVariableReference;
		}

		/**
		 * Sets the value of the cidVariableReference property.
		 *
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *
		 */
		public void setCidVariableReference(String value) {
			this.cidVariableReference = value;
		}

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
	 *       &lt;attribute name="CidGroupReference" use="required">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class GroupReference {

		/**
		 * Required plain string, not trimmed; null on a fresh instance until set.
		 */
		@XmlAttribute(name = "CidGroupReference", required = true)
		protected String cidGroupReference;

		/**
		 * Gets the value of the cidGroupReference property.
		 *
		 * @return
		 *     possible object is
		 *     {@link String }
		 *
		 */
		public String getCidGroupReference() {
			return cidGroupReference;
		}

		/**
		 * Sets the value of the cidGroupReference property.
		 *
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *
		 */
		public void setCidGroupReference(String value) {
			this.cidGroupReference = value;
		}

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
	 *       &lt;attribute name="CidFileReference" use="required">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class FileReference {

		/**
		 * Required plain string, not trimmed; null on a fresh instance until set.
		 */
		@XmlAttribute(name = "CidFileReference", required = true)
		protected String cidFileReference;

		/**
		 * Gets the value of the cidFileReference property.
		 *
		 * @return
		 *     possible object is
		 *     {@link String }
		 *
		 */
		public String getCidFileReference() {
			return cidFileReference;
		}

		/**
		 * Sets the value of the cidFileReference property.
		 *
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *
		 */
		public void setCidFileReference(String value) {
			this.cidFileReference = value;
		}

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
	 *       &lt;attribute name="CidBlockReference" use="required">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class BlockReference {

		/**
		 * Required plain string, not trimmed; null on a fresh instance until set.
		 */
		@XmlAttribute(name = "CidBlockReference", required = true)
		protected String cidBlockReference;

		/**
		 * Gets the value of the cidBlockReference property.
		 *
		 * @return
		 *     possible object is
		 *     {@link String }
		 *
		 */
		public String getCidBlockReference() {
			return cidBlockReference;
		}

		/**
		 * Sets the value of the cidBlockReference property.
		 *
		 * @param value
		 *     allowed object is
		 *     {@link String }
		 *
		 */
		public void setCidBlockReference(String value) {
			this.cidBlockReference = value;
		}

	}

}
