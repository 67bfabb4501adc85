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
 * JAXB reads and writes the fields directly, so the getters and setters are bypassed during
 * unmarshalling. propOrder fixes the element sequence as Source, Flag, Status, and each entry must
 * match a field name, so renaming a field means updating propOrder. XmlSeeAlso adds
 * NavigationMenuType.LogBook to any context built from this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogBookType", propOrder = { "source", "flag", "status" })
@XmlSeeAlso({ NavigationMenuType.LogBook.class })
public class LogBookType {

  // required only marks the element as mandatory in the schema, so getSource, getFlag and
  // getStatus can still return null when a document omits them.
  @XmlElement(name = "Source", required = true)
  protected Source source;
  @XmlElement(name = "Flag", required = true)
  protected Flag flag;
  @XmlElement(name = "Status", required = true)
  protected Status status;
  // Title is a required attribute, but ReadAccessLevel is optional and stays null when absent.
  // Neither value is whitespace-collapsed.
  @XmlAttribute(name = "Title", required = true)
  protected String title;
  @XmlAttribute(name = "ReadAccessLevel")
  protected String readAccessLevel;

  /**
   * @return possible object is {@link Source }
   */
  public Source getSource() {
    return source;
  }

  /**
   * @param value
   *          allowed object is {@link Source }
   */
  public void setSource(Source value) {
    this.source = value;
  }

  /**
   * @return possible object is {@link Flag }
   */
  public Flag getFlag() {
    return flag;
  }

  /**
   * @param value
   *          allowed object is {@link Flag }
   */
  public void setFlag(Flag value) {
    this.flag = value;
  }

  /**
   * @return possible object is {@link Status }
   */
  public Status getStatus() {
    return status;
  }

  /**
   * @param value
   *          allowed object is {@link Status }
   */
  public void setStatus(Status value) {
    this.status = value;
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
  public String getReadAccessLevel() {
    return readAccessLevel;
  }

  /**
   * @param value
   *          allowed object is {@link String }
   */
  public void setReadAccessLevel(String value) {
    this.readAccessLevel = value;
  }

  // Status, Source and Flag have the same shape but are separate anonymous types, each with its
  // own nested Choice, so a Status.Choice cannot be put into a Source list.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "choice" })
  public static class Status {

    @XmlElement(name = "Choice", required = true)
    protected List<Choice> choice;

    /**
     * Gets the value of the choice property.
     */
    public List<Choice> getChoice() {
      // The list is created on first access and the live list is returned; there is no setter, so
      // callers add or remove choices through it. Code that reads the field directly must still
      // handle null.
      if (choice == null) {
        choice = new ArrayList<Choice>();
      }
      return this.choice;
    }

    // Choice carries only its Title attribute and has no element content.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Choice {

      @XmlAttribute(name = "Title", required = true)
      protected String title;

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

    }
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "choice" })
  public static class Source {

    @XmlElement(name = "Choice", required = true)
    protected List<Choice> choice;

    /**
     * Gets the value of the choice property.
     */
    public List<Choice> getChoice() {
      if (choice == null) {
        choice = new ArrayList<Choice>();
      }
      return this.choice;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Choice {

      @XmlAttribute(name = "Title", required = true)
      protected String title;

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

    }
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "choice" })
  public static class Flag {

    @XmlElement(name = "Choice", required = true)
    protected List<Choice> choice;

    /**
     * Gets the value of the choice property.
     */
    public List<Choice> getChoice() {
      if (choice == null) {
        choice = new ArrayList<Choice>();
      }
      return this.choice;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Choice {

      @XmlAttribute(name = "Title", required = true)
      protected String title;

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

    }
  }
}
