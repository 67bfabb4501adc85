package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ProcessorLocationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ProcessorLocationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VariableLocations" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element name="VariableReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidVariableReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="BlockReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="GroupReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="MethodLocations" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element name="MethodReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidMethodReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="BlockReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="GroupReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="EventLocations" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element name="EventReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidEventReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="BlockReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element name="GroupReference">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="ProcessorLocationName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessorLocationType", propOrder = {
    "variableLocations",
    "methodLocations",
    "eventLocations"
})
public class ProcessorLocationType {

    // The three wrappers are optional, and a null field means the wrapper element is absent.
    // propOrder writes them as VariableLocations, MethodLocations, EventLocations, matching the
    // schema sequence. Changing propOrder changes the output order.
    @XmlElement(name = "VariableLocations")
    protected ProcessorLocationType.VariableLocations variableLocations;
    // An absent MethodLocations and a present but empty one are distinct. Null writes nothing,
    // while an empty instance writes an empty MethodLocations element.
    @XmlElement(name = "MethodLocations")
    protected ProcessorLocationType.MethodLocations methodLocations;
    // This follows the same rule: null omits EventLocations, and an instance with empty lists
    // still writes the wrapper element.
    @XmlElement(name = "EventLocations")
    protected ProcessorLocationType.EventLocations eventLocations;
    // ProcessorLocationName is required by the schema but not checked by the setter. A null name
    // is written by omitting the ProcessorLocationName attribute.
    @XmlAttribute(name = "ProcessorLocationName", required = true)
    protected String processorLocationName;

    /**
     * Gets the value of the variableLocations property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessorLocationType.VariableLocations }
     *     
     */
    public ProcessorLocationType.VariableLocations getVariableLocations() {
        // This returns null when VariableLocations was absent. Unlike the list getters inside the
        // wrappers, nothing is created on demand here, so callers must test for null before
        // reading references.
        return variableLocations;
    }

    /**
     * Sets the value of the variableLocations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessorLocationType.VariableLocations }
     *     
     */
    public void setVariableLocations(ProcessorLocationType.VariableLocations value) {
        // Passing null removes the whole VariableLocations element on the next marshal, together
        // with all of its references.
        this.variableLocations = value;
    }

    /**
     * Gets the value of the methodLocations property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessorLocationType.MethodLocations }
     *     
     */
    public ProcessorLocationType.MethodLocations getMethodLocations() {
        // This returns null when MethodLocations was absent. Nothing is created on demand.
        return methodLocations;
    }

    /**
     * Sets the value of the methodLocations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessorLocationType.MethodLocations }
     *     
     */
    public void setMethodLocations(ProcessorLocationType.MethodLocations value) {
        // Passing null drops MethodLocations and every reference inside it on output.
        this.methodLocations = value;
    }

    /**
     * Gets the value of the eventLocations property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessorLocationType.EventLocations }
     *     
     */
    public ProcessorLocationType.EventLocations getEventLocations() {
        // This returns null when EventLocations was absent. Nothing is created on demand.
        return eventLocations;
    }

    /**
     * Sets the value of the eventLocations property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessorLocationType.EventLocations }
     *     
     */
    public void setEventLocations(ProcessorLocationType.EventLocations value) {
        // Passing null drops EventLocations and every reference inside it on output.
        this.eventLocations = value;
    }

    /**
     * Gets the value of the processorLocationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessorLocationName() {
        return processorLocationName;
    }

    /**
     * Sets the value of the processorLocationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessorLocationName(String value) {
        // The value is stored as given. Null and the empty string are not rejected.
        this.processorLocationName = value;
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
     *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
     *         &lt;element name="VariableReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidVariableReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="BlockReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="GroupReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "blockReference",
        "groupReference",
        "variableReference"
    })
    public static class VariableLocations {

        // The schema lets VariableReference, BlockReference and GroupReference repeat as a group
        // any number of times, but here each kind has its own list. Relative interleaving from the
        // input is therefore lost: on output, all BlockReference elements come first, then all
        // GroupReference, then all VariableReference, as propOrder says. For example, input V1,
        // B1, V2, G1 is written back as B1, G1, V1, V2.
        @XmlElement(name = "BlockReference")
        protected List<ProcessorLocationType.VariableLocations.BlockReference> blockReference;
        @XmlElement(name = "GroupReference")
        protected List<ProcessorLocationType.VariableLocations.GroupReference> groupReference;
        // The field declaration order does not matter for output; only propOrder does, which puts
        // this list last.
        @XmlElement(name = "VariableReference")
        protected List<ProcessorLocationType.VariableLocations.VariableReference> variableReference;

        /**
         * Gets the value of the blockReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the blockReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBlockReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.VariableLocations.BlockReference }
         * 
         * 
         */
        public List<ProcessorLocationType.VariableLocations.BlockReference> getBlockReference() {
            // The list is created on first access. Null before that means either no BlockReference
            // was read or the list was never touched. An empty list writes no elements, so
            // clearing it removes all BlockReference children.
            if (blockReference == null) {
                blockReference = new ArrayList<ProcessorLocationType.VariableLocations.BlockReference>();
            }
            // Order within this one list is kept on output, but not relative to the other two
            // lists.
            return this.blockReference;
        }

