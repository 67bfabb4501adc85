/*
 * Binds one Block element: its Group children in document order and its required Name attribute.
 * getGroup hands back the live list, so items added through it change this block.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Models the block structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBlock", propOrder = {
    "group"
})
public class TBlock {

    @XmlElement(name = "Group")
    protected List<TGroup> group;
    // Whitespace in the name is collapsed on unmarshal, so "  Main  " binds as "Main".
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public List<TGroup> getGroup() {
        // Created on first access, so this never returns null.
        if (group == null) {
            // The list is stored in the field, so later calls return the same instance.
            group = new ArrayList<TGroup>();
        }
        return this.group;
    }

    public String getName() {
        return name;
    }

}
