package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlID;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Field access: JAXB reads and writes the fields directly and never calls the accessors below, so
 * logic placed in a getter or setter has no effect on XML input or output. The empty propOrder
 * fixes no sequence, so the field order below is no contract for child order. JAXB needs a
 * no-argument constructor: this class relies on the implicit one, so adding any other constructor
 * means declaring a no-argument one as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVID", propOrder = {})
public class TVID {

	@XmlElement(name = "Actions")
	protected Actions actions;
	@XmlElement(name = "Assistants")
	protected Assistants assistants;
	@XmlElement(name = "AttributePatterns")
	protected AttributePatternsType attributePatterns;
	@XmlElement(name = "AuxHelps")
	protected AuxHelps auxHelps;
	@XmlElement(name = "Branding")
	protected Branding branding;
	@XmlElement(name = "ControlGroupDefinitions")
	protected ControlGroupDefinitions controlGroupDefinitions;
	@XmlElement(name = "CustomProperties")
	protected CustomProperties customProperties;
	// Marked required, but JAXB checks that during unmarshal only when a schema is set on the
	// unmarshaller. Without one, a document lacking DevicePages still loads and leaves this null.
	@XmlElement(name = "DevicePages", required = true)
	protected DevicePages devicePages;
	// Required in the same way as devicePages and enforced in the same way: only through schema
	// validation. Expect null after reading an unvalidated document.
	@XmlElement(name = "DeviceTrees", required = true)
	protected DeviceTrees deviceTrees;
	@XmlElement(name = "Diagnosis")
	protected Diagnosis diagnosis;
	@XmlElement(name = "GroupFoldingBars")
	protected GroupFoldingBars groupFoldingBars;
	// Holds a HelpType directly. AuxHelps wraps its entries in its own Help subclass instead, and
	// Step.Help is an unrelated class.
	@XmlElement(name = "Help")
	protected HelpType help;
	@XmlElement(name = "Hooks")
	protected Hooks hooks;
	@XmlElement(name = "Languages")
	protected Languages languages;
	@XmlElement(name = "LoggingGroups")
	protected LoggingGroups loggingGroups;
	@XmlElement(name = "MultiDeviceWizards")
	protected MultiDeviceWizardsType multiDeviceWizards;
	// The field type is the nested TVID.Resources, which adds nothing to ResourceNodeType but is a
	// distinct class, so a plain ResourceNodeType cannot be assigned here.
	@XmlElement(name = "Resources")
	protected Resources resources;
	@XmlElement(name = "SimpleUI")
	protected SimpleUI simpleUI;
	@XmlElement(name = "SoftSensor")
	protected SoftSensor softSensor;
	@XmlElement(name = "StatusBar")
	protected StatusBar statusBar;
	@XmlElement(name = "StatusView")
	protected StatusView statusView;
	// The field type is the nested TVID.Tool. It is unrelated to ToolActionsType and
	// ToolConditionsType, which bind the separate ToolActions and ToolConditions elements.
	@XmlElement(name = "Tool")
	protected Tool tool;
	@XmlElement(name = "ToolActions")
	protected ToolActionsType toolActions;
	@XmlElement(name = "ToolConditions")
	protected ToolConditionsType toolConditions;
	@XmlElement(name = "UnitsAndFormats")
	protected UnitsAndFormats unitsAndFormats;

	/**
	 * Gets the value of the attributePatterns property.
	 * 
	 * @return possible object is {@link AttributePatternsType }
	 * 
	 */
	public AttributePatternsType getAttributePatterns() {
		return attributePatterns;
	}

	/**
	 * Sets the value of the attributePatterns property.
	 * 
	 * @param value
	 *            allowed object is {@link AttributePatternsType }
	 * 
	 */
	public void setAttributePatterns(AttributePatternsType value) {
		this.attributePatterns = value;
	}

	/**
	 * Gets the value of the customProperties property.
	 * 
	 * @return possible object is {@link CustomProperties }
	 * 
	 */
	public CustomProperties getCustomProperties() {
		return customProperties;
	}

	/**
	 * Sets the value of the customProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link CustomProperties }
	 * 
	 */
	public void setCustomProperties(CustomProperties value) {
		this.customProperties = value;
	}

	/**
	 * Gets the value of the languages property.
	 * 
	 * @return possible object is {@link Languages }
	 * 
	 */
	public Languages getLanguages() {
		return languages;
	}

	/**
	 * Sets the value of the languages property.
	 * 
	 * @param value
	 *            allowed object is {@link Languages }
	 * 
	 */
	public void setLanguages(Languages value) {
		this.languages = value;
	}

	/**
	 * Gets the value of the branding property.
	 * 
	 * @return possible object is {@link Branding }
	 * 
	 */
	public Branding getBranding() {
		return branding;
	}

	/**
	 * Sets the value of the branding property.
	 * 
	 * @param value
	 *            allowed object is {@link Branding }
	 * 
	 */
	public void setBranding(Branding value) {
		this.branding = value;
	}

	/**
	 * Gets the value of the resources property.
	 * 
	 * @return possible object is {@link Resources }
	 * 
	 */
	public Resources getResources() {
		return resources;
	}

	/**
	 * Sets the value of the resources property.
	 * 
	 * @param value
	 *            allowed object is {@link Resources }
	 * 
	 */
	public void setResources(Resources value) {
		this.resources = value;
	}

	/**
	 * Gets the value of the unitsAndFormats property.
	 * 
	 * @return possible object is {@link UnitsAndFormats }
	 * 
	 */
	public UnitsAndFormats getUnitsAndFormats() {
		return unitsAndFormats;
	}

	/**
	 * Sets the value of the unitsAndFormats property.
	 * 
	 * @param value
	 *            allowed object is {@link UnitsAndFormats }
	 * 
	 */
	public void setUnitsAndFormats(UnitsAndFormats value) {
		this.unitsAndFormats = value;
	}

	/**
	 * Gets the value of the actions property.
	 * 
	 * @return possible object is {@link Actions }
	 * 
	 */
	public Actions getActions() {
		return actions;
	}

	/**
	 * Sets the value of the actions property.
	 * 
	 * @param value
	 *            allowed object is {@link Actions }
	 * 
	 */
	public void setActions(Actions value) {
		this.actions = value;
	}

	/**
	 * Gets the value of the toolActions property.
	 * 
	 * @return possible object is {@link ToolActionsType }
	 * 
	 */
	public ToolActionsType getToolActions() {
		return toolActions;
	}

	/**
	 * Sets the value of the toolActions property.
	 * 
	 * @param value
	 *            allowed object is {@link ToolActionsType }
	 * 
	 */
	public void setToolActions(ToolActionsType value) {
		this.toolActions = value;
	}

	/**
	 * Gets the value of the toolConditions property.
	 * 
	 * @return possible object is {@link ToolConditionsType }
	 * 
	 */
	public ToolConditionsType getToolConditions() {
		return toolConditions;
	}

	/**
	 * Sets the value of the toolConditions property.
	 * 
	 * @param value
	 *            allowed object is {@link ToolConditionsType }
	 * 
	 */
	public void setToolConditions(ToolConditionsType value) {
		this.toolConditions = value;
	}

	/**
	 * Gets the value of the controlGroupDefinitions property.
	 * 
	 * @return possible object is {@link ControlGroupDefinitions }
	 * 
	 */
	public ControlGroupDefinitions getControlGroupDefinitions() {
		return controlGroupDefinitions;
	}

	/**
	 * Sets the value of the controlGroupDefinitions property.
	 * 
	 * @param value
	 *            allowed object is {@link ControlGroupDefinitions }
	 * 
	 */
	public void setControlGroupDefinitions(ControlGroupDefinitions value) {
		this.controlGroupDefinitions = value;
	}

	/**
	 * Gets the value of the devicePages property.
	 * 
	 * @return possible object is {@link DevicePages }
	 * 
	 */
	public DevicePages getDevicePages() {
		// Can return null even though DevicePages is required, because the requirement is not
		// checked without schema validation.
		return devicePages;
	}

	/**
	 * Sets the value of the devicePages property.
	 * 
	 * @param value
	 *            allowed object is {@link DevicePages }
	 * 
	 */
	public void setDevicePages(DevicePages value) {
		// Passing null makes marshalling leave out DevicePages entirely, even though the element
		// is declared required.
		this.devicePages = value;
	}

	/**
	 * Gets the value of the simpleUI property.
	 * 
	 * @return possible object is {@link SimpleUI }
	 * 
	 */
	public SimpleUI getSimpleUI() {
		return simpleUI;
	}

	/**
	 * Sets the value of the simpleUI property.
	 * 
	 * @param value
	 *            allowed object is {@link SimpleUI }
	 * 
	 */
	public void setSimpleUI(SimpleUI value) {
		this.simpleUI = value;
	}

	/**
	 * Gets the value of the groupFoldingBars property.
	 * 
	 * @return possible object is {@link GroupFoldingBars }
	 * 
	 */
	public GroupFoldingBars getGroupFoldingBars() {
		return groupFoldingBars;
	}

	/**
	 * Sets the value of the groupFoldingBars property.
	 * 
	 * @param value
	 *            allowed object is {@link GroupFoldingBars }
	 * 
	 */
	public void setGroupFoldingBars(GroupFoldingBars value) {
		this.groupFoldingBars = value;
	}

	/**
	 * Gets the value of the statusView property.
	 * 
	 * @return possible object is {@link StatusView }
	 * 
	 */
	public StatusView getStatusView() {
		return statusView;
	}

	/**
	 * Sets the value of the statusView property.
	 * 
	 * @param value
	 *            allowed object is {@link StatusView }
	 * 
	 */
	public void setStatusView(StatusView value) {
		this.statusView = value;
	}

	/**
	 * Gets the value of the statusBar property.
	 * 
	 * @return possible object is {@link StatusBar }
	 * 
	 */
	public StatusBar getStatusBar() {
		return statusBar;
	}

	/**
	 * Sets the value of the statusBar property.
	 * 
	 * @param value
	 *            allowed object is {@link StatusBar }
	 * 
	 */
	public void setStatusBar(StatusBar value) {
		this.statusBar = value;
	}

	/**
	 * Gets the value of the tool property.
	 * 
	 * @return possible object is {@link Tool }
	 * 
	 */
	public Tool getTool() {
		return tool;
	}

	/**
	 * Sets the value of the tool property.
	 * 
	 * @param value
	 *            allowed object is {@link Tool }
	 * 
	 */
	public void setTool(Tool value) {
		this.tool = value;
	}

	/**
	 * Gets the value of the deviceTrees property.
	 * 
	 * @return possible object is {@link DeviceTrees }
	 * 
	 */
	public DeviceTrees getDeviceTrees() {
		// Returns null when the document has no DeviceTrees element and no schema was applied
		// while reading.
		return deviceTrees;
	}

	/**
	 * Sets the value of the deviceTrees property.
	 * 
	 * @param value
	 *            allowed object is {@link DeviceTrees }
	 * 
	 */
	public void setDeviceTrees(DeviceTrees value) {
		// Null drops the DeviceTrees element from output, despite required = true.
		this.deviceTrees = value;
	}

	/**
	 * Gets the value of the assistants property.
	 * 
	 * @return possible object is {@link Assistants }
	 * 
	 */
	public Assistants getAssistants() {
		return assistants;
	}

	/**
	 * Sets the value of the assistants property.
	 * 
	 * @param value
	 *            allowed object is {@link Assistants }
	 * 
	 */
	public void setAssistants(Assistants value) {
		this.assistants = value;
	}

	/**
	 * Gets the value of the help property.
	 * 
	 * @return possible object is {@link HelpType }
	 * 
	 */
	public HelpType getHelp() {
		return help;
	}

	/**
	 * Sets the value of the help property.
	 * 
	 * @param value
	 *            allowed object is {@link HelpType }
	 * 
	 */
	public void setHelp(HelpType value) {
		this.help = value;
	}

	/**
	 * Gets the value of the auxHelps property.
	 * 
	 * @return possible object is {@link AuxHelps }
	 * 
	 */
	public AuxHelps getAuxHelps() {
		return auxHelps;
	}

	/**
	 * Sets the value of the auxHelps property.
	 * 
	 * @param value
	 *            allowed object is {@link AuxHelps }
	 * 
	 */
	public void setAuxHelps(AuxHelps value) {
		this.auxHelps = value;
	}

	/**
	 * Gets the value of the loggingGroups property.
	 * 
	 * @return possible object is {@link LoggingGroups }
	 * 
	 */
	public LoggingGroups getLoggingGroups() {
		return loggingGroups;
	}

	/**
	 * Sets the value of the loggingGroups property.
	 * 
	 * @param value
	 *            allowed object is {@link LoggingGroups }
	 * 
	 */
	public void setLoggingGroups(LoggingGroups value) {
		this.loggingGroups = value;
	}

	/**
	 * Gets the value of the softSensor property.
	 * 
	 * @return possible object is {@link SoftSensor }
	 * 
	 */
	public SoftSensor getSoftSensor() {
		return softSensor;
	}

	/**
	 * Sets the value of the softSensor property.
	 * 
	 * @param value
	 *            allowed object is {@link SoftSensor }
	 * 
	 */
	public void setSoftSensor(SoftSensor value) {
		this.softSensor = value;
	}

	/**
	 * Gets the value of the hooks property.
	 * 
	 * @return possible object is {@link Hooks }
	 * 
	 */
	public Hooks getHooks() {
		return hooks;
	}

