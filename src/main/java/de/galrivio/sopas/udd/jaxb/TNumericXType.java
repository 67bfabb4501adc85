/*
 * Extends the numeric attributes with a required width and name, plus optional usage,
 * communication name and description, all bound as XML attributes of tNumericXType. Values arrive
 * through unmarshalling or through the setters. The two listed subclasses are registered through
 * @XmlSeeAlso so they are bound alongside this type.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNumericXType")
@XmlSeeAlso({
    TUIntX.class,
    TIntX.class
})
public class TNumericXType
    extends TNumericType
{

    // Width is stored as raw text and is not parsed here; although it is marked required, the
    // setter still accepts null.
    @XmlAttribute(name = "Width", required = true)
    protected String width;
    @XmlAttribute(name = "Usage")
    protected String usage;
    // The collapsing adapter trims the value on unmarshal and folds inner whitespace runs to one
    // space, so " ab " is read as "ab".
    @XmlAttribute(name = "Name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;
    @XmlAttribute(name = "CommunicationName")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String communicationName;
    @XmlAttribute(name = "Description")
    protected String description;

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        this.width = value;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String value) {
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
