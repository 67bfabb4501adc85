package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java file for tBeanArguments complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>{@code
 * <complexType name="tBeanArguments">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element ref="{}Parameter"/>
 *         <element ref="{}Method"/>
 *         <element ref="{}Visualization"/>
 *         <element ref="{}Bean"/>
 *         <element name="Text">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <attribute name="Ref" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *         <element name="Image">
 *           <complexType>
 *             <complexContent>
 *               <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 <attribute name="Image" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *               </restriction>
 *             </complexContent>
 *           </complexType>
 *         </element>
 *       </choice>
 *       <attribute name="Key" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tBeanArguments", propOrder = {
		"parameter",
		"method",
		"visualization",
		"bean",
		"text",
		"image"
})
@XmlSeeAlso({
		// Lets a context built from this class also bind the BeanArgument class nested in
		// ResourceNodeType.
		ResourceNodeType.BeanResource.BeanArgument.class
})
public class TBeanArguments
{

	// The schema is a choice, so exactly one of these six elements is expected per argument. The
	// setters do not clear each other. Setting a second one makes both appear in the output,
	// ordered as in propOrder.
	@XmlElement(name = "Parameter")
	protected Parameter parameter;
	@XmlElement(name = "Method")
	protected Method method;
	@XmlElement(name = "Visualization")
	protected TVisualization visualization;
	@XmlElement(name = "Bean")
	protected Bean bean;
	@XmlElement(name = "Text")
	protected Text text;
	@XmlElement(name = "Image")
	protected Image image;
	// Required by the schema but not checked here, so a missing attribute unmarshals as null.
	// Whitespace is collapsed on read.
	@XmlAttribute(name = "Key", required = true)
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	protected String key;

	/**
	 * Gets the value of the parameter property.
	 * 
	 * @return possible object is {@link Parameter }
	 */
	public Parameter getParameter()
	{
		return parameter;
	}

	/**
	 * Sets the value of the parameter property.
	 * 
	 * @param value allowed object is {@link Parameter }
	 */
	public void setParameter(Parameter value)
	{
		this.parameter = value;
	}

	/**
	 * Gets the value of the method property.
	 * 
	 * @return possible object is {@link Method }
	 */
	public Method getMethod()
	{
		return method;
	}

	/**
	 * Sets the value of the method property.
	 * 
	 * @param value allowed object is {@link Method }
	 */
	public void setMethod(Method value)
	{
		this.method = value;
	}

	/**
	 * Gets the value of the visualization property.
	 * 
	 * @return possible object is {@link TVisualization }
	 */
	public TVisualization getVisualization()
	{
		return visualization;
	}

	/**
	 * Sets the value of the visualization property.
	 * 
	 * @param value allowed object is {@link TVisualization }
	 */
	public void setVisualization(TVisualization value)
	{
		this.visualization = value;
	}

	/**
	 * Gets the value of the bean property.
	 * 
	 * @return possible object is {@link Bean }
	 */
	public Bean getBean()
	{
		return bean;
	}

	/**
	 * Sets the value of the bean property.
	 * 
	 * @param value allowed object is {@link Bean }
	 */
	public void setBean(Bean value)
	{
		this.bean = value;
	}

	/**
	 * Gets the value of the text property.
	 * 
	 * @return possible object is {@link Text }
	 */
	public Text getText()
	{
		return text;
	}

	/**
	 * Sets the value of the text property.
	 * 
	 * @param value allowed object is {@link Text }
	 */
	public void setText(Text value)
	{
		this.text = value;
	}

	/**
	 * Gets the value of the image property.
	 * 
	 * @return possible object is {@link Image }
	 */
	public Image getImage()
	{
		return image;
	}

	/**
	 * Sets the value of the image property.
	 * 
	 * @param value allowed object is {@link Image }
	 */
	public void setImage(Image value)
	{
		this.image = value;
	}

	/**
	 * Gets the value of the key property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getKey()
	{
		return key;
	}

	/**
	 * Sets the value of the key property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setKey(String value)
	{
		this.key = value;
	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <attribute name="Ref" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Text
	{

		/**
		 * Kept as a plain string. No URI parsing or whitespace collapsing happens, unlike
		 * Image.image.
		 */
		@XmlAttribute(name = "Ref", required = true)
		protected String ref;

