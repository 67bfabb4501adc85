package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import de.galrivio.sopas.udd.jaxb.cid.adapter.StSopasBoolean;

/**
 * Models the length attributes shared by countable types of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCountable")
@XmlSeeAlso({
    TString.class
})
public class TCountable {

    @XmlAttribute(name = "Length", required = true)
    protected String length;
    @XmlAttribute(name = "FixedLength")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected StSopasBoolean fixedLength;
    @XmlAttribute(name = "LengthWidth")
    protected String lengthWidth;

    public String getLength() {
        return length;
    }

    public StSopasBoolean getFixedLength() {
        // An absent attribute reads as True; the field stays null.
        if (fixedLength == null) {
            return new Adapter1().unmarshal("True");
        } else {
            return fixedLength;
        }
    }

    public String getLengthWidth() {
        // An absent attribute reads as "16" bits.
        if (lengthWidth == null) {
            return "16";
        } else {
            return lengthWidth;
        }
    }

}
