package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models a constant value of the Profinet device info in the UDD xml. No code reads it, so its
 * content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConstValueType")
public class ConstValueType {

}
