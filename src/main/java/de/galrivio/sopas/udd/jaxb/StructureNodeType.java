package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.JAXBElement;
import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElementRef;
import ae.javax.xml.bind.annotation.XmlElementRefs;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for StructureNodeType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="StructureNodeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element ref="{}PageNodeRef"/>
 *           &lt;element ref="{}SimpleNodeRef"/>
 *           &lt;element ref="{}SimpleNodeRefList"/>
 *           &lt;element ref="{}SimpleNode"/>
 *           &lt;element ref="{}PageNode"/>
 *           &lt;element ref="{}PageNodeRefList"/>
 *         &lt;/choice>
 *         &lt;element name="Variants" type="{}t_Variants" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="VariantsMap" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * 
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StructureNodeType", propOrder = { "simpleNodeOrSimpleNodeRefOrSimpleNodeRefList", "variants" })
@XmlSeeAlso({ PageNodeType.class, SimpleNodeType.class })
public class StructureNodeType {

	// The @XmlSeeAlso entry makes PageNodeType and SimpleNodeType known to a context built from
	// this class. The six element kinds share one list in document order. Each entry is wrapped in
	// a JAXBElement whose name tells the kinds apart, which matters because SimpleNodeRef and
	// PageNodeRef have the same base type TIncludeReference. Because propOrder lists this property
	// first, every child in it is written before Variants.
	@XmlElementRefs({ @XmlElementRef(name = "PageNodeRef", type = JAXBElement.class),
			@XmlElementRef(name = "SimpleNodeRef", type = JAXBElement.class),
			@XmlElementRef(name = "SimpleNodeRefList", type = JAXBElement.class),
			@XmlElementRef(name = "SimpleNode", type = JAXBElement.class),
			@XmlElementRef(name = "PageNode", type = JAXBElement.class),
			@XmlElementRef(name = "PageNodeRefList", type = JAXBElement.class) })
	protected List<JAXBElement<?>> simpleNodeOrSimpleNodeRefOrSimpleNodeRefList;
	// Variants is optional and comes after all listed children. Null means the element is absent.
	@XmlElement(name = "Variants")
	protected TVariants variants;
	// VariantsMap is a free string, and nothing here relates it to the Variants element.
	@XmlAttribute(name = "VariantsMap")
	protected String variantsMap;

	/**
	 * 
	 * Inhalt ist Liste von PageNodeRef | SimpleNodeRef | SimpleNodeRefList |
	 * SimpleNode | PageNode | PageNodeRefList.
	 * 
	 * Gets the value of the simpleNodeOrSimpleNodeRefOrSimpleNodeRefList
	 * property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the
	 * simpleNodeOrSimpleNodeRefOrSimpleNodeRefList property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSimpleNodeOrSimpleNodeRefOrSimpleNodeRefList().add(newItem);
	 * </pre>
	 * 
	 * 
	 */
	public List<JAXBElement<?>> getSimpleNodeOrSimpleNodeRefOrSimpleNodeRefList() {
		// The list is created on first access, so this getter never returns null. An object read
		// from a document without children still gives an empty list, and changes to the returned
		// list are the stored content.
		if (simpleNodeOrSimpleNodeRefOrSimpleNodeRefList == null) {
			simpleNodeOrSimpleNodeRefOrSimpleNodeRefList = new ArrayList<JAXBElement<?>>();
		}
		return this.simpleNodeOrSimpleNodeRefOrSimpleNodeRefList;
	}

	/**
	 * Gets the value of the variants property.
	 * 
	 * @return possible object is {@link TVariants }
	 * 
	 */
	public TVariants getVariants() {
		return variants;
	}

	/**
	 * Sets the value of the variants property.
	 * 
	 * @param value
	 *            allowed object is {@link TVariants }
	 * 
	 */
	public void setVariants(TVariants value) {
		this.variants = value;
	}

	/**
	 * Gets the value of the variantsMap property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVariantsMap() {
		return variantsMap;
	}

	/**
	 * Sets the value of the variantsMap property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVariantsMap(String value) {
		this.variantsMap = value;
	}

	/**
	 * Leseknoten.
	 * 
	 * 
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;extension base="{}t_IncludeReference">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * 
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class SimpleNodeRef extends TIncludeReference {

	}

	/**
	 * Leseseiten-Referenzierung.
	 * 
	 * 
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;extension base="{}t_IncludeReference">
	 *     &lt;/extension>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * 
	 * </pre>
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class PageNodeRef extends TIncludeReference {

	}

}
