package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tEventSending.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEventSending">
 *   &lt;complexContent>
 *     &lt;restriction base="{}tEvent">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEventSending")
@XmlSeeAlso({
        // Registers the nested TGroup.EventOut class with the JAXB context whenever TEventSending
        // is bound.
        TGroup.EventOut.class
})
public class TEventSending
        extends TEvent {

}
