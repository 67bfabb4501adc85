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
 * <p>Java file for tCANSubObjectType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tCANSubObjectType">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="Access" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       <attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCANSubObjectType")
@XmlSeeAlso({
        // Listing these lets a context built from this class also bind the two CoE object classes.
        EtherCATType.CoE.Object.class,
        EtherCATType.CoE.ComplexObject.SubObject.class
})
public class TCANSubObjectType {

	// Plain xs:string, so unlike VariableRef it is not collapsed and may contain spaces. It is
	// required only by the schema.
	@XmlAttribute(name = "Name", required = true)
	protected String name;
	// Optional, and null when absent. No values are checked here.
	@XmlAttribute(name = "Access")
	protected String access;
	// Required NMTOKEN, collapsed on read, so " var1 " becomes "var1". It is null if the attribute
	// was missing and no schema validation ran.
	@XmlAttribute(name = "VariableRef", required = true)
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String variableRef;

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
	 * Gets the value of the access property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getAccess()
	{
		return access;
	}

	/**
	 * Sets the value of the access property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setAccess(String value)
	{
		this.access = value;
	}

	/**
	 * Gets the value of the variableRef property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getVariableRef()
	{
		return variableRef;
	}

	/**
	 * Sets the value of the variableRef property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setVariableRef(String value)
	{
		this.variableRef = value;
	}

}
