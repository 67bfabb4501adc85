/*
 * Adds the required Name attribute to the array model, so an array can appear as a named struct
 * member; everything else is inherited from TArray.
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
 * Models a named struct member of array type in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tArrayTypeNamed")
public class TArrayTypeNamed extends TArray {

    /**
     * CollapsedStringAdapter trims the name and collapses inner whitespace runs to single spaces.
     */
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public String getName() {
        return name;
    }

}
