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
 * Java class for StaticNavigationMenuLVType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticNavigationMenuLVType", propOrder = { "enumChoiceOrBoolEditOrNumberEdit" })
public class StaticNavigationMenuLVType {

	// Each element name is bound to exactly one nested class, so marshalling picks the element
	// name from an item's runtime class. Items must be instances of this type's own nested
	// classes. The like-named classes nested in StaticNavigationMenuType are different classes and
	// match no entry here.
	@XmlElements({ @XmlElement(name = "SignedEdit", type = StaticNavigationMenuLVType.SignedEdit.class),
			@XmlElement(name = "NumberEdit", type = StaticNavigationMenuLVType.NumberEdit.class),
			@XmlElement(name = "EnumChoice", type = StaticNavigationMenuLVType.EnumChoice.class),
			@XmlElement(name = "TextView", type = StaticNavigationMenuLVType.TextView.class),
			@XmlElement(name = "BoolEdit", type = StaticNavigationMenuLVType.BoolEdit.class) })
	protected List<Object> enumChoiceOrBoolEditOrNumberEdit;
	// The visibility attributes are kept as raw strings. This class never parses or combines them;
	// it only carries their text between XML and Java.
	@XmlAttribute(name = "Visible")
	protected String visible;
	@XmlAttribute(name = "VisiblePath")
	protected String visiblePath;
	@XmlAttribute(name = "VisibleFunction")
	protected String visibleFunction;
	// Title is required only in the schema sense. Without schema validation, a missing Title
	// unmarshals to a null field rather than failing.
	@XmlAttribute(name = "Title", required = true)
	protected String title;
	@XmlAttribute(name = "ReadAccessLevel")
	protected String readAccessLevel;

	/**
	 * Gets the value of the enumChoiceOrBoolEditOrNumberEdit property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the enumChoiceOrBoolEditOrNumberEdit property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEnumChoiceOrBoolEditOrNumberEdit().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link StaticNavigationMenuLVType.SignedEdit } {@link StaticNavigationMenuLVType.NumberEdit }
	 * {@link StaticNavigationMenuLVType.EnumChoice } {@link StaticNavigationMenuLVType.TextView } {@link StaticNavigationMenuLVType.BoolEdit
	 * }
	 * 
	 * 
	 */
	public List<Object> getEnumChoiceOrBoolEditOrNumberEdit() {
		// With field access JAXB fills the field directly and never calls this getter. The field
		// therefore stays null when no child element was read, and the list is created here on
		// first access instead.
		if (enumChoiceOrBoolEditOrNumberEdit == null) {
			enumChoiceOrBoolEditOrNumberEdit = new ArrayList<Object>();
		}
		// The live list is returned. Items added through it are marshalled in list order, which
		// becomes the document order of the mixed children.
		return this.enumChoiceOrBoolEditOrNumberEdit;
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
	 * Java class for anonymous complex type extending {@link StaticTextViewType }.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class TextView extends StaticTextViewType {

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
