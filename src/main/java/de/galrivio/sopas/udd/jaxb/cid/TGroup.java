/*
 * Maps a group element whose File, Variable, EventOut and MethodIn children are kept together in
 * one list in document order. On reading, the binding picks the Java class from each child's
 * element name; on output, it picks the element name from each entry's class, and only these four
 * classes have a name here. The list is created on first access and has no setter, so callers add
 * to the returned list.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Models the group structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGroup", propOrder = {
        "variableOrEventOutOrMethodIn"
})
public class TGroup {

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
    // Null until getVariableOrEventOutOrMethodIn is first called or the binding fills it, so code
    // inside the class should go through the getter.
    @XmlElements({
            @XmlElement(name = "File", type = TFile.class),
            @XmlElement(name = "Variable", type = TVariable.class),
            @XmlElement(name = "EventOut", type = TEventOut.class),
            @XmlElement(name = "MethodIn", type = TMethodIn.class)
    })
    protected List<Object> variableOrEventOutOrMethodIn;

    // Returns the live list, so additions and removals change the group directly; a group with no
    // children yields an empty list, not null.
    public List<Object> getVariableOrEventOutOrMethodIn() {
        if (variableOrEventOutOrMethodIn == null) {
            variableOrEventOutOrMethodIn = new ArrayList<Object>();
        }
        return this.variableOrEventOutOrMethodIn;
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
