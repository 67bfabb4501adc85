package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tErrorItem.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tErrorItem">
 *   &lt;complexContent>
 *     &lt;extension base="{}tUDDIdent">
 *       &lt;attribute name="Resource" type="{}tResource" />
 *       &lt;attribute name="Value" type="{}tString255" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tErrorItem")
@XmlSeeAlso({
        // The class is abstract, so JAXB can only build one of these listed subclasses. A new
        // subclass must be added here, or a context built from this type will not know it.
        de.galrivio.sopas.udd.jaxb.TErrorSubSystem.class,
        de.galrivio.sopas.udd.jaxb.TError.class,
        de.galrivio.sopas.udd.jaxb.TErrorLevel.class,
        de.galrivio.sopas.udd.jaxb.TErrorOrigin.class
})
public abstract class TErrorItem
        extends TUDDIdent {

    // Resource is an NCName. On reading, the adapter collapses surrounding whitespace.
    @XmlAttribute(name = "Resource")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NCName")
    protected String resource;
    // Value has no adapter and keeps its text unchanged, including leading and trailing spaces.
    @XmlAttribute(name = "Value")
    protected String value;

    /**
     * Gets the value of the resource property.
     *
     * @return possible object is {@link String }
     */
    public String getResource() {
        return resource;
    }

    /**
     * Sets the value of the resource property.
     *
     * @param value allowed object is {@link String }
     */
    public void setResource(String value) {
        this.resource = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return possible object is {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

}
