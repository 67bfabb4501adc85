/*
 * Binds schema type tUnusedX, whose only content is the required Width attribute that JAXB reads
 * and writes through its field.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tUnusedX")
public class TUnusedX {

    /**
     * Kept as raw text because the schema types it as anySimpleType, so no conversion or range
     * check is applied to it.
     */
    @XmlAttribute(name = "Width", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        this.width = value;
    }

}
