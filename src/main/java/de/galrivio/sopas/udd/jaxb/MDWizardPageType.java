package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The page's mixed control list comes first in the XML, followed by Conditions, GridBagLayout and
 * Variants in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MDWizardPageType", propOrder = { "standardETElementOrUserControlOrLineSeparator", "conditions", "gridBagLayout",
    "variants" })
public class MDWizardPageType {

  // One list holds the five element kinds interleaved in document order. The element name selects
  // the Java type, so callers must check each entry with instanceof before casting. A new kind of
  // entry needs its own line here to be bound.
  @XmlElements({ @XmlElement(name = "LineBreak", type = LineBreak.class), @XmlElement(name = "LineSeparator", type = LineSeparator.class),
      @XmlElement(name = "ControlGroup", type = TControlGroupType.class), @XmlElement(name = "UserControl", type = UserETElementControlType.class),
      @XmlElement(name = "StandardETElement", type = TETStandardControls.class) })
  protected List<Object> standardETElementOrUserControlOrLineSeparator;
  @XmlElement(name = "Conditions")
  protected Conditions conditions;
  @XmlElement(name = "GridBagLayout")
  protected GridBagLayout gridBagLayout;
  @XmlElement(name = "Variants")
  protected TVariants variants;
  // CollapsedStringAdapter trims the value and folds inner whitespace runs on unmarshal, so "
  // page   one " is read as "page one". On marshal it writes the value unchanged, so the setter
  // stores and emits exactly what it is given.
  @XmlAttribute(name = "Name", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "NMTOKEN")
  protected String name;
  // Title, SubTitle and VariantsMap have no adapter, so their whitespace is kept verbatim.
  @XmlAttribute(name = "Title")
  protected String title;
  @XmlAttribute(name = "SubTitle")
  protected String subTitle;
  // Layout is collapsed like Name, but it is not typed as NMTOKEN in the schema.
  @XmlAttribute(name = "Layout")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  protected String layout;
  @XmlAttribute(name = "VariantsMap")
  protected String variantsMap;

  /**
   * Gets the value of the standardETElementOrUserControlOrLineSeparator property.
   */
  public List<Object> getStandardETElementOrUserControlOrLineSeparator() {
    // The list is created lazily and returned live; it is empty rather than null when the page has
    // no controls.
    if (standardETElementOrUserControlOrLineSeparator == null) {
      standardETElementOrUserControlOrLineSeparator = new ArrayList<Object>();
    }
    return this.standardETElementOrUserControlOrLineSeparator;
  }

  /**
   * @return possible object is {@link Conditions }
   */
  public Conditions getConditions() {
    return conditions;
  }

  /**
   * @param value
   *          allowed object is {@link Conditions }
   */
  public void setConditions(Conditions value) {
    this.conditions = value;
  }

  /**
   * @return possible object is {@link GridBagLayout }
   */
  public GridBagLayout getGridBagLayout() {
    return gridBagLayout;
  }

  /**
   * @param value
   *          allowed object is {@link GridBagLayout }
   */
  public void setGridBagLayout(GridBagLayout value) {
    this.gridBagLayout = value;
  }

  /**
   * @return possible object is {@link TVariants }
   */
  public TVariants getVariants() {
    return variants;
  }

