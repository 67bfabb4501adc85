package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for tBoolX complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tBoolX">
 *   <complexContent>
 *     <extension base="{}tBool">
 *       <attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       <attribute name="CommunicationName" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       <attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBoolX")
public class TBoolX
        extends TBool
{

    /**
     * Required by the schema only, so unmarshalling without validation leaves null when missing.
     * Leading and trailing whitespace is removed on read, so " Enable " becomes "Enable".
     */
    @XmlAttribute(name = "Name", required = true)
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String name;
    /**
     * Optional and collapsed like Name. It is null when absent.
     */
    @XmlAttribute(name = "CommunicationName")
    @XmlSchemaType(name = "NMTOKEN")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String communicationName;
    /**
     * Plain text with no adapter, so internal spacing is kept.
     */
    @XmlAttribute(name = "Description")
    protected String description;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the communicationName property.
     * 
     * @return possible object is {@link String }
     */
    public String getCommunicationName()
    {
        return communicationName;
    }

    /**
     * Sets the value of the communicationName property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setCommunicationName(String value)
    {
        this.communicationName = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     */
    public void setDescription(String value)
    {
        this.description = value;
    }

}
