/*
 * Binds a sequence of Wizard elements, each an MDWizardType, kept in document order.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiDeviceWizardsType", propOrder = { "wizard" })
public class MultiDeviceWizardsType {

  @XmlElement(name = "Wizard", required = true)
  protected List<MDWizardType> wizard;

  /**
   * Gets the value of the wizard property.
   */
  public List<MDWizardType> getWizard() {
    // The list is created on first access, so this never returns null; with no setter, callers add
    // wizards through this live list.
    if (wizard == null) {
      wizard = new ArrayList<MDWizardType>();
    }
    return this.wizard;
  }

}
