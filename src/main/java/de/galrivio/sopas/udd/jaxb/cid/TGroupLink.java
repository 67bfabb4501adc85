/*
 * Maps a group link element that holds only an optional GroupName attribute, typed anySimpleType
 * so any text is accepted and kept unchanged, with the getter returning null when the attribute is
 * absent.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the group link structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tGroupLink")
public class TGroupLink {

    @XmlAttribute(name = "GroupName")
    @XmlSchemaType(name = "anySimpleType")
    protected String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String value) {
        this.groupName = value;
    }

}
