package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Usage attribute of IntX and UIntX elements. No code reads it and the project names none of its
 * values, so an attribute value reads as null.
 */
@XmlType(name = "stUsage")
@XmlEnum
public enum StUsage {

}
