package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlElements;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for ToolConditionsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ToolConditionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="ToolConditionRef" type="tIncludeReference"/>
 *         &lt;element name="ToolCondition" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="UsedVariables" maxOccurs="unbounded">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;sequence>
 *                             &lt;element name="VariableLink" type="tTargetVarReference" maxOccurs="unbounded" minOccurs="0"/>
 *                           &lt;/sequence>
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="CommunicationName" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Resources" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ToolConditionRefList" type="tIncludeReferenceList"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ToolConditionsType", propOrder = {
    "toolConditionOrToolConditionRefOrToolConditionRefList"
})
public class ToolConditionsType {

    // Three element kinds share one list in document order, so inline conditions and references
    // can alternate. For a ToolConditionRef followed by a ToolCondition, the list holds a
    // TIncludeReference, then a ToolCondition. On writing, each item's class chooses the element
    // name.
    @XmlElements({
        // TIncludeReference and TIncludeReferenceList are separate classes here. The item's class
        // alone decides between ToolConditionRef and ToolConditionRefList, so an item of any other
        // class has no element name to be written under.
        @XmlElement(name = "ToolConditionRef", type = TIncludeReference.class),
        @XmlElement(name = "ToolCondition", type = ToolCondition.class),
        @XmlElement(name = "ToolConditionRefList", type = TIncludeReferenceList.class)
    })
    protected List<Object> toolConditionOrToolConditionRefOrToolConditionRefList;

    /**
     * Gets the value of the toolConditionOrToolConditionRefOrToolConditionRefList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the toolConditionOrToolConditionRefOrToolConditionRefList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getToolConditionOrToolConditionRefOrToolConditionRefList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TIncludeReference }
     * {@link ToolConditionsType.ToolCondition }
     * {@link TIncludeReferenceList }
     * 
     * 
     */
    public List<Object> getToolConditionOrToolConditionRefOrToolConditionRefList() {
        // Created on first access, so callers never get null. The returned list is the stored one,
        // and items added to it are written.
        if (toolConditionOrToolConditionRefOrToolConditionRefList == null) {
            toolConditionOrToolConditionRefOrToolConditionRefList = new ArrayList<Object>();
        }
        return this.toolConditionOrToolConditionRefOrToolConditionRefList;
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
     *         &lt;element name="UsedVariables" maxOccurs="unbounded">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="VariableLink" type="tTargetVarReference" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="CommunicationName" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Resources" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "usedVariables"
    })
    public static class ToolCondition {

        // The schema needs at least one UsedVariables. An empty list is allowed here and writes
        // none.
        @XmlElement(name = "UsedVariables", required = true)
        protected List<ToolConditionsType.ToolCondition.UsedVariables> usedVariables;
        // Collapsed on reading: surrounding whitespace is removed and inner runs become one space.
        // Required only by the schema, so it is null when missing.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        // Optional and collapsed; null when absent. Nothing here falls back to Name.
        @XmlAttribute(name = "CommunicationName")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String communicationName;
        // Free text, not collapsed, so whitespace is kept as read.
        @XmlAttribute(name = "Description")
        protected String description;
        // Optional; collapsed like Name, and null when absent.
        @XmlAttribute(name = "Resources")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String resources;

        /**
         * Gets the value of the usedVariables property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the usedVariables property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getUsedVariables().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ToolConditionsType.ToolCondition.UsedVariables }
         * 
         * 
         */
        public List<ToolConditionsType.ToolCondition.UsedVariables> getUsedVariables() {
            // Created on first access, so this never returns null. An empty list writes no
            // UsedVariables elements.
            if (usedVariables == null) {
                usedVariables = new ArrayList<ToolConditionsType.ToolCondition.UsedVariables>();
            }
            return this.usedVariables;
        }

        /**
         * Gets the value of the resources property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getResources() {
            return resources;
        }

        /**
         * Sets the value of the resources property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setResources(String value) {
            this.resources = value;
        }

        /**
         * Gets the value of the name property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the value of the name property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setName(String value) {
            this.name = value;
        }

        /**
         * Gets the value of the communicationName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCommunicationName() {
            return communicationName;
        }

        /**
         * Sets the value of the communicationName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCommunicationName(String value) {
            this.communicationName = value;
        }

        /**
         * Gets the value of the description property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Sets the value of the description property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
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
         *         &lt;element name="VariableLink" type="tTargetVarReference" maxOccurs="unbounded" minOccurs="0"/>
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
            "variableLink"
        })
        public static class UsedVariables {

            // Each VariableLink element is read as its plain text into one String, with no
            // collapsing. Zero items are allowed.
            @XmlElement(name = "VariableLink")
            protected List<String> variableLink;

            /**
             * Gets the value of the variableLink property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the variableLink property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getVariableLink().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getVariableLink() {
                // Created on first access. The list is the stored one, so strings added to it are
                // written as VariableLink elements in list order.
                if (variableLink == null) {
                    variableLink = new ArrayList<String>();
                }
                return this.variableLink;
            }

        }

    }

}
