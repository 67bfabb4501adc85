package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 *                 An enumeration variable type definition.
 *             
 * 
 * <p>Java class for tEnum complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso( {TEnum8.class, TEnumX.class, TEnum16.class})
@XmlType(name = "tEnum", propOrder = {"choice"})
public class TEnum {

  // Choice is required by the schema, but an empty list marshals no Choice element at all.
  // XmlSeeAlso on the class lets a context built from TEnum also resolve the listed subclasses.
  @XmlElement(name = "Choice", required = true)
  protected List<TEnumItem> choice;
  @XmlAttribute(name = "DefaultValue")
  protected String          defaultValue;
  @XmlAttribute(name = "OverWriteType")
  protected String          overWriteType;

  /**
   * Gets the value of the choice property.
   * 
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is no set method for the choice property.
   * 
   * <p>For example, to add a new item, do as follows:
   * 
   * <pre>
   * getChoice().add(newItem);
   * </pre>
   * 
   * 
   * <p>Objects of the following type(s) are allowed in the list {@link TEnumItem }
   * 
   * 
   */
  public List<TEnumItem> getChoice() {
    // Lazy creation means getChoice never returns null, but even a read installs an empty list in
    // the object. Callers receive the live list, not a copy.
    if (this.choice == null) {
      this.choice = new ArrayList<TEnumItem>();
    }
    return this.choice;
  }

  /**
   * Gets the value of the overWriteType property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOverWriteType() {
    return this.overWriteType;
  }

  /**
   * Sets the value of the overWriteType property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOverWriteType(String value) {
    this.overWriteType = value;
  }

  /**
   * Gets the value of the defaultValue property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDefaultValue() {
    return this.defaultValue;
  }

  /**
   * Sets the value of the defaultValue property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDefaultValue(String value) {
    this.defaultValue = value;
  }

}