	/**
	 * Sets the value of the hooks property.
	 * 
	 * @param value
	 *            allowed object is {@link Hooks }
	 * 
	 */
	public void setHooks(Hooks value) {
		this.hooks = value;
	}

	/**
	 * Gets the value of the multiDeviceWizards property.
	 * 
	 * @return possible object is {@link MultiDeviceWizardsType }
	 * 
	 */
	public MultiDeviceWizardsType getMultiDeviceWizards() {
		return multiDeviceWizards;
	}

	/**
	 * Sets the value of the multiDeviceWizards property.
	 * 
	 * @param value
	 *            allowed object is {@link MultiDeviceWizardsType }
	 * 
	 */
	public void setMultiDeviceWizards(MultiDeviceWizardsType value) {
		this.multiDeviceWizards = value;
	}

	/**
	 * Gets the value of the diagnosis property.
	 * 
	 * @return possible object is {@link Diagnosis }
	 * 
	 */
	public Diagnosis getDiagnosis() {
		return diagnosis;
	}

	/**
	 * Sets the value of the diagnosis property.
	 * 
	 * @param value
	 *            allowed object is {@link Diagnosis }
	 * 
	 */
	public void setDiagnosis(Diagnosis value) {
		this.diagnosis = value;
	}

	// Tool: propOrder names its one list property, so all nine kinds of child element share that
	// list in document order. The class is static so JAXB can create it through its no-argument
	// constructor; JAXB cannot instantiate non-static inner classes.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "menuItemOrMenuItemRefOrMenuItemRefList" })
	public static class Tool {

		// Every entry is typed JAXBElement, so each name must match an @XmlElementDecl in the
		// package's @XmlRegistry, or building the JAXB context fails. Each item keeps its tag in
		// getName() and its content in getValue(), so two tags whose values share a Java type stay
		// apart.
		@XmlElementRefs({
				@XmlElementRef(name = "ToolbarItemRef", type = JAXBElement.class),
				@XmlElementRef(name = "ToolbarItemRefList", type = JAXBElement.class),
				@XmlElementRef(name = "MenuRefList", type = JAXBElement.class),
				@XmlElementRef(name = "MenuRef", type = JAXBElement.class),
				@XmlElementRef(name = "ToolbarItem", type = JAXBElement.class),
				@XmlElementRef(name = "MenuItem", type = JAXBElement.class),
				@XmlElementRef(name = "MenuItemRef", type = JAXBElement.class),
				@XmlElementRef(name = "Menu", type = JAXBElement.class),
				@XmlElementRef(name = "MenuItemRefList", type = JAXBElement.class) })
		protected List<JAXBElement<?>> menuItemOrMenuItemRefOrMenuItemRefList;

		/**
		 * Gets the value of the menuItemOrMenuItemRefOrMenuItemRefList property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
		 * why there is not a <CODE>set</CODE> method for the menuItemOrMenuItemRefOrMenuItemRefList property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getMenuItemOrMenuItemRefOrMenuItemRefList()
		 * 	.add(newItem);
		 * </pre>
		 * 
		 * 
		 */
		public List<JAXBElement<?>> getMenuItemOrMenuItemRefOrMenuItemRefList() {
			// The list is created on first call, so callers never see null. An empty list and a
			// never-created list marshal alike, with no child elements. To add a Menu, wrap it in
			// a JAXBElement under the matching tag; a bare object does not fit the element type.
			if (menuItemOrMenuItemRefOrMenuItemRefList == null) {
				menuItemOrMenuItemRefOrMenuItemRefList = new ArrayList<JAXBElement<?>>();
			}
			return this.menuItemOrMenuItemRefOrMenuItemRefList;
		}

		// MenuItem: adds a required MenuLocation attribute to whatever TMenuItem maps. The empty
		// type name makes the type anonymous, so no other type can refer to it by name.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class MenuItem extends TMenuItem {

			/**
			 * There is no whitespace adapter here, so MenuLocation keeps its inner spacing as
			 * parsed, unlike Menu's Ident.
			 */
			@XmlAttribute(name = "MenuLocation", required = true)
			protected String menuLocation;

			/**
			 * Gets the value of the menuLocation property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getMenuLocation() {
				return menuLocation;
			}

			/**
			 * Sets the value of the menuLocation property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setMenuLocation(String value) {
				this.menuLocation = value;
			}

		}

		// Menu: extends TMenu with an Ident attribute, an optional Variants child and a
		// VariantsMap attribute. Variants is its only child element, hence the single-entry
		// propOrder.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "variants" })
		public static class Menu extends TMenu {

			// CollapsedStringAdapter trims the value and folds each whitespace run into one space
			// on unmarshal: " File \t Tools " becomes "File Tools". On marshal it writes the value
			// as set, so extra spaces set from code are not cleaned.
			@XmlAttribute(name = "Ident", required = true)
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String ident;
			@XmlElement(name = "Variants")
			protected TVariants variants;
			// VariantsMap is an attribute string held apart from the Variants child element.
			// Nothing in this class ties the two together.
			@XmlAttribute(name = "VariantsMap")
			protected String variantsMap;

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
			 * Gets the value of the ident property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getIdent() {
				return ident;
			}

			/**
			 * Sets the value of the ident property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setIdent(String value) {
				this.ident = value;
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

		}

		// ToolbarItem: unlike MenuItem and Menu it extends no base type, so every attribute it
		// carries is declared here. The only child element is Variants.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "variants" })
		public static class ToolbarItem {

			// NMTOKEN only names the type for schema output. The adapter collapses whitespace on
			// input, but no runtime check rejects a value that still holds an inner space.
			@XmlAttribute(name = "ActionName")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String actionName;
			@XmlAttribute(name = "Caption")
			protected String caption;
			@XmlAttribute(name = "Condition")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String condition;
			// @XmlID registers this item under its HelpID for any @XmlIDREF lookups while
			// unmarshalling. A class may carry only one @XmlID property, and the value is stored
			// after the collapsing adapter runs.
			@XmlAttribute(name = "HelpID")
			@XmlID
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String helpID;
			// Image is the only required attribute of ToolbarItem. Without a schema set, a
			// document missing it still loads and leaves this null.
			@XmlAttribute(name = "Image", required = true)
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String image;
			@XmlAttribute(name = "Location")
			protected String location;
			// No name is given, so the XML attribute takes the field name as it stands:
			// "maxUserLevel", in lower camel case, unlike the capitalized attributes around it.
			// Renaming this field renames the attribute in every document read or written.
			@XmlAttribute
			protected StAccessRight maxUserLevel;
			// The same rule applies here: the attribute is "minUserLevel", taken from the field
			// name. Hooks.SavePermanent spells its attribute "MinUserLevel", and an XML parser
			// treats the two spellings as different attributes.
			@XmlAttribute
			protected StAccessRight minUserLevel;
			// Name is optional here and may be null, unlike Action's Name, which is required.
			@XmlAttribute(name = "Name")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			@XmlAttribute(name = "ToolTip")
			protected String toolTip;
			@XmlElement(name = "Variants")
			protected TVariants variants;
			@XmlAttribute(name = "VariantsMap")
			protected String variantsMap;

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
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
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
			 * Gets the value of the location property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getLocation() {
				return location;
			}

			/**
			 * Sets the value of the location property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setLocation(String value) {
				this.location = value;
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

		}

	}

	// AuxHelps: one list of Help entries. Each entry is a HelpType extended with a required
	// Variants child.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "help" })
	public static class AuxHelps {

		// The element type is AuxHelps.Help, not HelpType, so only instances of the nested
		// subclass fit this list.
		@XmlElement(name = "Help")
		protected List<AuxHelps.Help> help;

		/**
		 * Gets the value of the help property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the help property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getHelp().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link AuxHelps.Help }
		 * 
		 * 
		 */
		public List<AuxHelps.Help> getHelp() {
			// The list is created on first access and never returned as null. An empty list writes
			// no Help elements.
			if (help == null) {
				help = new ArrayList<AuxHelps.Help>();
			}
			return this.help;
		}

		// AuxHelps.Help shares the simple name Help with Step.Help, an unrelated class holding
		// only Title and Text. Code that uses both needs the qualified names.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "variants" })
		public static class Help extends HelpType {

			// Required here, though it is optional on every other type in this file that carries
			// Variants. Unmarshal leaves it null when missing and no schema is applied.
			@XmlElement(name = "Variants", required = true)
			protected TVariants variants;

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

		}

	}

	// Assistants: holds assistants and references to them in one mixed list.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList" })
	public static class Assistants {

		// Items keep document order in this one list, and each item's class picks its tag on
		// output: a TIncludeReferenceList item is written as ParameterizationAssistantRefList, a
		// TIncludeReference item as ParameterizationAssistantRef.
		@XmlElements({
				@XmlElement(name = "ParameterizationAssistantRefList", type = TIncludeReferenceList.class),
				@XmlElement(name = "ParameterizationAssistantRef", type = TIncludeReference.class),
				@XmlElement(name = "ParameterizationAssistant", type = Assistants.ParameterizationAssistant.class) })
		protected List<Object> parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList;

		/**
		 * Gets the value of the parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getParameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Assistants.ParameterizationAssistant } {@link TIncludeReference } {@link TIncludeReferenceList }
		 * 
		 * 
		 */
		public List<Object> getParameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList() {
			// Created lazily, so the getter never returns null. Callers must test each item's
			// class, since the list holds three unrelated types.
			if (parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList == null) {
				parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList = new ArrayList<Object>();
			}
			return this.parameterizationAssistantOrParameterizationAssistantRefOrParameterizationAssistantRefList;
		}

		// ParameterizationAssistant: propOrder writes Events, then Buttons, then every Step,
		// whatever order the fields are declared in. Renaming a field without updating propOrder
		// makes building the JAXB context fail.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "events", "buttons", "step" })
		public static class ParameterizationAssistant {

			// SopasBoolean, and null when the attribute is absent. Nothing here supplies a
			// default.
			@XmlAttribute(name = "BackupVariables")
			protected SopasBoolean backupVariables;
			@XmlElement(name = "Buttons")
			protected Assistants.ParameterizationAssistant.Buttons buttons;
			@XmlElement(name = "Events")
			protected Assistants.ParameterizationAssistant.Events events;
			// A BigInteger that is null when absent and unbounded in size. Its intValue() keeps
			// only the low 32 bits, so 4294967396 comes back as 100; intValueExact() throws
			// instead of wrapping.
			@XmlAttribute(name = "Height")
			protected BigInteger height;
			// Required, NMTOKEN-typed and collapsed on input, so " Setup " is stored as "Setup".
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			@XmlAttribute(name = "SidebarTextRef")
			protected String sidebarTextRef;
			// Required, so the schema asks for at least one Step. A document read without
			// validation may still give an empty list from getStep().
			@XmlElement(name = "Step", required = true)
			protected List<Assistants.ParameterizationAssistant.Step> step;
			// Width has the same range and null rules as Height.
			@XmlAttribute(name = "Width")
			protected BigInteger width;

			/**
			 * Gets the value of the events property.
			 * 
			 * @return possible object is {@link Assistants.ParameterizationAssistant.Events }
			 * 
			 */
			public Assistants.ParameterizationAssistant.Events getEvents() {
				return events;
			}

			/**
			 * Sets the value of the events property.
			 * 
			 * @param value
			 *            allowed object is {@link Assistants.ParameterizationAssistant.Events }
			 * 
			 */
			public void setEvents(Assistants.ParameterizationAssistant.Events value) {
				this.events = value;
			}

			/**
			 * Gets the value of the buttons property.
			 * 
			 * @return possible object is {@link Assistants.ParameterizationAssistant.Buttons }
			 * 
			 */
			public Assistants.ParameterizationAssistant.Buttons getButtons() {
				return buttons;
			}

			/**
			 * Sets the value of the buttons property.
			 * 
			 * @param value
			 *            allowed object is {@link Assistants.ParameterizationAssistant.Buttons }
			 * 
			 */
			public void setButtons(Assistants.ParameterizationAssistant.Buttons value) {
				this.buttons = value;
			}

