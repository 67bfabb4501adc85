package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * This adds four optional index attributes to TUDDIdent. TCIDStructureElement and TVarType are
 * bound through XmlSeeAlso.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVarIdx")
@XmlSeeAlso({
    TCIDStructureElement.class,
    TVarType.class
})
public class TVarIdx
    extends TUDDIdent
{

    // The XML attribute names use underscores, as in Fixed_SEIdx, unlike the Java field names.
    // Keep the XmlAttribute names when renaming the fields.
    @XmlAttribute(name = "Fixed_SEIdx")
    protected String fixedSEIdx;
    @XmlAttribute(name = "Fixed_SVIdx")
    protected String fixedSVIdx;
    // All four index values are plain strings, and this class does no parsing or range check on
    // them.
    @XmlAttribute(name = "SEIdx")
    protected String seIdx;
    @XmlAttribute(name = "SVIdx")
    protected String svIdx;

    /**
     * Gets the value of the svIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSVIdx() {
        return svIdx;
    }

    /**
     * Sets the value of the svIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSVIdx(String value) {
        this.svIdx = value;
    }

    /**
     * Gets the value of the fixedSVIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFixedSVIdx() {
        return fixedSVIdx;
    }

    /**
     * Sets the value of the fixedSVIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFixedSVIdx(String value) {
        this.fixedSVIdx = value;
    }

    /**
     * Gets the value of the seIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSEIdx() {
        return seIdx;
    }

    /**
     * Sets the value of the seIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSEIdx(String value) {
        this.seIdx = value;
    }

    /**
     * Gets the value of the fixedSEIdx property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFixedSEIdx() {
        return fixedSEIdx;
    }

    /**
     * Sets the value of the fixedSEIdx property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFixedSEIdx(String value) {
        this.fixedSEIdx = value;
    }

}
