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
 * <p>Java class for ToolActionsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ToolActionsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ToolAction" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;choice maxOccurs="unbounded" minOccurs="0">
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="Resource">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                           &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" default="TextResourceSet" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="Action">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDVariable">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                           &lt;attribute name="Getter" type="tBool" default="True" />
 *                           &lt;attribute name="Writer" type="tBool" default="False" />
 *                           &lt;attribute name="Listener" type="tBool" default="False" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDMethod">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDEvent">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                   &lt;element maxOccurs="unbounded" minOccurs="0" name="Variable">
 *                     &lt;complexType>
 *                       &lt;complexContent>
 *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                           &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
 *                           &lt;attribute name="Type" default="Boolean">
 *                             &lt;simpleType>
 *                               &lt;union>
 *                                 &lt;simpleType>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *                                     &lt;enumeration value="Boolean"/>
 *                                   &lt;/restriction>
 *                                 &lt;/simpleType>
 *                                 &lt;simpleType>
 *                                   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *                                   &lt;/restriction>
 *                                 &lt;/simpleType>
 *                               &lt;/union>
 *                             &lt;/simpleType>
 *                           &lt;/attribute>
 *                           &lt;attribute name="Public" type="tBool" default="False" />
 *                         &lt;/restriction>
 *                       &lt;/complexContent>
 *                     &lt;/complexType>
 *                   &lt;/element>
 *                 &lt;/choice>
 *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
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
@XmlType(name = "ToolActionsType", propOrder = {
    "toolAction"
})
public class ToolActionsType {

    // The schema needs at least one ToolAction, but an empty list is allowed here and simply
    // writes no ToolAction elements.
    @XmlElement(name = "ToolAction", required = true)
    protected List<ToolAction> toolAction;

