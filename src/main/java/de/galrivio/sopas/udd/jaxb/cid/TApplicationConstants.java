/*
 * Keeps each Constant child element in document order in one list, which stays null when the xml
 * has none; no accessor is declared for it.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.List;

/**
 * Models the application constants of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tApplicationConstants", propOrder = {
    "constant"
})
public class TApplicationConstants {

    @XmlElement(name = "Constant")
    protected List<TConstant> constant;

}
