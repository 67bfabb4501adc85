package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCIDAttributeReference")
public class TCIDAttributeReference
        extends TCIDReference {

    @XmlAttribute
    protected String cidBasicType;

    /**
     * Gets the value of the cidBasicType property.
     */
    public String getCidBasicType() {
        return cidBasicType;
    }

    /**
     * Sets the value of the cidBasicType property.
     */
    public void setCidBasicType(String value) {
        this.cidBasicType = value;
    }
}
