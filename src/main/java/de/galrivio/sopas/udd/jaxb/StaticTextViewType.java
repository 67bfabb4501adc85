package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for StaticTextViewType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="StaticTextViewType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Title" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ReadAccessLevel" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxValuePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValueDyn" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MinValuePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Visible" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VisiblePath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VisibleFunction" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MemberPath" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="VarNameRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StaticTextViewType")
@XmlSeeAlso({ StaticNavigationMenuLVType.TextView.class })
public class StaticTextViewType {

	// Each attribute is bound to the field beside it. With field access, JAXB reads and writes
	// these fields directly, so code added to a getter or setter does not run during marshalling
	// or unmarshalling. The @XmlSeeAlso entry makes StaticNavigationMenuLVType.TextView known to
	// any context built from this class. Title is required by the schema, but the flag only
	// records that rule. Nothing here checks it, and a missing attribute leaves the field null.
	@XmlAttribute(name = "Title", required = true)
	protected String title;
	@XmlAttribute(name = "ReadAccessLevel")
	protected String readAccessLevel;
	// The Dyn and Path attributes for the maximum and the minimum are kept as independent strings.
	// This class neither links them nor rejects a value in both.
	@XmlAttribute(name = "MaxValueDyn")
	protected String maxValueDyn;
	@XmlAttribute(name = "MaxValuePath")
	protected String maxValuePath;
	@XmlAttribute(name = "MinValueDyn")
	protected String minValueDyn;
	@XmlAttribute(name = "MinValuePath")
	protected String minValuePath;
	// Visible, VisiblePath and VisibleFunction are also independent strings. Visible is not typed
	// as SopasBoolean, so no value is parsed on binding, and an absent attribute reads as null
	// rather than a default.
	@XmlAttribute(name = "Visible")
	protected String visible;
	@XmlAttribute(name = "VisiblePath")
	protected String visiblePath;
	@XmlAttribute(name = "VisibleFunction")
	protected String visibleFunction;
	@XmlAttribute(name = "MemberPath")
	protected String memberPath;
	// VarNameRef is required like Title, with the same limit: the flag is a schema rule, and the
	// field stays null until the document or a setter provides it.
	@XmlAttribute(name = "VarNameRef", required = true)
	protected String varNameRef;

	/**
	 * Gets the value of the title property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTitle() {
		// Returns the stored value as is, including null. No getter of this class supplies a
		// default.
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
	 * Gets the value of the maxValueDyn property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMaxValueDyn() {
		return maxValueDyn;
	}

	/**
	 * Sets the value of the maxValueDyn property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMaxValueDyn(String value) {
		this.maxValueDyn = value;
	}

	/**
	 * Gets the value of the maxValuePath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMaxValuePath() {
		return maxValuePath;
	}

	/**
	 * Sets the value of the maxValuePath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMaxValuePath(String value) {
		this.maxValuePath = value;
	}

	/**
	 * Gets the value of the minValueDyn property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMinValueDyn() {
		return minValueDyn;
	}

	/**
	 * Sets the value of the minValueDyn property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMinValueDyn(String value) {
		this.minValueDyn = value;
	}

	/**
	 * Gets the value of the minValuePath property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMinValuePath() {
		return minValuePath;
	}

	/**
	 * Sets the value of the minValuePath property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMinValuePath(String value) {
		this.minValuePath = value;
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
	 * Gets the value of the varNameRef property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVarNameRef() {
		return varNameRef;
	}

	/**
	 * Sets the value of the varNameRef property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVarNameRef(String value) {
		this.varNameRef = value;
	}

}
