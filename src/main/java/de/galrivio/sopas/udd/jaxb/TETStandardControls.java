package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

/**
 * <p>Java class for tETStandardControls complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tETStandardControls", propOrder = {"staticText", "editField", "largeOutputField", "ledBitView", "ytPlotter", "checkBox", "enumDropDownBox", "methodButton", "enumRadioButtonGroup", "actionButton", "slider", "multilineEditField", "ethernetAddressControl", "numberArrayControl",
    "imageControl"})
public class TETStandardControls {

  // Under FIELD access JAXB binds these fields directly. Element names come from the annotations,
  // and output order comes from propOrder on the class, not from this alphabetical declaration
  // order. propOrder lists field names, so a renamed field must also be renamed there or the JAXB
  // context will not build.
  @XmlElement(name = "ActionButton")
  protected ActionButton actionButton;
  // Each control is a single optional element. A null field means the element is left out on
  // marshalling, and it reads back as null after unmarshalling a document that lacks it.
  @XmlElement(name = "CheckBox")
  protected CheckBox     checkBox;
  @XmlElement(name = "EditField")
  protected EditField    editField;
  @XmlElement(name = "EnumDropDownBox")
  protected EnumDropDownBox   enumDropDownBox;
  // This control has no nested class of its own. It is bound as the plain TStandardETEditElement,
  // so it carries only what that type declares.
  @XmlElement(name = "EnumRadioButtonGroup")
  protected TStandardETEditElement enumRadioButtonGroup;
  @XmlElement(name = "EthernetAddressControl")
  protected EthernetAddressControl ethernetAddressControl;
  @XmlElement(name = "ImageControl")
  protected ImageControl imageControl;
  @XmlElement(name = "LargeOutputField")
  protected LargeOutputField  largeOutputField;
  @XmlElement(name = "LEDBitView")
  protected LEDBitView   ledBitView;
  @XmlElement(name = "MethodButton")
  protected MethodButton methodButton;
  @XmlElement(name = "MultilineEditField")
  protected MultilineEditField  multilineEditField;
  @XmlElement(name = "NumberArrayControl")
  protected NumberArrayControl numberArrayControl;
  @XmlElement(name = "Slider")
  protected Slider       slider;
  @XmlElement(name = "StaticText")
  protected StaticText   staticText;
  @XmlElement(name = "YTPlotter")
  protected YTPlotter    ytPlotter;

  /**
   * Gets the value of the staticText property.
   * 
   * @return possible object is {@link StaticText }
   * 
   */
  public StaticText getStaticText() {
    // The outer getters never substitute a default. Callers must expect null for any control that
    // was not present.
    return staticText;
  }

  /**
   * Sets the value of the staticText property.
   * 
   * @param value allowed object is {@link StaticText }
   * 
   */
  public void setStaticText(StaticText value) {
    // Setting null removes the element from the next marshalled document; nothing else is cleared.
    this.staticText = value;
  }

  /**
   * Gets the value of the editField property.
   * 
   * @return possible object is {@link EditField }
   * 
   */
  public EditField getEditField() {
    return editField;
  }

  /**
   * Sets the value of the editField property.
   * 
   * @param value allowed object is {@link EditField }
   * 
   */
  public void setEditField(EditField value) {
    this.editField = value;
  }

  /**
   * Gets the value of the largeOutputField property.
   * 
   * @return possible object is {@link LargeOutputField }
   * 
   */
  public LargeOutputField getLargeOutputField() {
    return largeOutputField;
  }

  /**
   * Sets the value of the largeOutputField property.
   * 
   * @param value allowed object is {@link LargeOutputField }
   * 
   */
  public void setLargeOutputField(LargeOutputField value) {
    this.largeOutputField = value;
  }

  /**
   * Gets the value of the ledBitView property.
   * 
   * @return possible object is {@link LEDBitView }
   * 
   */
  public LEDBitView getLEDBitView() {
    return ledBitView;
  }

  /**
   * Sets the value of the ledBitView property.
   * 
   * @param value allowed object is {@link LEDBitView }
   * 
   */
  public void setLEDBitView(LEDBitView value) {
    this.ledBitView = value;
  }

  /**
   * Gets the value of the ytPlotter property.
   * 
   * @return possible object is {@link YTPlotter }
   * 
   */
  public YTPlotter getYTPlotter() {
    return ytPlotter;
  }

  /**
   * Sets the value of the ytPlotter property.
   * 
   * @param value allowed object is {@link YTPlotter }
   * 
   */
  public void setYTPlotter(YTPlotter value) {
    this.ytPlotter = value;
  }

  /**
   * Gets the value of the checkBox property.
   * 
   * @return possible object is {@link CheckBox }
   * 
   */
  public CheckBox getCheckBox() {
    return checkBox;
  }

  /**
   * Sets the value of the checkBox property.
   * 
   * @param value allowed object is {@link CheckBox }
   * 
   */
  public void setCheckBox(CheckBox value) {
    this.checkBox = value;
  }

  /**
   * Gets the value of the enumDropDownBox property.
   * 
   * @return possible object is {@link EnumDropDownBox }
   * 
   */
  public EnumDropDownBox getEnumDropDownBox() {
    return enumDropDownBox;
  }

  /**
   * Sets the value of the enumDropDownBox property.
   * 
   * @param value allowed object is {@link EnumDropDownBox }
   * 
   */
  public void setEnumDropDownBox(EnumDropDownBox value) {
    this.enumDropDownBox = value;
  }

  /**
   * Gets the value of the methodButton property.
   * 
   * @return possible object is {@link MethodButton }
   * 
   */
  public MethodButton getMethodButton() {
    return methodButton;
  }

  /**
   * Sets the value of the methodButton property.
   * 
   * @param value allowed object is {@link MethodButton }
   * 
   */
  public void setMethodButton(MethodButton value) {
    this.methodButton = value;
  }

  /**
   * Gets the value of the enumRadioButtonGroup property.
   * 
   * @return possible object is {@link TStandardETEditElement }
   * 
   */
  public TStandardETEditElement getEnumRadioButtonGroup() {
    return enumRadioButtonGroup;
  }

  /**
   * Sets the value of the enumRadioButtonGroup property.
   * 
   * @param value allowed object is {@link TStandardETEditElement }
   * 
   */
  public void setEnumRadioButtonGroup(TStandardETEditElement value) {
    this.enumRadioButtonGroup = value;
  }

  /**
   * Gets the value of the actionButton property.
   * 
   * @return possible object is {@link ActionButton }
   * 
   */
  public ActionButton getActionButton() {
    return actionButton;
  }

  /**
   * Sets the value of the actionButton property.
   * 
   * @param value allowed object is {@link ActionButton }
   * 
   */
  public void setActionButton(ActionButton value) {
    this.actionButton = value;
  }

  /**
   * Gets the value of the slider property.
   * 
   * @return possible object is {@link Slider }
   * 
   */
  public Slider getSlider() {
    return slider;
  }

  /**
   * Sets the value of the slider property.
   * 
   * @param value allowed object is {@link Slider }
   * 
   */
  public void setSlider(Slider value) {
    this.slider = value;
  }

  /**
   * Gets the value of the multilineEditField property.
   * 
   * @return possible object is {@link MultilineEditField }
   * 
   */
  public MultilineEditField getMultilineEditField() {
    return multilineEditField;
  }

  /**
   * Sets the value of the multilineEditField property.
   * 
   * @param value allowed object is {@link MultilineEditField }
   * 
   */
  public void setMultilineEditField(MultilineEditField value) {
    this.multilineEditField = value;
  }

  /**
   * Gets the value of the ethernetAddressControl property.
   * 
   * @return possible object is {@link EthernetAddressControl }
   * 
   */
  public EthernetAddressControl getEthernetAddressControl() {
    return ethernetAddressControl;
  }

  /**
   * Sets the value of the ethernetAddressControl property.
   * 
   * @param value allowed object is {@link EthernetAddressControl }
   * 
   */
  public void setEthernetAddressControl(EthernetAddressControl value) {
    this.ethernetAddressControl = value;
  }

  /**
   * Gets the value of the numberArrayControl property.
   * 
   * @return possible object is {@link NumberArrayControl }
   * 
   */
  public NumberArrayControl getNumberArrayControl() {
    return numberArrayControl;
  }

  /**
   * Sets the value of the numberArrayControl property.
   * 
   * @param value allowed object is {@link NumberArrayControl }
   * 
   */
  public void setNumberArrayControl(NumberArrayControl value) {
    this.numberArrayControl = value;
  }

  /**
   * Gets the value of the imageControl property.
   * 
   * @return possible object is {@link ImageControl }
   * 
   */
  public ImageControl getImageControl() {
    return imageControl;
  }

  /**
   * Sets the value of the imageControl property.
   * 
   * @param value allowed object is {@link ImageControl }
   * 
   */
  public void setImageControl(ImageControl value) {
    this.imageControl = value;
  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class StaticText extends TBaseStandardETEditElement {

    /**
     * BGColor is optional and has no fallback, so getBGColor returns null when the attribute is
     * missing.
     */
    @XmlAttribute(name = "BGColor")
    protected String bgColor;
    /**
     * Text is marked required for the schema only. The getter has no fallback and returns null on
     * an object that was built in code and never given a text.
     */
    @XmlAttribute(name = "Text", required = true)
    protected String text;

    /**
     * Gets the value of the text property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getText() {
      return this.text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setText(String value) {
      this.text = value;
    }

    /**
     * Gets the value of the bgColor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBGColor() {
      return this.bgColor;
    }

    /**
     * Sets the value of the bgColor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBGColor(String value) {
      this.bgColor = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class Slider extends TStandardETEditElement {

    /**
     * All four Slider attributes are required, so none of these getters supplies a fallback.
     * Nothing here checks that StepSize or MajorTickSpace are positive or that one divides the
     * other.
     */
    @XmlAttribute(name = "MajorTickSpace", required = true)
    protected BigInteger majorTickSpace;
    /**
     * SopasBoolean is kept as the bound type rather than boolean, so an unset flag stays null
     * instead of turning into false.
     */
    @XmlAttribute(name = "ShowLabel", required = true)
    protected SopasBoolean showLabel;
    @XmlAttribute(name = "ShowTicks", required = true)
    protected SopasBoolean showTicks;
    @XmlAttribute(name = "StepSize", required = true)
    protected BigInteger stepSize;

    /**
     * Gets the value of the stepSize property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getStepSize() {
      return this.stepSize;
    }

    /**
     * Sets the value of the stepSize property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setStepSize(BigInteger value) {
      this.stepSize = value;
    }

    /**
     * Gets the value of the majorTickSpace property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getMajorTickSpace() {
      return this.majorTickSpace;
    }

    /**
     * Sets the value of the majorTickSpace property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setMajorTickSpace(BigInteger value) {
      this.majorTickSpace = value;
    }

    /**
     * Gets the value of the showTicks property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getShowTicks() {
      return this.showTicks;
    }

    /**
     * Sets the value of the showTicks property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setShowTicks(SopasBoolean value) {
      this.showTicks = value;
    }

    /**
     * Gets the value of the showLabel property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getShowLabel() {
      return this.showLabel;
    }

    /**
     * Sets the value of the showLabel property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setShowLabel(SopasBoolean value) {
      this.showLabel = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class NumberArrayControl extends TStandardETEditElement {

    /**
     * DividedSign has no default; null means the attribute was absent.
     */
    @XmlAttribute(name = "DividedSign")
    protected String dividedSign;

    /**
     * Gets the value of the dividedSign property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDividedSign() {
      return this.dividedSign;
    }

    /**
     * Sets the value of the dividedSign property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDividedSign(String value) {
      this.dividedSign = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class MultilineEditField extends TStandardETEditElement {

    /**
     * Most getters in this class replace an absent attribute with a default. The default is
     * applied only on read: the field stays null, so marshalling leaves the attribute out again. A
     * caller cannot tell an absent attribute from one explicitly set to the default value, and
     * passing null to a setter restores the default reading.
     */
    @XmlAttribute(name = "AppendNewValues")
    protected SopasBoolean   appendNewValues;
    /**
     * Integer rather than int, so that absence can be represented; getBufferSize still returns a
     * plain int.
     */
    @XmlAttribute(name = "BufferSize")
    protected Integer        bufferSize;
    @XmlAttribute(name = "FixedSize")
    protected SopasBoolean   fixedSize;
    @XmlAttribute(name = "HorizontalScrollPolicy")
    protected String         horizontalScrollPolicy;
    @XmlAttribute(name = "MonospacedFont")
    protected SopasBoolean   monospacedFont;
    /**
     * positiveInteger means 1 or more in the schema. The setters do not check this, so zero or
     * negative values stay in the object and are written out as given.
     */
    @XmlAttribute(name = "NumberOfColumns")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger     numberOfColumns;
    @XmlAttribute(name = "NumberOfRows")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger     numberOfRows;
    @XmlAttribute(name = "VerticalScrollPolicy")
    protected String         verticalScrollPolicy;
    @XmlAttribute(name = "WrapLines")
    protected SopasBoolean   wrapLines;

    /**
     * Gets the value of the numberOfRows property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getNumberOfRows() {
      // Absent rows read as 2. A new BigInteger is built on every call, so two reads of the
      // default are equal by equals() but not by ==.
      if (this.numberOfRows == null) {
        return new BigInteger("2");
      } else {
        return this.numberOfRows;
      }
    }

    /**
     * Sets the value of the numberOfRows property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setNumberOfRows(BigInteger value) {
      this.numberOfRows = value;
    }

    /**
     * Gets the value of the numberOfColumns property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getNumberOfColumns() {
      // Absent columns read as 10. A field with neither attribute therefore reads as 2 rows by 10
      // columns.
      if (this.numberOfColumns == null) {
        return new BigInteger("10");
      } else {
        return this.numberOfColumns;
      }
    }

    /**
     * Sets the value of the numberOfColumns property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setNumberOfColumns(BigInteger value) {
      this.numberOfColumns = value;
    }

    /**
     * Gets the value of the wrapLines property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getWrapLines() {
      // WrapLines is the only flag in this class whose absence reads as TRUE; every other
      // SopasBoolean here falls back to FALSE.
      if (this.wrapLines == null) {
        return SopasBoolean.TRUE;
      } else {
        return this.wrapLines;
      }
    }

    /**
     * Sets the value of the wrapLines property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setWrapLines(SopasBoolean value) {
      this.wrapLines = value;
    }

    /**
     * Gets the value of the appendNewValues property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getAppendNewValues() {
      // Absent AppendNewValues reads as FALSE.
      if (this.appendNewValues == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.appendNewValues;
      }
    }

    /**
     * Sets the value of the appendNewValues property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setAppendNewValues(SopasBoolean value) {
      this.appendNewValues = value;
    }

    /**
     * Gets the value of the monospacedFont property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getMonospacedFont() {
      // Absent MonospacedFont reads as FALSE.
      if (this.monospacedFont == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.monospacedFont;
      }
    }

    /**
     * Sets the value of the monospacedFont property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setMonospacedFont(SopasBoolean value) {
      this.monospacedFont = value;
    }

    /**
     * Gets the value of the fixedSize property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getFixedSize() {
      // Absent FixedSize reads as FALSE.
      if (this.fixedSize == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.fixedSize;
      }
    }

    /**
     * Sets the value of the fixedSize property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setFixedSize(SopasBoolean value) {
      this.fixedSize = value;
    }

    /**
     * Gets the value of the bufferSize property.
     * 
     */
    public int getBufferSize() {
      // The getter unboxes to int and never returns null; absent reads as 1000.
      // setBufferSize(null) returns to that default.
      if (this.bufferSize == null) {
        return 1000;
      } else {
        return this.bufferSize;
      }
    }

    /**
     * Sets the value of the bufferSize property.
     * 
     */
    public void setBufferSize(Integer value) {
      this.bufferSize = value;
    }

    /**
     * Gets the value of the verticalScrollPolicy property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVerticalScrollPolicy() {
      // Scroll policies are free strings, not enum constants. Any non-null value is returned
      // unchanged without checking or case folding; only absence maps to "Always".
      if (this.verticalScrollPolicy == null) {
        return "Always";
      } else {
        return this.verticalScrollPolicy;
      }
    }

    /**
     * Sets the value of the verticalScrollPolicy property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVerticalScrollPolicy(String value) {
      this.verticalScrollPolicy = value;
    }

    /**
     * Gets the value of the horizontalScrollPolicy property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHorizontalScrollPolicy() {
      // Same rule as the vertical policy: absent reads as "Always".
      if (this.horizontalScrollPolicy == null) {
        return "Always";
      } else {
        return this.horizontalScrollPolicy;
      }
    }

    /**
     * Sets the value of the horizontalScrollPolicy property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setHorizontalScrollPolicy(String value) {
      this.horizontalScrollPolicy = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class MethodButton extends TBaseStandardETEditElement {

    /**
     * ButtonHeight and ButtonWidth have no fallback. Null means no size was given; the
     * positiveInteger rule is not checked here.
     */
    @XmlAttribute(name = "ButtonHeight")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger buttonHeight;
    @XmlAttribute(name = "ButtonWidth")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger buttonWidth;
    /**
     * CollapsedStringAdapter trims leading and trailing whitespace and collapses inner whitespace
     * runs to one space when unmarshalling. An NMTOKEN written with stray blanks in the file
     * therefore reads back without them.
     */
    @XmlAttribute(name = "Icon")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     icon;
    /**
     * MethodNameRef is required but has no fallback, so getMethodNameRef returns null if it was
     * never set.
     */
    @XmlAttribute(name = "MethodNameRef", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     methodNameRef;
    @XmlAttribute(name = "ShowOnlyIcon")
    protected SopasBoolean   showOnlyIcon;

    /**
     * Gets the value of the methodNameRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMethodNameRef() {
      return this.methodNameRef;
    }

    /**
     * Sets the value of the methodNameRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMethodNameRef(String value) {
      this.methodNameRef = value;
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIcon() {
      return this.icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value allowed object is {@link String }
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
      // Absent ShowOnlyIcon reads as FALSE, while Icon itself stays null when absent.
      if (this.showOnlyIcon == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.showOnlyIcon;
      }
    }

    /**
     * Sets the value of the showOnlyIcon property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setShowOnlyIcon(SopasBoolean value) {
      this.showOnlyIcon = value;
    }

    /**
     * Gets the value of the buttonWidth property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getButtonWidth() {
      return this.buttonWidth;
    }

    /**
     * Sets the value of the buttonWidth property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setButtonWidth(BigInteger value) {
      this.buttonWidth = value;
    }

    /**
     * Gets the value of the buttonHeight property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getButtonHeight() {
      return this.buttonHeight;
    }

    /**
     * Sets the value of the buttonHeight property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setButtonHeight(BigInteger value) {
      this.buttonHeight = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class LargeOutputField extends TStandardETEditElement {

    /**
     * FormatRef and UnitRef are collapsed NMTOKEN references with no default; null means the
     * attribute was absent.
     */
    @XmlAttribute(name = "FormatRef")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     formatRef;
    /**
     * TextAlignment is a free string; only absence is replaced, by "Leading" in the getter.
     */
    @XmlAttribute(name = "TextAlignment")
    protected String     textAlignment;
    @XmlAttribute(name = "UnitRef")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     unitRef;
    /**
     * Marked positiveInteger, but zero or negative values are not rejected by the setter.
     */
    @XmlAttribute(name = "WidthInChars")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger widthInChars;

    /**
     * Gets the value of the widthInChars property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getWidthInChars() {
      // Absent width reads as 5 here, while EditField.getWidthInChars returns null for the same
      // attribute. Code shared between the two controls has to handle both behaviours.
      if (this.widthInChars == null) {
        return new BigInteger("5");
      } else {
        return this.widthInChars;
      }
    }

    /**
     * Sets the value of the widthInChars property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setWidthInChars(BigInteger value) {
      this.widthInChars = value;
    }

    /**
     * Gets the value of the unitRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnitRef() {
      return this.unitRef;
    }

    /**
     * Sets the value of the unitRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUnitRef(String value) {
      this.unitRef = value;
    }

    /**
     * Gets the value of the formatRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFormatRef() {
      return this.formatRef;
    }

    /**
     * Sets the value of the formatRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFormatRef(String value) {
      this.formatRef = value;
    }

    /**
     * Gets the value of the textAlignment property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTextAlignment() {
      // Absent alignment reads as "Leading". Any stored value, including an empty string, is
      // returned as is.
      if (this.textAlignment == null) {
        return "Leading";
      } else {
        return this.textAlignment;
      }
    }

    /**
     * Sets the value of the textAlignment property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTextAlignment(String value) {
      this.textAlignment = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class LEDBitView extends TStandardETEditElement {

    /**
     * Color is required and has no fallback. The other three attributes all have getter defaults.
     */
    @XmlAttribute(name = "CaptionAnchor")
    protected String     captionAnchor;
    @XmlAttribute(name = "ChangeTextColor")
    protected SopasBoolean   changeTextColor;
    @XmlAttribute(name = "Color", required = true)
    protected String     color;
    @XmlAttribute(name = "LEDSize")
    protected BigInteger ledSize;

    /**
     * Gets the value of the color property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getColor() {
      return this.color;
    }

    /**
     * Sets the value of the color property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setColor(String value) {
      this.color = value;
    }

    /**
     * Gets the value of the changeTextColor property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getChangeTextColor() {
      // Absent ChangeTextColor reads as FALSE.
      if (this.changeTextColor == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.changeTextColor;
      }
    }

    /**
     * Sets the value of the changeTextColor property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setChangeTextColor(SopasBoolean value) {
      this.changeTextColor = value;
    }

    /**
     * Gets the value of the captionAnchor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCaptionAnchor() {
      // Absent anchor reads as "Right", the same default CheckBox uses for its CaptionAnchor.
      if (this.captionAnchor == null) {
        return "Right";
      } else {
        return this.captionAnchor;
      }
    }

    /**
     * Sets the value of the captionAnchor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCaptionAnchor(String value) {
      this.captionAnchor = value;
    }

    /**
     * Gets the value of the ledSize property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getLEDSize() {
      // Absent LEDSize reads as 16, built fresh on each call. No range is checked on set.
      if (this.ledSize == null) {
        return new BigInteger("16");
      } else {
        return this.ledSize;
      }
    }

    /**
     * Sets the value of the ledSize property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setLEDSize(BigInteger value) {
      this.ledSize = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class ImageControl extends TBaseStandardETEditElement {

    /**
     * unsignedInt spans 0 to 4294967295, past Integer.MAX_VALUE (2147483647), so the values are
     * held as Long. The setters accept negative numbers or values above that range without
     * complaint, and null means the size was not given.
     */
    @XmlAttribute(name = "ImageHeight")
    @XmlSchemaType(name = "unsignedInt")
    protected Long imageHeight;
    @XmlAttribute(name = "ImageWidth")
    @XmlSchemaType(name = "unsignedInt")
    protected Long imageWidth;

    /**
     * Gets the value of the imageWidth property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getImageWidth() {
      // No fallback: null when ImageWidth was absent.
      return this.imageWidth;
    }

    /**
     * Sets the value of the imageWidth property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setImageWidth(Long value) {
      this.imageWidth = value;
    }

    /**
     * Gets the value of the imageHeight property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getImageHeight() {
      // No fallback: null when ImageHeight was absent.
      return this.imageHeight;
    }

    /**
     * Sets the value of the imageHeight property.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setImageHeight(Long value) {
      this.imageHeight = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class EthernetAddressControl extends TStandardETEditElement {

    /**
     * Neither attribute has a default. Both getters return null when the attribute is missing.
     */
    @XmlAttribute(name = "AddressRepresentation")
    protected String addressRepresentation;
    @XmlAttribute(name = "DividedSign")
    protected String dividedSign;

    /**
     * Gets the value of the dividedSign property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDividedSign() {
      return this.dividedSign;
    }

    /**
     * Sets the value of the dividedSign property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDividedSign(String value) {
      this.dividedSign = value;
    }

    /**
     * Gets the value of the addressRepresentation property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAddressRepresentation() {
      return this.addressRepresentation;
    }

    /**
     * Sets the value of the addressRepresentation property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAddressRepresentation(String value) {
      this.addressRepresentation = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class EnumDropDownBox extends TStandardETEditElement {

    @XmlAttribute(name = "ShowIcons")
    protected SopasBoolean showIcons;

    /**
     * Gets the value of the showIcons property.
     * 
     * @return possible object is {@link SopasBoolean }
     * 
     */
    public SopasBoolean getShowIcons() {
      // Absent ShowIcons reads as FALSE.
      if (this.showIcons == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.showIcons;
      }
    }

    /**
     * Sets the value of the showIcons property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setShowIcons(SopasBoolean value) {
      this.showIcons = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = {"spinner"})
  public static class EditField extends TStandardETEditElement {

    // FormatRef and UnitRef are collapsed NMTOKEN references, as in LargeOutputField, and also
    // have no default.
    @XmlAttribute(name = "FormatRef")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     formatRef;
    // NumberBase is a free string with no default and no check on its value.
    @XmlAttribute(name = "NumberBase")
    protected String     numberBase;
    // Spinner is the only child element of EditField, which is why propOrder names just this
    // field; the rest are attributes, which have no order. Null means no Spinner element.
    @XmlElement(name = "Spinner")
    protected Spinner    spinner;
    @XmlAttribute(name = "UnitRef")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     unitRef;
    // Unlike LargeOutputField, this width has no default, so getWidthInChars returns null when it
    // is absent.
    @XmlAttribute(name = "WidthInChars")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger widthInChars;

    /**
     * Gets the value of the spinner property.
     * 
     * @return possible object is {@link Spinner }
     * 
     */
    public Spinner getSpinner() {
      return this.spinner;
    }

    /**
     * Sets the value of the spinner property.
     * 
     * @param value allowed object is {@link Spinner }
     * 
     */
    public void setSpinner(Spinner value) {
      this.spinner = value;
    }

    /**
     * Gets the value of the numberBase property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNumberBase() {
      return this.numberBase;
    }

    /**
     * Sets the value of the numberBase property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNumberBase(String value) {
      this.numberBase = value;
    }

    /**
     * Gets the value of the widthInChars property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getWidthInChars() {
      return this.widthInChars;
    }

    /**
     * Sets the value of the widthInChars property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setWidthInChars(BigInteger value) {
      this.widthInChars = value;
    }

    /**
     * Gets the value of the unitRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnitRef() {
      return this.unitRef;
    }

    /**
     * Sets the value of the unitRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUnitRef(String value) {
      this.unitRef = value;
    }

    /**
     * Gets the value of the formatRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFormatRef() {
      return this.formatRef;
    }

    /**
     * Sets the value of the formatRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFormatRef(String value) {
      this.formatRef = value;
    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Spinner {

      /**
       * StepSize is an Integer so that absence survives unmarshalling. The getter unboxes it and
       * supplies 1, so getStepSize never returns null and never throws on a missing attribute.
       */
      @XmlAttribute(name = "StepSize")
      protected Integer stepSize;

      /**
       * Gets the value of the stepSize property.
       * 
       */
      public int getStepSize() {
        // Absent step reads as 1. A stored zero or negative step is returned unchanged.
        if (this.stepSize == null) {
          return 1;
        } else {
          return this.stepSize;
        }
      }

      /**
       * Sets the value of the stepSize property.
       * 
       */
      public void setStepSize(Integer value) {
        this.stepSize = value;
      }

    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class CheckBox extends TStandardETEditElement {

    @XmlAttribute(name = "CaptionAnchor")
    protected String captionAnchor;

    /**
     * Gets the value of the captionAnchor property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCaptionAnchor() {
      if (this.captionAnchor == null) {
        return "Right";
      } else {
        return this.captionAnchor;
      }
    }

    /**
     * Sets the value of the captionAnchor property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCaptionAnchor(String value) {
      this.captionAnchor = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class ActionButton extends TBaseStandardETEditElement {

    /**
     * ActionName is required but has no fallback. Whitespace around it is collapsed away on
     * unmarshal.
     */
    @XmlAttribute(name = "ActionName", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     actionName;
    /**
     * Marked positiveInteger; null means no height was given, and zero is not rejected here.
     */
    @XmlAttribute(name = "ButtonHeight")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger buttonHeight;
    @XmlAttribute(name = "ButtonWidth")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger buttonWidth;
    @XmlAttribute(name = "Icon")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     icon;
    @XmlAttribute(name = "ShowOnlyIcon")
    protected SopasBoolean   showOnlyIcon;

    /**
     * Gets the value of the actionName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getActionName() {
      return this.actionName;
    }

    /**
     * Sets the value of the actionName property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setActionName(String value) {
      this.actionName = value;
    }

    /**
     * Gets the value of the icon property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getIcon() {
      return this.icon;
    }

    /**
     * Sets the value of the icon property.
     * 
     * @param value allowed object is {@link String }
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
      // Absent ShowOnlyIcon reads as FALSE, matching MethodButton.
      if (this.showOnlyIcon == null) {
        return SopasBoolean.FALSE;
      } else {
        return this.showOnlyIcon;
      }
    }

    /**
     * Sets the value of the showOnlyIcon property.
     * 
     * @param value allowed object is {@link SopasBoolean }
     * 
     */
    public void setShowOnlyIcon(SopasBoolean value) {
      this.showOnlyIcon = value;
    }

    /**
     * Gets the value of the buttonWidth property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getButtonWidth() {
      return this.buttonWidth;
    }

    /**
     * Sets the value of the buttonWidth property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setButtonWidth(BigInteger value) {
      this.buttonWidth = value;
    }

    /**
     * Gets the value of the buttonHeight property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getButtonHeight() {
      return this.buttonHeight;
    }

    /**
     * Sets the value of the buttonHeight property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setButtonHeight(BigInteger value) {
      this.buttonHeight = value;
    }

  }

  /**
   * <p>Java class for anonymous complex type.
   * 
   */
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "")
  public static class YTPlotter extends TStandardETEditElement {

    /**
     * All size and count attributes of YTPlotter are optional positiveIntegers with no fallback,
     * so each getter may return null. Only Mode has a default.
     */
    @XmlAttribute(name = "AveragingValue")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger averagingValue;
    @XmlAttribute(name = "MinYAxisRange")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger minYAxisRange;
    @XmlAttribute(name = "Mode")
    protected String     mode;
    @XmlAttribute(name = "PanelHeight")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger panelHeight;
    @XmlAttribute(name = "PanelWidth")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger panelWidth;
    @XmlAttribute(name = "RecordingDepth")
    @XmlSchemaType(name = "positiveInteger")
    protected BigInteger recordingDepth;
    @XmlAttribute(name = "UnitRef")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter.class)
    protected String     unitRef;

    /**
     * Gets the value of the panelHeight property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getPanelHeight() {
      return this.panelHeight;
    }

    /**
     * Sets the value of the panelHeight property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setPanelHeight(BigInteger value) {
      this.panelHeight = value;
    }

    /**
     * Gets the value of the panelWidth property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getPanelWidth() {
      return this.panelWidth;
    }

    /**
     * Sets the value of the panelWidth property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setPanelWidth(BigInteger value) {
      this.panelWidth = value;
    }

    /**
     * Gets the value of the recordingDepth property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getRecordingDepth() {
      return this.recordingDepth;
    }

    /**
     * Sets the value of the recordingDepth property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setRecordingDepth(BigInteger value) {
      this.recordingDepth = value;
    }

    /**
     * Gets the value of the averagingValue property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getAveragingValue() {
      return this.averagingValue;
    }

    /**
     * Sets the value of the averagingValue property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setAveragingValue(BigInteger value) {
      this.averagingValue = value;
    }

    /**
     * Gets the value of the minYAxisRange property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getMinYAxisRange() {
      return this.minYAxisRange;
    }

    /**
     * Sets the value of the minYAxisRange property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setMinYAxisRange(BigInteger value) {
      this.minYAxisRange = value;
    }

    /**
     * Gets the value of the unitRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUnitRef() {
      return this.unitRef;
    }

    /**
     * Sets the value of the unitRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setUnitRef(String value) {
      this.unitRef = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMode() {
      if (this.mode == null) {
        // Absent Mode reads as "AUTOMATIC". It is upper case, unlike the mixed-case defaults
        // elsewhere, and stored values are never case-normalised, so comparisons must match
        // exactly.
        return "AUTOMATIC";
      } else {
        return this.mode;
      }
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setMode(String value) {
      this.mode = value;
    }

  }

}
