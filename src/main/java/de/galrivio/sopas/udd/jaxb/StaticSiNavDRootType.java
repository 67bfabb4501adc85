package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for StaticSiNavDRootType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticSiNavDRootType", propOrder = { "measPages", "root", "userEntries" })
public class StaticSiNavDRootType {

	// propOrder fixes the output order as MeasPages, then Root, then UserEntries. MeasPages and
	// Root are required only by the schema, so unmarshalling without validation can leave either
	// one null.
	@XmlElement(name = "MeasPages", required = true)
	protected StaticSiNavDRootType.MeasPages measPages;
	@XmlElement(name = "Root", required = true)
	protected StaticNavigationMenuType root;
	// UserEntries is optional. When this field is null, no UserEntries element is written.
	@XmlElement(name = "UserEntries")
	protected StaticSiNavDRootType.UserEntries userEntries;

	/**
	 * Gets the value of the measPages property.
	 * 
	 * @return possible object is {@link StaticSiNavDRootType.MeasPages }
	 * 
	 */
	public StaticSiNavDRootType.MeasPages getMeasPages() {
		return measPages;
	}

	/**
	 * Sets the value of the measPages property.
	 * 
	 * @param value
	 *            allowed object is {@link StaticSiNavDRootType.MeasPages }
	 * 
	 */
	public void setMeasPages(StaticSiNavDRootType.MeasPages value) {
		this.measPages = value;
	}

	/**
	 * Gets the value of the root property.
	 * 
	 * @return possible object is {@link StaticNavigationMenuType }
	 * 
	 */
	public StaticNavigationMenuType getRoot() {
		return root;
	}

	/**
	 * Sets the value of the root property.
	 * 
	 * @param value
	 *            allowed object is {@link StaticNavigationMenuType }
	 * 
	 */
	public void setRoot(StaticNavigationMenuType value) {
		this.root = value;
	}

	/**
	 * Gets the value of the userEntries property.
	 * 
	 * @return possible object is {@link StaticSiNavDRootType.UserEntries }
	 * 
	 */
	public StaticSiNavDRootType.UserEntries getUserEntries() {
		return userEntries;
	}

	/**
	 * Sets the value of the userEntries property.
	 * 
	 * @param value
	 *            allowed object is {@link StaticSiNavDRootType.UserEntries }
	 * 
	 */
	public void setUserEntries(StaticSiNavDRootType.UserEntries value) {
		this.userEntries = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type holding the UserEntry elements.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "userEntry" })
	public static class UserEntries {

		// When a UserEntries element is present, the schema requires at least one UserEntry. An
		// empty list is still marshalled, as an empty wrapper element.
		@XmlElement(name = "UserEntry", required = true)
		protected List<TUserEntry> userEntry;

		/**
		 * Gets the value of the userEntry property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list will
		 * be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the userEntry property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getUserEntry().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link TUserEntry }
		 * 
		 * 
		 */
		public List<TUserEntry> getUserEntry() {
			// The list is created lazily because JAXB fills the field directly and leaves it null
			// when no UserEntry child was read.
			if (userEntry == null) {
				userEntry = new ArrayList<TUserEntry>();
			}
			return this.userEntry;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type holding the LivingValueText elements.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "livingValueText" })
	public static class MeasPages {

		// LivingValueText is not required, so a MeasPages element may hold zero entries.
		@XmlElement(name = "LivingValueText")
		protected List<LivingValueTextType> livingValueText;

		/**
		 * Gets the value of the livingValueText property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list will
		 * be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the livingValueText property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getLivingValueText().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link LivingValueTextType }
		 * 
		 * 
		 */
		public List<LivingValueTextType> getLivingValueText() {
			// Creation is lazy here as in getUserEntry, so an empty MeasPages element yields an
			// empty list.
			if (livingValueText == null) {
				livingValueText = new ArrayList<LivingValueTextType>();
			}
			return this.livingValueText;
		}

	}

}
