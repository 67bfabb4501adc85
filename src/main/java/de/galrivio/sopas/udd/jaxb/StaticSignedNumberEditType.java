package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * <p>
 * Java class for StaticSignedNumberEditType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ StaticNavigationMenuLVType.SignedEdit.class, StaticNavigationMenuType.SignedEdit.class })
@XmlType(name = "StaticSignedNumberEditType")
public class StaticSignedNumberEditType {

	// This type has the same attribute set as StaticNumberEditType, but the two classes are
	// unrelated, so code written against one does not accept the other. VarNameRef is required by
	// the schema only. Without validation, a missing attribute unmarshals to null.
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
	// The four bound attributes are independent optional strings. Nothing here ties a Dyn value to
	// its Path counterpart or compares the minimum with the maximum.
	@XmlAttribute(name = "MinValueDyn")
	protected String minValueDyn;
	@XmlAttribute(name = "MaxValueDyn")
	protected String maxValueDyn;
	@XmlAttribute(name = "MinValuePath")
	protected String minValuePath;
	@XmlAttribute(name = "MaxValuePath")
	protected String maxValuePath;
	// The positiveInteger schema type allows values of 1 and above. setFactor accepts any
	// BigInteger, so the bound holds only where the document is validated against the schema.
	@XmlAttribute(name = "Factor")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger factor;
	// The same lower bound of 1 applies. A null field stands for an absent attribute and is not
	// written on output.
	@XmlAttribute(name = "NumberOfDigitsRightOfDecimalPoint")
	@XmlSchemaType(name = "positiveInteger")
	protected BigInteger numberOfDigitsRightOfDecimalPoint;
	@XmlAttribute(name = "PhysicalUnit")
	protected String physicalUnit;
	// A Boolean rather than a primitive boolean is used so that an absent attribute reads as null,
	// not as false.
	@XmlAttribute(name = "ReadOnly")
	protected Boolean readOnly;
	@XmlAttribute(name = "WriteAccessLevel")
	protected String writeAccessLevel;
	@XmlAttribute(name = "ReadAccessLevel")
	protected String readAccessLevel;
	// Title is required only by the schema, in the same way as VarNameRef.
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
	 * Gets the value of the readOnly property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isReadOnly() {
		// Callers must check for null before unboxing, because a document without ReadOnly gives
		// null here.
		return readOnly;
	}

	/**
	 * Sets the value of the readOnly property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setReadOnly(Boolean value) {
		this.readOnly = value;
	}

	/**
	 * Gets the value of the physicalUnit property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPhysicalUnit() {
		return physicalUnit;
	}

	/**
	 * Sets the value of the physicalUnit property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPhysicalUnit(String value) {
		this.physicalUnit = value;
	}

	/**
	 * Gets the value of the numberOfDigitsRightOfDecimalPoint property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getNumberOfDigitsRightOfDecimalPoint() {
		return numberOfDigitsRightOfDecimalPoint;
	}

	/**
	 * Sets the value of the numberOfDigitsRightOfDecimalPoint property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setNumberOfDigitsRightOfDecimalPoint(BigInteger value) {
		this.numberOfDigitsRightOfDecimalPoint = value;
	}

	/**
	 * Gets the value of the factor property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getFactor() {
		return factor;
	}

	/**
	 * Sets the value of the factor property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setFactor(BigInteger value) {
		this.factor = value;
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
