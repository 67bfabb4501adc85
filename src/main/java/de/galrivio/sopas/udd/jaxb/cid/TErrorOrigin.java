/*
 * Binds an Origin element to the list of its SubSystem children, each of which holds that
 * subsystem's errors.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models one error origin of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorOrigin", propOrder = {
    "subSystem"
})
public class TErrorOrigin {

    // Subsystems keep document order.
    @XmlElement(name = "SubSystem")
    protected List<TErrorSubSystem> subSystem;

}
