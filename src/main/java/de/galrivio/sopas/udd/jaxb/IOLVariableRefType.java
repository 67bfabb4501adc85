package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.math.BigInteger;

/**
 * A reference to an IO-Link-Variable.
 * 
 * <p>Java-Klasse für IOLVariableRefType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IOLVariableRefType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="IODirection" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="IOLinkIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOLVariableRefType")
public class IOLVariableRefType {

    /**
     * All three attributes are required by the schema. None is checked here, so unset fields are
     * simply left out when written.
     */
    @XmlAttribute(name = "IODirection", required = true)
    protected String ioDirection;
    /**
     * A BigInteger with a schema range of 0 or more; the setter takes any value.
     */
    @XmlAttribute(name = "IOLinkIndex", required = true)
    protected BigInteger ioLinkIndex;
    /**
     * This is the only attribute here with a whitespace adapter, so " Var1 " is read as "Var1",
     * while IODirection keeps its whitespace as read.
     */
    @XmlAttribute(name = "VariableRef", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String variableRef;

    /**
     * Ruft den Wert der ioLinkIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getIOLinkIndex() {
        return ioLinkIndex;
    }

    /**
     * Legt den Wert der ioLinkIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setIOLinkIndex(BigInteger value) {
        this.ioLinkIndex = value;
    }

    /**
     * Ruft den Wert der variableRef-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariableRef() {
        return variableRef;
    }

    /**
     * Legt den Wert der variableRef-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariableRef(String value) {
        this.variableRef = value;
    }

    /**
     * Ruft den Wert der ioDirection-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIODirection() {
        return ioDirection;
    }

    /**
     * Legt den Wert der ioDirection-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIODirection(String value) {
        this.ioDirection = value;
    }

}
