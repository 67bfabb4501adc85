package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * This datatype is used to declare an LCONT type in the basic type module. The full range of possible values dependent
 * on the connected device type can be used by the types that uses the given one.
 * 
 * <p>
 * Java class for tLCont complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tLCont">
 *   &lt;complexContent>
 *     &lt;extension base="{}tXCont">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tLCont")
public class TLCont extends TXCont {

}