  /**
   * @param value
   *          allowed object is {@link TVariants }
   */
  public void setVariants(TVariants value) {
    this.variants = value;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setName(String value) {
    this.name = value;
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
  public String getSubTitle() {
    return subTitle;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setSubTitle(String value) {
    this.subTitle = value;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getLayout() {
    return layout;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setLayout(String value) {
    this.layout = value;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getVariantsMap() {
    return variantsMap;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setVariantsMap(String value) {
    this.variantsMap = value;
  }

  // A line break carries no grid attributes, only a condition and user-level bounds.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class LineBreak {

    @XmlAttribute(name = "Condition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String condition;
    /**
     * With no explicit name, the attribute is taken from the field as "minUserLevel", unlike the
     * capitalised names used elsewhere. Renaming this field therefore changes the XML attribute
     * name.
     */
    @XmlAttribute
    protected StAccessRight minUserLevel;
    @XmlAttribute
    protected StAccessRight maxUserLevel;

    /**
     * @return possible object is {@link String }
     */
    public String getCondition() {
      return condition;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setCondition(String value) {
      this.condition = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getMinUserLevel() {
      return minUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setMinUserLevel(StAccessRight value) {
      this.minUserLevel = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getMaxUserLevel() {
      return maxUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setMaxUserLevel(StAccessRight value) {
      this.maxUserLevel = value;
    }

  }

  // LineSeparator repeats the GridBagLayout attributes and adds a condition and user-level bounds.
  // The two are independent classes, so a change to one does not carry over to the other.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class LineSeparator {

    /**
     * Grid positions, sizes and insets are kept as raw strings and are not parsed here.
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
     * Boxed types let an absent attribute read as null, which stays distinct from an explicit 0.
     */
    @XmlAttribute(name = "WeightX")
    protected Float weightX;
    @XmlAttribute(name = "WeightY")
    protected Float weightY;
    @XmlAttribute(name = "Anchor")
    protected String anchor;
    @XmlAttribute(name = "Fill")
    protected String fill;
    @XmlAttribute(name = "IpadY")
    protected Integer ipadY;
    @XmlAttribute(name = "IpadX")
    protected Integer ipadX;
    @XmlAttribute(name = "Condition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String condition;
    /**
     * As in LineBreak, these attribute names default to "minUserLevel" and "maxUserLevel".
     */
    @XmlAttribute
    protected StAccessRight minUserLevel;
    @XmlAttribute
    protected StAccessRight maxUserLevel;

    /**
     * @return possible object is {@link String }
     */
    public String getGridX() {
      return gridX;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridX(String value) {
      this.gridX = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridY() {
      return gridY;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridY(String value) {
      this.gridY = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridWidth() {
      return gridWidth;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridWidth(String value) {
      this.gridWidth = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridHeight() {
      return gridHeight;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridHeight(String value) {
      this.gridHeight = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getInsets() {
      return insets;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setInsets(String value) {
      this.insets = value;
    }

    /**
     * @return possible object is {@link Float }
     */
    public Float getWeightX() {
      return weightX;
    }

    /**
     * @param value
     *          allowed object is {@link Float }
     */
    public void setWeightX(Float value) {
      this.weightX = value;
    }

    /**
     * @return possible object is {@link Float }
     */
    public Float getWeightY() {
      return weightY;
    }

    /**
     * @param value
     *          allowed object is {@link Float }
     */
    public void setWeightY(Float value) {
      this.weightY = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getAnchor() {
      return anchor;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setAnchor(String value) {
      this.anchor = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getFill() {
      return fill;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setFill(String value) {
      this.fill = value;
    }

    /**
     * @return possible object is {@link Integer }
     */
    public Integer getIpadX() {
      return ipadX;
    }

    /**
     * @param value
     *          allowed object is {@link Integer }
     */
    public void setIpadX(Integer value) {
      this.ipadX = value;
    }

    /**
     * @return possible object is {@link Integer }
     */
    public Integer getIpadY() {
      return ipadY;
    }

    /**
     * @param value
     *          allowed object is {@link Integer }
     */
    public void setIpadY(Integer value) {
      this.ipadY = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getCondition() {
      return condition;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setCondition(String value) {
      this.condition = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getMinUserLevel() {
      return minUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setMinUserLevel(StAccessRight value) {
      this.minUserLevel = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getMaxUserLevel() {
      return maxUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setMaxUserLevel(StAccessRight value) {
      this.maxUserLevel = value;
    }

  }

  // This is the page-level layout block. It has the same attributes as LineSeparator but no
  // condition or level bounds.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class GridBagLayout {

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
    @XmlAttribute(name = "WeightX")
    protected Float weightX;
    @XmlAttribute(name = "WeightY")
    protected Float weightY;
    @XmlAttribute(name = "Anchor")
    protected String anchor;
    @XmlAttribute(name = "Fill")
    protected String fill;
    /**
     * Field order does not matter here, since XML attributes are unordered; IpadY coming before
     * IpadX has no effect on the output.
     */
    @XmlAttribute(name = "IpadY")
    protected Integer ipadY;
    @XmlAttribute(name = "IpadX")
    protected Integer ipadX;

    /**
     * @return possible object is {@link String }
     */
    public String getGridX() {
      return gridX;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridX(String value) {
      this.gridX = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridY() {
      return gridY;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridY(String value) {
      this.gridY = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridWidth() {
      return gridWidth;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridWidth(String value) {
      this.gridWidth = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getGridHeight() {
      return gridHeight;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setGridHeight(String value) {
      this.gridHeight = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getInsets() {
      return insets;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setInsets(String value) {
      this.insets = value;
    }

    /**
     * @return possible object is {@link Float }
     */
    public Float getWeightX() {
      return weightX;
    }

    /**
     * @param value
     *          allowed object is {@link Float }
     */
    public void setWeightX(Float value) {
      this.weightX = value;
    }

    /**
     * @return possible object is {@link Float }
     */
    public Float getWeightY() {
      return weightY;
    }

    /**
     * @param value
     *          allowed object is {@link Float }
     */
    public void setWeightY(Float value) {
      this.weightY = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getAnchor() {
      return anchor;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setAnchor(String value) {
      this.anchor = value;
    }

    /**
     * @return possible object is {@link String }
     */
    public String getFill() {
      return fill;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setFill(String value) {
      this.fill = value;
    }

    /**
     * @return possible object is {@link Integer }
     */
    public Integer getIpadX() {
      return ipadX;
    }

    /**
     * @param value
     *          allowed object is {@link Integer }
     */
    public void setIpadX(Integer value) {
      this.ipadX = value;
    }

    /**
     * @return possible object is {@link Integer }
     */
    public Integer getIpadY() {
      return ipadY;
    }

    /**
     * @param value
     *          allowed object is {@link Integer }
     */
    public void setIpadY(Integer value) {
      this.ipadY = value;
    }

  }

  // Unlike LineBreak, the level attributes here have explicit capitalised names:
  // "ViewMinUserLevel" and "ViewMaxUserLevel".
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class Conditions {

    /**
     * ViewCondition is whitespace-collapsed on unmarshal and declared as NMTOKEN, matching the
     * page Name.
     */
    @XmlAttribute(name = "ViewCondition")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String viewCondition;
    @XmlAttribute(name = "ViewMinUserLevel")
    protected StAccessRight viewMinUserLevel;
    @XmlAttribute(name = "ViewMaxUserLevel")
    protected StAccessRight viewMaxUserLevel;

    /**
     * @return possible object is {@link String }
     */
    public String getViewCondition() {
      return viewCondition;
    }

    /**
     * @param value
     *          allowed object is {@link String }
     */
    public void setViewCondition(String value) {
      this.viewCondition = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getViewMinUserLevel() {
      return viewMinUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setViewMinUserLevel(StAccessRight value) {
      this.viewMinUserLevel = value;
    }

    /**
     * @return possible object is {@link StAccessRight }
     */
    public StAccessRight getViewMaxUserLevel() {
      return viewMaxUserLevel;
    }

    /**
     * @param value
     *          allowed object is {@link StAccessRight }
     */
    public void setViewMaxUserLevel(StAccessRight value) {
      this.viewMaxUserLevel = value;
    }

  }
}
