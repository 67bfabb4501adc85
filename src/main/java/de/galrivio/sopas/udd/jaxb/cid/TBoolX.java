/*
 * Gives a bool bit inside a Cont or XCont a required name; the optional default value comes from
 * TBool.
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
 * Models a named bool bit of a Cont or XByte in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBoolX")
public class TBoolX extends TBool {

    /**
     * Collapsed on unmarshal, so a name written as " Ready " binds as "Ready".
     */
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    /**
     * Null if the attribute was absent.
     */
    public String getName() {
        return name;
    }

}
