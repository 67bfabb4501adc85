package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the array structure of the CID xml: the element type (basic type, struct, array or user
 * type) and, from TCountable, the length attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tArray", propOrder = {
    "basicType",
    "struct",
    "array",
    "userType"
})
@XmlSeeAlso({
    TArrayTypeNamed.class
})
public class TArray extends TCountable {

    @XmlElement(name = "BasicType")
    protected TBasicType basicType;
    @XmlElement(name = "Struct")
    protected TStruct struct;
    @XmlElement(name = "Array")
    protected TArray array;
    @XmlElement(name = "UserType")
    protected TUserTypeReference userType;
    // Kept as raw text; it is parsed against the element type later.
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;

    public TBasicType getBasicType() {
        return basicType;
    }

    public TStruct getStruct() {
        return struct;
    }

    public TArray getArray() {
        return array;
    }

    public TUserTypeReference getUserType() {
        return userType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

}
