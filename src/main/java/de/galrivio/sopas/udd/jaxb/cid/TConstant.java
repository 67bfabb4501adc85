package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models one application constant of the CID xml
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tConstant")
public class TConstant {

}
