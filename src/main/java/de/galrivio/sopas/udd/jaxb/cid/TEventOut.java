/*
 * Binds an event out element: the inherited function interface supplies the optional parameter,
 * and this subclass adds four attributes read through plain getters. Only Name is required, and
 * the getters apply no defaults, so an absent optional attribute reads as null.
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
 * Models the event out structure of the CID xml. The optional Parameter element comes from
 * TFunctionInterface.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEventOut")
public class TEventOut extends TFunctionInterface {

    /**
     * As an NMTOKEN, the name is whitespace-collapsed on unmarshal.
     */
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    /**
     * Collapsed the same way as Name; it is null when absent and does not fall back to Name.
     */
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    // SEIdx and VariantsMap are kept as raw strings.
    @XmlAttribute(name = "SEIdx")
    protected String seIdx;
    @XmlAttribute(name = "VariantsMap")
    protected String variantsMap;

    public String getName() {
        return name;
    }

    public String getCommunicationName() {
        return communicationName;
    }

    /**
     * Returns the index text unparsed, so "5" stays the string "5".
     */
    public String getSEIdx() {
        return seIdx;
    }

    public String getVariantsMap() {
        return variantsMap;
    }

}
