package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for tEventType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEventType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="IOLEvent" type="{}IOLEventRefType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEventType", propOrder = {
        "iolEvent"
})
public class TEventType {

    // Optional and repeatable. The field is named iolEvent and the getter getIOLEvent, but with
    // field access the XML name comes from the annotation, not from either name.
    @XmlElement(name = "IOLEvent")
    protected List<IOLEventRefType> iolEvent;

    /**
     * Gets the value of the iolEvent property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the iolEvent property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIOLEvent().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link IOLEventRefType }
     */
    public List<IOLEventRefType> getIOLEvent() {
        // Lazily created, so callers never see null. An empty list writes no IOLEvent elements.
        if (iolEvent == null) {
            iolEvent = new ArrayList<IOLEventRefType>();
        }
        return this.iolEvent;
    }

}
