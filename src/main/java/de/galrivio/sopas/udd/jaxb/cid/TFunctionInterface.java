/*
 * Base mapping for an interface element holding one optional Parameter element of complex data,
 * which is null when absent. XmlSeeAlso registers TEventOut and TMethodIn with any binding context
 * built from this class; they inherit Parameter, which the binding writes before their own
 * elements.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the abstract interface structure of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFunctionInterface", propOrder = {
        "parameter"
})
@XmlSeeAlso({
        TEventOut.class,
        TMethodIn.class
})
public class TFunctionInterface {

    @XmlElement(name = "Parameter")
    protected TComplexData parameter;

    public TComplexData getParameter() {
        return parameter;
    }

    public void setParameter(TComplexData value) {
        this.parameter = value;
    }

}
