/*
 * Extends TNumeric with a required Width attribute, an optional Usage attribute read as StUsage,
 * and name, communication name and description attributes. The inherited numeric attributes and
 * their defaults apply unchanged. None of the getters declared here supplies a default.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Models the numeric extended structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNumericX")
public class TNumericX extends TNumeric {

    /**
     * Held as the raw attribute text with no parsing; it is required only in the mapping, so an
     * instance built in code may leave it null.
     */
    @XmlAttribute(name = "Width", required = true)
    protected String width;
    @XmlAttribute(name = "Usage")
    protected StUsage usage;
    /**
     * On reading, leading and trailing whitespace is removed and inner runs shrink to one space,
     * as with the Name token below.
     */
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    @XmlAttribute(name = "Description")
    protected String description;
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        this.width = value;
    }

    public StUsage getUsage() {
        return usage;
    }

    public void setUsage(StUsage value) {
        this.usage = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCommunicationName() {
        return communicationName;
    }

    public void setCommunicationName(String value) {
        this.communicationName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

}
