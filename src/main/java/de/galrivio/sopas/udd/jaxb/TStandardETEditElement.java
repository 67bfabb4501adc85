package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Standard User Element
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tStandardETEditElement")
@XmlSeeAlso({ TETStandardControls.EditField.class, TETStandardControls.LargeOutputField.class, TETStandardControls.LEDBitView.class,
				TETStandardControls.YTPlotter.class, TETStandardControls.CheckBox.class, TETStandardControls.EnumDropDownBox.class,
				TETStandardControls.Slider.class, TETStandardControls.MultilineEditField.class, TETStandardControls.EthernetAddressControl.class,
				TETStandardControls.NumberArrayControl.class })
public class TStandardETEditElement extends TBaseStandardETEditElement {

	// VariableRef is required and is an NMTOKEN, so whitespace is collapsed on read. It stays null
	// until it is set or read from XML.
	@XmlAttribute(name = "VariableRef", required = true)
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String			variableRef;
	// MemberPath is optional and is kept exactly as read, without whitespace collapsing.
	@XmlAttribute(name = "MemberPath")
	protected String			memberPath;
	@XmlAttribute(name = "Icon")
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String			icon;
	@XmlAttribute(name = "ShowOnlyIcon")
	protected SopasBoolean		showOnlyIcon;
	@XmlAttribute(name = "LayoutOnValueChange")
	protected SopasBoolean		layoutOnValueChange;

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

	/**
	 * Gets the value of the memberPath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMemberPath() {
		return memberPath;
	}

	/**
	 * Sets the value of the memberPath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMemberPath(String value) {
		this.memberPath = value;
	}

	/**
	 * Gets the value of the icon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Sets the value of the icon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIcon(String value) {
		this.icon = value;
	}

	/**
	 * Gets the value of the showOnlyIcon property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getShowOnlyIcon() {
		// An absent ShowOnlyIcon reads as FALSE, so this getter never returns null. Access is by
		// field, so the null field still leaves the attribute out when marshalling instead of
		// writing false.
		if (showOnlyIcon == null) {
			return SopasBoolean.FALSE;
		} else {
			return showOnlyIcon;
		}
	}

	/**
	 * Sets the value of the showOnlyIcon property.
	 * 
	 * @param value
	 *            allowed object is {@link SopasBoolean }
	 * 
	 */
	public void setShowOnlyIcon(SopasBoolean value) {
		// Setting null restores the FALSE default that the getter reports.
		this.showOnlyIcon = value;
	}

	/**
	 * Gets the value of the layoutOnValueChange property.
	 * 
	 * @return possible object is {@link SopasBoolean }
	 * 
	 */
	public SopasBoolean getLayoutOnValueChange() {
		// An absent LayoutOnValueChange reads as FALSE. The field itself stays null, so
		// marshalling still omits the attribute.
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

}
