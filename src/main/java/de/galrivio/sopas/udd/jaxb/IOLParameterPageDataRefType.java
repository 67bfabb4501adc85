package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * A reference to the IO-Link parameter page data.
 * 
 * <p>Java-Klasse für IOLParameterPageDataRefType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IOLParameterPageDataRefType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="ParameterName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ParameterIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOLParameterPageDataRefType")
public class IOLParameterPageDataRefType {

    /**
     * Both attributes are required by the schema. The fields start null, and nothing here checks
     * that they are set before writing.
     */
    @XmlAttribute(name = "ParameterName", required = true)
    protected String parameterName;
    /**
     * Held as a BigInteger, so values of any size fit. The schema expects 0 or more, but the
     * setter accepts any value, including negatives and null.
     */
    @XmlAttribute(name = "ParameterIndex", required = true)
    protected BigInteger parameterIndex;

    /**
     * Ruft den Wert der parameterName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParameterName() {
        return parameterName;
    }

    /**
     * Legt den Wert der parameterName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParameterName(String value) {
        this.parameterName = value;
    }

    /**
     * Ruft den Wert der parameterIndex-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getParameterIndex() {
        return parameterIndex;
    }

    /**
     * Legt den Wert der parameterIndex-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setParameterIndex(BigInteger value) {
        this.parameterIndex = value;
    }

}
