/*
 * Maps a global condition element: a required UsedVariables child plus name, communication name
 * and description attributes. Fields are bound directly, and each getter returns the stored value
 * with no default, so absent attributes read as null.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Models the global condition structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGlobalCondition", propOrder = {
    "usedVariables"
})
public class TGlobalCondition {

    // CollapsedStringAdapter trims the token and turns inner whitespace runs into single spaces on
    // reading, so "  a  b " is stored as "a b".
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
    // Required only in the schema mapping; a condition built in code may leave it null, and the
    // getter does not create one.
    @XmlElement(name = "UsedVariables", required = true)
    protected TUsedVariables usedVariables;

    public TUsedVariables getUsedVariables() {
        return usedVariables;
    }

    public void setUsedVariables(TUsedVariables value) {
        this.usedVariables = value;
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
