package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the local condition and read/write action elements of a variable in the CID xml. No code
 * evaluates them, so their content is not bound.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tContentContainer")
public class TContentContainer {

}