		/**
		 * Gets the value of the ref property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getRef()
		{
			return ref;
		}

		/**
		 * Sets the value of the ref property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setRef(String value)
		{
			this.ref = value;
		}

	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <attribute name="DeviceParameter" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *       <attribute name="Location" type="{}tGroupPath" />
	 *       <attribute name="UpdateInterval" type="{}tTimePeriod" />
	 *       <attribute name="BasicDevice" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *       <attribute name="UpdateMode" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Parameter
	{

		/**
		 * Collapsed on read although not marked as NMTOKEN here. It is required only by the
		 * schema, so it can still be null.
		 */
		@XmlAttribute(name = "DeviceParameter", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String deviceParameter;
		/**
		 * A tGroupPath held as an unparsed string. It is null when absent.
		 */
		@XmlAttribute(name = "Location")
		protected String location;
		/**
		 * A tTimePeriod bound to Long. It stays null when the attribute is absent, so unboxing it
		 * without a check throws NullPointerException.
		 */
		@XmlAttribute(name = "UpdateInterval")
		protected Long updateInterval;
		/**
		 * Optional NMTOKEN, collapsed on read. It is null when absent.
		 */
		@XmlAttribute(name = "BasicDevice")
		@XmlSchemaType(name = "NMTOKEN")
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String basicDevice;
		/**
		 * Free text with no adapter. It is null when absent.
		 */
		@XmlAttribute(name = "UpdateMode")
		protected String updateMode;

		/**
		 * Gets the value of the deviceParameter property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getDeviceParameter()
		{
			return deviceParameter;
		}

		/**
		 * Sets the value of the deviceParameter property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setDeviceParameter(String value)
		{
			this.deviceParameter = value;
		}

		/**
		 * Gets the value of the location property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getLocation()
		{
			return location;
		}

		/**
		 * Sets the value of the location property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setLocation(String value)
		{
			this.location = value;
		}

		/**
		 * Gets the value of the updateInterval property.
		 * 
		 * @return possible object is {@link Long }
		 */
		public Long getUpdateInterval()
		{
			return updateInterval;
		}

		/**
		 * Sets the value of the updateInterval property.
		 * 
		 * @param value allowed object is {@link Long }
		 */
		public void setUpdateInterval(Long value)
		{
			this.updateInterval = value;
		}

		/**
		 * Gets the value of the basicDevice property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getBasicDevice()
		{
			return basicDevice;
		}

		/**
		 * Sets the value of the basicDevice property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setBasicDevice(String value)
		{
			this.basicDevice = value;
		}

		/**
		 * Gets the value of the updateMode property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getUpdateMode()
		{
			return updateMode;
		}

		/**
		 * Sets the value of the updateMode property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setUpdateMode(String value)
		{
			this.updateMode = value;
		}

	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <attribute name="DeviceMethod" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Method
	{

		/**
		 * Required by the schema only. The value is collapsed on read.
		 */
		@XmlAttribute(name = "DeviceMethod", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String deviceMethod;

		/**
		 * Gets the value of the deviceMethod property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getDeviceMethod()
		{
			return deviceMethod;
		}

		/**
		 * Sets the value of the deviceMethod property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setDeviceMethod(String value)
		{
			this.deviceMethod = value;
		}

	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <attribute name="Image" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Image
	{

		/**
		 * Typed anyURI in the schema yet stored as a collapsed string. Surrounding whitespace is
		 * trimmed here, while Text.ref keeps it.
		 */
		@XmlAttribute(name = "Image", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String image;

		/**
		 * Gets the value of the image property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getImage()
		{
			return image;
		}

		/**
		 * Sets the value of the image property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setImage(String value)
		{
			this.image = value;
		}

	}

	/**
	 * 
	 * Java file for anonymous complex type.
	 * 
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>{@code
	 * <complexType>
	 *   <complexContent>
	 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       <sequence>
	 *         <element ref="{}BeanArgument" maxOccurs="unbounded" minOccurs="0"/>
	 *       </sequence>
	 *       <attribute name="Bean" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
	 *     </restriction>
	 *   </complexContent>
	 * </complexType>
	 * }</pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
			"beanArgument"
	})
	public static class Bean
	{

		// Each entry is again a full TBeanArguments, so beans can nest to any depth. When a bean
		// has no arguments, the field stays null after unmarshalling.
		@XmlElement(name = "BeanArgument")
		protected List<TBeanArguments> beanArgument;
		// Required attribute, collapsed on read. It shares its name with the enclosing Bean
		// element but is a separate value.
		@XmlAttribute(name = "Bean", required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		protected String bean;

		/**
		 * Gets the value of the beanArgument property.
		 * 
		 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
		 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
		 * the beanArgument property.
		 * 
		 * <p>For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getBeanArgument().add(newItem);
		 * </pre>
		 * 
		 * <p>Objects of the following type(s) are allowed in the list {@link TBeanArguments }
		 */
		public List<TBeanArguments> getBeanArgument()
		{
			// Created on first access so callers can always add to the result. The returned list
			// is the field itself, not a copy, so changes go straight into what gets marshalled.
			// An empty list produces no BeanArgument elements.
			if (beanArgument == null) {
				beanArgument = new ArrayList<TBeanArguments>();
			}
			return this.beanArgument;
		}

		/**
		 * Gets the value of the bean property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getBean()
		{
			return bean;
		}

		/**
		 * Sets the value of the bean property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setBean(String value)
		{
			this.bean = value;
		}

	}

}
