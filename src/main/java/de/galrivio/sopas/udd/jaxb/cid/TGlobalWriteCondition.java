/*
 * Maps a global write condition element: name, communication name and description attributes, an
 * optional UsedVariables child, and an XPath that selects the variables the condition concerns. It
 * matches TGlobalPrePostReadWriteAction without the Type and parameter flag attributes. Unlike
 * TGlobalCondition, it leaves UsedVariables optional.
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
 * Models the global write condition structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGlobalWriteCondition", propOrder = {
        "usedVariables"
})
public class TGlobalWriteCondition {

    // Whitespace in the token is collapsed on reading, so " x " is stored as "x".
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    @XmlAttribute(name = "ConcernedVariablesXPath")
    protected String concernedVariablesXPath;
    @XmlAttribute(name = "Description")
    protected String description;
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    // Optional here, so this is null when the element is absent.
    @XmlElement(name = "UsedVariables")
    protected TUsedVariables usedVariables;

    public TUsedVariables getUsedVariables() {
        return usedVariables;
    }

    public void setUsedVariables(TUsedVariables value) {
        this.usedVariables = value;
    }

    // Falls back to "/Device/IFD/CID/Block/Group/Variable" only when the field is null; the
    // fallback is not stored, so a marshalled object without a set value omits the attribute.
    public String getConcernedVariablesXPath() {
        if (this.concernedVariablesXPath == null) {
            return "/Device/IFD/CID/Block/Group/Variable";
        } else {
            return this.concernedVariablesXPath;
        }
    }

    public void setConcernedVariablesXPath(String value) {
        this.concernedVariablesXPath = value;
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
