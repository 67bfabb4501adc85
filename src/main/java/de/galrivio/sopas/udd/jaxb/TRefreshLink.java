package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * For linking Variables Groups and Blocks
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tRefreshLink", propOrder = { "variableLinkOrGroupLinkOrBlockLink" })
public class TRefreshLink {

	// Each child element becomes one list entry, kept in document order. The element name picks
	// the entry class, so VariableLink, BlockLink and GroupLink entries can be interleaved.
	@XmlElements({ @XmlElement(name = "VariableLink", type = VariableLink.class),
					@XmlElement(name = "BlockLink", type = BlockLink.class), @XmlElement(name = "GroupLink", type = GroupLink.class) })
	protected List<Object>	variableLinkOrGroupLinkOrBlockLink;

	/**
	 * Gets the value of the variableLinkOrGroupLinkOrBlockLink property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the variableLinkOrGroupLinkOrBlockLink property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getVariableLinkOrGroupLinkOrBlockLink().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link VariableLink } {@link BlockLink } {@link GroupLink }
	 * 
	 * 
	 */
	public List<Object> getVariableLinkOrGroupLinkOrBlockLink() {
		// The list is created on first access, so callers never get null. A refresh link with no
		// child elements yields an empty list.
		if (variableLinkOrGroupLinkOrBlockLink == null) {
			variableLinkOrGroupLinkOrBlockLink = new ArrayList<Object>();
		}
		// This returns the live list, not a copy, so adding or removing entries changes what is
		// marshalled.
		return this.variableLinkOrGroupLinkOrBlockLink;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="GroupName" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class GroupLink {

		/**
		 * GroupName is optional, so getGroupName returns null when it is absent. No collapsing
		 * adapter is applied, so whitespace in the value is kept as read.
		 */
		@XmlAttribute(name = "GroupName")
		@XmlSchemaType(name = "anySimpleType")
		protected String	groupName;

		/**
		 * Gets the value of the groupName property.
		 * 
		 */
		public String getGroupName() {
			return groupName;
		}

		/**
		 * Sets the value of the groupName property.
		 * 
		 */
		public void setGroupName(String value) {
			this.groupName = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="VariableName" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class VariableLink {

		/**
		 * VariableName is optional and is null when absent. Unlike the NMTOKEN attributes
		 * elsewhere, its whitespace is not collapsed.
		 */
		@XmlAttribute(name = "VariableName")
		@XmlSchemaType(name = "anySimpleType")
		protected String	variableName;

		/**
		 * Gets the value of the variableName property.
		 * 
		 */
		public String getVariableName() {
			return variableName;
		}

		/**
		 * Sets the value of the variableName property.
		 * 
		 */
		public void setVariableName(String value) {
			this.variableName = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="BlockName" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class BlockLink {

		/**
		 * BlockName is optional and is null when absent. Its text is kept as read, without
		 * whitespace collapsing.
		 */
		@XmlAttribute(name = "BlockName")
		@XmlSchemaType(name = "anySimpleType")
		protected String	blockName;

		/**
		 * Gets the value of the blockName property.
		 * 
		 */
		public String getBlockName() {
			return blockName;
		}

		/**
		 * Sets the value of the blockName property.
		 * 
		 */
		public void setBlockName(String value) {
			this.blockName = value;
		}

	}

}
