package de.galrivio.sopas.zero.apiimpl.xmlbeanargs;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ArgList" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BeanArguments")
@XmlType(name = "", propOrder = {"argList"})
public class BeanArguments {

	// Each ArgList element is mapped straight into this field. The field stays null when the
	// document has none, so code should read it through getArgList().
	@XmlElement(name = "ArgList", required = true)
	protected List<ArgList> argList;

	/**
	 * Gets the value of the argList property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the argList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getArgList().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link ArgList}
	 * @return the ArgList
	 */
	public List<ArgList> getArgList() {
		// Creating the list on first access means callers never get null. The empty list is also
		// attached to the object, so items added to it are marshalled.
		if (this.argList == null) {
			this.argList = new ArrayList<ArgList>();
		}
		return this.argList;
	}


	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}Arg" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {"arg"})
	public static class ArgList {

		@XmlElement(name = "Arg", required = true)
		protected List<Arg> arg;

		// As an XML ID this value must be unique across the whole document, including the ids of
		// Arg elements. CollapsedStringAdapter trims it and collapses inner whitespace runs to
		// single spaces on both read and write.
		@XmlAttribute(required = true)
		@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
		@XmlID
		@XmlSchemaType(name = "ID")
		protected String id;

		/**
		 * Gets the value of the arg property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the arg property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getArg().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list {@link Arg}
		 * 
		 * 
		 */
		public List<Arg> getArg() {
			// Same lazy creation as getArgList(): the result is never null and stays attached to
			// this object.
			if (this.arg == null) {
				this.arg = new ArrayList<Arg>();
			}
			return this.arg;
		}

		/**
		 * 
		 * @return the id
		 */
		public String getId() {
			return this.id;
		}

		/**
		 * Sets the value of the id property.
		 * 
		 * 
		 * @param value the id
		 */
		public void setId(String value) {
			this.id = value;
		}


		/**
		 * <p>
		 * Java class for anonymous complex type.
		 * 
		 * <p>
		 * The following schema fragment specifies the expected content contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;simpleContent>
		 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
		 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}ID" />
		 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}token" />
		 *     &lt;/extension>
		 *   &lt;/simpleContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {"value"})
		public static class Arg {

			// The element's text content becomes this value. Because of @XmlValue, Arg can carry
			// attributes but no child elements.
			@XmlValue
			protected String value;

			// Shares the document-wide ID namespace with ArgList ids, so an Arg and an ArgList
			// cannot use the same id.
			@XmlAttribute(required = true)
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			@XmlID
			@XmlSchemaType(name = "ID")
			protected String id;

			// Optional attribute, so this is null when the attribute is absent.
			@XmlAttribute
			@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
			protected String type;

			/**
			 * 
			 * @return the value
			 */
			public String getValue() {
				return this.value;
			}

			/**
			 * Sets the value of the value property.
			 * 
			 * 
			 * @param value the value
			 */
			public void setValue(String value) {
				this.value = value;
			}

			/**
			 * 
			 * @return the id
			 */
			public String getId() {
				return this.id;
			}

			/**
			 * Sets the value of the id property.
			 * 
			 * 
			 * @param value the id
			 */
			public void setId(String value) {
				this.id = value;
			}

			/**
			 * 
			 * @return default to string
			 */
			public String getType() {
				// A missing type reads as "string", but the field stays null, so marshalling still
				// omits the attribute. Passing null to setType() brings the default back.
				return (this.type == null) ? "string" : this.type;
			}

			/**
			 * Sets the value of the type property.
			 * 
			 * 
			 * @param value the type
			 */
			public void setType(String value) {
				this.type = value;
			}

		}

	}

}
