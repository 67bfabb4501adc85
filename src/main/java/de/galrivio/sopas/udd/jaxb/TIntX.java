package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * This datatype is used to declare an INTX type in the basic type module. The full range of possible values dependent on
 * the connected device type can be used by the types that uses the given one.
 * 
 * <p>
 * Java class for tIntX complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tIntX">
 *   &lt;complexContent>
 *     &lt;extension base="{}tNumericXType">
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
@XmlType(name = "tIntX")
public class TIntX extends TNumericXType {

}