			/**
			 * Gets the value of the step property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
			 * why there is not a <CODE>set</CODE> method for the step property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getStep().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link Assistants.ParameterizationAssistant.Step }
			 * 
			 * 
			 */
			public List<Assistants.ParameterizationAssistant.Step> getStep() {
				// Created on first access. Steps stay in document order, and the list order is the
				// order they are written back out.
				if (step == null) {
					step = new ArrayList<Assistants.ParameterizationAssistant.Step>();
				}
				return this.step;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the sidebarTextRef property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getSidebarTextRef() {
				return sidebarTextRef;
			}

			/**
			 * Sets the value of the sidebarTextRef property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setSidebarTextRef(String value) {
				this.sidebarTextRef = value;
			}

			/**
			 * Gets the value of the backupVariables property.
			 * 
			 * @return possible object is {@link SopasBoolean }
			 * 
			 */
			public SopasBoolean getBackupVariables() {
				return backupVariables;
			}

			/**
			 * Sets the value of the backupVariables property.
			 * 
			 * @param value
			 *            allowed object is {@link SopasBoolean }
			 * 
			 */
			public void setBackupVariables(SopasBoolean value) {
				this.backupVariables = value;
			}

			/**
			 * Gets the value of the width property.
			 * 
			 * @return possible object is {@link BigInteger }
			 * 
			 */
			public BigInteger getWidth() {
				return width;
			}

			/**
			 * Sets the value of the width property.
			 * 
			 * @param value
			 *            allowed object is {@link BigInteger }
			 * 
			 */
			public void setWidth(BigInteger value) {
				this.width = value;
			}

			/**
			 * Gets the value of the height property.
			 * 
			 * @return possible object is {@link BigInteger }
			 * 
			 */
			public BigInteger getHeight() {
				return height;
			}

			/**
			 * Sets the value of the height property.
			 * 
			 * @param value
			 *            allowed object is {@link BigInteger }
			 * 
			 */
			public void setHeight(BigInteger value) {
				this.height = value;
			}

			// Step: its empty propOrder fixes no sequence, so its child elements may come in any
			// order. DevicePage and Help are the required children.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {})
			public static class Step {

				@XmlElement(name = "Buttons")
				protected Assistants.ParameterizationAssistant.Step.Buttons buttons;
				// A single Condition attribute, collapsed on input, held apart from the Conditions
				// child element and its five separate names.
				@XmlAttribute(name = "Condition")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String condition;
				@XmlElement(name = "Conditions")
				protected Assistants.ParameterizationAssistant.Step.Conditions conditions;
				// Required, but null when the element is missing and no schema is set.
				@XmlElement(name = "DevicePage", required = true)
				protected Assistants.ParameterizationAssistant.Step.DevicePage devicePage;
				@XmlElement(name = "Events")
				protected Assistants.ParameterizationAssistant.Step.Events events;
				// The type is Step.Help, with Title and Text attributes, not HelpType.
				@XmlElement(name = "Help", required = true)
				protected Assistants.ParameterizationAssistant.Step.Help help;
				@XmlElement(name = "Variants")
				protected TVariants variants;
				@XmlAttribute(name = "VariantsMap")
				protected String variantsMap;

				/**
				 * Gets the value of the devicePage property.
				 * 
				 * @return possible object is {@link Assistants.ParameterizationAssistant.Step.DevicePage }
				 * 
				 */
				public Assistants.ParameterizationAssistant.Step.DevicePage getDevicePage() {
					return devicePage;
				}

				/**
				 * Sets the value of the devicePage property.
				 * 
				 * @param value
				 *            allowed object is {@link Assistants.ParameterizationAssistant.Step.DevicePage }
				 * 
				 */
				public void setDevicePage(Assistants.ParameterizationAssistant.Step.DevicePage value) {
					this.devicePage = value;
				}

				/**
				 * Gets the value of the help property.
				 * 
				 * @return possible object is {@link Assistants.ParameterizationAssistant.Step.Help }
				 * 
				 */
				public Assistants.ParameterizationAssistant.Step.Help getHelp() {
					return help;
				}

				/**
				 * Sets the value of the help property.
				 * 
				 * @param value
				 *            allowed object is {@link Assistants.ParameterizationAssistant.Step.Help }
				 * 
				 */
				public void setHelp(Assistants.ParameterizationAssistant.Step.Help value) {
					this.help = value;
				}

				/**
				 * Gets the value of the events property.
				 * 
				 * @return possible object is {@link Assistants.ParameterizationAssistant.Step.Events }
				 * 
				 */
				public Assistants.ParameterizationAssistant.Step.Events getEvents() {
					return events;
				}

				/**
				 * Sets the value of the events property.
				 * 
				 * @param value
				 *            allowed object is {@link Assistants.ParameterizationAssistant.Step.Events }
				 * 
				 */
				public void setEvents(Assistants.ParameterizationAssistant.Step.Events value) {
					this.events = value;
				}

				/**
				 * Gets the value of the buttons property.
				 * 
				 * @return possible object is {@link Assistants.ParameterizationAssistant.Step.Buttons }
				 * 
				 */
				public Assistants.ParameterizationAssistant.Step.Buttons getButtons() {
					return buttons;
				}

				/**
				 * Sets the value of the buttons property.
				 * 
				 * @param value
				 *            allowed object is {@link Assistants.ParameterizationAssistant.Step.Buttons }
				 * 
				 */
				public void setButtons(Assistants.ParameterizationAssistant.Step.Buttons value) {
					this.buttons = value;
				}

				/**
				 * Gets the value of the conditions property.
				 * 
				 * @return possible object is {@link Assistants.ParameterizationAssistant.Step.Conditions }
				 * 
				 */
				public Assistants.ParameterizationAssistant.Step.Conditions getConditions() {
					return conditions;
				}

				/**
				 * Sets the value of the conditions property.
				 * 
				 * @param value
				 *            allowed object is {@link Assistants.ParameterizationAssistant.Step.Conditions }
				 * 
				 */
				public void setConditions(Assistants.ParameterizationAssistant.Step.Conditions value) {
					this.conditions = value;
				}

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

				// Step.Help: only two required attributes. It is unrelated to HelpType and to
				// AuxHelps.Help despite the shared name.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Help {

					/**
					 * There is no whitespace adapter, so Text keeps spaces as parsed. XML still
					 * turns tabs and line breaks inside attribute values into spaces.
					 */
					@XmlAttribute(name = "Text", required = true)
					protected String text;
					@XmlAttribute(name = "Title", required = true)
					protected String title;

					/**
					 * Gets the value of the title property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTitle() {
						return title;
					}

					/**
					 * Sets the value of the title property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTitle(String value) {
						this.title = value;
					}

					/**
					 * Gets the value of the text property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getText() {
						return text;
					}

					/**
					 * Sets the value of the text property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setText(String value) {
						this.text = value;
					}

				}

				// Step.Events: four optional NMTOKEN names, each collapsed on input. This is a
				// different class from ParameterizationAssistant.Events, which has OnStart,
				// OnCancel and OnCommit.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Events {

					@XmlAttribute(name = "OnBack")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String onBack;
					@XmlAttribute(name = "OnForward")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String onForward;
					@XmlAttribute(name = "OnHide")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String onHide;
					@XmlAttribute(name = "OnShow")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String onShow;

					/**
					 * Gets the value of the onShow property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getOnShow() {
						return onShow;
					}

					/**
					 * Sets the value of the onShow property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setOnShow(String value) {
						this.onShow = value;
					}

					/**
					 * Gets the value of the onHide property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getOnHide() {
						return onHide;
					}

					/**
					 * Sets the value of the onHide property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setOnHide(String value) {
						this.onHide = value;
					}

					/**
					 * Gets the value of the onBack property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getOnBack() {
						return onBack;
					}

					/**
					 * Sets the value of the onBack property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setOnBack(String value) {
						this.onBack = value;
					}

					/**
					 * Gets the value of the onForward property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getOnForward() {
						return onForward;
					}

					/**
					 * Sets the value of the onForward property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setOnForward(String value) {
						this.onForward = value;
					}

				}

				// Step.DevicePage: Name is required and collapsed. Prefix is optional and kept
				// exactly as parsed.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class DevicePage {

					@XmlAttribute(name = "Name", required = true)
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String name;
					/**
					 * There is no adapter here, so leading or trailing spaces in Prefix are kept.
					 */
					@XmlAttribute(name = "Prefix")
					protected String prefix;

					/**
					 * Gets the value of the name property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getName() {
						return name;
					}

					/**
					 * Sets the value of the name property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setName(String value) {
						this.name = value;
					}

					/**
					 * Gets the value of the prefix property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getPrefix() {
						return prefix;
					}

					/**
					 * Sets the value of the prefix property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setPrefix(String value) {
						this.prefix = value;
					}

				}

				// Step.Conditions: five optional names, each NMTOKEN-typed and collapsed. An
				// absent attribute is null, never an empty string.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Conditions {

					@XmlAttribute(name = "BackCondition")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String backCondition;
					@XmlAttribute(name = "CancelCondition")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String cancelCondition;
					@XmlAttribute(name = "FinishCondition")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String finishCondition;
					@XmlAttribute(name = "ForwardCondition")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String forwardCondition;
					@XmlAttribute(name = "NextCondition")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String nextCondition;

					/**
					 * Gets the value of the cancelCondition property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getCancelCondition() {
						return cancelCondition;
					}

					/**
					 * Sets the value of the cancelCondition property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setCancelCondition(String value) {
						this.cancelCondition = value;
					}

					/**
					 * Gets the value of the finishCondition property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getFinishCondition() {
						return finishCondition;
					}

					/**
					 * Sets the value of the finishCondition property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setFinishCondition(String value) {
						this.finishCondition = value;
					}

					/**
					 * Gets the value of the backCondition property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getBackCondition() {
						return backCondition;
					}

					/**
					 * Sets the value of the backCondition property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setBackCondition(String value) {
						this.backCondition = value;
					}

					/**
					 * Gets the value of the forwardCondition property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getForwardCondition() {
						return forwardCondition;
					}

					/**
					 * Sets the value of the forwardCondition property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setForwardCondition(String value) {
						this.forwardCondition = value;
					}

					/**
					 * Gets the value of the nextCondition property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getNextCondition() {
						return nextCondition;
					}

					/**
					 * Sets the value of the nextCondition property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setNextCondition(String value) {
						this.nextCondition = value;
					}

				}

				// Step.Buttons has the same five attributes as ParameterizationAssistant.Buttons
				// but is a separate class, so an instance of one cannot be assigned where the
				// other is expected.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class Buttons {

					/**
					 * Stored as a collapsed NMTOKEN string. It is kept as given and not looked up
					 * or resolved here.
					 */
					@XmlAttribute(name = "TextBackBt")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String textBackBt;
					@XmlAttribute(name = "TextCancelBt")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String textCancelBt;
					@XmlAttribute(name = "TextFinishBt")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String textFinishBt;
					@XmlAttribute(name = "TextForwardBt")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String textForwardBt;
					@XmlAttribute(name = "TextNextBt")
					@XmlSchemaType(name = "NMTOKEN")
					@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
					protected String textNextBt;

					/**
					 * Gets the value of the textCancelBt property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTextCancelBt() {
						return textCancelBt;
					}

					/**
					 * Sets the value of the textCancelBt property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTextCancelBt(String value) {
						this.textCancelBt = value;
					}

					/**
					 * Gets the value of the textFinishBt property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTextFinishBt() {
						return textFinishBt;
					}

					/**
					 * Sets the value of the textFinishBt property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTextFinishBt(String value) {
						this.textFinishBt = value;
					}

					/**
					 * Gets the value of the textBackBt property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTextBackBt() {
						return textBackBt;
					}

					/**
					 * Sets the value of the textBackBt property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTextBackBt(String value) {
						this.textBackBt = value;
					}

					/**
					 * Gets the value of the textForwardBt property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTextForwardBt() {
						return textForwardBt;
					}

					/**
					 * Sets the value of the textForwardBt property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTextForwardBt(String value) {
						this.textForwardBt = value;
					}

					/**
					 * Gets the value of the textNextBt property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getTextNextBt() {
						return textNextBt;
					}

					/**
					 * Sets the value of the textNextBt property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setTextNextBt(String value) {
						this.textNextBt = value;
					}

				}

			}

			// ParameterizationAssistant.Events: three optional names for the whole assistant, kept
			// apart from the four per-step names in Step.Events.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Events {

				@XmlAttribute(name = "OnCancel")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String onCancel;
				@XmlAttribute(name = "OnCommit")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String onCommit;
				@XmlAttribute(name = "OnStart")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String onStart;

				/**
				 * Gets the value of the onStart property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getOnStart() {
					return onStart;
				}

				/**
				 * Sets the value of the onStart property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setOnStart(String value) {
					this.onStart = value;
				}

				/**
				 * Gets the value of the onCancel property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getOnCancel() {
					return onCancel;
				}

				/**
				 * Sets the value of the onCancel property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setOnCancel(String value) {
					this.onCancel = value;
				}

				/**
				 * Gets the value of the onCommit property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getOnCommit() {
					return onCommit;
				}

				/**
				 * Sets the value of the onCommit property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setOnCommit(String value) {
					this.onCommit = value;
				}

			}

			// ParameterizationAssistant.Buttons: assistant-wide button texts, a separate class
			// from the per-step Step.Buttons.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Buttons {

				@XmlAttribute(name = "TextBackBt")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String textBackBt;
				@XmlAttribute(name = "TextCancelBt")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String textCancelBt;
				@XmlAttribute(name = "TextFinishBt")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String textFinishBt;
				@XmlAttribute(name = "TextForwardBt")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String textForwardBt;
				@XmlAttribute(name = "TextNextBt")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String textNextBt;

				/**
				 * Gets the value of the textCancelBt property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTextCancelBt() {
					return textCancelBt;
				}

				/**
				 * Sets the value of the textCancelBt property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTextCancelBt(String value) {
					this.textCancelBt = value;
				}

				/**
				 * Gets the value of the textFinishBt property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTextFinishBt() {
					return textFinishBt;
				}

				/**
				 * Sets the value of the textFinishBt property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTextFinishBt(String value) {
					this.textFinishBt = value;
				}

				/**
				 * Gets the value of the textBackBt property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTextBackBt() {
					return textBackBt;
				}

				/**
				 * Sets the value of the textBackBt property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTextBackBt(String value) {
					this.textBackBt = value;
				}

				/**
				 * Gets the value of the textForwardBt property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTextForwardBt() {
					return textForwardBt;
				}

				/**
				 * Sets the value of the textForwardBt property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTextForwardBt(String value) {
					this.textForwardBt = value;
				}

				/**
				 * Gets the value of the textNextBt property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getTextNextBt() {
					return textNextBt;
				}

				/**
				 * Sets the value of the textNextBt property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setTextNextBt(String value) {
					this.textNextBt = value;
				}

			}

		}

	}

	// //////// Actions

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "actionOrActionRefOrActionRefList" })
	public static class Actions {

		// Actions and references share one list in document order. Each item's class picks its tag
		// on output, so items must be Actions.Action, TIncludeReference or TIncludeReferenceList.
		@XmlElements({
				@XmlElement(name = "ActionRefList", type = TIncludeReferenceList.class),
				@XmlElement(name = "ActionRef", type = TIncludeReference.class),
				@XmlElement(name = "Action", type = Actions.Action.class) })
		protected List<Object> actionOrActionRefOrActionRefList;

		/**
		 * Gets the value of the actionOrActionRefOrActionRefList property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the actionOrActionRefOrActionRefList property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getActionOrActionRefOrActionRefList().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Actions.Action } {@link TIncludeReference } {@link TIncludeReferenceList }
		 * 
		 * 
		 */
		public List<Object> getActionOrActionRefOrActionRefList() {
			// Never returns null. Reading an empty Actions element yields an empty list that
			// marshals back with no children.
			if (actionOrActionRefOrActionRefList == null) {
				actionOrActionRefOrActionRefList = new ArrayList<Object>();
			}
			return this.actionOrActionRefOrActionRefList;
		}

		// Action: propOrder writes GotoPage, ShowContextHelp, ShowViewBeanModal and
		// ExecuteActionBean in that order. Each is a separate optional field, so nothing in this
		// class limits an action to one of them.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "gotoPage", "showContextHelp", "showViewBeanModal", "executeActionBean" })
		public static class Action {

			// Optional, NMTOKEN-typed and collapsed on input. It is null when absent.
			@XmlAttribute(name = "CommunicationName")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String communicationName;
			@XmlAttribute(name = "Condition")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String condition;
			@XmlAttribute(name = "Description")
			protected String description;
			@XmlElement(name = "ExecuteActionBean")
			protected Actions.Action.ExecuteActionBean executeActionBean;
			@XmlElement(name = "GotoPage")
			protected Actions.Action.GotoPage gotoPage;
			// @XmlID: the collapsed HelpID keys this Action for @XmlIDREF lookups. A class may
			// hold only one @XmlID property.
			@XmlAttribute(name = "HelpID")
			@XmlID
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String helpID;
			// The attribute name comes from the field, so it is "maxUserLevel" in lower camel
			// case. Renaming the field changes what documents must contain.
			@XmlAttribute
			protected StAccessRight maxUserLevel;
			// The attribute name comes from the field: "minUserLevel". A document that writes
			// "MinUserLevel" on an Action leaves this null.
			@XmlAttribute
			protected StAccessRight minUserLevel;
			// Required, collapsed on input and NMTOKEN-typed for schema output. No runtime check
			// rejects inner spaces.
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			@XmlElement(name = "ShowContextHelp")
			protected Actions.Action.ShowContextHelp showContextHelp;
			@XmlElement(name = "ShowViewBeanModal")
			protected Actions.Action.ShowViewBeanModal showViewBeanModal;
			// There is no adapter on ToolTip, so its text keeps inner spacing as parsed.
			@XmlAttribute(name = "ToolTip")
			protected String toolTip;

			/**
			 * Gets the value of the gotoPage property.
			 * 
			 * @return possible object is {@link Actions.Action.GotoPage }
			 * 
			 */
			public Actions.Action.GotoPage getGotoPage() {
				return gotoPage;
			}

			/**
			 * Sets the value of the gotoPage property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.GotoPage }
			 * 
			 */
			public void setGotoPage(Actions.Action.GotoPage value) {
				this.gotoPage = value;
			}

			/**
			 * Gets the value of the showContextHelp property.
			 * 
			 * @return possible object is {@link Actions.Action.ShowContextHelp }
			 * 
			 */
			public Actions.Action.ShowContextHelp getShowContextHelp() {
				return showContextHelp;
			}

			/**
			 * Sets the value of the showContextHelp property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.ShowContextHelp }
			 * 
			 */
			public void setShowContextHelp(Actions.Action.ShowContextHelp value) {
				this.showContextHelp = value;
			}

			/**
			 * Gets the value of the showViewBeanModal property.
			 * 
			 * @return possible object is {@link Actions.Action.ShowViewBeanModal }
			 * 
			 */
			public Actions.Action.ShowViewBeanModal getShowViewBeanModal() {
				return showViewBeanModal;
			}

			/**
			 * Sets the value of the showViewBeanModal property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.ShowViewBeanModal }
			 * 
			 */
			public void setShowViewBeanModal(Actions.Action.ShowViewBeanModal value) {
				this.showViewBeanModal = value;
			}

			/**
			 * Gets the value of the executeActionBean property.
			 * 
			 * @return possible object is {@link Actions.Action.ExecuteActionBean }
			 * 
			 */
			public Actions.Action.ExecuteActionBean getExecuteActionBean() {
				return executeActionBean;
			}

			/**
			 * Sets the value of the executeActionBean property.
			 * 
			 * @param value
			 *            allowed object is {@link Actions.Action.ExecuteActionBean }
			 * 
			 */
			public void setExecuteActionBean(Actions.Action.ExecuteActionBean value) {
				this.executeActionBean = value;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the communicationName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCommunicationName() {
				return communicationName;
			}

			/**
			 * Sets the value of the communicationName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setCommunicationName(String value) {
				this.communicationName = value;
			}

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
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

			// ExecuteActionBean: the same shape as ShowViewBeanModal, a required Bean and a
			// BeanArgument list, but a separate class that cannot be swapped in for it.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "beanArgument" })
			public static class ExecuteActionBean {

				// Required and collapsed, so " Foo " is stored as "Foo".
				@XmlAttribute(name = "Bean", required = true)
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String bean;
				@XmlElement(name = "BeanArgument")
				protected List<TBeanArguments> beanArgument;

				/**
				 * Gets the value of the beanArgument property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the beanArgument property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getBeanArgument().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link TBeanArguments }
				 * 
				 * 
				 */
				public List<TBeanArguments> getBeanArgument() {
					// Created on first call. Zero BeanArgument elements and a never-touched list
					// both marshal to nothing.
					if (beanArgument == null) {
						beanArgument = new ArrayList<TBeanArguments>();
					}
					return this.beanArgument;
				}

				/**
				 * Gets the value of the bean property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBean() {
					return bean;
				}

				/**
				 * Sets the value of the bean property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBean(String value) {
					this.bean = value;
				}

			}

			// GotoPage: DevicePage is required, while Row and Element are optional. All three are
			// NMTOKEN strings, so a Row of "3" stays the string "3", not a number.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class GotoPage {

				@XmlAttribute(name = "DevicePage", required = true)
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String devicePage;
				@XmlAttribute(name = "Element")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String element;
				@XmlAttribute(name = "Row")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String row;

				/**
				 * Gets the value of the devicePage property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDevicePage() {
					return devicePage;
				}

				/**
				 * Sets the value of the devicePage property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setDevicePage(String value) {
					this.devicePage = value;
				}

				/**
				 * Gets the value of the row property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getRow() {
					return row;
				}

				/**
				 * Sets the value of the row property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setRow(String value) {
					this.row = value;
				}

				/**
				 * Gets the value of the element property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getElement() {
					return element;
				}

				/**
				 * Sets the value of the element property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setElement(String value) {
					this.element = value;
				}

			}

			// ShowContextHelp: both attributes are required. Context has no adapter; HelpID is
			// collapsed and marked @XmlID.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class ShowContextHelp {

				@XmlAttribute(name = "Context", required = true)
				protected String context;
				@XmlAttribute(name = "HelpID", required = true)
				@XmlID
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String helpID;

				/**
				 * Gets the value of the context property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getContext() {
					return context;
				}

				/**
				 * Sets the value of the context property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setContext(String value) {
					this.context = value;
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

			}

			// ShowViewBeanModal: the same members as ExecuteActionBean, bound to the
			// ShowViewBeanModal tag.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "beanArgument" })
			public static class ShowViewBeanModal {

				@XmlAttribute(name = "Bean", required = true)
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String bean;
				@XmlElement(name = "BeanArgument")
				protected List<TBeanArguments> beanArgument;

				/**
				 * Gets the value of the beanArgument property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the beanArgument property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getBeanArgument().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link TBeanArguments }
				 * 
				 * 
				 */
				public List<TBeanArguments> getBeanArgument() {
					// Created lazily; it keeps BeanArgument elements in document order.
					if (beanArgument == null) {
						beanArgument = new ArrayList<TBeanArguments>();
					}
					return this.beanArgument;
				}

				/**
				 * Gets the value of the bean property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBean() {
					return bean;
				}

				/**
				 * Sets the value of the bean property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBean(String value) {
					this.bean = value;
				}

			}

		}

	}

	// LoggingGroups: a list of LoggingGroup entries. The list itself is optional here.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "loggingGroup" })
	public static class LoggingGroups {

		@XmlElement(name = "LoggingGroup")
		protected List<LoggingGroups.LoggingGroup> loggingGroup;

		/**
		 * Gets the value of the loggingGroup property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the loggingGroup property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getLoggingGroup().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link LoggingGroups.LoggingGroup }
		 * 
		 * 
		 */
		public List<LoggingGroups.LoggingGroup> getLoggingGroup() {
			if (loggingGroup == null) {
				loggingGroup = new ArrayList<LoggingGroups.LoggingGroup>();
			}
			return this.loggingGroup;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "parameter" })
		public static class LoggingGroup {

			// Ident carries the ID schema type and @XmlID at runtime, and it is collapsed, so " G1
			// " is stored as "G1".
			@XmlAttribute(name = "Ident", required = true)
			@XmlID
			@XmlSchemaType(name = "ID")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String ident;
			// Required, so the schema asks for at least one Parameter. Without validation the list
			// may be empty.
			@XmlElement(name = "Parameter", required = true)
			protected List<LoggingGroups.LoggingGroup.Parameter> parameter;
			// A required plain string with no adapter. Nothing here links it to TVID's Resources
			// element.
			@XmlAttribute(name = "Resources", required = true)
			protected String resources;

			/**
			 * Gets the value of the parameter property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
			 * why there is not a <CODE>set</CODE> method for the parameter property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getParameter().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link LoggingGroups.LoggingGroup.Parameter }
			 * 
			 * 
			 */
			public List<LoggingGroups.LoggingGroup.Parameter> getParameter() {
				if (parameter == null) {
					parameter = new ArrayList<LoggingGroups.LoggingGroup.Parameter>();
				}
				return this.parameter;
			}

			/**
			 * Gets the value of the ident property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getIdent() {
				return ident;
			}

			/**
			 * Sets the value of the ident property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setIdent(String value) {
				this.ident = value;
			}

			/**
			 * Gets the value of the resources property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getResources() {
				return resources;
			}

			/**
			 * Sets the value of the resources property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setResources(String value) {
				this.resources = value;
			}

			// Parameter: one required, collapsed DeviceParameter string.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Parameter {

				@XmlAttribute(name = "DeviceParameter", required = true)
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String deviceParameter;

				/**
				 * Gets the value of the deviceParameter property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDeviceParameter() {
					return deviceParameter;
				}

				/**
				 * Sets the value of the deviceParameter property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setDeviceParameter(String value) {
					this.deviceParameter = value;
				}

			}

		}

	}

	// Languages: a required DefaultLanguage attribute plus one or more Language entries.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "language" })
	public static class Languages {

		// Required and collapsed. It is stored as a plain string and not checked against the
		// Language entries here.
		@XmlAttribute(name = "DefaultLanguage", required = true)
		@XmlSchemaType(name = "NMTOKEN")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String defaultLanguage;
		// Required, so the schema asks for at least one Language. An unvalidated read may give an
		// empty list.
		@XmlElement(name = "Language", required = true)
		protected List<Languages.Language> language;

		/**
		 * Gets the value of the language property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the language property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getLanguage().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Languages.Language }
		 * 
		 * 
		 */
		public List<Languages.Language> getLanguage() {
			if (language == null) {
				language = new ArrayList<Languages.Language>();
			}
			return this.language;
		}

		/**
		 * Gets the value of the defaultLanguage property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDefaultLanguage() {
			return defaultLanguage;
		}

		/**
		 * Sets the value of the defaultLanguage property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDefaultLanguage(String value) {
			this.defaultLanguage = value;
		}

		// Language: its only propOrder entry is value, the text content. Everything else on it is
		// an attribute.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "value" })
		public static class Language {

			@XmlAttribute(name = "CommunicationName")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String communicationName;
			@XmlAttribute(name = "Description")
			protected String description;
			// DisplayText is required and has no adapter, so spacing inside it is kept.
			@XmlAttribute(name = "DisplayText", required = true)
			protected String displayText;
			// The XML name "ISO_Code" is fixed by the annotation, while the Java side is isoCode
			// with getISOCode and setISOCode, so renaming either side leaves the other alone. The
			// schema type "language" only names the type for schema output; nothing here checks
			// the code's form.
			@XmlAttribute(name = "ISO_Code", required = true)
			@XmlSchemaType(name = "language")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String isoCode;
			// Name is required, NMTOKEN-typed and collapsed.
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			// The element's text content becomes this value. A class with an @XmlValue property
			// may carry attributes but no child element properties, so Language cannot gain an
			// @XmlElement field while this remains.
			@XmlValue
			protected String value;

			/**
			 * Gets the value of the value property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getValue() {
				return value;
			}

			/**
			 * Sets the value of the value property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setValue(String value) {
				this.value = value;
			}

			/**
			 * Gets the value of the isoCode property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getISOCode() {
				return isoCode;
			}

			/**
			 * Sets the value of the isoCode property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setISOCode(String value) {
				this.isoCode = value;
			}

			/**
			 * Gets the value of the displayText property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDisplayText() {
				return displayText;
			}

			/**
			 * Sets the value of the displayText property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDisplayText(String value) {
				this.displayText = value;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the communicationName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCommunicationName() {
				return communicationName;
			}

			/**
			 * Sets the value of the communicationName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setCommunicationName(String value) {
				this.communicationName = value;
			}

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
			}

		}

	}

	// Hooks: an empty propOrder, so the seven optional hook elements may come in any order. Each
	// is null when absent.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {})
	public static class Hooks {

		@XmlElement(name = "BackgroundActivity")
		protected THooksType backgroundActivity;
		@XmlElement(name = "OnBeginDownloadAll")
		protected THooksType onBeginDownloadAll;
		@XmlElement(name = "OnDeviceAdded")
		protected THooksType onDeviceAdded;
		@XmlElement(name = "OnDeviceRemoved")
		protected THooksType onDeviceRemoved;
		@XmlElement(name = "OnFinishDownloadAll")
		protected THooksType onFinishDownloadAll;
		@XmlElement(name = "OnUpdateConfiguration")
		protected THooksType onUpdateConfiguration;
		// The only hook with its own subclass. SavePermanent extends THooksType with a required
		// MinUserLevel.
		@XmlElement(name = "SavePermanent")
		protected Hooks.SavePermanent savePermanent;

		/**
		 * Gets the value of the onDeviceAdded property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getOnDeviceAdded() {
			return onDeviceAdded;
		}

		/**
		 * Sets the value of the onDeviceAdded property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setOnDeviceAdded(THooksType value) {
			this.onDeviceAdded = value;
		}

		/**
		 * Gets the value of the onDeviceRemoved property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getOnDeviceRemoved() {
			return onDeviceRemoved;
		}

		/**
		 * Sets the value of the onDeviceRemoved property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setOnDeviceRemoved(THooksType value) {
			this.onDeviceRemoved = value;
		}

		/**
		 * Gets the value of the onBeginDownloadAll property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getOnBeginDownloadAll() {
			return onBeginDownloadAll;
		}

		/**
		 * Sets the value of the onBeginDownloadAll property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setOnBeginDownloadAll(THooksType value) {
			this.onBeginDownloadAll = value;
		}

		/**
		 * Gets the value of the onFinishDownloadAll property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getOnFinishDownloadAll() {
			return onFinishDownloadAll;
		}

		/**
		 * Sets the value of the onFinishDownloadAll property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setOnFinishDownloadAll(THooksType value) {
			this.onFinishDownloadAll = value;
		}

		/**
		 * Gets the value of the onUpdateConfiguration property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getOnUpdateConfiguration() {
			return onUpdateConfiguration;
		}

		/**
		 * Sets the value of the onUpdateConfiguration property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setOnUpdateConfiguration(THooksType value) {
			this.onUpdateConfiguration = value;
		}

		/**
		 * Gets the value of the backgroundActivity property.
		 * 
		 * @return possible object is {@link THooksType }
		 * 
		 */
		public THooksType getBackgroundActivity() {
			return backgroundActivity;
		}

		/**
		 * Sets the value of the backgroundActivity property.
		 * 
		 * @param value
		 *            allowed object is {@link THooksType }
		 * 
		 */
		public void setBackgroundActivity(THooksType value) {
			this.backgroundActivity = value;
		}

		/**
		 * Gets the value of the savePermanent property.
		 * 
		 * @return possible object is {@link Hooks.SavePermanent }
		 * 
		 */
		public Hooks.SavePermanent getSavePermanent() {
			return savePermanent;
		}

		/**
		 * Sets the value of the savePermanent property.
		 * 
		 * @param value
		 *            allowed object is {@link Hooks.SavePermanent }
		 * 
		 */
		public void setSavePermanent(Hooks.SavePermanent value) {
			this.savePermanent = value;
		}

		// SavePermanent: a THooksType plus one required attribute. It is null when the attribute
		// is missing and no schema is set.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class SavePermanent extends THooksType {

			/**
			 * This name is given explicitly as "MinUserLevel" with a capital M. It does not match
			 * the lower camel "minUserLevel" attribute that Action and ToolbarItem use.
			 */
			@XmlAttribute(name = "MinUserLevel", required = true)
			protected StAccessRight minUserLevel;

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

		}

	}

	// GroupFoldingBars: one or more GroupFoldingBar entries.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "groupFoldingBar" })
	public static class GroupFoldingBars {

		// Required, so at least one entry is expected. The getter still returns an empty list when
		// none were read.
		@XmlElement(name = "GroupFoldingBar", required = true)
		protected List<GroupFoldingBars.GroupFoldingBar> groupFoldingBar;

		/**
		 * Gets the value of the groupFoldingBar property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the groupFoldingBar property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getGroupFoldingBar().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link GroupFoldingBars.GroupFoldingBar }
		 * 
		 * 
		 */
		public List<GroupFoldingBars.GroupFoldingBar> getGroupFoldingBar() {
			if (groupFoldingBar == null) {
				groupFoldingBar = new ArrayList<GroupFoldingBars.GroupFoldingBar>();
			}
			return this.groupFoldingBar;
		}

		// GroupFoldingBar: a required collapsed Name, an optional CompactLayout, and one or more
		// XorGroupSet children.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "xorGroupSet" })
		public static class GroupFoldingBar {

			// SopasBoolean, and null when absent. No default applies here.
			@XmlAttribute(name = "CompactLayout")
			protected SopasBoolean compactLayout;
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			@XmlElement(name = "XorGroupSet", required = true)
			protected List<GroupFoldingBars.GroupFoldingBar.XorGroupSet> xorGroupSet;

			/**
			 * Gets the value of the xorGroupSet property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
			 * there is not a <CODE>set</CODE> method for the xorGroupSet property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getXorGroupSet().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link GroupFoldingBars.GroupFoldingBar.XorGroupSet }
			 * 
			 * 
			 */
			public List<GroupFoldingBars.GroupFoldingBar.XorGroupSet> getXorGroupSet() {
				if (xorGroupSet == null) {
					xorGroupSet = new ArrayList<GroupFoldingBars.GroupFoldingBar.XorGroupSet>();
				}
				return this.xorGroupSet;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the compactLayout property.
			 * 
			 * @return possible object is {@link SopasBoolean }
			 * 
			 */
			public SopasBoolean getCompactLayout() {
				return compactLayout;
			}

			/**
			 * Sets the value of the compactLayout property.
			 * 
			 * @param value
			 *            allowed object is {@link SopasBoolean }
			 * 
			 */
			public void setCompactLayout(SopasBoolean value) {
				this.compactLayout = value;
			}

			// XorGroupSet: propOrder writes every FoldableGroup before the optional Variants
			// child.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "foldableGroup", "variants" })
			public static class XorGroupSet {

				// ExpandInitially is an NMTOKEN string, not a boolean. It is stored as collapsed
				// text and not interpreted here.
				@XmlAttribute(name = "ExpandInitially")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String expandInitially;
				@XmlElement(name = "FoldableGroup")
				protected List<TFoldableGroupType> foldableGroup;
				// Optional here, unlike GroupFoldingBar's required Name.
				@XmlAttribute(name = "Name")
				@XmlSchemaType(name = "NMTOKEN")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String name;
				@XmlElement(name = "Variants")
				protected TVariants variants;

				/**
				 * Gets the value of the foldableGroup property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the foldableGroup property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getFoldableGroup().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link TFoldableGroupType }
				 * 
				 * 
				 */
				public List<TFoldableGroupType> getFoldableGroup() {
					// Created on first call. FoldableGroup entries keep document order.
					if (foldableGroup == null) {
						foldableGroup = new ArrayList<TFoldableGroupType>();
					}
					return this.foldableGroup;
				}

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
				 * Gets the value of the name property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getName() {
					return name;
				}

				/**
				 * Sets the value of the name property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setName(String value) {
					this.name = value;
				}

				/**
				 * Gets the value of the expandInitially property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getExpandInitially() {
					return expandInitially;
				}

				/**
				 * Sets the value of the expandInitially property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setExpandInitially(String value) {
					this.expandInitially = value;
				}

			}

		}

	}

	// Diagnosis: one or more Profile entries, each listing LogItem references.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "profile" })
	public static class Diagnosis {

		@XmlElement(name = "Profile", required = true)
		protected List<Diagnosis.Profile> profile;

		/**
		 * Gets the value of the profile property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the profile property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getProfile().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Diagnosis.Profile }
		 * 
		 * 
		 */
		public List<Diagnosis.Profile> getProfile() {
			if (profile == null) {
				profile = new ArrayList<Diagnosis.Profile>();
			}
			return this.profile;
		}

		// Profile: propOrder names only logItem, since Name is an attribute.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "logItem" })
		public static class Profile {

			@XmlElement(name = "LogItem", required = true)
			protected List<Diagnosis.Profile.LogItem> logItem;
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;

			/**
			 * Gets the value of the logItem property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
			 * there is not a <CODE>set</CODE> method for the logItem property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getLogItem().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link Diagnosis.Profile.LogItem }
			 * 
			 * 
			 */
			public List<Diagnosis.Profile.LogItem> getLogItem() {
				if (logItem == null) {
					logItem = new ArrayList<Diagnosis.Profile.LogItem>();
				}
				return this.logItem;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			// LogItem: one required, collapsed VariableRef string. It is not resolved here.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class LogItem {

				@XmlAttribute(name = "VariableRef", required = true)
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String variableRef;

				/**
				 * Gets the value of the variableRef property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getVariableRef() {
					return variableRef;
				}

				/**
				 * Sets the value of the variableRef property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setVariableRef(String value) {
					this.variableRef = value;
				}

			}

		}

	}

	// DeviceTrees: one or more Tree entries. TVID marks the DeviceTrees element itself as
	// required.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "tree" })
	public static class DeviceTrees {

		@XmlElement(name = "Tree", required = true)
		protected List<DeviceTrees.Tree> tree;

		/**
		 * Gets the value of the tree property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the tree property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getTree().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link DeviceTrees.Tree }
		 * 
		 * 
		 */
		public List<DeviceTrees.Tree> getTree() {
			if (tree == null) {
				tree = new ArrayList<DeviceTrees.Tree>();
			}
			return this.tree;
		}

		// Tree: a required Name and a required DeviceNode. Date, Version, Description and
		// CommunicationName are optional strings.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "deviceNode" })
		public static class Tree {

			@XmlAttribute(name = "CommunicationName")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String communicationName;
			// Date is a free string with no parsing or format check.
			@XmlAttribute(name = "Date")
			protected String date;
			@XmlAttribute(name = "Description")
			protected String description;
			@XmlElement(name = "DeviceNode", required = true)
			protected DeviceTrees.Tree.DeviceNode deviceNode;
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;
			// Version is a plain string, so comparing with compareTo orders "10" before "9".
			@XmlAttribute(name = "Version")
			protected String version;

			/**
			 * Gets the value of the deviceNode property.
			 * 
			 * @return possible object is {@link DeviceTrees.Tree.DeviceNode }
			 * 
			 */
			public DeviceTrees.Tree.DeviceNode getDeviceNode() {
				return deviceNode;
			}

			/**
			 * Sets the value of the deviceNode property.
			 * 
			 * @param value
			 *            allowed object is {@link DeviceTrees.Tree.DeviceNode }
			 * 
			 */
			public void setDeviceNode(DeviceTrees.Tree.DeviceNode value) {
				this.deviceNode = value;
			}

			/**
			 * Gets the value of the version property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getVersion() {
				return version;
			}

			/**
			 * Sets the value of the version property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setVersion(String value) {
				this.version = value;
			}

			/**
			 * Gets the value of the date property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDate() {
				return date;
			}

			/**
			 * Sets the value of the date property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDate(String value) {
				this.date = value;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the communicationName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCommunicationName() {
				return communicationName;
			}

			/**
			 * Sets the value of the communicationName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setCommunicationName(String value) {
				this.communicationName = value;
			}

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
			}

			// DeviceNode: extends DeviceNodeType with DevicePage, HelpID and ToolTip attributes.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class DeviceNode extends DeviceNodeType {

				@XmlAttribute(name = "DevicePage")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String devicePage;
				@XmlAttribute(name = "HelpID")
				protected String helpID;
				@XmlAttribute(name = "ToolTip")
				protected String toolTip;

				/**
				 * Gets the value of the devicePage property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDevicePage() {
					return devicePage;
				}

				/**
				 * Sets the value of the devicePage property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setDevicePage(String value) {
					this.devicePage = value;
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

			}

		}

	}

	// DevicePages: an optional CompactLayout attribute plus one mixed list of pages and
	// references.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "devicePageOrDevicePageRefOrDevicePageRefList" })
	public static class DevicePages {

		@XmlAttribute(name = "CompactLayout")
		protected SopasBoolean compactLayout;
		// DevicePageRef and DevicePageRefList are the nested subclasses, not TIncludeReference or
		// TIncludeReferenceList themselves. Only instances of the nested classes, or DevicePage,
		// fit these tags.
		@XmlElements({
				@XmlElement(name = "DevicePageRefList", type = DevicePages.DevicePageRefList.class),
				@XmlElement(name = "DevicePage", type = DevicePages.DevicePage.class),
				@XmlElement(name = "DevicePageRef", type = DevicePages.DevicePageRef.class) })
		protected List<Object> devicePageOrDevicePageRefOrDevicePageRefList;

		/**
		 * Gets the value of the devicePageOrDevicePageRefOrDevicePageRefList property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the devicePageOrDevicePageRefOrDevicePageRefList property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getDevicePageOrDevicePageRefOrDevicePageRefList().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link DevicePages.DevicePageRefList } {@link DevicePages.DevicePage } {@link DevicePages.DevicePageRef }
		 * 
		 * 
		 */
		public List<Object> getDevicePageOrDevicePageRefOrDevicePageRefList() {
			// Never returns null. Pages and references keep document order in one list, so callers
			// must test each item's class.
			if (devicePageOrDevicePageRefOrDevicePageRefList == null) {
				devicePageOrDevicePageRefOrDevicePageRefList = new ArrayList<Object>();
			}
			return this.devicePageOrDevicePageRefOrDevicePageRefList;
		}

		/**
		 * Gets the value of the compactLayout property.
		 * 
		 * @return possible object is {@link SopasBoolean }
		 * 
		 */
		public SopasBoolean getCompactLayout() {
			return compactLayout;
		}

		/**
		 * Sets the value of the compactLayout property.
		 * 
		 * @param value
		 *            allowed object is {@link SopasBoolean }
		 * 
		 */
		public void setCompactLayout(SopasBoolean value) {
			this.compactLayout = value;
		}

		// DevicePage: extends DevicePageType with optional Variants and VariantsMap.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "variants" })
		public static class DevicePage extends DevicePageType {

			@XmlElement(name = "Variants")
			protected TVariants variants;
			@XmlAttribute(name = "VariantsMap")
			protected String variantsMap;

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

		}

		// DevicePageRef: a TIncludeReference with an optional ItemPreFix attribute, spelled
		// exactly so in XML.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class DevicePageRef extends TIncludeReference {

			@XmlAttribute(name = "ItemPreFix")
			protected String itemPreFix;

			/**
			 * Gets the value of the itemPreFix property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getItemPreFix() {
				return itemPreFix;
			}

			/**
			 * Sets the value of the itemPreFix property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setItemPreFix(String value) {
				this.itemPreFix = value;
			}

		}

		// DevicePageRefList: a TIncludeReferenceList with the same optional ItemPreFix attribute.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class DevicePageRefList extends TIncludeReferenceList {

			@XmlAttribute(name = "ItemPreFix")
			protected String itemPreFix;

			/**
			 * Gets the value of the itemPreFix property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getItemPreFix() {
				return itemPreFix;
			}

			/**
			 * Sets the value of the itemPreFix property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setItemPreFix(String value) {
				this.itemPreFix = value;
			}

		}

	}

	// CustomProperties: Prop entries are kept as a list, so duplicate keys and their order
	// survive. There is no lookup by key here.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "prop" })
	public static class CustomProperties {

		@XmlElement(name = "Prop", required = true)
		protected List<KeyValueType> prop;

		/**
		 * Gets the value of the prop property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the prop property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getProp().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link KeyValueType }
		 * 
		 * 
		 */
		public List<KeyValueType> getProp() {
			if (prop == null) {
				prop = new ArrayList<KeyValueType>();
			}
			return this.prop;
		}

	}

	// ControlGroupDefinitions: inline control groups and references to them, mixed in one list in
	// document order.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "controlGroupOrControlGroupRef" })
	public static class ControlGroupDefinitions {

		// Each item's class picks its tag: TControlGroupType is written as ControlGroup and
		// TIncludeReference as ControlGroupRef.
		@XmlElements({
				@XmlElement(name = "ControlGroup", type = TControlGroupType.class),
				@XmlElement(name = "ControlGroupRef", type = TIncludeReference.class) })
		protected List<Object> controlGroupOrControlGroupRef;

		/**
		 * Gets the value of the controlGroupOrControlGroupRef property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the controlGroupOrControlGroupRef property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getControlGroupOrControlGroupRef().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link TControlGroupType } {@link TIncludeReference }
		 * 
		 * 
		 */
		public List<Object> getControlGroupOrControlGroupRef() {
			if (controlGroupOrControlGroupRef == null) {
				controlGroupOrControlGroupRef = new ArrayList<Object>();
			}
			return this.controlGroupOrControlGroupRef;
		}

	}

	// Branding: one or more BrandInfo entries.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "brandInfo" })
	public static class Branding {

		@XmlElement(name = "BrandInfo", required = true)
		protected List<Branding.BrandInfo> brandInfo;

		/**
		 * Gets the value of the brandInfo property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the brandInfo property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getBrandInfo().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Branding.BrandInfo }
		 * 
		 * 
		 */
		public List<Branding.BrandInfo> getBrandInfo() {
			if (brandInfo == null) {
				brandInfo = new ArrayList<Branding.BrandInfo>();
			}
			return this.brandInfo;
		}

		// BrandInfo: a required collapsed Name. The other three attributes are optional.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class BrandInfo {

			/**
			 * The XML name "Additional_Brand_Info", underscores included, is fixed here. Only the
			 * Java field follows camel case, and it has no whitespace adapter, so text is kept as
			 * parsed.
			 */
			@XmlAttribute(name = "Additional_Brand_Info")
			protected String additionalBrandInfo;
			@XmlAttribute(name = "CommunicationName")
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String communicationName;
			@XmlAttribute(name = "Description")
			protected String description;
			@XmlAttribute(name = "Name", required = true)
			@XmlSchemaType(name = "NMTOKEN")
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String name;

			/**
			 * Gets the value of the additionalBrandInfo property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getAdditionalBrandInfo() {
				return additionalBrandInfo;
			}

			/**
			 * Sets the value of the additionalBrandInfo property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setAdditionalBrandInfo(String value) {
				this.additionalBrandInfo = value;
			}

			/**
			 * Gets the value of the name property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getName() {
				return name;
			}

			/**
			 * Sets the value of the name property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setName(String value) {
				this.name = value;
			}

			/**
			 * Gets the value of the communicationName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getCommunicationName() {
				return communicationName;
			}

			/**
			 * Sets the value of the communicationName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setCommunicationName(String value) {
				this.communicationName = value;
			}

			/**
			 * Gets the value of the description property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDescription() {
				return description;
			}

			/**
			 * Sets the value of the description property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDescription(String value) {
				this.description = value;
			}

		}

	}

	// UnitsAndFormats: propOrder writes Formats before Units. Both are optional and null when
	// absent.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "formats", "units" })
	public static class UnitsAndFormats {

		@XmlElement(name = "Formats")
		protected Formats formats;
		@XmlElement(name = "Units")
		protected Units units;

		/**
		 * Gets the value of the formats property.
		 * 
		 * @return possible object is {@link Formats }
		 * 
		 */
		public Formats getFormats() {
			return formats;
		}

		/**
		 * Sets the value of the formats property.
		 * 
		 * @param value
		 *            allowed object is {@link Formats }
		 * 
		 */
		public void setFormats(Formats value) {
			this.formats = value;
		}

		/**
		 * Gets the value of the units property.
		 * 
		 * @return possible object is {@link Units }
		 * 
		 */
		public Units getUnits() {
			return units;
		}

		/**
		 * Sets the value of the units property.
		 * 
		 * @param value
		 *            allowed object is {@link Units }
		 * 
		 */
		public void setUnits(Units value) {
			this.units = value;
		}

		// Units: all seven kinds of child element land in one list in document order.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "unitSystemsAndConstantUnitOrLinearUnit" })
		public static class Units {

			@XmlElements({
					// ConstantUnit maps to the base class UnitBaseType itself, while LinearUnit
					// and CustomUnit map to subclasses of it. An item whose exact class is
					// UnitBaseType is written as ConstantUnit. Tell items apart by exact class,
					// because instanceof UnitBaseType is true for all three.
					@XmlElement(name = "ConstantUnit", required = true, type = UnitBaseType.class),
					@XmlElement(name = "UnitRefList", required = true, type = Units.UnitRefList.class),
					@XmlElement(name = "UnitSelector", required = true, type = Units.UnitSelector.class),
					@XmlElement(name = "CustomUnit", required = true, type = Units.CustomUnit.class),
					@XmlElement(name = "UnitSystems", required = true, type = Units.UnitSystems.class),
					@XmlElement(name = "UnitRef", required = true, type = Units.UnitRef.class),
					@XmlElement(name = "LinearUnit", required = true, type = Units.LinearUnit.class) })
			protected List<Object> unitSystemsAndConstantUnitOrLinearUnit;

			/**
			 * Gets the value of the unitSystemsAndConstantUnitOrLinearUnit property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
			 * there is not a <CODE>set</CODE> method for the unitSystemsAndConstantUnitOrLinearUnit property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getUnitSystemsAndConstantUnitOrLinearUnit().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link UnitBaseType } {@link Units.UnitRefList } {@link Units.UnitSelector } {@link Units.CustomUnit }
			 * {@link Units.UnitSystems } {@link Units.UnitRef } {@link Units.LinearUnit }
			 * 
			 * 
			 */
			public List<Object> getUnitSystemsAndConstantUnitOrLinearUnit() {
				// Created lazily. Since ConstantUnit items are plain UnitBaseType instances,
				// exact-class checks are needed to sort them from the subclasses.
				if (unitSystemsAndConstantUnitOrLinearUnit == null) {
					unitSystemsAndConstantUnitOrLinearUnit = new ArrayList<Object>();
				}
				return this.unitSystemsAndConstantUnitOrLinearUnit;
			}

			// UnitSystems: a required Default attribute plus unit systems and references in one
			// list.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "unitSystemOrUnitSystemRefOrUnitSystemRefList" })
			public static class UnitSystems {

				@XmlAttribute(name = "Default", required = true)
				protected String _default;
				// Each item's class picks its tag. UnitSystem entries must be the nested
				// Units.UnitSystems.UnitSystem class, not the similarly named ones under
				// UnitSelector.
				@XmlElements({
						@XmlElement(name = "UnitSystemRefList", type = TIncludeReferenceList.class),
						@XmlElement(name = "UnitSystem", type = Units.UnitSystems.UnitSystem.class),
						@XmlElement(name = "UnitSystemRef", type = TIncludeReference.class) })
				protected List<Object> unitSystemOrUnitSystemRefOrUnitSystemRefList;

				/**
				 * Gets the value of the unitSystemOrUnitSystemRefOrUnitSystemRefList property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the unitSystemOrUnitSystemRefOrUnitSystemRefList property.
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link TIncludeReferenceList } {@link Units.UnitSystems.UnitSystem } {@link TIncludeReference }
				 * 
				 * 
				 */
				public List<Object> getUnitSystemOrUnitSystemRefOrUnitSystemRefList() {
					if (unitSystemOrUnitSystemRefOrUnitSystemRefList == null) {
						unitSystemOrUnitSystemRefOrUnitSystemRefList = new ArrayList<Object>();
					}
					return this.unitSystemOrUnitSystemRefOrUnitSystemRefList;
				}

				/**
				 * Gets the value of the default property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getDefault() {
					return _default;
				}

				/**
				 * Sets the value of the default property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setDefault(String value) {
					this._default = value;
				}

				// UnitSystems.UnitSystem: one required string attribute. It is a separate class
				// from the three UnitSystem classes nested under UnitSelector.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class UnitSystem {

					@XmlAttribute(name = "UnitSystem", required = true)
					protected String unitSystem;

					/**
					 * Gets the value of the unitSystem property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getUnitSystem() {
						return unitSystem;
					}

					/**
					 * Sets the value of the unitSystem property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setUnitSystem(String value) {
						this.unitSystem = value;
					}

				}

			}

			// UnitSelector: propOrder writes every DefaultUnit before the unit definitions,
			// whatever order they were set in.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "defaultUnit", "constantUnitOrLinearUnitOrCustomUnit" })
			public static class UnitSelector {

				// Every choice here is a nested subclass of UnitBaseType, and each item's class
				// picks its tag on output. A bare UnitBaseType, or an instance of Units.LinearUnit
				// or Units.CustomUnit, matches none of the three classes listed.
				@XmlElements({ @XmlElement(name = "ConstantUnit", type = Units.UnitSelector.ConstantUnit.class),
						@XmlElement(name = "LinearUnit", type = Units.UnitSelector.LinearUnit.class),
						@XmlElement(name = "CustomUnit", type = Units.UnitSelector.CustomUnit.class) })
				protected List<UnitBaseType> constantUnitOrLinearUnitOrCustomUnit;
				// Required, so at least one DefaultUnit is expected. An unvalidated read may still
				// leave the list empty.
				@XmlElement(name = "DefaultUnit", required = true)
				protected List<Units.UnitSelector.DefaultUnit> defaultUnit;
				// Ident carries the ID schema type and @XmlID, and is collapsed before it is
				// stored.
				@XmlAttribute(name = "Ident", required = true)
				@XmlID
				@XmlSchemaType(name = "ID")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String ident;
				@XmlAttribute(name = "Label")
				protected String label;

				/**
				 * Gets the value of the defaultUnit property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the defaultUnit property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getDefaultUnit().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link Units.UnitSelector.DefaultUnit }
				 * 
				 * 
				 */
				public List<Units.UnitSelector.DefaultUnit> getDefaultUnit() {
					if (defaultUnit == null) {
						defaultUnit = new ArrayList<Units.UnitSelector.DefaultUnit>();
					}
					return this.defaultUnit;
				}

				/**
				 * Gets the value of the constantUnitOrLinearUnitOrCustomUnit property.
				 * 
				 * <p>
				 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
				 * why there is not a <CODE>set</CODE> method for the constantUnitOrLinearUnitOrCustomUnit property.
				 * 
				 * <p>
				 * For example, to add a new item, do as follows:
				 * 
				 * <pre>
				 * getConstantUnitOrLinearUnitOrCustomUnit().add(newItem);
				 * </pre>
				 * 
				 * 
				 * <p>
				 * Objects of the following type(s) are allowed in the list {@link UnitBaseType } {@link Units.UnitSelector.ConstantUnit } {@link Units.UnitSelector.LinearUnit }
				 * {@link Units.UnitSelector.CustomUnit }
				 * 
				 * 
				 */
				public List<UnitBaseType> getConstantUnitOrLinearUnitOrCustomUnit() {
					if (constantUnitOrLinearUnitOrCustomUnit == null) {
						constantUnitOrLinearUnitOrCustomUnit = new ArrayList<UnitBaseType>();
					}
					return this.constantUnitOrLinearUnitOrCustomUnit;
				}

				/**
				 * Gets the value of the ident property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdent() {
					return ident;
				}

				/**
				 * Sets the value of the ident property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setIdent(String value) {
					this.ident = value;
				}

				/**
				 * Gets the value of the label property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getLabel() {
					return label;
				}

				/**
				 * Sets the value of the label property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setLabel(String value) {
					this.label = value;
				}

				// UnitSelector.CustomUnit: adds a required Bean and a UnitSystem list to
				// UnitBaseType.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "unitSystem" })
				public static class CustomUnit extends UnitBaseType {

					// There is no adapter here, so unlike Units.CustomUnit's Bean, surrounding
					// spaces are kept.
					@XmlAttribute(name = "Bean", required = true)
					protected String bean;
					@XmlElement(name = "UnitSystem")
					protected List<Units.UnitSelector.CustomUnit.UnitSystem> unitSystem;

					/**
					 * Gets the value of the unitSystem property.
					 * 
					 * <p>
					 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
					 * why there is not a <CODE>set</CODE> method for the unitSystem property.
					 * 
					 * <p>
					 * For example, to add a new item, do as follows:
					 * 
					 * <pre>
					 * getUnitSystem().add(newItem);
					 * </pre>
					 * 
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list {@link Units.UnitSelector.CustomUnit.UnitSystem }
					 * 
					 * 
					 */
					public List<Units.UnitSelector.CustomUnit.UnitSystem> getUnitSystem() {
						if (unitSystem == null) {
							unitSystem = new ArrayList<Units.UnitSelector.CustomUnit.UnitSystem>();
						}
						return this.unitSystem;
					}

					/**
					 * Gets the value of the bean property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getBean() {
						return bean;
					}

					/**
					 * Sets the value of the bean property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setBean(String value) {
						this.bean = value;
					}

					// CustomUnit.UnitSystem: the same single attribute as the other nested
					// UnitSystem classes, but not interchangeable with them.
					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "")
					public static class UnitSystem {

						@XmlAttribute(name = "UnitSystem", required = true)
						protected String unitSystem;

						/**
						 * Gets the value of the unitSystem property.
						 * 
						 * @return possible object is {@link String }
						 * 
						 */
						public String getUnitSystem() {
							return unitSystem;
						}

						/**
						 * Sets the value of the unitSystem property.
						 * 
						 * @param value
						 *            allowed object is {@link String }
						 * 
						 */
						public void setUnitSystem(String value) {
							this.unitSystem = value;
						}

					}

				}

				// UnitSelector.LinearUnit: Factor and Offset plus a UnitSystem list.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "unitSystem" })
				public static class LinearUnit extends UnitBaseType {

					// Primitive double: when the attribute is absent, the field stays 0.0, so a
					// missing Factor cannot be told from Factor="0". Required is only checked on
					// unmarshal when a schema is set on the unmarshaller.
					@XmlAttribute(name = "Factor", required = true)
					protected double factor;
					// Offset also stays 0.0 when missing. A document that gives only Factor="2.5"
					// reads back as factor 2.5 and offset 0.0.
					@XmlAttribute(name = "Offset", required = true)
					protected double offset;
					@XmlElement(name = "UnitSystem")
					protected List<Units.UnitSelector.LinearUnit.UnitSystem> unitSystem;

					/**
					 * Gets the value of the unitSystem property.
					 * 
					 * <p>
					 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
					 * why there is not a <CODE>set</CODE> method for the unitSystem property.
					 * 
					 * <p>
					 * For example, to add a new item, do as follows:
					 * 
					 * <pre>
					 * getUnitSystem().add(newItem);
					 * </pre>
					 * 
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list {@link Units.UnitSelector.LinearUnit.UnitSystem }
					 * 
					 * 
					 */
					public List<Units.UnitSelector.LinearUnit.UnitSystem> getUnitSystem() {
						if (unitSystem == null) {
							unitSystem = new ArrayList<Units.UnitSelector.LinearUnit.UnitSystem>();
						}
						return this.unitSystem;
					}

					/**
					 * Gets the value of the factor property.
					 * 
					 */
					public double getFactor() {
						return factor;
					}

					/**
					 * Sets the value of the factor property.
					 * 
					 */
					public void setFactor(double value) {
						this.factor = value;
					}

					/**
					 * Gets the value of the offset property.
					 * 
					 */
					public double getOffset() {
						return offset;
					}

					/**
					 * Sets the value of the offset property.
					 * 
					 */
					public void setOffset(double value) {
						this.offset = value;
					}

					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "")
					public static class UnitSystem {

						@XmlAttribute(name = "UnitSystem", required = true)
						protected String unitSystem;

						/**
						 * Gets the value of the unitSystem property.
						 * 
						 * @return possible object is {@link String }
						 * 
						 */
						public String getUnitSystem() {
							return unitSystem;
						}

						/**
						 * Sets the value of the unitSystem property.
						 * 
						 * @param value
						 *            allowed object is {@link String }
						 * 
						 */
						public void setUnitSystem(String value) {
							this.unitSystem = value;
						}

					}

				}

				// DefaultUnit: two required strings with no adapters, kept as parsed. Neither is
				// resolved against a unit or unit system here.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "")
				public static class DefaultUnit {

					@XmlAttribute(name = "Unit", required = true)
					protected String unit;
					@XmlAttribute(name = "UnitSystem", required = true)
					protected String unitSystem;

					/**
					 * Gets the value of the unitSystem property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getUnitSystem() {
						return unitSystem;
					}

					/**
					 * Sets the value of the unitSystem property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setUnitSystem(String value) {
						this.unitSystem = value;
					}

					/**
					 * Gets the value of the unit property.
					 * 
					 * @return possible object is {@link String }
					 * 
					 */
					public String getUnit() {
						return unit;
					}

					/**
					 * Sets the value of the unit property.
					 * 
					 * @param value
					 *            allowed object is {@link String }
					 * 
					 */
					public void setUnit(String value) {
						this.unit = value;
					}

				}

				// UnitSelector.ConstantUnit: adds only a UnitSystem list to UnitBaseType.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "unitSystem" })
				public static class ConstantUnit extends UnitBaseType {

					@XmlElement(name = "UnitSystem")
					protected List<Units.UnitSelector.ConstantUnit.UnitSystem> unitSystem;

					/**
					 * Gets the value of the unitSystem property.
					 * 
					 * <p>
					 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is
					 * why there is not a <CODE>set</CODE> method for the unitSystem property.
					 * 
					 * <p>
					 * For example, to add a new item, do as follows:
					 * 
					 * <pre>
					 * getUnitSystem().add(newItem);
					 * </pre>
					 * 
					 * 
					 * <p>
					 * Objects of the following type(s) are allowed in the list {@link Units.UnitSelector.ConstantUnit.UnitSystem }
					 * 
					 * 
					 */
					public List<Units.UnitSelector.ConstantUnit.UnitSystem> getUnitSystem() {
						if (unitSystem == null) {
							unitSystem = new ArrayList<Units.UnitSelector.ConstantUnit.UnitSystem>();
						}
						return this.unitSystem;
					}

					@XmlAccessorType(XmlAccessType.FIELD)
					@XmlType(name = "")
					public static class UnitSystem {

						@XmlAttribute(name = "UnitSystem", required = true)
						protected String unitSystem;

						/**
						 * Gets the value of the unitSystem property.
						 * 
						 * @return possible object is {@link String }
						 * 
						 */
						public String getUnitSystem() {
							return unitSystem;
						}

						/**
						 * Sets the value of the unitSystem property.
						 * 
						 * @param value
						 *            allowed object is {@link String }
						 * 
						 */
						public void setUnitSystem(String value) {
							this.unitSystem = value;
						}

					}

				}

			}

			// UnitRefList: a TIncludeReferenceList with a required UnitType string.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class UnitRefList extends TIncludeReferenceList {

				@XmlAttribute(name = "UnitType", required = true)
				protected String unitType;

				/**
				 * Gets the value of the unitType property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getUnitType() {
					return unitType;
				}

				/**
				 * Sets the value of the unitType property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setUnitType(String value) {
					this.unitType = value;
				}

			}

			// UnitRef: a TIncludeReference with a required UnitType string.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class UnitRef extends TIncludeReference {

				@XmlAttribute(name = "UnitType", required = true)
				protected String unitType;

				/**
				 * Gets the value of the unitType property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getUnitType() {
					return unitType;
				}

				/**
				 * Sets the value of the unitType property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setUnitType(String value) {
					this.unitType = value;
				}

			}

			// Units.LinearUnit: only Factor and Offset, with no UnitSystem list.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class LinearUnit extends UnitBaseType {

				/**
				 * Primitive double, so an absent Factor reads as 0.0 rather than null. Nothing
				 * here tells absent from an explicit zero.
				 */
				@XmlAttribute(name = "Factor", required = true)
				protected double factor;
				/**
				 * Offset defaults to 0.0 in the same way when the attribute is missing.
				 */
				@XmlAttribute(name = "Offset", required = true)
				protected double offset;

				/**
				 * Gets the value of the factor property.
				 * 
				 */
				public double getFactor() {
					return factor;
				}

				/**
				 * Sets the value of the factor property.
				 * 
				 */
				public void setFactor(double value) {
					this.factor = value;
				}

				/**
				 * Gets the value of the offset property.
				 * 
				 */
				public double getOffset() {
					return offset;
				}

				/**
				 * Sets the value of the offset property.
				 * 
				 */
				public void setOffset(double value) {
					this.offset = value;
				}

			}

			// Units.CustomUnit: one required Bean.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class CustomUnit extends UnitBaseType {

				/**
				 * Collapsed on input, unlike UnitSelector.CustomUnit's Bean.
				 */
				@XmlAttribute(name = "Bean", required = true)
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String bean;

				/**
				 * Gets the value of the bean property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBean() {
					return bean;
				}

				/**
				 * Sets the value of the bean property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBean(String value) {
					this.bean = value;
				}

			}

		}

		// Formats: six kinds of format entry in one list in document order.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "decimalFormatOrHexFormatOrAdjustableBaseFormat" })
		public static class Formats {

			// Each item's class picks its tag. The nested DecimalFormat and HexFormat share simple
			// names with java.text.DecimalFormat and java.util.HexFormat, so imports must not mix
			// them.
			@XmlElements({
					@XmlElement(name = "DecimalFormat", type = Formats.DecimalFormat.class),
					@XmlElement(name = "HexFormat", type = Formats.HexFormat.class),
					@XmlElement(name = "CustomFormat", type = Formats.CustomFormat.class),
					@XmlElement(name = "FormatRefList", type = Formats.FormatRefList.class),
					@XmlElement(name = "FormatRef", type = Formats.FormatRef.class),
					@XmlElement(name = "AdjustableBaseFormat", type = Formats.AdjustableBaseFormat.class) })
			protected List<Object> decimalFormatOrHexFormatOrAdjustableBaseFormat;

			/**
			 * Gets the value of the decimalFormatOrHexFormatOrAdjustableBaseFormat property.
			 * 
			 * <p>
			 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
			 * there is not a <CODE>set</CODE> method for the decimalFormatOrHexFormatOrAdjustableBaseFormat property.
			 * 
			 * <p>
			 * For example, to add a new item, do as follows:
			 * 
			 * <pre>
			 * getDecimalFormatOrHexFormatOrAdjustableBaseFormat().add(newItem);
			 * </pre>
			 * 
			 * 
			 * <p>
			 * Objects of the following type(s) are allowed in the list {@link Formats.DecimalFormat } {@link Formats.HexFormat } {@link Formats.CustomFormat } {@link Formats.FormatRefList }
			 * {@link Formats.FormatRef } {@link Formats.AdjustableBaseFormat }
			 * 
			 * 
			 */
			public List<Object> getDecimalFormatOrHexFormatOrAdjustableBaseFormat() {
				// Created on first call and never null. Test each item's exact class to tell the
				// format kinds apart.
				if (decimalFormatOrHexFormatOrAdjustableBaseFormat == null) {
					decimalFormatOrHexFormatOrAdjustableBaseFormat = new ArrayList<Object>();
				}
				return this.decimalFormatOrHexFormatOrAdjustableBaseFormat;
			}

			// AdjustableBaseFormat: Base and Decimals are BigInteger and null when absent. Ident
			// is required and is the @XmlID.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class AdjustableBaseFormat {

				/**
				 * No range is checked here; a Base of 0 or 1 is stored as read.
				 */
				@XmlAttribute(name = "Base")
				protected BigInteger base;
				@XmlAttribute(name = "Decimals")
				protected BigInteger decimals;
				@XmlAttribute(name = "Ident", required = true)
				@XmlID
				@XmlSchemaType(name = "ID")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String ident;

				/**
				 * Gets the value of the ident property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdent() {
					return ident;
				}

				/**
				 * Sets the value of the ident property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setIdent(String value) {
					this.ident = value;
				}

				/**
				 * Gets the value of the base property.
				 * 
				 * @return possible object is {@link BigInteger }
				 * 
				 */
				public BigInteger getBase() {
					return base;
				}

				/**
				 * Sets the value of the base property.
				 * 
				 * @param value
				 *            allowed object is {@link BigInteger }
				 * 
				 */
				public void setBase(BigInteger value) {
					this.base = value;
				}

				/**
				 * Gets the value of the decimals property.
				 * 
				 * @return possible object is {@link BigInteger }
				 * 
				 */
				public BigInteger getDecimals() {
					return decimals;
				}

				/**
				 * Sets the value of the decimals property.
				 * 
				 * @param value
				 *            allowed object is {@link BigInteger }
				 * 
				 */
				public void setDecimals(BigInteger value) {
					this.decimals = value;
				}

			}

			// FormatRef: a TIncludeReference with a required FormatType string.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class FormatRef extends TIncludeReference {

				@XmlAttribute(name = "FormatType", required = true)
				protected String formatType;

				/**
				 * Gets the value of the formatType property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getFormatType() {
					return formatType;
				}

				/**
				 * Sets the value of the formatType property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setFormatType(String value) {
					this.formatType = value;
				}

			}

			// FormatRefList: a TIncludeReferenceList with a required FormatType string.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class FormatRefList extends TIncludeReferenceList {

				@XmlAttribute(name = "FormatType", required = true)
				protected String formatType;

				/**
				 * Gets the value of the formatType property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getFormatType() {
					return formatType;
				}

				/**
				 * Sets the value of the formatType property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setFormatType(String value) {
					this.formatType = value;
				}

			}

			// CustomFormat: Bean has no adapter and is kept as parsed, while Ident is collapsed
			// and is the @XmlID.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class CustomFormat {

				@XmlAttribute(name = "Bean", required = true)
				protected String bean;
				@XmlAttribute(name = "Ident", required = true)
				@XmlID
				@XmlSchemaType(name = "ID")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String ident;

				/**
				 * Gets the value of the ident property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdent() {
					return ident;
				}

				/**
				 * Sets the value of the ident property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setIdent(String value) {
					this.ident = value;
				}

				/**
				 * Gets the value of the bean property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getBean() {
					return bean;
				}

				/**
				 * Sets the value of the bean property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setBean(String value) {
					this.bean = value;
				}

			}

			// HexFormat: Format is a raw required string. No formatter is built from it here.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class HexFormat {

				@XmlAttribute(name = "Format", required = true)
				protected String format;
				@XmlAttribute(name = "Ident", required = true)
				@XmlID
				@XmlSchemaType(name = "ID")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String ident;

				/**
				 * Gets the value of the ident property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdent() {
					return ident;
				}

				/**
				 * Sets the value of the ident property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setIdent(String value) {
					this.ident = value;
				}

				/**
				 * Gets the value of the format property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getFormat() {
					return format;
				}

				/**
				 * Sets the value of the format property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setFormat(String value) {
					this.format = value;
				}

			}

			// DecimalFormat: Format is stored as text. This class is not java.text.DecimalFormat
			// and builds no formatter.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class DecimalFormat {

				@XmlAttribute(name = "Format", required = true)
				protected String format;
				@XmlAttribute(name = "Ident", required = true)
				@XmlID
				@XmlSchemaType(name = "ID")
				@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
				protected String ident;

				/**
				 * Gets the value of the ident property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getIdent() {
					return ident;
				}

				/**
				 * Sets the value of the ident property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setIdent(String value) {
					this.ident = value;
				}

				/**
				 * Gets the value of the format property.
				 * 
				 * @return possible object is {@link String }
				 * 
				 */
				public String getFormat() {
					return format;
				}

				/**
				 * Sets the value of the format property.
				 * 
				 * @param value
				 *            allowed object is {@link String }
				 * 
				 */
				public void setFormat(String value) {
					this.format = value;
				}

			}

		}

	}

	// StatusView: exactly one ControlGroup child, null when missing without validation.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "controlGroup" })
	public static class StatusView {

		@XmlElement(name = "ControlGroup", required = true)
		protected TControlGroupType controlGroup;

		/**
		 * Gets the value of the controlGroup property.
		 * 
		 * @return possible object is {@link TControlGroupType }
		 * 
		 */
		public TControlGroupType getControlGroup() {
			return controlGroup;
		}

		/**
		 * Sets the value of the controlGroup property.
		 * 
		 * @param value
		 *            allowed object is {@link TControlGroupType }
		 * 
		 */
		public void setControlGroup(TControlGroupType value) {
			this.controlGroup = value;
		}

	}

	// StatusBar: exactly one UserControl child.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "userControl" })
	public static class StatusBar {

		@XmlElement(name = "UserControl", required = true)
		protected UserETElementControlType userControl;

		/**
		 * Gets the value of the userControl property.
		 * 
		 * @return possible object is {@link UserETElementControlType }
		 * 
		 */
		public UserETElementControlType getUserControl() {
			return userControl;
		}

		/**
		 * Sets the value of the userControl property.
		 * 
		 * @param value
		 *            allowed object is {@link UserETElementControlType }
		 * 
		 */
		public void setUserControl(UserETElementControlType value) {
			this.userControl = value;
		}

	}

	// SoftSensor: four attributes, all plain strings with no adapters, so Path and Executable keep
	// spaces as parsed.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class SoftSensor {

		@XmlAttribute(name = "Executable", required = true)
		protected String executable;
		/**
		 * Optional and with no default in the binding. Null here means the attribute was absent,
		 * which getName turns into "Device". Code that needs to know whether a name was given must
		 * not go through getName.
		 */
		@XmlAttribute(name = "Name")
		protected String name;
		@XmlAttribute(name = "Path", required = true)
		protected String path;
		/**
		 * Version is a required plain string and is not parsed or compared here.
		 */
		@XmlAttribute(name = "Version", required = true)
		protected String version;

		/**
		 * Gets the value of the path property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getPath() {
			return path;
		}

		/**
		 * Sets the value of the path property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setPath(String value) {
			this.path = value;
		}

		/**
		 * Gets the value of the executable property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getExecutable() {
			return executable;
		}

		/**
		 * Sets the value of the executable property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setExecutable(String value) {
			this.executable = value;
		}

		/**
		 * Gets the value of the version property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getVersion() {
			return version;
		}

		/**
		 * Sets the value of the version property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setVersion(String value) {
			this.version = value;
		}

		/**
		 * Gets the value of the name property, "Device" if it is not set.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getName() {
			// getName substitutes "Device" only inside the getter. With field access JAXB reads
			// the field itself, so an unset name is written with no Name attribute at all. Calling
			// setName(null) makes the getter fall back to "Device" again.
			return name == null ? "Device" : name;
		}

		/**
		 * Sets the value of the name property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setName(String value) {
			this.name = value;
		}

	}

	// SimpleUI: propOrder writes GroupFoldingBar, then AlwaysOpenPages, then TaskHelp, then
	// ContextHelp, unlike the field order.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "groupFoldingBar", "alwaysOpenPages", "taskHelp", "contextHelp" })
	public static class SimpleUI {

		@XmlElement(name = "AlwaysOpenPages")
		protected List<SimpleUI.AlwaysOpenPages> alwaysOpenPages;
		@XmlElement(name = "ContextHelp")
		protected SimpleUI.ContextHelp contextHelp;
		@XmlElement(name = "GroupFoldingBar")
		protected SimpleUI.GroupFoldingBar groupFoldingBar;
		@XmlElement(name = "TaskHelp")
		protected SimpleUI.TaskHelp taskHelp;

		/**
		 * Gets the value of the groupFoldingBar property.
		 * 
		 * @return possible object is {@link SimpleUI.GroupFoldingBar }
		 * 
		 */
		public SimpleUI.GroupFoldingBar getGroupFoldingBar() {
			return groupFoldingBar;
		}

		/**
		 * Sets the value of the groupFoldingBar property.
		 * 
		 * @param value
		 *            allowed object is {@link SimpleUI.GroupFoldingBar }
		 * 
		 */
		public void setGroupFoldingBar(SimpleUI.GroupFoldingBar value) {
			this.groupFoldingBar = value;
		}

		/**
		 * Gets the value of the alwaysOpenPages property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
		 * there is not a <CODE>set</CODE> method for the alwaysOpenPages property.
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link SimpleUI.AlwaysOpenPages }
		 * 
		 * 
		 */
		public List<SimpleUI.AlwaysOpenPages> getAlwaysOpenPages() {
			// Created lazily. AlwaysOpenPages entries keep document order.
			if (alwaysOpenPages == null) {
				alwaysOpenPages = new ArrayList<SimpleUI.AlwaysOpenPages>();
			}
			return this.alwaysOpenPages;
		}

		/**
		 * Gets the value of the taskHelp property.
		 * 
		 * @return possible object is {@link SimpleUI.TaskHelp }
		 * 
		 */
		public SimpleUI.TaskHelp getTaskHelp() {
			return taskHelp;
		}

		/**
		 * Sets the value of the taskHelp property.
		 * 
		 * @param value
		 *            allowed object is {@link SimpleUI.TaskHelp }
		 * 
		 */
		public void setTaskHelp(SimpleUI.TaskHelp value) {
			this.taskHelp = value;
		}

		/**
		 * Gets the value of the contextHelp property.
		 * 
		 * @return possible object is {@link SimpleUI.ContextHelp }
		 * 
		 */
		public SimpleUI.ContextHelp getContextHelp() {
			return contextHelp;
		}

		/**
		 * Sets the value of the contextHelp property.
		 * 
		 * @param value
		 *            allowed object is {@link SimpleUI.ContextHelp }
		 * 
		 */
		public void setContextHelp(SimpleUI.ContextHelp value) {
			this.contextHelp = value;
		}

		// TaskHelp: ResourceKey is required and typed anySimpleType. It has no adapter and is not
		// looked up here.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class TaskHelp {

			@XmlAttribute(name = "ResourceKey", required = true)
			@XmlSchemaType(name = "anySimpleType")
			protected String resourceKey;

			/**
			 * Gets the value of the resourceKey property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getResourceKey() {
				return resourceKey;
			}

			/**
			 * Sets the value of the resourceKey property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setResourceKey(String value) {
				this.resourceKey = value;
			}

		}

		// SimpleUI.GroupFoldingBar holds only a name. It is unrelated to
		// GroupFoldingBars.GroupFoldingBar and resolves nothing itself.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class GroupFoldingBar {

			@XmlAttribute(name = "GroupFoldingBarName", required = true)
			@XmlSchemaType(name = "anySimpleType")
			protected String groupFoldingBarName;

			/**
			 * Gets the value of the groupFoldingBarName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getGroupFoldingBarName() {
				return groupFoldingBarName;
			}

			/**
			 * Sets the value of the groupFoldingBarName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setGroupFoldingBarName(String value) {
				this.groupFoldingBarName = value;
			}

		}

		// ContextHelp: one required SopasBoolean, null when missing and unvalidated.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class ContextHelp {

			@XmlAttribute(name = "Visible", required = true)
			protected SopasBoolean visible;

			/**
			 * Gets the value of the visible property.
			 * 
			 * @return possible object is {@link SopasBoolean }
			 * 
			 */
			public SopasBoolean getVisible() {
				return visible;
			}

			/**
			 * Sets the value of the visible property.
			 * 
			 * @param value
			 *            allowed object is {@link SopasBoolean }
			 * 
			 */
			public void setVisible(SopasBoolean value) {
				this.visible = value;
			}

		}

		// AlwaysOpenPages: a required DevicePageName, optional Variants, and an optional
		// ViewMinUserLevel.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "variants" })
		public static class AlwaysOpenPages {

			@XmlAttribute(name = "DevicePageName", required = true)
			@XmlSchemaType(name = "anySimpleType")
			protected String devicePageName;
			@XmlElement(name = "Variants")
			protected TVariants variants;
			// Named explicitly "ViewMinUserLevel" with a capital V, unlike the field-named
			// "minUserLevel" attributes.
			@XmlAttribute(name = "ViewMinUserLevel")
			protected StAccessRight viewMinUserLevel;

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
			 * Gets the value of the devicePageName property.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getDevicePageName() {
				return devicePageName;
			}

			/**
			 * Sets the value of the devicePageName property.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setDevicePageName(String value) {
				this.devicePageName = value;
			}

			/**
			 * Gets the value of the viewMinUserLevel property.
			 * 
			 * @return possible object is {@link StAccessRight }
			 * 
			 */
			public StAccessRight getViewMinUserLevel() {
				return viewMinUserLevel;
			}

			/**
			 * Sets the value of the viewMinUserLevel property.
			 * 
			 * @param value
			 *            allowed object is {@link StAccessRight }
			 * 
			 */
			public void setViewMinUserLevel(StAccessRight value) {
				this.viewMinUserLevel = value;
			}

		}

	}

	// Resources: adds no members, so its content is whatever ResourceNodeType maps. It exists as a
	// distinct nested class bound to the Resources element.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Resources extends ResourceNodeType {
	}

}
