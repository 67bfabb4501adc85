package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

/**
 * <p>
 * Java class for tBaseStandardETEditElement complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tBaseStandardETEditElement">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Updating" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="Mode" type="{http://www.w3.org/2001/XMLSchema}string" default="Timer" />
 *                 &lt;attribute name="Interval" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" default="1000" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Conditions" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="ReadOnly" type="{}st_Bool" default="false" />
 *                 &lt;attribute name="ViewCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="EnableCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="ViewMinUserLevel" type="{}st_AccessRight" />
 *                 &lt;attribute name="ViewMaxUserLevel" type="{}st_AccessRight" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="GridBagLayout" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="GridX" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridY" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridWidth" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="GridHeight" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Insets" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="WeightX" type="{http://www.w3.org/2001/XMLSchema}float" />
 *                 &lt;attribute name="WeightY" type="{http://www.w3.org/2001/XMLSchema}float" />
 *                 &lt;attribute name="Anchor" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Fill" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="IpadX" type="{http://www.w3.org/2001/XMLSchema}int" />
 *                 &lt;attribute name="IpadY" type="{http://www.w3.org/2001/XMLSchema}int" />
 *                 &lt;attribute name="LayoutOnValueChange" type="{}st_Bool" default="false" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="ResourceKey" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PopupMenu" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="Name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBaseStandardETEditElement", propOrder = { "updating", "conditions", "gridBagLayout" })
@XmlSeeAlso({ TETStandardControls.StaticText.class, TETStandardControls.MethodButton.class,
		TETStandardControls.ActionButton.class, TStandardETEditElement.class, TETStandardControls.ImageControl.class })
public class TBaseStandardETEditElement {

	// Base for the standard edit elements listed in @XmlSeeAlso, which makes them known to a
	// context built from this class. Updating, Conditions and GridBagLayout are optional child
	// elements, written in that order by propOrder. Each is null when absent. Their defaulting
	// getters apply only once the child object exists, so a caller checks for null before reading,
	// for example, the update interval.
	@XmlElement(name = "Updating")
	protected Updating updating;
	@XmlElement(name = "Conditions")
	protected Conditions conditions;
	@XmlElement(name = "GridBagLayout")
	protected GridBagLayout gridBagLayout;
	@XmlAttribute(name = "ResourceKey")
	protected String resourceKey;
	// PopupMenu is collapsed and typed NMTOKEN, so " menu " is read as "menu". ResourceKey and
	// Name are kept as read.
	@XmlAttribute(name = "PopupMenu")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "NMTOKEN")
	protected String popupMenu;
	// Name here is optional, unlike the required Name of TArrayIdent, and is not collapsed.
	@XmlAttribute(name = "Name")
	protected String name;

	/**
	 * Gets the value of the updating property.
	 * 
	 * @return possible object is {@link Updating }
	 * 
	 */
	public Updating getUpdating() {
		// Returns null when the document has no Updating element. The Timer and 1000 defaults live
		// in Updating and are not applied here.
		return updating;
	}

	/**
	 * Sets the value of the updating property.
	 * 
	 * @param value
	 *            allowed object is {@link Updating }
	 * 
	 */
	public void setUpdating(Updating value) {
		this.updating = value;
	}

	/**
	 * Gets the value of the conditions property.
	 * 
	 * @return possible object is {@link Conditions }
	 * 
	 */
	public Conditions getConditions() {
		// Returns null without a Conditions element, in which case the ReadOnly default of FALSE
		// cannot be reached through this object.
		return conditions;
	}

	/**
	 * Sets the value of the conditions property.
	 * 
	 * @param value
	 *            allowed object is {@link Conditions }
	 * 
	 */
	public void setConditions(Conditions value) {
		this.conditions = value;
	}

	/**
	 * Gets the value of the gridBagLayout property.
	 * 
	 * @return possible object is {@link GridBagLayout }
	 * 
	 */
	public GridBagLayout getGridBagLayout() {
		// Returns null without a GridBagLayout element, and no layout default is created here.
		return gridBagLayout;
	}

	/**
	 * Sets the value of the gridBagLayout property.
	 * 
	 * @param value
	 *            allowed object is {@link GridBagLayout }
	 * 
	 */
	public void setGridBagLayout(GridBagLayout value) {
		this.gridBagLayout = value;
	}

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

	/**
	 * Gets the value of the popupMenu property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPopupMenu() {
		return popupMenu;
	}

	/**
	 * Sets the value of the popupMenu property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPopupMenu(String value) {
		this.popupMenu = value;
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
	 * 
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="Mode" type="{http://www.w3.org/2001/XMLSchema}string" default="Timer" />
	 *       &lt;attribute name="Interval" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" default="1000" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * 
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Updating {

		/**
		 * Update settings of an element. Both attributes are nullable fields whose getters fill in
		 * the schema defaults. With field access, marshalling sees the null fields and omits the
		 * attributes, so a round trip does not add them.
		 */
		@XmlAttribute(name = "Mode")
		protected String mode;
		/**
		 * positiveInteger is a schema type hint. The setter stores whatever BigInteger it
		 * receives, so callers keep the value above zero.
		 */
		@XmlAttribute(name = "Interval")
		@XmlSchemaType(name = "positiveInteger")
		protected BigInteger interval;

		/**
		 * Gets the value of the mode property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMode() {
			// An absent Mode reads as "Timer", and setting null restores that default.
			if (mode == null) {
				return "Timer";
			} else {
				return mode;
			}
		}

		/**
		 * Sets the value of the mode property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMode(String value) {
			this.mode = value;
		}

		/**
		 * Gets the value of the interval property.
		 * 
		 * @return possible object is {@link BigInteger }
		 * 
		 */
		public BigInteger getInterval() {
			// An absent Interval reads as 1000. A new BigInteger is built on every such call, so
			// compare results with equals, not ==.
			if (interval == null) {
				return new BigInteger("1000");
			} else {
				return interval;
			}
		}

		/**
		 * Sets the value of the interval property.
		 * 
		 * @param value
		 *            allowed object is {@link BigInteger }
		 * 
		 */
		public void setInterval(BigInteger value) {
			// Storing null brings back the default of 1000 on the next get.
			this.interval = value;
		}

	}

	/**
	 * 
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="GridX" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="GridY" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="GridWidth" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="GridHeight" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="Insets" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="WeightX" type="{http://www.w3.org/2001/XMLSchema}float" />
	 *       &lt;attribute name="WeightY" type="{http://www.w3.org/2001/XMLSchema}float" />
	 *       &lt;attribute name="Anchor" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="Fill" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="IpadX" type="{http://www.w3.org/2001/XMLSchema}int" />
	 *       &lt;attribute name="IpadY" type="{http://www.w3.org/2001/XMLSchema}int" />
	 *       &lt;attribute name="LayoutOnValueChange" type="{}st_Bool" default="false" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * 
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class GridBagLayout {

		/**
		 * Layout constraints of an element. Grid positions, sizes, insets, anchor and fill are
		 * kept as strings and are not parsed here. The weights and internal padding are boxed
		 * Float and Integer so that an absent attribute stays null. Unboxing such a null value
		 * throws NullPointerException.
		 */
		@XmlAttribute(name = "GridX")
		protected String gridX;
		@XmlAttribute(name = "GridY")
		protected String gridY;
		@XmlAttribute(name = "GridWidth")
		protected String gridWidth;
		@XmlAttribute(name = "GridHeight")
		protected String gridHeight;
		@XmlAttribute(name = "Insets")
		protected String insets;
		/**
		 * WeightX and WeightY come from xsd:float text such as "0.5". Null, not 0, means the
		 * attribute was absent.
		 */
		@XmlAttribute(name = "WeightX")
		protected Float weightX;
		@XmlAttribute(name = "WeightY")
		protected Float weightY;
		@XmlAttribute(name = "Anchor")
		protected String anchor;
		@XmlAttribute(name = "Fill")
		protected String fill;
		/**
		 * IpadX and IpadY are read from xsd:int text. Null means the attribute was absent, which
		 * is distinct from a padding of 0.
		 */
		@XmlAttribute(name = "IpadX")
		protected Integer ipadX;
		@XmlAttribute(name = "IpadY")
		protected Integer ipadY;
		@XmlAttribute(name = "LayoutOnValueChange")
		protected SopasBoolean layoutOnValueChange;

		/**
		 * Gets the value of the layoutOnValueChange property.
		 * 
		 * @return possible object is {@link SopasBoolean }
		 * 
		 */
		public SopasBoolean getLayoutOnValueChange() {
			// An absent LayoutOnValueChange reads as FALSE, the schema default. The null field is
			// still omitted when marshalling.
			if (layoutOnValueChange == null) {
				return SopasBoolean.FALSE;
			} else {
				return layoutOnValueChange;
			}
		}

		/**
		 * Sets the value of the layoutOnValueChange property.
		 * 
		 * @param value
		 *            allowed object is {@link SopasBoolean }
		 * 
		 */
		public void setLayoutOnValueChange(SopasBoolean value) {
			this.layoutOnValueChange = value;
		}

		/**
		 * Gets the value of the gridX property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getGridX() {
			return gridX;
		}

		/**
		 * Sets the value of the gridX property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setGridX(String value) {
			this.gridX = value;
		}

		/**
		 * Gets the value of the gridY property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getGridY() {
			return gridY;
		}

		/**
		 * Sets the value of the gridY property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setGridY(String value) {
			this.gridY = value;
		}

		/**
		 * Gets the value of the gridWidth property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getGridWidth() {
			return gridWidth;
		}

		/**
		 * Sets the value of the gridWidth property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setGridWidth(String value) {
			this.gridWidth = value;
		}

		/**
		 * Gets the value of the gridHeight property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getGridHeight() {
			return gridHeight;
		}

		/**
		 * Sets the value of the gridHeight property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setGridHeight(String value) {
			this.gridHeight = value;
		}

		/**
		 * Gets the value of the insets property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getInsets() {
			return insets;
		}

		/**
		 * Sets the value of the insets property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setInsets(String value) {
			this.insets = value;
		}

		/**
		 * Gets the value of the weightX property.
		 * 
		 * @return possible object is {@link Float }
		 * 
		 */
		public Float getWeightX() {
			return weightX;
		}

		/**
		 * Sets the value of the weightX property.
		 * 
		 * @param value
		 *            allowed object is {@link Float }
		 * 
		 */
		public void setWeightX(Float value) {
			this.weightX = value;
		}

		/**
		 * Gets the value of the weightY property.
		 * 
		 * @return possible object is {@link Float }
		 * 
		 */
		public Float getWeightY() {
			return weightY;
		}

		/**
		 * Sets the value of the weightY property.
		 * 
		 * @param value
		 *            allowed object is {@link Float }
		 * 
		 */
		public void setWeightY(Float value) {
			this.weightY = value;
		}

		/**
		 * Gets the value of the anchor property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAnchor() {
			return anchor;
		}

		/**
		 * Sets the value of the anchor property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setAnchor(String value) {
			this.anchor = value;
		}

		/**
		 * Gets the value of the fill property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getFill() {
			return fill;
		}

		/**
		 * Sets the value of the fill property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setFill(String value) {
			this.fill = value;
		}

		/**
		 * Gets the value of the ipadX property.
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getIpadX() {
			return ipadX;
		}

		/**
		 * Sets the value of the ipadX property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setIpadX(Integer value) {
			this.ipadX = value;
		}

		/**
		 * Gets the value of the ipadY property.
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getIpadY() {
			return ipadY;
		}

		/**
		 * Sets the value of the ipadY property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setIpadY(Integer value) {
			this.ipadY = value;
		}

	}

	/**
	 * 
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="ReadOnly" type="{}st_Bool" default="false" />
	 *       &lt;attribute name="ViewCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *       &lt;attribute name="EnableCondition" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *       &lt;attribute name="ViewMinUserLevel" type="{}st_AccessRight" />
	 *       &lt;attribute name="ViewMaxUserLevel" type="{}st_AccessRight" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * 
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Conditions {

		/**
		 * Visibility and enabling conditions of an element. Only ReadOnly has a default. The
		 * conditions and user levels return null when absent.
		 */
		@XmlAttribute(name = "ReadOnly")
		protected SopasBoolean readOnly;
		/**
		 * ViewCondition and EnableCondition are collapsed and typed NMTOKEN, so surrounding
		 * whitespace is dropped when reading. They are stored as read and not evaluated by this
		 * class.
		 */
		@XmlAttribute(name = "ViewCondition")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlSchemaType(name = "NMTOKEN")
		protected String viewCondition;
		@XmlAttribute(name = "EnableCondition")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlSchemaType(name = "NMTOKEN")
		protected String enableCondition;
		/**
		 * The view levels are independent. Nothing here checks that the minimum is not above the
		 * maximum.
		 */
		@XmlAttribute(name = "ViewMinUserLevel")
		protected StAccessRight viewMinUserLevel;
		@XmlAttribute(name = "ViewMaxUserLevel")
		protected StAccessRight viewMaxUserLevel;

		/**
		 * Gets the value of the readOnly property.
		 * 
		 * @return possible object is {@link SopasBoolean }
		 * 
		 */
		public SopasBoolean getReadOnly() {
			// An absent ReadOnly reads as FALSE, so an element is not read-only unless the
			// document says so. The null field is not written back when marshalling.
			if (readOnly == null) {
				return SopasBoolean.FALSE;
			} else {
				return readOnly;
			}
		}

		/**
		 * Sets the value of the readOnly property.
		 * 
		 * @param value
		 *            allowed object is {@link SopasBoolean }
		 * 
		 */
		public void setReadOnly(SopasBoolean value) {
			this.readOnly = value;
		}

		/**
		 * Gets the value of the viewCondition property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getViewCondition() {
			return viewCondition;
		}

		/**
		 * Sets the value of the viewCondition property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setViewCondition(String value) {
			this.viewCondition = value;
		}

		/**
		 * Gets the value of the enableCondition property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getEnableCondition() {
			return enableCondition;
		}

		/**
		 * Sets the value of the enableCondition property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setEnableCondition(String value) {
			this.enableCondition = value;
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

		/**
		 * Gets the value of the viewMaxUserLevel property.
		 * 
		 * @return possible object is {@link StAccessRight }
		 * 
		 */
		public StAccessRight getViewMaxUserLevel() {
			return viewMaxUserLevel;
		}

		/**
		 * Sets the value of the viewMaxUserLevel property.
		 * 
		 * @param value
		 *            allowed object is {@link StAccessRight }
		 * 
		 */
		public void setViewMaxUserLevel(StAccessRight value) {
			this.viewMaxUserLevel = value;
		}

	}

}
