package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This element is used to define a menu within the used visualization tool. It contains MenuItem, ToggleItem,
 * RadioItem, Separator, MenuItemRef or MenuItemRefList entries.
 * 
 * <p>
 * Java class for tMenu complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tMenu">
 *   &lt;complexContent>
 *     &lt;restriction base="{}tAbstractMenuItem">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{}MenuItemRef"/>
 *         &lt;element ref="{}MenuItemRefList"/>
 *         &lt;element ref="{}Separator"/>
 *         &lt;element ref="{}ToggleItem"/>
 *         &lt;element ref="{}MenuItem"/>
 *         &lt;element ref="{}RadioItem"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMenu", propOrder = { "menuItemOrRadioItemOrToggleItem" })
@XmlSeeAlso({ TVID.Tool.Menu.class })
public class TMenu extends TAbstractMenuItem {

	// Each entry is a JAXBElement, which carries the element name beside its value. This keeps the
	// six kinds distinguishable and in document order. Every name listed here needs a matching
	// element declaration in the registry, otherwise the JAXB context cannot be built.
	@XmlElementRefs({ @XmlElementRef(name = "MenuItemRef", type = JAXBElement.class),
			@XmlElementRef(name = "MenuItemRefList", type = JAXBElement.class),
			@XmlElementRef(name = "Separator", type = JAXBElement.class),
			@XmlElementRef(name = "ToggleItem", type = JAXBElement.class),
			@XmlElementRef(name = "MenuItem", type = JAXBElement.class),
			@XmlElementRef(name = "RadioItem", type = JAXBElement.class) })
	protected List<JAXBElement<?>> menuItemOrRadioItemOrToggleItem;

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
		// The list is created on first access, so callers never see null. Entries must be
		// JAXBElement wrappers, not bare values, because the wrapper supplies the element name on
		// writing.
		if (menuItemOrRadioItemOrToggleItem == null) {
			menuItemOrRadioItemOrToggleItem = new ArrayList<JAXBElement<?>>();
		}
		return this.menuItemOrRadioItemOrToggleItem;
	}

}
