package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for StaticNavigationMenuType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticNavigationMenuType", propOrder = { "navigationMenuOrNavigationMenuLVOrEnumChoice" })
public class StaticNavigationMenuType {

	// Items keep document order across all nine element kinds. NavigationMenu maps back to this
	// class, so menus nest to any depth, and NavigationMenuLV nests the list-view menu type. Each
	// element name is tied to one class, and marshalling chooses the name by an item's runtime
	// class. Instances of the like-named classes nested in StaticNavigationMenuLVType match none
	// of these entries, so children must be built from this type's own nested classes.
	@XmlElements({ @XmlElement(name = "Wizard", type = TWizard.class),
			@XmlElement(name = "BoolEdit", type = StaticNavigationMenuType.BoolEdit.class),
			@XmlElement(name = "NumberEdit", type = StaticNavigationMenuType.NumberEdit.class),
			@XmlElement(name = "NavigationMenu", type = StaticNavigationMenuType.class),
			@XmlElement(name = "SignedEdit", type = StaticNavigationMenuType.SignedEdit.class),
			@XmlElement(name = "EnumChoice", type = StaticNavigationMenuType.EnumChoice.class),
			@XmlElement(name = "TextView", type = StaticNavigationMenuType.TextView.class),
			@XmlElement(name = "MethodInvocation", type = StaticNavigationMenuType.MethodInvocation.class),
			@XmlElement(name = "NavigationMenuLV", type = StaticNavigationMenuLVType.class) })
	protected List<Object> navigationMenuOrNavigationMenuLVOrEnumChoice;
	// Title is required only in the schema sense. Without schema validation, a missing Title
	// leaves this field null.
	@XmlAttribute(name = "Title", required = true)
	protected String title;
	// ReadAccessLevel is optional. A null value means the attribute is left out when marshalling.
	@XmlAttribute(name = "ReadAccessLevel")
	protected String readAccessLevel;
	// Visible, VisiblePath and VisibleFunction are stored as raw strings and are not checked
	// against each other here.
	@XmlAttribute(name = "Visible")
	protected String visible;
	@XmlAttribute(name = "VisiblePath")
	protected String visiblePath;
	@XmlAttribute(name = "VisibleFunction")
	protected String visibleFunction;

	/**
	 * Gets the value of the navigationMenuOrNavigationMenuLVOrEnumChoice property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the navigationMenuOrNavigationMenuLVOrEnumChoice property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getNavigationMenuOrNavigationMenuLVOrEnumChoice().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TWizard } {@link StaticNavigationMenuType.BoolEdit }
	 * {@link StaticNavigationMenuType.NumberEdit } {@link StaticNavigationMenuType } {@link StaticNavigationMenuType.SignedEdit
	 * } {@link StaticNavigationMenuType.EnumChoice } {@link StaticNavigationMenuType.TextView } {@link StaticNavigationMenuType.MethodInvocation
	 * } {@link StaticNavigationMenuLVType }
	 * 
	 * 
	 */
	public List<Object> getNavigationMenuOrNavigationMenuLVOrEnumChoice() {
		// JAXB binds the field directly and does not call this getter while unmarshalling. A menu
		// with no child elements keeps a null field until this first access creates an empty list.
		if (navigationMenuOrNavigationMenuLVOrEnumChoice == null) {
			navigationMenuOrNavigationMenuLVOrEnumChoice = new ArrayList<Object>();
		}
		// There is no setter. Callers change a menu's children only through this live reference,
		// and the list order is the output order.
		return this.navigationMenuOrNavigationMenuLVOrEnumChoice;
	}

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
	 * Gets the value of the readAccessLevel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReadAccessLevel() {
		return readAccessLevel;
	}

	/**
	 * Sets the value of the readAccessLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReadAccessLevel(String value) {
		this.readAccessLevel = value;
	}

	/**
	 * Gets the value of the visible property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVisible() {
		return visible;
	}

	/**
	 * Sets the value of the visible property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVisible(String value) {
		this.visible = value;
	}

	/**
	 * Gets the value of the visiblePath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVisiblePath() {
		return visiblePath;
	}

	/**
	 * Sets the value of the visiblePath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVisiblePath(String value) {
		this.visiblePath = value;
	}

	/**
	 * Gets the value of the visibleFunction property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVisibleFunction() {
		return visibleFunction;
	}

	/**
	 * Sets the value of the visibleFunction property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVisibleFunction(String value) {
		this.visibleFunction = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticSignedNumberEditType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class SignedEdit extends StaticSignedNumberEditType {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticNumberEditType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class NumberEdit extends StaticNumberEditType {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticEnumChoiceType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class EnumChoice extends StaticEnumChoiceType {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticMethodInvocationType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class MethodInvocation extends StaticMethodInvocationType {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticTextEditType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class TextView extends StaticTextEditType {

	}

	/**
	 * <p>
	 * Java class for anonymous complex type extending {@link StaticBoolEditType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class BoolEdit extends StaticBoolEditType {

	}

}
