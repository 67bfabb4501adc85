package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tEnumX.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEnumX">
 *   &lt;complexContent>
 *     &lt;extension base="{}tEnum">
 *       &lt;attribute name="Width" use="required" type="{}tHexByte" />
 *       &lt;attribute name="Name" use="required" type="{}NMTOKEN" />
 *       &lt;attribute name="CommunicationName" type="{}NMTOKEN" />
 *       &lt;attribute name="Description" type="{}tString255" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEnumX")
public class TEnumX
        extends TEnum {

    /**
     * Holds the raw text of the tHexByte attribute. Nothing here parses or range-checks it, so
     * callers convert the hex themselves. Required is only declared: the field is null until it is
     * read or set.
     */
    @XmlAttribute(name = "Width", required = true)
    protected String width;
    /**
     * On reading, the adapter collapses whitespace, so a padded Name arrives trimmed. A value
     * passed to setName is stored as given.
     */
    @XmlAttribute(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    /**
     * Optional. getCommunicationName returns null when the attribute is absent and does not fall
     * back to Name.
     */
    @XmlAttribute(name = "CommunicationName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String communicationName;
    /**
     * Description has no adapter, so its text is kept exactly as read, spaces included.
     */
    @XmlAttribute(name = "Description")
    protected String description;

    /**
     * Gets the value of the width property.
     *
     * @return possible object is {@link String }
     */
    public String getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     * @param value allowed object is {@link String }
     */
    public void setWidth(String value) {
        this.width = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the communicationName property.
     *
     * @return possible object is {@link String }
     */
    public String getCommunicationName() {
        return communicationName;
    }

    /**
     * Sets the value of the communicationName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCommunicationName(String value) {
        this.communicationName = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

}
