package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso adds the MethodInvocation nested classes of NavigationMenuType and
 * NavigationMenuLVType to any context that binds this type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MethodInvocationType")
@XmlSeeAlso({ NavigationMenuType.MethodInvocation.class, NavigationMenuLVType.MethodInvocation.class })
public class MethodInvocationType {

  @XmlAttribute(name = "Title", required = true)
  protected String title;
  @XmlAttribute(name = "MethodNameRef", required = true)
  protected String methodNameRef;
  // InvocationAccessLevel is optional and stays null when absent. Title and MethodNameRef are
  // required by the schema only.
  @XmlAttribute(name = "InvocationAccessLevel")
  protected String invocationAccessLevel;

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
  public String getMethodNameRef() {
    return methodNameRef;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setMethodNameRef(String value) {
    this.methodNameRef = value;
  }

  /**
   * @return possible object is {@link String }
   */
  public String getInvocationAccessLevel() {
    return invocationAccessLevel;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setInvocationAccessLevel(String value) {
    this.invocationAccessLevel = value;
  }

}
