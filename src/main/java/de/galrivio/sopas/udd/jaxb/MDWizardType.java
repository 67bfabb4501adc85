package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wizard is an ordered list of WizardPage elements plus its Name, MinUserLevel and Resources
 * attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MDWizardType", propOrder = { "wizardPage" })
public class MDWizardType {

  // The page list keeps document order. required does not stop it from being empty after
  // unmarshalling.
  @XmlElement(name = "WizardPage", required = true)
  protected List<MDWizardPageType> wizardPage;
  // Name is trimmed and whitespace-collapsed on read and written back unchanged.
  @XmlAttribute(name = "Name", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "NMTOKEN")
  protected String name;
  @XmlAttribute(name = "MinUserLevel")
  protected StAccessRight minUserLevel;
  // Resources is required but not collapsed, so surrounding whitespace is preserved.
  @XmlAttribute(name = "Resources", required = true)
  protected String resources;

  /**
   * Gets the value of the wizardPage property.
   */
  public List<MDWizardPageType> getWizardPage() {
    if (wizardPage == null) {
      wizardPage = new ArrayList<MDWizardPageType>();
    }
    return this.wizardPage;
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
   * @return possible object is {@link String }
   */
  public String getResources() {
    return resources;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setResources(String value) {
    this.resources = value;
  }

}
