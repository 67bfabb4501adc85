package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models a piece of source code (a condition or a unit conversion) in the UDD xml. No code runs
 * it, so its content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSourceCode")
public class TSourceCode {

}
