package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models one error subsystem of an error origin in the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorSubSystem", propOrder = {
    "error"
})
public class TErrorSubSystem {

    @XmlElement(name = "Error")
    protected List<TError> error;

}
