package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for StaticTextEditType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso(StaticNavigationMenuType.TextView.class)
@XmlType(name = "StaticTextEditType", propOrder = { "updating" })
public class StaticTextEditType {

	// Updating is the only child element and therefore the only entry in propOrder. All other
	// fields are attributes, and propOrder does not govern their order. A null field means no
	// Updating element is written. Among the nested TextView classes, only the one in
	// StaticNavigationMenuType extends this type; the one in StaticNavigationMenuLVType extends
	// StaticTextViewType.
	@XmlElement(name = "Updating")
	protected Updating updating;
	// Unlike the number edit types, this type has no Factor, NumberOfDigitsRightOfDecimalPoint,
	// PhysicalUnit or ReadOnly attribute. VarNameRef is required by the schema only, so it can
	// still be null after an unvalidated unmarshal.
	@XmlAttribute(name = "VarNameRef", required = true)
	protected String varNameRef;
	@XmlAttribute(name = "MemberPath")
	protected String memberPath;
	@XmlAttribute(name = "Visible")
	protected String visible;
	@XmlAttribute(name = "VisiblePath")
	protected String visiblePath;
	@XmlAttribute(name = "VisibleFunction")
	protected String visibleFunction;
	// The minimum and maximum bounds are kept as strings, as in the number edit types. This class
	// neither parses nor compares them.
	@XmlAttribute(name = "MinValueDyn")
	protected String minValueDyn;
	@XmlAttribute(name = "MaxValueDyn")
	protected String maxValueDyn;
	@XmlAttribute(name = "MinValuePath")
	protected String minValuePath;
	@XmlAttribute(name = "MaxValuePath")
	protected String maxValuePath;
	@XmlAttribute(name = "WriteAccessLevel")
	protected String writeAccessLevel;
	@XmlAttribute(name = "ReadAccessLevel")
	protected String readAccessLevel;
	// Title is required by the schema only. A document without Title unmarshals to a null field
	// here unless it is validated.
	@XmlAttribute(name = "Title", required = true)
	protected String title;

	/**
	 * Gets the value of the updating property.
	 * 
	 * @return possible object is {@link StaticTextEditType.Updating }
	 * 
	 */
	public StaticTextEditType.Updating getUpdating() {
		return updating;
	}

	/**
	 * Sets the value of the updating property.
	 * 
	 * @param value
	 *            allowed object is {@link StaticTextEditType.Updating }
	 * 
	 */
	public void setUpdating(StaticTextEditType.Updating value) {
		this.updating = value;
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
	 * Gets the value of the writeAccessLevel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getWriteAccessLevel() {
		return writeAccessLevel;
	}

	/**
	 * Sets the value of the writeAccessLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setWriteAccessLevel(String value) {
		this.writeAccessLevel = value;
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

	/**
	 * <p>
	 * Java class for anonymous complex type with a required Interval attribute.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Updating {

		/**
		 * Interval is both required and a positiveInteger, so a schema-valid Updating element
		 * always carries a value of 1 or more. setInterval does not check this, so the bound holds
		 * only under validation.
		 */
		@XmlAttribute(name = "Interval", required = true)
		@XmlSchemaType(name = "positiveInteger")
		protected BigInteger interval;

		/**
		 * Gets the value of the interval property.
		 * 
		 * @return possible object is {@link BigInteger }
		 * 
		 */
		public BigInteger getInterval() {
			// This can return null if the Interval attribute was missing and the document was not
			// validated.
			return interval;
		}

		/**
		 * Sets the value of the interval property.
		 * 
		 * @param value
		 *            allowed object is {@link BigInteger }
		 * 
		 */
		public void setInterval(BigInteger value) {
			this.interval = value;
		}

	}

}
