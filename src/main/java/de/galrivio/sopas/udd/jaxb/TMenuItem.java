package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * This element is used to define a menu item within a containing TMenu element.
 * 
 * <p>
 * Java class for tMenuItem complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMenuItem">
 *   &lt;complexContent>
 *     &lt;extension base="{}tAbstractMenuItem">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{}MenuItemRefList"/>
 *           &lt;element ref="{}Separator"/>
 *           &lt;element ref="{}MenuItemRef"/>
 *           &lt;element ref="{}ToggleItem"/>
 *           &lt;element ref="{}MenuItem"/>
 *           &lt;element ref="{}RadioItem"/>
 *         &lt;/choice>
 *         &lt;element name="Variants" type="{}tVariants" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ActionName" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="KeyStroke" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VariantsMap" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMenuItem", propOrder = { "menuItemOrRadioItemOrToggleItem", "variants" })
@XmlSeeAlso({ TVID.Tool.MenuItem.class })
public class TMenuItem extends TAbstractMenuItem {

	// Child entries are JAXBElement wrappers, so the element name travels with each value and
	// mixed kinds keep their document order. Each name needs a matching element declaration in the
	// registry.
	@XmlElementRefs({ @XmlElementRef(name = "MenuItemRefList", type = JAXBElement.class),
			@XmlElementRef(name = "Separator", type = JAXBElement.class),
			@XmlElementRef(name = "MenuItemRef", type = JAXBElement.class),
			@XmlElementRef(name = "ToggleItem", type = JAXBElement.class),
			@XmlElementRef(name = "MenuItem", type = JAXBElement.class),
			@XmlElementRef(name = "RadioItem", type = JAXBElement.class) })
	protected List<JAXBElement<?>> menuItemOrRadioItemOrToggleItem;
	// propOrder writes Variants after all child menu entries, as the schema sequence requires. A
	// null value means the element is omitted.
	@XmlElement(name = "Variants")
	protected TVariants variants;
	// ActionName is trimmed and collapsed on read, so "  open  file " becomes "open file". A value
	// set through the setter is written unchanged.
	@XmlAttribute(name = "ActionName")
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String actionName;
	// KeyStroke and VariantsMap have no adapter, so leading, trailing and repeated whitespace is
	// kept exactly as written in the document.
	@XmlAttribute(name = "KeyStroke")
	protected String keyStroke;
	@XmlAttribute(name = "VariantsMap")
	protected String variantsMap;

	/**
	 * Gets the value of the menuItemOrRadioItemOrToggleItem property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * menuItemOrRadioItemOrToggleItem property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMenuItemOrRadioItemOrToggleItem().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link JAXBElement }{@code <}{@link Object }{@code >}
	 * 
	 * 
	 */
	public List<JAXBElement<?>> getMenuItemOrRadioItemOrToggleItem() {
		// The field may be null until first access. The getter substitutes a new empty list so
		// callers always get a non-null, live list.
		if (menuItemOrRadioItemOrToggleItem == null) {
			menuItemOrRadioItemOrToggleItem = new ArrayList<JAXBElement<?>>();
		}
		return this.menuItemOrRadioItemOrToggleItem;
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

}
