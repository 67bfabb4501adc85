/*
 * Binds an XML complex type whose only content is an optional Parameter child element, and JAXB
 * reads and writes the fields directly because of field access. The XmlSeeAlso list pulls TMethod
 * and TEvent into the same binding context, so a context built for this class also knows those
 * types. The nested Parameter type holds an optional Struct element and an optional UserType
 * element, written in that order, plus four attributes kept as strings.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunctionInterface", propOrder = {
    "parameter"
})
@XmlSeeAlso({
    TMethod.class,
    TEvent.class
})
public class TFunctionInterface {

    // Null when the Parameter element is absent; the getter returns it unchanged and never creates
    // a default object.
    @XmlElement(name = "Parameter")
    protected Parameter parameter;

    public Parameter getParameter() {
        return parameter;
    }

    public void setParameter(Parameter value) {
        this.parameter = value;
    }

    // propOrder fixes Struct before UserType on output; nothing here requires either of them to be
    // set.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "struct",
        "userType"
    })
    public static class Parameter {

        @XmlElement(name = "Struct")
        protected TStruct struct;
        @XmlElement(name = "UserType")
        protected TUserTypeRefIdent userType;
        // A missing attribute leaves its field null, and values are stored exactly as read,
        // without parsing or range checks.
        @XmlAttribute(name = "DefaultValue")
        protected String defaultValue;
        @XmlAttribute(name = "IOLinkEventAdr")
        protected String ioLinkEventAdr;
        @XmlAttribute(name = "IOLinkEventMode")
        protected String ioLinkEventMode;
        @XmlAttribute(name = "IOLinkEventType")
        protected String ioLinkEventType;

        public TStruct getStruct() {
            return struct;
        }

        public void setStruct(TStruct value) {
            this.struct = value;
        }

        public TUserTypeRefIdent getUserType() {
            return userType;
        }

        public void setUserType(TUserTypeRefIdent value) {
            this.userType = value;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public void setDefaultValue(String value) {
            this.defaultValue = value;
        }

        public String getIOLinkEventAdr() {
            return ioLinkEventAdr;
        }

        public void setIOLinkEventAdr(String value) {
            this.ioLinkEventAdr = value;
        }

        public String getIOLinkEventType() {
            return ioLinkEventType;
        }

        public void setIOLinkEventType(String value) {
            this.ioLinkEventType = value;
        }

        public String getIOLinkEventMode() {
            return ioLinkEventMode;
        }

        public void setIOLinkEventMode(String value) {
            this.ioLinkEventMode = value;
        }

    }

}
