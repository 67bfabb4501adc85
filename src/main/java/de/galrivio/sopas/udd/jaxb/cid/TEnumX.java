package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Models a named enum bit field of a Cont or XByte in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEnumX")
public class TEnumX extends TEnum {

    // Bit width, held as an unparsed string.
    @XmlAttribute(name = "Width", required = true)
    protected String width;
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;

    public String getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

}
