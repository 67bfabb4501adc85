package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * Type definition for basic type string.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tString")
public class TString
    extends TCountable
{

    /**
     * No default is substituted; null means the DefaultValue attribute was absent.
     */
    @XmlAttribute(name = "DefaultValue")
    protected String defaultValue;
    /**
     * Read and written through the field, so a missing Encoding attribute stays missing on write;
     * only getEncoding supplies the default.
     */
    @XmlAttribute(name = "Encoding")
    protected StEncoding encoding;

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the encoding property.
     * 
     * @return
     *     possible object is
     *     {@link StEncoding }
     *     
     */
    public StEncoding getEncoding() {
        // An absent attribute reads as ISO_8859_15. Setting null brings this default back without
        // writing it.
        if (encoding == null) {
            return StEncoding.ISO_8859_15;
        } else {
            return encoding;
        }
    }

    /**
     * Sets the value of the encoding property.
     * 
     * @param value
     *     allowed object is
     *     {@link StEncoding }
     *     
     */
    public void setEncoding(StEncoding value) {
        this.encoding = value;
    }

}