        /**
         * Gets the value of the groupReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the groupReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGroupReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.VariableLocations.GroupReference }
         * 
         * 
         */
        public List<ProcessorLocationType.VariableLocations.GroupReference> getGroupReference() {
            // The list is created on first access. A null field and an empty list both produce no
            // GroupReference elements.
            if (groupReference == null) {
                groupReference = new ArrayList<ProcessorLocationType.VariableLocations.GroupReference>();
            }
            // GroupReference elements are written after all BlockReference elements and before all
            // VariableReference elements.
            return this.groupReference;
        }

        /**
         * Gets the value of the variableReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the variableReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVariableReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.VariableLocations.VariableReference }
         * 
         * 
         */
        public List<ProcessorLocationType.VariableLocations.VariableReference> getVariableReference() {
            // The list is created on first access. A null field and an empty list both produce no
            // VariableReference elements.
            if (variableReference == null) {
                variableReference = new ArrayList<ProcessorLocationType.VariableLocations.VariableReference>();
            }
            // VariableReference elements are always written last within VariableLocations,
            // whatever their position was when read.
            return this.variableReference;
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
         *       &lt;attribute name="CidVariableReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VariableReference {

            /**
             * This attribute is required by the schema. The setter accepts null, and the attribute
             * is then left out.
             */
            @XmlAttribute(name = "CidVariableReference", required = true)
            protected String cidVariableReference;

            /**
             * Gets the value of the cidVariableReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidVariableReference() {
                return cidVariableReference;
            }

            /**
             * Sets the value of the cidVariableReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidVariableReference(String value) {
                this.cidVariableReference = value;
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
         *       &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class BlockReference {

            /**
             * This BlockReference class belongs to VariableLocations only. MethodLocations and
             * EventLocations have their own classes of the same shape, so an instance cannot be
             * added to their lists without copying its value into the other class.
             */
            @XmlAttribute(name = "CidBlockReference", required = true)
            protected String cidBlockReference;

            /**
             * Gets the value of the cidBlockReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidBlockReference() {
                return cidBlockReference;
            }

            /**
             * Sets the value of the cidBlockReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidBlockReference(String value) {
                this.cidBlockReference = value;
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
         *       &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GroupReference {

            /**
             * This class is specific to VariableLocations as well. The GroupReference classes of
             * the other wrappers are distinct types with the same single attribute.
             */
            @XmlAttribute(name = "CidGroupReference", required = true)
            protected String cidGroupReference;

            /**
             * Gets the value of the cidGroupReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidGroupReference() {
                return cidGroupReference;
            }

            /**
             * Sets the value of the cidGroupReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidGroupReference(String value) {
                this.cidGroupReference = value;
            }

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
     *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
     *         &lt;element name="MethodReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidMethodReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="BlockReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="GroupReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "blockReference",
        "groupReference",
        "methodReference"
    })
    public static class MethodLocations {

        // MethodLocations uses the same model as VariableLocations: three separate lists written
        // in propOrder. Input M1, G1, B1 comes back out as B1, G1, M1.
        @XmlElement(name = "BlockReference")
        protected List<ProcessorLocationType.MethodLocations.BlockReference> blockReference;
        @XmlElement(name = "GroupReference")
        protected List<ProcessorLocationType.MethodLocations.GroupReference> groupReference;
        // The field declaration order does not matter for output; only propOrder does, which puts
        // this list last.
        @XmlElement(name = "MethodReference")
        protected List<ProcessorLocationType.MethodLocations.MethodReference> methodReference;

        /**
         * Gets the value of the blockReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the blockReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBlockReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.MethodLocations.BlockReference }
         * 
         * 
         */
        public List<ProcessorLocationType.MethodLocations.BlockReference> getBlockReference() {
            // The list is created on first access. A null field and an empty list both produce no
            // BlockReference elements inside MethodLocations.
            if (blockReference == null) {
                blockReference = new ArrayList<ProcessorLocationType.MethodLocations.BlockReference>();
            }
            // BlockReference elements are written first within MethodLocations.
            return this.blockReference;
        }

        /**
         * Gets the value of the groupReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the groupReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGroupReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.MethodLocations.GroupReference }
         * 
         * 
         */
        public List<ProcessorLocationType.MethodLocations.GroupReference> getGroupReference() {
            // The list is created on first access. Null and empty lists both write nothing.
            if (groupReference == null) {
                groupReference = new ArrayList<ProcessorLocationType.MethodLocations.GroupReference>();
            }
            return this.groupReference;
        }

        /**
         * Gets the value of the methodReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the methodReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getMethodReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.MethodLocations.MethodReference }
         * 
         * 
         */
        public List<ProcessorLocationType.MethodLocations.MethodReference> getMethodReference() {
            // The list is created on first access. Null and empty lists both write nothing.
            if (methodReference == null) {
                methodReference = new ArrayList<ProcessorLocationType.MethodLocations.MethodReference>();
            }
            // MethodReference elements are always written last within MethodLocations.
            return this.methodReference;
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
         *       &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class BlockReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. A null
             * value omits the attribute on output.
             */
            @XmlAttribute(name = "CidBlockReference", required = true)
            protected String cidBlockReference;

            /**
             * Gets the value of the cidBlockReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidBlockReference() {
                return cidBlockReference;
            }

            /**
             * Sets the value of the cidBlockReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidBlockReference(String value) {
                this.cidBlockReference = value;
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
         *       &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GroupReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. A null
             * value omits the attribute on output.
             */
            @XmlAttribute(name = "CidGroupReference", required = true)
            protected String cidGroupReference;

            /**
             * Gets the value of the cidGroupReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidGroupReference() {
                return cidGroupReference;
            }

            /**
             * Sets the value of the cidGroupReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidGroupReference(String value) {
                this.cidGroupReference = value;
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
         *       &lt;attribute name="CidMethodReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class MethodReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. This class
             * is used only inside MethodLocations.
             */
            @XmlAttribute(name = "CidMethodReference", required = true)
            protected String cidMethodReference;

            /**
             * Gets the value of the cidMethodReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidMethodReference() {
                return cidMethodReference;
            }

            /**
             * Sets the value of the cidMethodReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidMethodReference(String value) {
                this.cidMethodReference = value;
            }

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
     *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
     *         &lt;element name="EventReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidEventReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="BlockReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="GroupReference">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "blockReference",
        "groupReference",
        "eventReference"
    })
    public static class EventLocations {

        // The fields are declared as block, event, group, but propOrder is block, group, event.
        // propOrder alone decides the output order, so all EventReference elements are written
        // last. For example, E1, B1, G1 read in is written out as B1, G1, E1.
        @XmlElement(name = "BlockReference")
        protected List<ProcessorLocationType.EventLocations.BlockReference> blockReference;
        @XmlElement(name = "EventReference")
        protected List<ProcessorLocationType.EventLocations.EventReference> eventReference;
        @XmlElement(name = "GroupReference")
        protected List<ProcessorLocationType.EventLocations.GroupReference> groupReference;

        /**
         * Gets the value of the blockReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the blockReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getBlockReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.EventLocations.BlockReference }
         * 
         * 
         */
        public List<ProcessorLocationType.EventLocations.BlockReference> getBlockReference() {
            // The list is created on first access. A null field and an empty list both produce no
            // BlockReference elements inside EventLocations.
            if (blockReference == null) {
                blockReference = new ArrayList<ProcessorLocationType.EventLocations.BlockReference>();
            }
            // BlockReference elements are written first within EventLocations.
            return this.blockReference;
        }

        /**
         * Gets the value of the groupReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the groupReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getGroupReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.EventLocations.GroupReference }
         * 
         * 
         */
        public List<ProcessorLocationType.EventLocations.GroupReference> getGroupReference() {
            // The list is created on first access. Null and empty lists both write nothing.
            if (groupReference == null) {
                groupReference = new ArrayList<ProcessorLocationType.EventLocations.GroupReference>();
            }
            // GroupReference elements are written second, between BlockReference and
            // EventReference, despite the field order.
            return this.groupReference;
        }

        /**
         * Gets the value of the eventReference property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the eventReference property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getEventReference().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ProcessorLocationType.EventLocations.EventReference }
         * 
         * 
         */
        public List<ProcessorLocationType.EventLocations.EventReference> getEventReference() {
            // The list is created on first access. Null and empty lists both write nothing.
            if (eventReference == null) {
                eventReference = new ArrayList<ProcessorLocationType.EventLocations.EventReference>();
            }
            // EventReference elements are always written last within EventLocations.
            return this.eventReference;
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
         *       &lt;attribute name="CidBlockReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class BlockReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. This class
             * is used only inside EventLocations.
             */
            @XmlAttribute(name = "CidBlockReference", required = true)
            protected String cidBlockReference;

            /**
             * Gets the value of the cidBlockReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidBlockReference() {
                return cidBlockReference;
            }

            /**
             * Sets the value of the cidBlockReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidBlockReference(String value) {
                this.cidBlockReference = value;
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
         *       &lt;attribute name="CidEventReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class EventReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. A null
             * value omits the attribute on output.
             */
            @XmlAttribute(name = "CidEventReference", required = true)
            protected String cidEventReference;

            /**
             * Gets the value of the cidEventReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidEventReference() {
                return cidEventReference;
            }

            /**
             * Sets the value of the cidEventReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidEventReference(String value) {
                this.cidEventReference = value;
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
         *       &lt;attribute name="CidGroupReference" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class GroupReference {

            /**
             * This attribute is required by the schema but not enforced by the setter. This class
             * is used only inside EventLocations.
             */
            @XmlAttribute(name = "CidGroupReference", required = true)
            protected String cidGroupReference;

            /**
             * Gets the value of the cidGroupReference property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCidGroupReference() {
                return cidGroupReference;
            }

            /**
             * Sets the value of the cidGroupReference property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCidGroupReference(String value) {
                this.cidGroupReference = value;
            }

        }

    }

}
