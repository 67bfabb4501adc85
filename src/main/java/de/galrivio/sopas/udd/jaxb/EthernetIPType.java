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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * This type declares the variables within a Micro plus process.You can declare a predefined variable or any cip object-/instance attribute in this part. 
 * 
 * <p>Java-Klasse für EthernetIPType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="EthernetIPType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CIPObjectInstance" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Variable" maxOccurs="unbounded" minOccurs="0">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/sequence>
 *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                 &lt;attribute name="ClassID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="Revision" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
 *                 &lt;attribute name="CIPName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="InstanceID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="Assembly" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EthernetIPType", propOrder = {
    "cipObjectInstance",
    "assembly"
})
public class EthernetIPType {

    // Access type is FIELD, so JAXB fills and reads these fields directly and never goes through
    // the getters. The propOrder puts every CIPObjectInstance element before any Assembly element,
    // as the schema sequence requires.
    @XmlElement(name = "CIPObjectInstance", required = true)
    protected List<EthernetIPType.CIPObjectInstance> cipObjectInstance;
    // Both lists are marked required and the schema gives no minOccurs, so a valid document holds
    // at least one of each. Nothing in this class enforces that, and a null or empty list is
    // simply written as no elements.
    @XmlElement(name = "Assembly", required = true)
    protected List<EthernetIPType.Assembly> assembly;

    /**
     * Gets the value of the cipObjectInstance property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cipObjectInstance property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCIPObjectInstance().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EthernetIPType.CIPObjectInstance }
     * 
     * 
     */
    public List<EthernetIPType.CIPObjectInstance> getCIPObjectInstance() {
        // Null means no element was read and nothing has been added yet. Creating the list here
        // lets callers add without a null check, so this getter never returns null.
        if (cipObjectInstance == null) {
            cipObjectInstance = new ArrayList<EthernetIPType.CIPObjectInstance>();
        }
        // The field itself is returned, not a copy, so adds and removals change what gets
        // marshalled. There is no setter; to replace the contents, clear this list and add to it.
        return this.cipObjectInstance;
    }

