package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for SiNavDRootType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SiNavDRootType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Languages" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Language" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                           &lt;attribute name="ResourceFileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="MeasPages">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;choice maxOccurs="unbounded" minOccurs="0">
 *                     &lt;element ref="{}MeasValueList"/>
 *                     &lt;element ref="{}MeasYTPlots"/>
 *                     &lt;element ref="{}MeasBargraphsList"/>
 *                     &lt;element ref="{}Meas3BargraphsList"/>
 *                   &lt;/choice>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Root" type="{}NavigationMenuType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="LocalDisplay" type="{http://www.w3.org/2001/XMLSchema}string" default="Xml" />
 *       &lt;attribute name="GenerateDefaultProperties" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ProvideAsVariable" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiNavDRootType", propOrder = {
    "languages",
    "measPages",
    "root"
})
public class SiNavDRootType {

	// Optional; null when there is no Languages element, and then none is written. propOrder fixes
	// the output order as Languages, MeasPages, Root.
	@XmlElement(name = "Languages")
	protected Languages languages;
	// Required, yet null on a fresh instance until set; it must be filled in before marshalling a
	// complete document.
	@XmlElement(name = "MeasPages", required = true)
	protected MeasPages measPages;
	// Required; the navigation tree is bound as NavigationMenuType.
	@XmlElement(name = "Root", required = true)
	protected NavigationMenuType root;
	// Null when absent. The getter supplies the "Xml" default, but a null field writes no
	// attribute.
	@XmlAttribute(name = "LocalDisplay")
	protected String localDisplay;
	// Boolean wrapper so that absent stays distinguishable; the getter folds absent to false.
	@XmlAttribute(name = "GenerateDefaultProperties")
	protected Boolean generateDefaultProperties;
	// No schema default, so the getter passes null through. Callers must handle null before
	// unboxing.
	@XmlAttribute(name = "ProvideAsVariable")
	protected Boolean provideAsVariable;

	/**
	 * Gets the value of the languages property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Languages }
	 *
	 */
	public Languages getLanguages() {
		return languages;
	}

	/**
	 * Sets the value of the languages property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Languages }
	 *
	 */
	public void setLanguages(Languages value) {
		this.languages = value;
	}

	/**
	 * Gets the value of the measPages property.
	 *
	 * @return
	 *     possible object is
	 *     {@link MeasPages }
	 *
	 */
	public MeasPages getMeasPages() {
		return measPages;
	}

	/**
	 * Sets the value of the measPages property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link MeasPages }
	 *
	 */
	public void setMeasPages(MeasPages value) {
		this.measPages = value;
	}

	/**
	 * Gets the value of the root property.
	 *
	 * @return
	 *     possible object is
	 *     {@link NavigationMenuType }
	 *
	 */
	public NavigationMenuType getRoot() {
		return root;
	}

	/**
	 * Sets the value of the root property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link NavigationMenuType }
	 *
	 */
	public void setRoot(NavigationMenuType value) {
		this.root = value;
	}

	/**
	 * Gets the value of the localDisplay property.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getLocalDisplay() {
		// An absent attribute reads as "Xml", the schema default.
		if (localDisplay == null) {
			return "Xml";
		} else {
			return localDisplay;
		}
	}

	/**
	 * Sets the value of the localDisplay property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setLocalDisplay(String value) {
		this.localDisplay = value;
	}

	/**
	 * Gets the value of the generateDefaultProperties property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public boolean isGenerateDefaultProperties() {
		// An absent attribute reads as false, the schema default.
		if (generateDefaultProperties == null) {
			return false;
		} else {
			return generateDefaultProperties;
		}
	}

	/**
	 * Sets the value of the generateDefaultProperties property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setGenerateDefaultProperties(Boolean value) {
		this.generateDefaultProperties = value;
	}

	/**
	 * Gets the value of the provideAsVariable property.
	 *
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *
	 */
	public Boolean isProvideAsVariable() {
		// Returns null when the attribute is absent, unlike the other boolean getters; unboxing
		// the result directly can throw NullPointerException.
		return provideAsVariable;
	}

