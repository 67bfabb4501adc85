package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Safety List
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSPDUType", propOrder = { "spduItemOrMethodItem" })
public class TSPDUType {

	// SPDUItem elements map to IOLVariableRefType, not to a nested class. Entries must therefore
	// be told apart with instanceof against MethodItem and IOLVariableRefType. Entries keep their
	// document order.
	@XmlElements({ @XmlElement(name = "MethodItem", type = MethodItem.class), @XmlElement(name = "SPDUItem", type = IOLVariableRefType.class) })
	protected List<Object>	spduItemOrMethodItem;

	/**
	 * Gets the value of the spduItemOrMethodItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the spduItemOrMethodItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSPDUItemOrMethodItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link MethodItem } {@link IOLVariableRefType }
	 * 
	 * 
	 */
	public List<Object> getSPDUItemOrMethodItem() {
		// The list is created lazily, so a document without items gives an empty list rather than
		// null.
		if (spduItemOrMethodItem == null) {
			spduItemOrMethodItem = new ArrayList<Object>();
		}
		return this.spduItemOrMethodItem;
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
	 *       &lt;attribute name="IOLinkIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
	 *       &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class MethodItem {

		/**
		 * BigInteger has no upper bound, so narrowing it to int or long needs a range check. The
		 * attribute is required, but the field is null until it is set or read.
		 */
		@XmlAttribute(name = "IOLinkIndex", required = true)
		protected BigInteger	ioLinkIndex;
		/**
		 * On read, the adapter trims the value and collapses inner whitespace, so " a  b " becomes
		 * "a b".
		 */
		@XmlAttribute(name = "MethodRef", required = true)
		@XmlSchemaType(name = "NMTOKEN")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String		methodRef;

		/**
		 * Gets the value of the ioLinkIndex property.
		 * 
		 * @return possible object is {@link BigInteger }
		 * 
		 */
		public BigInteger getIOLinkIndex() {
			return ioLinkIndex;
		}

		/**
		 * Sets the value of the ioLinkIndex property.
		 * 
		 * @param value
		 *            allowed object is {@link BigInteger }
		 * 
		 */
		public void setIOLinkIndex(BigInteger value) {
			this.ioLinkIndex = value;
		}

		/**
		 * Gets the value of the methodRef property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMethodRef() {
			return methodRef;
		}

		/**
		 * Sets the value of the methodRef property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMethodRef(String value) {
			this.methodRef = value;
		}

	}

}
