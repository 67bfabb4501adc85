/*
 * Binds an element carrying one required MethodRef attribute; reading XML passes the value through
 * the adapter, while the getter and setter touch the field directly.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MethodRefType")
public class MethodRefType {

  /**
   * When reading XML, collapsing trims the ends and folds inner whitespace runs to one space, so "
   * a  b " becomes "a b".
   */
  @XmlAttribute(name = "MethodRef", required = true)
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "NMTOKEN")
  protected String methodRef;

  /**
   * @return possible object is {@link String }
   */
  public String getMethodRef() {
    return methodRef;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setMethodRef(String value) {
    // A value set here is stored as given, with no collapsing.
    this.methodRef = value;
  }

}