	/**
	 * Sets the value of the provideAsVariable property.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *
	 */
	public void setProvideAsVariable(Boolean value) {
		this.provideAsVariable = value;
	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
	 *           &lt;element ref="{}MeasValueList"/>
	 *           &lt;element ref="{}MeasYTPlots"/>
	 *           &lt;element ref="{}MeasBargraphsList"/>
	 *           &lt;element ref="{}Meas3BargraphsList"/>
	 *         &lt;/choice>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "measValueListOrMeasBargraphsListOrMeas3BargraphsList"
	})
	public static class MeasPages {

		// Four element names share one list. Each entry's JAXBElement name records which element
		// it came from and is used again on output. The declared type accepts only
		// JAXBElement<MeasValueListType> for all four names.
		@XmlElementRefs({
		    @XmlElementRef(name = "MeasValueList", type = JAXBElement.class),
		    @XmlElementRef(name = "MeasYTPlots", type = JAXBElement.class),
		    @XmlElementRef(name = "MeasBargraphsList", type = JAXBElement.class),
		    @XmlElementRef(name = "Meas3BargraphsList", type = JAXBElement.class)
		})
		protected List<JAXBElement<MeasValueListType>> measValueListOrMeasBargraphsListOrMeas3BargraphsList;

		/**
		 * Gets the value of the measValueListOrMeasBargraphsListOrMeas3BargraphsList property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the measValueListOrMeasBargraphsListOrMeas3BargraphsList property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getMeasValueListOrMeasBargraphsListOrMeas3BargraphsList().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link JAXBElement }{@code <}{@link MeasValueListType }{@code >}
		 *
		 *
		 */
		public List<JAXBElement<MeasValueListType>> getMeasValueListOrMeasBargraphsListOrMeas3BargraphsList() {
			// Created on first call, so callers never get null. An empty list writes an empty
			// MeasPages element.
			if (this.measValueListOrMeasBargraphsListOrMeas3BargraphsList == null) {
				this.measValueListOrMeasBargraphsListOrMeas3BargraphsList = new ArrayList<JAXBElement<MeasValueListType>>();
			}
			return this.measValueListOrMeasBargraphsListOrMeas3BargraphsList;
		}

	}


	/**
	 * <p>Java class for anonymous complex type.
	 * 
	 * <p>The following schema fragment specifies the expected content contained within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="Language" maxOccurs="unbounded">
	 *           &lt;complexType>
	 *             &lt;complexContent>
	 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *                 &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *                 &lt;attribute name="ResourceFileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *               &lt;/restriction>
	 *             &lt;/complexContent>
	 *           &lt;/complexType>
	 *         &lt;/element>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "language"
	})
	public static class Languages {

		// When Languages is present, at least one Language is expected. Entries are written in
		// list order.
		@XmlElement(name = "Language", required = true)
		protected List<Language> language;

		/**
		 * Gets the value of the language property.
		 *
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the language property.
		 *
		 * <p>
		 * For example, to add a new item, do as follows:
		 * <pre>
		 *    getLanguage().add(newItem);
		 * </pre>
		 *
		 *
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link Language }
		 *
		 *
		 */
		public List<Language> getLanguage() {
			// Created on first call, so callers never get null. Additions through the returned
			// list are marshalled.
			if (this.language == null) {
				this.language = new ArrayList<Language>();
			}
			return this.language;
		}


		/**
		 * <p>Java class for anonymous complex type.
		 * 
		 * <p>The following schema fragment specifies the expected content contained within this class.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;attribute name="Identifier" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *       &lt;attribute name="ResourceFileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Language {

			/**
			 * Required plain string, kept exactly as written.
			 */
			@XmlAttribute(name = "Identifier", required = true)
			protected String identifier;
			/**
			 * Required plain string with no whitespace collapsing, so spaces inside a file name
			 * are preserved.
			 */
			@XmlAttribute(name = "ResourceFileName", required = true)
			protected String resourceFileName;

			/**
			 * Gets the value of the identifier property.
			 *
			 * @return
			 *     possible object is
			 *     {@link String }
			 *
			 */
			public String getIdentifier() {
				return identifier;
			}

			/**
			 * Sets the value of the identifier property.
			 *
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *
			 */
			public void setIdentifier(String value) {
				this.identifier = value;
			}

			/**
			 * Gets the value of the resourceFileName property.
			 *
			 * @return
			 *     possible object is
			 *     {@link String }
			 *
			 */
			public String getResourceFileName() {
				return resourceFileName;
			}

			/**
			 * Sets the value of the resourceFileName property.
			 *
			 * @param value
			 *     allowed object is
			 *     {@link String }
			 *
			 */
			public void setResourceFileName(String value) {
				this.resourceFileName = value;
			}

		}

	}

}
