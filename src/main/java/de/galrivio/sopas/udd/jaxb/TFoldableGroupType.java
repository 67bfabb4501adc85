package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This type is used for "foldable" groups.
 * <p>
 * <p>Java class for tFoldableGroupType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tFoldableGroupType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ControlGroup" type="{}tControlGroupType" minOccurs="0"/>
 *         &lt;element name="ControlGroupDefinition" minOccurs="0">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="DefinitionName" use="required" type="{}NMTOKEN" />
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Variants" type="{}tVariants" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Name" type="{}NMTOKEN" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFoldableGroupType", propOrder = {
        "controlGroup",
        "controlGroupDefinition",
        "variants"
})
public class TFoldableGroupType {

    // All three child elements are optional. When written, they appear in this order:
    // ControlGroup, ControlGroupDefinition, Variants. Any of them may be null.
    @XmlElement(name = "ControlGroup")
    protected TControlGroupType controlGroup;
    // Holds the nested class below, which carries a DefinitionName attribute and text content.
    @XmlElement(name = "ControlGroupDefinition")
    protected ControlGroupDefinition controlGroupDefinition;
    @XmlElement(name = "Variants")
    protected TVariants variants;
    // Name is optional. On reading, the adapter collapses whitespace. Null means the attribute is
    // absent, and it is then omitted on output.
    @XmlAttribute(name = "Name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "NMTOKEN")
    protected String name;

    /**
     * Gets the value of the controlGroup property.
     *
     * @return possible object is {@link TControlGroupType }
     */
    public TControlGroupType getControlGroup() {
        return controlGroup;
    }

    /**
     * Sets the value of the controlGroup property.
     *
     * @param value allowed object is {@link TControlGroupType }
     */
    public void setControlGroup(TControlGroupType value) {
        // Nothing here prevents setting both ControlGroup and ControlGroupDefinition. If both are
        // non-null, both elements are written.
        this.controlGroup = value;
    }

    /**
     * Gets the value of the controlGroupDefinition property.
     *
     * @return possible object is {@link TFoldableGroupType.ControlGroupDefinition }
     */
    public ControlGroupDefinition getControlGroupDefinition() {
        return controlGroupDefinition;
    }

    /**
     * Sets the value of the controlGroupDefinition property.
     *
     * @param value allowed object is {@link TFoldableGroupType.ControlGroupDefinition }
     */
    public void setControlGroupDefinition(ControlGroupDefinition value) {
        this.controlGroupDefinition = value;
    }

    /**
     * Gets the value of the variants property.
     *
     * @return possible object is {@link TVariants }
     */
    public TVariants getVariants() {
        return variants;
    }

    /**
     * Sets the value of the variants property.
     *
     * @param value allowed object is {@link TVariants }
     */
    public void setVariants(TVariants value) {
        this.variants = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p>
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
     *       &lt;attribute name="DefinitionName" use="required" type="{}NMTOKEN" />
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ControlGroupDefinition {

        @XmlValue
        protected String value;

        /**
         * Required by the schema, yet null until it is read or set. On reading, whitespace is
         * collapsed, as with the other NMTOKEN values.
         */
        @XmlAttribute(name = "DefinitionName", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String definitionName;

        /**
         * Gets the value of the definitionName property.
         *
         * @return possible object is {@link String }
         */
        public String getDefinitionName() {
            return definitionName;
        }

        /**
         * Sets the value of the definitionName property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDefinitionName(String value) {
            this.definitionName = value;
        }

    }

}
