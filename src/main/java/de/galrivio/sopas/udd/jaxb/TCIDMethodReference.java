/*
 * Distinguishes method references by XML type alone; every field and accessor comes from
 * TCIDReference.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Inherited expandOPCItem and createFolder read true when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCIDMethodReference")
public class TCIDMethodReference
        extends TCIDReference {
}
