package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The include reference references another element by the name given with the file attribute. It is possible to change
 * elements by specifying modification elements. Modification instructions can be given as child elements. Valid
 * modification instructions are - SetAttribute - RemoveAttribute - RemoveElement - AppendElement. Every
 * IncludeReference element needs a Reference attribute which specifies a referenced Element in detail. Additionally
 * IncludeReferences can have a Name attribute to build an access path to elements by using an index.
 * 
 * <p>
 * Java class for tIncludeReference complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tIncludeReference">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;group ref="{}gModifyElement"/>
 *       &lt;/choice>
 *       &lt;attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="File" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Name" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *       &lt;attribute name="Reference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tIncludeReference", propOrder = { "appendElementOrSetAttributeOrRemoveElement" })
@XmlSeeAlso({ TCID.GlobalConditionRef.class, TCID.UserTypes.TypeDefinitionRef.class, TCID.BlockRef.class,
		TBlock.GroupRef.class, TItemRef.class, TVID.UnitsAndFormats.Formats.FormatRef.class,
		TVID.UnitsAndFormats.Units.UnitRef.class, DevicePageType.GroupRef.class,
		TVID.DevicePages.DevicePageRef.class, DeviceNodeType.Conditions.ConditionRef.class,
		DeviceNodeType.PageNodeRef.class, StructureNodeType.SimpleNodeRef.class, StructureNodeType.PageNodeRef.class,
		DeviceNodeType.SimpleNodeRef.class })
public class TIncludeReference {

	// The four modification kinds share one list so that their mixed order in the document
	// survives a read and a write. On writing, each entry's class alone picks its element name, so
	// an object of any other type has no element to map to.
	@XmlElements({ @XmlElement(name = "SetAttribute", type = TSetAttribute.class),
			@XmlElement(name = "RemoveAttribute", type = TRemoveAttribute.class),
			@XmlElement(name = "RemoveElement", type = TRemoveElement.class),
			@XmlElement(name = "AppendElement", type = TAppendElement.class) })
	protected List<Object> appendElementOrSetAttributeOrRemoveElement;
	// Access is by field, so JAXB reads and writes these fields directly. Logic added to a getter
	// or setter is bypassed during unmarshalling and marshalling.
	@XmlAttribute(name = "Description")
	protected String description;
	@XmlAttribute(name = "File")
	protected String file;
	// CollapsedStringAdapter trims and folds inner whitespace runs when reading, so " a  b "
	// becomes "a b". A value set through setName is written unchanged.
	@XmlAttribute(name = "Name")
	@XmlSchemaType(name = "NMTOKEN")
	@XmlJavaTypeAdapter(value = CollapsedStringAdapter.class)
	protected String name;
	// required only records the schema rule. Without schema validation, a document lacking
	// Reference still unmarshals and leaves this field null, so callers must allow for null.
	@XmlAttribute(name = "Reference", required = true)
	protected String reference;

	/**
	 * Gets the value of the appendElementOrSetAttributeOrRemoveElement property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * appendElementOrSetAttributeOrRemoveElement property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAppendElementOrSetAttributeOrRemoveElement().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TSetAttribute } {@link TRemoveAttribute }
	 * {@link TRemoveElement } {@link TAppendElement }
	 * 
	 * 
	 */
	public List<Object> getAppendElementOrSetAttributeOrRemoveElement() {
		// The field can be null when no list has been assigned. Creating the list here means
		// callers always get a non-null list, and changes to it land in this object.
		if (appendElementOrSetAttributeOrRemoveElement == null) {
			appendElementOrSetAttributeOrRemoveElement = new ArrayList<Object>();
		}
		return this.appendElementOrSetAttributeOrRemoveElement;
	}

	/**
	 * Gets the value of the file property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFile() {
		return file;
	}

	/**
	 * Sets the value of the file property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFile(String value) {
		this.file = value;
	}

	/**
	 * Gets the value of the reference property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * Sets the value of the reference property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReference(String value) {
		this.reference = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(String value) {
		this.description = value;
	}

}
