package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * A reference to the IOLink Process Data.
 * 
 * <p>Java-Klasse für IOLProcessDataRefType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="IOLProcessDataRefType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="ProcessDataName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NumberOfProessData" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IOLProcessDataRefType")
public class IOLProcessDataRefType {

    /**
     * Both attributes are required, but nothing here fills or checks them, so a new object is
     * written without them until the setters run.
     */
    @XmlAttribute(name = "ProcessDataName", required = true)
    protected String processDataName;
    /**
     * The XML name is given explicitly, so the field can be renamed freely, but the string
     * "NumberOfProessData" must match the documents letter for letter. The range of 0 or more is
     * not checked here.
     */
    @XmlAttribute(name = "NumberOfProessData", required = true)
    protected BigInteger numberOfProessData;

    /**
     * Ruft den Wert der processDataName-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessDataName() {
        return processDataName;
    }

    /**
     * Legt den Wert der processDataName-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessDataName(String value) {
        this.processDataName = value;
    }

    /**
     * Ruft den Wert der numberOfProessData-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getNumberOfProessData() {
        return numberOfProessData;
    }

    /**
     * Legt den Wert der numberOfProessData-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNumberOfProessData(BigInteger value) {
        this.numberOfProessData = value;
    }

}