    /**
     * Gets the value of the assembly property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the assembly property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAssembly().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EthernetIPType.Assembly }
     * 
     * 
     */
    public List<EthernetIPType.Assembly> getAssembly() {
        // Same lazy creation as for the instance list. An absent Assembly element and an empty
        // list look the same to callers.
        if (assembly == null) {
            assembly = new ArrayList<EthernetIPType.Assembly>();
        }
        return this.assembly;
    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Variable" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="ClassID" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Revision" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" />
     *       &lt;attribute name="CIPName" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="InstanceID" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "variable"
    })
    public static class CIPObjectInstance {

        // The schema allows zero or more Variable children here, so an empty list is valid, unlike
        // the two lists of the outer type.
        @XmlElement(name = "Variable")
        protected List<EthernetIPType.CIPObjectInstance.Variable> variable;
        // Whitespace is collapsed when read: leading and trailing blanks are dropped and inner
        // runs become one space, so "  In  Data " arrives as "In Data". Values set in Java are
        // written as given.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        // ClassID is a plain string with no adapter, so its whitespace is kept exactly as read,
        // unlike Name.
        @XmlAttribute(name = "ClassID", required = true)
        protected String classID;
        // The schema expects a value of 1 or more, but the setter accepts any BigInteger,
        // including zero, negatives and null. Null means the attribute is absent, and it is then
        // left out on writing.
        @XmlAttribute(name = "Revision")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger revision;
        // Optional. Null means the attribute was absent, and it is omitted again when written.
        @XmlAttribute(name = "CIPName")
        protected String cipName;
        // InstanceID is a free string here, while Assembly holds its InstanceID as a non-negative
        // BigInteger. Code copying between the two has to convert.
        @XmlAttribute(name = "InstanceID")
        protected String instanceID;

        /**
         * Gets the value of the variable property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the variable property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVariable().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link EthernetIPType.CIPObjectInstance.Variable }
         * 
         * 
         */
        public List<EthernetIPType.CIPObjectInstance.Variable> getVariable() {
            // Lazy creation means the getter never returns null, and the list it returns is the
            // one that is marshalled.
            if (variable == null) {
                variable = new ArrayList<EthernetIPType.CIPObjectInstance.Variable>();
            }
            return this.variable;
        }

        /**
         * Ruft den Wert der name-Eigenschaft ab.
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
         * Legt den Wert der name-Eigenschaft fest.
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
         * Ruft den Wert der classID-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getClassID() {
            return classID;
        }

        /**
         * Legt den Wert der classID-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setClassID(String value) {
            this.classID = value;
        }

        /**
         * Ruft den Wert der revision-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getRevision() {
            return revision;
        }

        /**
         * Legt den Wert der revision-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setRevision(BigInteger value) {
            this.revision = value;
        }

        /**
         * Ruft den Wert der cipName-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCIPName() {
            return cipName;
        }

        /**
         * Legt den Wert der cipName-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCIPName(String value) {
            this.cipName = value;
        }

        /**
         * Ruft den Wert der instanceID-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInstanceID() {
            return instanceID;
        }

        /**
         * Legt den Wert der instanceID-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInstanceID(String value) {
            this.instanceID = value;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="isParameter" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="AttributeID" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
         *       &lt;attribute name="CIPName" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Variable {

            /**
             * Required by the schema, but no adapter is set, so whitespace in this Name is kept
             * exactly as read.
             */
            @XmlAttribute(name = "Name", required = true)
            protected String name;
            /**
             * No name is given, so the XML attribute name comes from the field: it is
             * "isParameter" with a lowercase first letter. Renaming this field renames the
             * attribute.
             */
            @XmlAttribute
            protected String isParameter;
            /**
             * The schema range is 0 or more, and the setter does not check it. Null means the
             * attribute was absent.
             */
            @XmlAttribute(name = "AttributeID")
            @XmlSchemaType(name = "nonNegativeInteger")
            protected BigInteger attributeID;
            @XmlAttribute(name = "CIPName")
            protected String cipName;
            /**
             * This is the only NMTOKEN attribute of this type, and so the only one whose
             * whitespace is collapsed on reading.
             */
            @XmlAttribute(name = "VariableRef", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String variableRef;

            /**
             * Ruft den Wert der variableRef-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getVariableRef() {
                return variableRef;
            }

            /**
             * Legt den Wert der variableRef-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setVariableRef(String value) {
                this.variableRef = value;
            }

            /**
             * Ruft den Wert der name-Eigenschaft ab.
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
             * Legt den Wert der name-Eigenschaft fest.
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
             * Ruft den Wert der isParameter-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getIsParameter() {
                // Null stands for an absent attribute and reads as the schema default "False".
                // JAXB reads the field directly, so this default is never written back out;
                // setting null restores it.
                if (isParameter == null) {
                    return "False";
                } else {
                    return isParameter;
                }
            }

            /**
             * Legt den Wert der isParameter-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setIsParameter(String value) {
                // Any string is stored as given, and no check against "False" or any other value
                // happens here.
                this.isParameter = value;
            }

            /**
             * Ruft den Wert der attributeID-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger }
             *     
             */
            public BigInteger getAttributeID() {
                return attributeID;
            }

            /**
             * Legt den Wert der attributeID-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger }
             *     
             */
            public void setAttributeID(BigInteger value) {
                this.attributeID = value;
            }

            /**
             * Ruft den Wert der cipName-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getCIPName() {
                return cipName;
            }

            /**
             * Legt den Wert der cipName-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setCIPName(String value) {
                this.cipName = value;
            }

        }

    }


    /**
     * <p>Java-Klasse für anonymous complex type.
     * 
     * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element name="Variable"/>
     *         &lt;element name="Member"/>
     *       &lt;/choice>
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="InputOutputType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="InstanceID" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
     *       &lt;attribute name="CIPName" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Number" type="{http://www.w3.org/2001/XMLSchema}integer" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "variableOrMember"
    })
    public static class Assembly {

        // One list holds both Variable and Member children in document order, so an interleaving
        // such as Variable, Member, Variable survives a read and a write. On reading, the element
        // name picks the class; on writing, the object's class picks the element name.
        @XmlElements({
            // This Variable is the nested Assembly.Variable, a different class from
            // CIPObjectInstance.Variable despite the shared element name.
            @XmlElement(name = "Variable", type = EthernetIPType.Assembly.Variable.class),
            @XmlElement(name = "Member", type = EthernetIPType.Assembly.Member.class)
        })
        protected List<Object> variableOrMember;
        // Collapsed on reading like the other NMTOKEN attributes, so surrounding spaces are
        // dropped.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        // Required, and kept as an unchecked string.
        @XmlAttribute(name = "InputOutputType", required = true)
        protected String inputOutputType;
        // Required and declared non-negative. The setter does not check the range, and a null
        // value leaves the attribute out when writing.
        @XmlAttribute(name = "InstanceID", required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger instanceID;
        @XmlAttribute(name = "CIPName")
        protected String cipName;
        // Optional and null when absent. Unlike the BigInteger fields, this holds a Java int, so
        // it is limited to the 32-bit range.
        @XmlAttribute(name = "Number")
        protected Integer number;

        /**
         * Gets the value of the variableOrMember property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the variableOrMember property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVariableOrMember().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link EthernetIPType.Assembly.Variable }
         * {@link EthernetIPType.Assembly.Member }
         * 
         * 
         */
        public List<Object> getVariableOrMember() {
            // Lazy creation. The list type accepts any Object, but only Assembly.Variable and
            // Assembly.Member instances are mapped to an element name.
            if (variableOrMember == null) {
                variableOrMember = new ArrayList<Object>();
            }
            return this.variableOrMember;
        }

        /**
         * Ruft den Wert der instanceID-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getInstanceID() {
            return instanceID;
        }

        /**
         * Legt den Wert der instanceID-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setInstanceID(BigInteger value) {
            this.instanceID = value;
        }

        /**
         * Ruft den Wert der name-Eigenschaft ab.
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
         * Legt den Wert der name-Eigenschaft fest.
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
         * Ruft den Wert der cipName-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCIPName() {
            return cipName;
        }

        /**
         * Legt den Wert der cipName-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCIPName(String value) {
            this.cipName = value;
        }

        /**
         * Ruft den Wert der number-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link Integer }
         *     
         */
        public Integer getNumber() {
            return number;
        }

        /**
         * Legt den Wert der number-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link Integer }
         *     
         */
        public void setNumber(Integer value) {
            this.number = value;
        }

        /**
         * Ruft den Wert der inputOutputType-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getInputOutputType() {
            return inputOutputType;
        }

        /**
         * Legt den Wert der inputOutputType-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setInputOutputType(String value) {
            this.inputOutputType = value;
        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{}VariableRefType">
         *       &lt;attribute name="OutputType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Variable
            extends VariableRefType
        {

            /**
             * Required in addition to whatever VariableRefType declares. Null is written as a
             * missing attribute.
             */
            @XmlAttribute(name = "OutputType", required = true)
            protected String outputType;

            /**
             * Ruft den Wert der outputType-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getOutputType() {
                return outputType;
            }

            /**
             * Legt den Wert der outputType-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setOutputType(String value) {
                this.outputType = value;
            }

        }


        /**
         * <p>Java-Klasse für anonymous complex type.
         * 
         * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="objectRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="attributeRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Member {

            /**
             * No explicit name is given, so the attribute takes the field name "objectRef" with
             * its lowercase first letter, and renaming the field changes the XML. Whitespace is
             * collapsed on reading.
             */
            @XmlAttribute(required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String objectRef;
            /**
             * The same naming rule as objectRef applies: the XML attribute is "attributeRef", and
             * it is collapsed on reading.
             */
            @XmlAttribute(required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String attributeRef;

            /**
             * Ruft den Wert der objectRef-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getObjectRef() {
                return objectRef;
            }

            /**
             * Legt den Wert der objectRef-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setObjectRef(String value) {
                this.objectRef = value;
            }

            /**
             * Ruft den Wert der attributeRef-Eigenschaft ab.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getAttributeRef() {
                return attributeRef;
            }

            /**
             * Legt den Wert der attributeRef-Eigenschaft fest.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setAttributeRef(String value) {
                this.attributeRef = value;
            }

        }

    }

}
