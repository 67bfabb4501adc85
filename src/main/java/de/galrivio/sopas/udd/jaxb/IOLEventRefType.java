package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * A reference to the IOLink Event.
 * 
 * <p>Java-Klasse für IOLEventRefType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IOLEventRefType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="EventName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EventIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="EventMode" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="EventType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOLEventRefType")
public class IOLEventRefType {

    /**
     * All four attributes are required by the schema, but the fields start null and no check runs
     * here. A missing value only surfaces when the document is validated.
     */
    @XmlAttribute(name = "EventName", required = true)
    protected String eventName;
    /**
     * Held as a BigInteger, so values of any size fit. The schema expects 0 or more, which the
     * setter does not check.
     */
    @XmlAttribute(name = "EventIndex", required = true)
    protected BigInteger eventIndex;
    /**
     * EventMode and EventType are free strings, and no set of allowed values is checked here.
     */
    @XmlAttribute(name = "EventMode", required = true)
    protected String eventMode;
    @XmlAttribute(name = "EventType", required = true)
    protected String eventType;

    /**
     * Ruft den Wert der eventName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Legt den Wert der eventName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventName(String value) {
        this.eventName = value;
    }

    /**
     * Ruft den Wert der eventIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getEventIndex() {
        return eventIndex;
    }

    /**
     * Legt den Wert der eventIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setEventIndex(BigInteger value) {
        this.eventIndex = value;
    }

    /**
     * Ruft den Wert der eventMode-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventMode() {
        return eventMode;
    }

    /**
     * Legt den Wert der eventMode-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventMode(String value) {
        this.eventMode = value;
    }

    /**
     * Ruft den Wert der eventType-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Legt den Wert der eventType-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEventType(String value) {
        this.eventType = value;
    }

}