    /**
     * Gets the value of the toolAction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the toolAction property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getToolAction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ToolActionsType.ToolAction }
     * 
     * 
     */
    public List<ToolAction> getToolAction() {
        // Created on first access, so callers never get null. The list returned is the stored one,
        // so changes to it are written.
        if (toolAction == null) {
            toolAction = new ArrayList<ToolAction>();
        }
        return this.toolAction;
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
     *       &lt;choice maxOccurs="unbounded" minOccurs="0">
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="Resource">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" default="TextResourceSet" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="Action">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDVariable">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="Getter" type="tBool" default="True" />
     *                 &lt;attribute name="Writer" type="tBool" default="False" />
     *                 &lt;attribute name="Listener" type="tBool" default="False" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDMethod">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="CIDEvent">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element maxOccurs="unbounded" minOccurs="0" name="Variable">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="Type" default="Boolean">
     *                   &lt;simpleType>
     *                     &lt;union>
     *                       &lt;simpleType>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *                           &lt;enumeration value="Boolean"/>
     *                         &lt;/restriction>
     *                       &lt;/simpleType>
     *                       &lt;simpleType>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
     *                         &lt;/restriction>
     *                       &lt;/simpleType>
     *                     &lt;/union>
     *                   &lt;/simpleType>
     *                 &lt;/attribute>
     *                 &lt;attribute name="Public" type="tBool" default="False" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/choice>
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cidVariableOrCIDEventOrCIDMethod"
    })
    public static class ToolAction {

        // Six element kinds share one list in document order, so Resource, Action and the CID
        // elements can interleave. On writing, each item's class picks its element name. For an
        // Action element followed by a Resource element, the list holds an Action, then a
        // Resource. The field name mentions only three of the six kinds.
        @XmlElements({
            @XmlElement(name = "Resource", type = Resource.class),
            @XmlElement(name = "Action", type = Action.class),
            @XmlElement(name = "CIDVariable", type = CIDVariable.class),
            @XmlElement(name = "CIDMethod", type = CIDMethod.class),
            @XmlElement(name = "CIDEvent", type = CIDEvent.class),
            @XmlElement(name = "Variable", type = Variable.class)
        })
        protected List<Object> cidVariableOrCIDEventOrCIDMethod;
        // Name is collapsed on reading: surrounding whitespace is removed and inner runs become
        // one space. The NMTOKEN form is not checked here.
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;

        /**
         * Gets the value of the cidVariableOrCIDEventOrCIDMethod property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the cidVariableOrCIDEventOrCIDMethod property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getCIDVariableOrCIDEventOrCIDMethod().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ToolActionsType.ToolAction.Resource }
         * {@link ToolActionsType.ToolAction.Action }
         * {@link ToolActionsType.ToolAction.CIDVariable }
         * {@link ToolActionsType.ToolAction.CIDMethod }
         * {@link ToolActionsType.ToolAction.CIDEvent }
         * {@link ToolActionsType.ToolAction.Variable }
         * 
         * 
         */
        public List<Object> getCIDVariableOrCIDEventOrCIDMethod() {
            // Items are typed Object, so readers must test each item's class. Calling this on an
            // object read with no children creates an empty list.
            if (cidVariableOrCIDEventOrCIDMethod == null) {
                cidVariableOrCIDEventOrCIDMethod = new ArrayList<Object>();
            }
            return this.cidVariableOrCIDEventOrCIDMethod;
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
            // Required by the schema, but null when missing from input read without validation.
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
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Action {

            /**
             * Collapsed like ToolAction's Name. Required only by the schema, so a missing
             * attribute reads as null.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;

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
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="Getter" type="tBool" default="True" />
         *       &lt;attribute name="Writer" type="tBool" default="False" />
         *       &lt;attribute name="Listener" type="tBool" default="False" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CIDVariable {

            /**
             * Collapsed on reading like the other Name attributes; null if it is absent.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;
            /**
             * Null means the attribute was absent. The getter then reports the schema default
             * TRUE, and null is also what keeps the attribute out on writing.
             */
            @XmlAttribute(name = "Getter")
            protected SopasBoolean getter;
            /**
             * Null when absent; getWriter then reports FALSE.
             */
            @XmlAttribute(name = "Writer")
            protected SopasBoolean writer;
            /**
             * Null when absent; getListener then reports FALSE.
             */
            @XmlAttribute(name = "Listener")
            protected SopasBoolean listener;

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
             * Gets the value of the getter property.
             * 
             * @return
             *     possible object is
             *     {@link SopasBoolean }
             *     
             */
            public SopasBoolean getGetter() {
                // The default is applied on read only. The field stays null, so writing the object
                // back leaves Getter out rather than writing True.
                if (getter == null) {
                    return SopasBoolean.TRUE;
                } else {
                    return getter;
                }
            }

            /**
             * Sets the value of the getter property.
             * 
             * @param value
             *     allowed object is
             *     {@link SopasBoolean }
             *     
             */
            public void setGetter(SopasBoolean value) {
                // Passing null restores the default TRUE. Passing TRUE explicitly makes the
                // attribute appear on writing, even though the reported value is the same.
                this.getter = value;
            }

            /**
             * Gets the value of the writer property.
             * 
             * @return
             *     possible object is
             *     {@link SopasBoolean }
             *     
             */
            public SopasBoolean getWriter() {
                // The default FALSE is applied only here; the field stays null, so nothing is
                // added on writing.
                if (writer == null) {
                    return SopasBoolean.FALSE;
                } else {
                    return writer;
                }
            }

            /**
             * Sets the value of the writer property.
             * 
             * @param value
             *     allowed object is
             *     {@link SopasBoolean }
             *     
             */
            public void setWriter(SopasBoolean value) {
                // Null restores the default FALSE; an explicit FALSE is written as an attribute.
                this.writer = value;
            }

            /**
             * Gets the value of the listener property.
             * 
             * @return
             *     possible object is
             *     {@link SopasBoolean }
             *     
             */
            public SopasBoolean getListener() {
                // The default is FALSE. The getter returns FALSE both for an explicit False and
                // for an absent attribute, so only the field can tell them apart.
                if (listener == null) {
                    return SopasBoolean.FALSE;
                } else {
                    return listener;
                }
            }

            /**
             * Sets the value of the listener property.
             * 
             * @param value
             *     allowed object is
             *     {@link SopasBoolean }
             *     
             */
            public void setListener(SopasBoolean value) {
                // Null resets to the default FALSE and keeps the attribute out on writing.
                this.listener = value;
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
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CIDEvent {

            /**
             * Collapsed on reading; required only by the schema, so it is null when missing.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;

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
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CIDMethod {

            /**
             * Collapsed on reading; required only by the schema, so it is null when missing.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;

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
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="Type" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" default="TextResourceSet" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Resource {

            /**
             * Collapsed like the other Name attributes; null when missing.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;
            /**
             * Optional. It does not pass through the collapsing adapter, so whitespace is kept as
             * read.
             */
            @XmlAttribute(name = "Type")
            protected String type;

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
             * Gets the value of the type property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getType() {
                // An absent Type reports "TextResourceSet". The field stays null, so nothing is
                // added on writing.
                if (type == null) {
                    return "TextResourceSet";
                } else {
                    return type;
                }
            }

            /**
             * Sets the value of the type property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setType(String value) {
                // Setting null returns to the default. Setting "TextResourceSet" writes it
                // explicitly.
                this.type = value;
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
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="Type" default="Boolean">
         *         &lt;simpleType>
         *           &lt;union>
         *             &lt;simpleType>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
         *                 &lt;enumeration value="Boolean"/>
         *               &lt;/restriction>
         *             &lt;/simpleType>
         *             &lt;simpleType>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
         *               &lt;/restriction>
         *             &lt;/simpleType>
         *           &lt;/union>
         *         &lt;/simpleType>
         *       &lt;/attribute>
         *       &lt;attribute name="Public" type="tBool" default="False" />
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
             * Collapsed on reading; required only by the schema.
             */
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;
            /**
             * Like Resource's type, this is kept without collapsing. The schema allows "Boolean"
             * or any NMTOKEN.
             */
            @XmlAttribute(name = "Type")
            protected String type;
            /**
             * The leading underscore is there because public is a Java keyword; the XML attribute
             * is still named Public.
             */
            @XmlAttribute(name = "Public")
            protected SopasBoolean _public;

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
             * Gets the value of the type property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getType() {
                // An absent Type reports the schema default "Boolean". The field stays null, so
                // writing does not add the attribute.
                if (type == null) {
                    return "Boolean";
                } else {
                    return type;
                }
            }

            /**
             * Sets the value of the type property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setType(String value) {
                this.type = value;
            }

            /**
             * Gets the value of the public property.
             * 
             * @return
             *     possible object is
             *     {@link SopasBoolean }
             *     
             */
            public SopasBoolean getPublic() {
                // An absent Public reports FALSE. An explicit False and a missing attribute look
                // the same through this getter.
                if (_public == null) {
                    return SopasBoolean.FALSE;
                } else {
                    return _public;
                }
            }

            /**
             * Sets the value of the public property.
             * 
             * @param value
             *     allowed object is
             *     {@link SopasBoolean }
             *     
             */
            public void setPublic(SopasBoolean value) {
                // Null restores the default FALSE and leaves the attribute out on writing.
                this._public = value;
            }

        }

    }

}
