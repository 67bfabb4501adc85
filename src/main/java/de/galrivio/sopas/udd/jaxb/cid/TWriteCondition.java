package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the write condition element of a variable in the CID xml. No code evaluates it, so its
 * content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tWriteCondition")
public class TWriteCondition {

}
