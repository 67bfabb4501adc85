package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of VariableRef elements keeps document order; Title is required, and Scale stays null
 * when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MeasValueListType", propOrder = { "variableRef" })
public class MeasValueListType {

  // Only the schema enforces required, so after unmarshalling the list may be empty.
  @XmlElement(name = "VariableRef", required = true)
  protected List<VariableRef> variableRef;
  @XmlAttribute(name = "Title", required = true)
  protected String title;
  @XmlAttribute(name = "Scale")
  protected String scale;

  /**
   * Gets the value of the variableRef property.
   */
  public List<VariableRef> getVariableRef() {
    // The list is created on first access and returned live, and it is never null from this
    // getter.
    if (variableRef == null) {
      variableRef = new ArrayList<VariableRef>();
    }
    return this.variableRef;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getTitle() {
    return title;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setTitle(String value) {
    this.title = value;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getScale() {
    return scale;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setScale(String value) {
    this.scale = value;
  }

  // Only VarNameRef is required, and every other attribute is null when absent. MinValue, MaxValue
  // and PhysicalUnit each have a separate Dyn counterpart; both are stored side by side, and no
  // precedence between them is applied here.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class VariableRef {

    @XmlAttribute(name = "MemberPath")
    protected String memberPath;
    @XmlAttribute(name = "VarNameRef", required = true)
    protected String varNameRef;
    @XmlAttribute(name = "DisplayName")
    protected String displayName;
    /**
     * Visible is kept as raw text rather than a boolean, so any value in the document is stored as
     * given.
     */
    @XmlAttribute(name = "Visible")
    protected String visible;
    @XmlAttribute(name = "MinValue")
    protected String minValue;
    @XmlAttribute(name = "MinValueDyn")
    protected String minValueDyn;
    @XmlAttribute(name = "MaxValue")
    protected String maxValue;
    @XmlAttribute(name = "MaxValueDyn")
    protected String maxValueDyn;
    @XmlAttribute(name = "PhysicalUnit")
    protected String physicalUnit;
    @XmlAttribute(name = "PhysicalUnitDyn")
    protected String physicalUnitDyn;

    /**
     * @return possible object is {@link String }
     */
    public String getPhysicalUnitDyn() {
      return physicalUnitDyn;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setPhysicalUnitDyn(String value) {
      this.physicalUnitDyn = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getPhysicalUnit() {
      return physicalUnit;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setPhysicalUnit(String value) {
      this.physicalUnit = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMaxValueDyn() {
      return maxValueDyn;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setMaxValueDyn(String value) {
      this.maxValueDyn = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMaxValue() {
      return maxValue;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setMaxValue(String value) {
      this.maxValue = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMinValueDyn() {
      return minValueDyn;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setMinValueDyn(String value) {
      this.minValueDyn = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMinValue() {
      return minValue;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setMinValue(String value) {
      this.minValue = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getVisible() {
      return visible;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setVisible(String value) {
      this.visible = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getMemberPath() {
      return memberPath;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setMemberPath(String value) {
      this.memberPath = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getVarNameRef() {
      return varNameRef;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setVarNameRef(String value) {
      this.varNameRef = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getDisplayName() {
      return displayName;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setDisplayName(String value) {
      this.displayName = value;
    }

  }
}
