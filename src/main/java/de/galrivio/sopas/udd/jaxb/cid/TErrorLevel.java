package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models one error level of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorLevel")
public class TErrorLevel {

}
