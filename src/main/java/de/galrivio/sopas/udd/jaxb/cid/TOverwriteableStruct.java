package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Models the struct of a type definition in the CID xml; its members and OverWriteType come from
 * TStruct.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOverwriteableStruct")
public class TOverwriteableStruct extends TStruct {

}
