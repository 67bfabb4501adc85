package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the parameter and return value structure of the CID xml: an inline struct or a user type
 * reference, with an optional default value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tComplexData", propOrder = {
    "struct",
    "userType"
})
public class TComplexData {

    @XmlElement(name = "Struct")
    protected TStruct struct;
    @XmlElement(name = "UserType")
    protected TUserTypeReference userType;
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;

    public TStruct getStruct() {
        return struct;
    }

    public TUserTypeReference getUserType() {
        return userType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}
