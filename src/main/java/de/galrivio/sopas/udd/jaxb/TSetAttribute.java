package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the SetAttribute modification of an include reference in the UDD xml. No code applies it,
 * so its content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSetAttribute")
public class TSetAttribute {

}
