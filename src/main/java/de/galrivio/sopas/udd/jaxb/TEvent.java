package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Beinhaltet die gemeinsamen Aspekte von sendbaren und empfangbaren Ereignissen.
 * <p>
 * <p>Java class for tEvent.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEvent">
 *   &lt;complexContent>
 *     &lt;extension base="{}tFunctionInterface">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEvent")
@XmlSeeAlso({
        // Lists the sending and receiving subclasses so that a JAXB context built from TEvent can
        // also bind instances of either.
        de.galrivio.sopas.udd.jaxb.TEventSending.class,
        de.galrivio.sopas.udd.jaxb.TEventReceiving.class
})
public class TEvent
        extends TFunctionInterface {

}
