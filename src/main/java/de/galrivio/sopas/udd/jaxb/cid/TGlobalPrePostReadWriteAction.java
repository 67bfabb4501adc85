/*
 * Maps a global pre/post read/write action element: a Type attribute read as StAction, an optional
 * UsedVariables child, an XPath string selecting the variables concerned, and a flag converted by
 * Adapter1. Fields are bound directly, so the two defaulting getters affect only Java callers, and
 * an unset field is still left out when the object is marshalled. The XPath default matches the
 * one in TGlobalWriteCondition.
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

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

/**
 * Models the global pre/post read/write action structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGlobalPrePostReadWriteAction", propOrder = {
        "usedVariables"
})
public class TGlobalPrePostReadWriteAction {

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
    // Required in the mapping but not checked here; getType returns null when it was never set.
    @XmlAttribute(name = "Type", required = true)
    protected StAction type;
    @XmlElement(name = "UsedVariables")
    protected TUsedVariables usedVariables;
    @XmlAttribute(name = "WithSVIdxAsParameter")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean withSVIdxAsParameter;

    public TUsedVariables getUsedVariables() {
        return usedVariables;
    }

    public void setUsedVariables(TUsedVariables value) {
        this.usedVariables = value;
    }

    // Returns the stored XPath, or "/Device/IFD/CID/Block/Group/Variable" when none was read; the
    // string is neither evaluated nor checked here, and the fallback is never written back to the
    // field.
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

    public StAction getType() {
        return type;
    }

    public void setType(StAction value) {
        this.type = value;
    }

    // A missing attribute yields the value Adapter1 produces from "False", made by a new adapter
    // on every call and never stored in the field.
    public StSopasBoolean getWithSVIdxAsParameter() {
        if (this.withSVIdxAsParameter == null) {
            return (new Adapter1()).unmarshal("False");
        } else {
            return this.withSVIdxAsParameter;
        }
    }

    public void setWithSVIdxAsParameter(StSopasBoolean value) {
        this.withSVIdxAsParameter = value;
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
