package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java Klasse f√ºr tBool.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tBool">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="DefaultValue" type="{}tBool" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBool")
@XmlSeeAlso({
        // Makes TBoolX, which adds Name, CommunicationName and Description, known wherever only
        // TBool is registered.
        TBoolX.class
})
public class TBool
{

    // Optional. Null means the attribute was absent or never set; no default is applied here.
    @XmlAttribute(name = "DefaultValue")
    protected SopasBoolean defaultValue;

    /**
     * Ruft den Wert der defaultValue-Eigenschaft ab.
     * 
     * @return possible object is
     *         {@link SopasBoolean }
     *         
     */
    public SopasBoolean getDefaultValue() {
        return defaultValue;
    }

    /**
     * Legt den Wert der defaultValue-Eigenschaft fest.
     * 
     * @param value
     *            allowed object is
     *            {@link SopasBoolean }
     *            
     */
    public void setDefaultValue(SopasBoolean value) {
        this.defaultValue = value;
    }

}
