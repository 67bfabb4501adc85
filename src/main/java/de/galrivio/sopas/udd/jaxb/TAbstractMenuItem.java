package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 * Gemeinsame Attribute eines Menueitems.
 * 
 * 
 * <p>
 * Java class for tAbstractMenuItem complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tAbstractMenuItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="minUserLevel" type="{}st_AccessRight" />
 *       &lt;attribute name="maxUserLevel" type="{}st_AccessRight" />
 *       &lt;attribute name="Condition" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ProjectRelated" type="{}st_Bool" />
 *       &lt;attribute name="DeviceRelated" type="{}st_Bool" />
 *       &lt;attribute name="PageNodeRelated" type="{}st_Bool" />
 *       &lt;attribute name="OpenNodePageRelated" type="{}st_Bool" />
 *       &lt;attribute name="OpenDevicePagesRelated" type="{}st_Bool" />
 *       &lt;attribute name="Caption" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ToolTip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="HelpID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Image" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SelectedImage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAbstractMenuItem")
@XmlSeeAlso({ TMenuItem.class, TMenu.class })
public class TAbstractMenuItem {

	// Base type for TMenuItem and TMenu, which @XmlSeeAlso makes known to a context built from
	// this class. When @XmlAttribute has no name, the attribute name is taken from the field. Here
	// that gives the lowercase minUserLevel and maxUserLevel the schema uses, so renaming either
	// field changes the XML attribute name.
	@XmlAttribute
	protected StAccessRight minUserLevel;
	// Both levels are optional and independent. Nothing here checks that the minimum is not above
	// the maximum, and null means the attribute was absent.
	@XmlAttribute
	protected StAccessRight maxUserLevel;
	// CollapsedStringAdapter trims the text and reduces each run of whitespace to one space when
	// reading, so "  a   b " becomes "a b". Values set from code are written out as given.
	@XmlAttribute(name = "Condition")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String condition;
	// The five Related flags are SopasBoolean with no default in their getters, unlike the
	// defaulted flags in TArray. An absent attribute therefore reads as null, and callers handle
	// that before comparing.
	@XmlAttribute(name = "ProjectRelated")
	protected SopasBoolean projectRelated;
	@XmlAttribute(name = "DeviceRelated")
	protected SopasBoolean deviceRelated;
	@XmlAttribute(name = "PageNodeRelated")
	protected SopasBoolean pageNodeRelated;
	@XmlAttribute(name = "OpenNodePageRelated")
	protected SopasBoolean openNodePageRelated;
	@XmlAttribute(name = "OpenDevicePagesRelated")
	protected SopasBoolean openDevicePagesRelated;
	// Caption is required by the schema only through the flag, and this class does not check it.
	// Caption, ToolTip and HelpID are not collapsed, so their whitespace is kept as read.
	@XmlAttribute(name = "Caption", required = true)
	protected String caption;
	@XmlAttribute(name = "ToolTip")
	protected String toolTip;
	@XmlAttribute(name = "HelpID")
	protected String helpID;
	// Image and SelectedImage are collapsed like Condition, so leading, trailing and repeated
	// whitespace in names read from XML is removed.
	@XmlAttribute(name = "Image")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String image;
	@XmlAttribute(name = "SelectedImage")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String selectedImage;

	/**
	 * Gets the value of the minUserLevel property.
	 * 
	 * @return possible object is {@link StAccessRight }
	 * 
	 */
	public StAccessRight getMinUserLevel() {
		// All getters here return the field as stored, including null.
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

	/**
	 * Gets the value of the caption property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * Sets the value of the caption property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCaption(String value) {
		this.caption = value;
	}

	/**
	 * Gets the value of the toolTip property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getToolTip() {
		return toolTip;
	}

	/**
	 * Sets the value of the toolTip property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setToolTip(String value) {
		this.toolTip = value;
	}

	/**
	 * Gets the value of the helpID property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHelpID() {
		return helpID;
	}

	/**
	 * Sets the value of the helpID property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHelpID(String value) {
		this.helpID = value;
	}

	/**
	 * Gets the value of the image property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getImage() {
		return image;
	}

	/**
	 * Sets the value of the image property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setImage(String value) {
		this.image = value;
	}

	/**
	 * Gets the value of the selectedImage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSelectedImage() {
		return selectedImage;
	}

	/**
	 * Sets the value of the selectedImage property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSelectedImage(String value) {
		this.selectedImage = value;
	}

}
