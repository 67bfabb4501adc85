package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Separator
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSeparator", propOrder = { "variants" })
public class TSeparator {

	// Variants is the only child element, as propOrder lists. Every other property of a separator
	// is an attribute.
	@XmlElement(name = "Variants")
	protected TVariants		variants;
	// VariantsMap is optional free text and is null when absent. It is neither collapsed nor
	// parsed here.
	@XmlAttribute(name = "VariantsMap")
	protected String		variantsMap;
	// The minimum and maximum user levels are both optional, and a null value means the attribute
	// was absent. This class does not compare the two levels or fill in a default level.
	@XmlAttribute
	protected StAccessRight	minUserLevel;
	@XmlAttribute
	protected StAccessRight	maxUserLevel;
	// On read, the condition text is trimmed and its inner whitespace runs are collapsed to single
	// spaces.
	@XmlAttribute(name = "Condition")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String		condition;

	// The five ...Related flags are SopasBoolean, not boolean, and their getters return null when
	// the attribute is absent. By contrast, the flag getters in TStandardETEditElement default to
	// FALSE.
	@XmlAttribute(name = "ProjectRelated")
	protected SopasBoolean	projectRelated;
	@XmlAttribute(name = "DeviceRelated")
	protected SopasBoolean	deviceRelated;
	@XmlAttribute(name = "PageNodeRelated")
	protected SopasBoolean	pageNodeRelated;
	@XmlAttribute(name = "OpenNodePageRelated")
	protected SopasBoolean	openNodePageRelated;
	@XmlAttribute(name = "OpenDevicePagesRelated")
	protected SopasBoolean	openDevicePagesRelated;

	/**
	 * Gets the value of the variants property.
	 * 
	 * @return possible object is {@link TVariants }
	 * 
	 */
	public TVariants getVariants() {
		return variants;
	}

	/**
	 * Sets the value of the variants property.
	 * 
	 * @param value
	 *            allowed object is {@link TVariants }
	 * 
	 */
	public void setVariants(TVariants value) {
		this.variants = value;
	}

	/**
	 * Gets the value of the variantsMap property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVariantsMap() {
		return variantsMap;
	}

	/**
	 * Sets the value of the variantsMap property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVariantsMap(String value) {
		this.variantsMap = value;
	}

	/**
	 * Gets the value of the minUserLevel property.
	 * 
	 * @return possible object is {@link StAccessRight }
	 * 
	 */
	public StAccessRight getMinUserLevel() {
		return minUserLevel;
	}

	/**
	 * Sets the value of the minUserLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link StAccessRight }
	 * 
	 */
	public void setMinUserLevel(StAccessRight value) {
		this.minUserLevel = value;
	}

	/**
	 * Gets the value of the maxUserLevel property.
	 * 
	 * @return possible object is {@link StAccessRight }
	 * 
	 */
	public StAccessRight getMaxUserLevel() {
		return maxUserLevel;
	}

	/**
	 * Sets the value of the maxUserLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link StAccessRight }
	 * 
	 */
	public void setMaxUserLevel(StAccessRight value) {
		this.maxUserLevel = value;
	}

	/**
	 * Gets the value of the condition property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * Sets the value of the condition property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCondition(String value) {
		this.condition = value;
	}

	/**
	 * Gets the value of the projectRelated property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getProjectRelated() {
		return projectRelated;
	}

	/**
	 * Sets the value of the projectRelated property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setProjectRelated(SopasBoolean value) {
		this.projectRelated = value;
	}

	/**
	 * Gets the value of the deviceRelated property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getDeviceRelated() {
		return deviceRelated;
	}

	/**
	 * Sets the value of the deviceRelated property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setDeviceRelated(SopasBoolean value) {
		this.deviceRelated = value;
	}

	/**
	 * Gets the value of the pageNodeRelated property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getPageNodeRelated() {
		return pageNodeRelated;
	}

	/**
	 * Sets the value of the pageNodeRelated property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setPageNodeRelated(SopasBoolean value) {
		this.pageNodeRelated = value;
	}

	/**
	 * Gets the value of the openNodePageRelated property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getOpenNodePageRelated() {
		return openNodePageRelated;
	}

	/**
	 * Sets the value of the openNodePageRelated property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setOpenNodePageRelated(SopasBoolean value) {
		this.openNodePageRelated = value;
	}

	/**
	 * Gets the value of the openDevicePagesRelated property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getOpenDevicePagesRelated() {
		return openDevicePagesRelated;
	}

	/**
	 * Sets the value of the openDevicePagesRelated property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setOpenDevicePagesRelated(SopasBoolean value) {
		this.openDevicePagesRelated = value;
	}

}
