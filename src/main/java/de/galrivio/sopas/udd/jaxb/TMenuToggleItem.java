package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This is a menu item that is a toggle button.
 * 
 * <p>
 * Java class for tMenuToggleItem complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMenuToggleItem">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Variants" type="{}tVariants" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ActionName" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="KeyStroke" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VariantsMap" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="minUserLevel" type="{}StAccessRight" />
 *       &lt;attribute name="maxUserLevel" type="{}StAccessRight" />
 *       &lt;attribute name="Condition" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ProjectRelated" type="{}SopasBoolean" />
 *       &lt;attribute name="DeviceRelated" type="{}SopasBoolean" />
 *       &lt;attribute name="PageNodeRelated" type="{}SopasBoolean" />
 *       &lt;attribute name="OpenNodePageRelated" type="{}SopasBoolean" />
 *       &lt;attribute name="OpenDevicePagesRelated" type="{}SopasBoolean" />
 *       &lt;attribute name="Caption" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ToolTip" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="HelpID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Image" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SelectedImage" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Group" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="Selected" type="{}SopasBoolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMenuToggleItem", propOrder = { "variants" })
public class TMenuToggleItem {

	// Unlike TMenuItem, this class has no base class. Every attribute from the schema is declared
	// here directly, and propOrder lists only Variants because all other properties are
	// attributes.
	@XmlElement(name = "Variants")
	protected TVariants variants;
	// ActionName is trimmed and collapsed on read, so "  save  all " becomes "save all". Values
	// passed to the setter are written as given.
	@XmlAttribute(name = "ActionName")
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String actionName;
	@XmlAttribute(name = "KeyStroke")
	protected String keyStroke;
	@XmlAttribute(name = "VariantsMap")
	protected String variantsMap;
	// No name is given, so the XML attribute name is taken from the field name. That yields the
	// lowercase minUserLevel the schema expects, and renaming the field would rename the
	// attribute.
	@XmlAttribute
	protected StAccessRight minUserLevel;
	// The attribute name is likewise derived from the field name, so it must stay maxUserLevel to
	// match the schema.
	@XmlAttribute
	protected StAccessRight maxUserLevel;
	// Condition is collapsed on read even though the schema types it as a plain string. Line
	// breaks and repeated spaces inside the text are reduced to single spaces, so "a  ==\n b"
	// reads as "a == b".
	@XmlAttribute(name = "Condition")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String condition;
	// The five Related flags and Selected are object-typed rather than primitive. Null means the
	// attribute was absent in the document, and a null value is left out when writing.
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
	// The schema requires Caption and Group, but nothing in this class enforces that. Both read as
	// null when missing unless the document was validated against the schema.
	@XmlAttribute(name = "Caption", required = true)
	protected String caption;
	@XmlAttribute(name = "ToolTip")
	protected String toolTip;
	@XmlAttribute(name = "HelpID")
	protected String helpID;
	// Image and SelectedImage are trimmed and collapsed on read. Inner spaces in a path collapse
	// too, so "my  icon.png" reads as "my icon.png".
	@XmlAttribute(name = "Image")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String image;
	@XmlAttribute(name = "SelectedImage")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String selectedImage;
	// Group is an NMTOKEN and is collapsed on read like ActionName. A missing Group leaves this
	// field null without schema validation.
	@XmlAttribute(name = "Group", required = true)
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String group;
	// Selected uses the same SopasBoolean type as the Related flags, and null means the attribute
	// was not given.
	@XmlAttribute(name = "Selected")
	protected SopasBoolean selected;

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
	 * Gets the value of the actionName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActionName() {
		return actionName;
	}

	/**
	 * Sets the value of the actionName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActionName(String value) {
		this.actionName = value;
	}

	/**
	 * Gets the value of the keyStroke property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getKeyStroke() {
		return keyStroke;
	}

	/**
	 * Sets the value of the keyStroke property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setKeyStroke(String value) {
		this.keyStroke = value;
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

	/**
	 * Gets the value of the group property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Sets the value of the group property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroup(String value) {
		this.group = value;
	}

	/**
	 * Gets the value of the selected property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getSelected() {
		return selected;
	}

	/**
	 * Sets the value of the selected property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setSelected(SopasBoolean value) {
		this.selected = value;
	}

}
