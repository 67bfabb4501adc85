package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Reference to type definition for structure types not explicitly named.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({
    // Lets a context built from this class also handle the named subclass.
    TUserTypeReferenceNamed.class
})
@XmlType(name = "tUserTypeReference")
public class TUserTypeReference {

    // Collapsed on read, so " MyType " becomes "MyType". Required in the schema, but setTypeName
    // accepts null.
    @XmlAttribute(name = "TypeName", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String typeName;

    /**
     * Gets the value of the typeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeName() {
        // No lookup is done; this is only the referenced name.
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeName(String value) {
        this.typeName = value;
    }

}
