package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * A link to a variable, given by its name.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tVariableLink")
public class TVariableLink {

    /**
     * Plain text with no whitespace collapsing, unlike the Name attributes, so a stray space is
     * kept as read.
     */
    @XmlAttribute(name = "VariableName")
    @XmlSchemaType(name = "anySimpleType")
    protected String variableName;

    /**
     * Gets the value of the variableName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVariableName() {
        // No lookup is done here; null when the attribute is absent.
        return variableName;
    }

    /**
     * Sets the value of the variableName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVariableName(String value) {
        this.variableName = value;
    }

}
