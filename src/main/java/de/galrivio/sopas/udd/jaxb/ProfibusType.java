package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access: JAXB reads and writes the fields directly and bypasses the getters, so defaults
 * computed in getters never reach the XML. The names in propOrder are field names and set the
 * element order on marshalling. Renaming a field means updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfibusType", propOrder = {
        "inputLargeVariable", "commandHandlerMethod", "inLargeVariable",
        "outLargeVariable", "device", "module"
})
@XmlSeeAlso({
        // Makes these TPMD nested classes known to any JAXBContext built from ProfibusType, so
        // they can be bound without being listed separately.
        TPMD.Profibus.class,
        TPMD.Profibus2.class,
        TPMD.Profibus3.class
})
public class ProfibusType {

    // Optional elements like this one stay null when absent from the XML.
    @XmlElement(name = "InputLargeVariable")
    protected VariableRefType inputLargeVariable;
    @XmlElement(name = "CommandHandlerMethod")
    protected MethodRefType commandHandlerMethod;
    @XmlElement(name = "InLargeVariable")
    protected VariableRefType inLargeVariable;
    @XmlElement(name = "OutLargeVariable")
    protected VariableRefType outLargeVariable;
    @XmlElement(name = "Device")
    protected Device device;
    // The schema mapping expects at least one Module, but nothing here enforces it. An empty or
    // null list marshals to no Module element at all.
    @XmlElement(name = "Module", required = true)
    protected List<Module> module;

    /**
     * Gets the value of the inputLargeVariable property.
     * 
     * @return possible object is {@link VariableRefType }
     * 
     */
    public VariableRefType getInputLargeVariable() {
        return inputLargeVariable;
    }

    /**
     * Sets the value of the inputLargeVariable property.
     * 
     * @param value
     *            allowed object is {@link VariableRefType }
     * 
     */
    public void setInputLargeVariable(VariableRefType value) {
        this.inputLargeVariable = value;
    }

    /**
     * Gets the value of the commandHandlerMethod property.
     * 
     * @return possible object is {@link MethodRefType }
     * 
     */
    public MethodRefType getCommandHandlerMethod() {
        return commandHandlerMethod;
    }

    /**
     * Sets the value of the commandHandlerMethod property.
     * 
     * @param value
     *            allowed object is {@link MethodRefType }
     * 
     */
    public void setCommandHandlerMethod(MethodRefType value) {
        this.commandHandlerMethod = value;
    }

    /**
     * Gets the value of the inLargeVariable property.
     * 
     * @return possible object is {@link VariableRefType }
     * 
     */
    public VariableRefType getInLargeVariable() {
        return inLargeVariable;
    }

    /**
     * Sets the value of the inLargeVariable property.
     * 
     * @param value
     *            allowed object is {@link VariableRefType }
     * 
     */
    public void setInLargeVariable(VariableRefType value) {
        this.inLargeVariable = value;
    }

    /**
     * Gets the value of the outLargeVariable property.
     * 
     * @return possible object is {@link VariableRefType }
     * 
     */
    public VariableRefType getOutLargeVariable() {
        return outLargeVariable;
    }

    /**
     * Sets the value of the outLargeVariable property.
     * 
     * @param value
     *            allowed object is {@link VariableRefType }
     * 
     */
    public void setOutLargeVariable(VariableRefType value) {
        this.outLargeVariable = value;
    }

    /**
     * Gets the value of the device property.
     * 
     * @return possible object is {@link Device }
     * 
     */
    public Device getDevice() {
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *            allowed object is {@link Device }
     * 
     */
    public void setDevice(Device value) {
        this.device = value;
    }

    /**
     * Gets the value of the module property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the module property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getModule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Module }
     * 
     * 
     */
    public List<Module> getModule() {
        // Created on first read, so the getter never returns null. An untouched object keeps the
        // field null.
        if (module == null) {
            module = new ArrayList<Module>();
        }
        return this.module;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "parameters"
    })
    public static class Device {

        // Required in the mapping but not checked here; the field is null until it is set or
        // unmarshalled.
        @XmlElement(name = "Parameters", required = true)
        protected Parameters parameters;

        /**
         * Gets the value of the parameters property.
         * 
         * @return possible object is {@link Parameters }
         * 
         */
        public Parameters getParameters() {
            return parameters;
        }

        /**
         * Sets the value of the parameters property.
         * 
         * @param value
         *            allowed object is {@link Parameters }
         * 
         */
        public void setParameters(Parameters value) {
            this.parameters = value;
        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "variable"
        })
        public static class Parameters {

            @XmlElement(name = "Variable", required = true)
            protected List<VariableRefType> variable;

            /**
             * Gets the value of the variable property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the variable property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getVariable().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link VariableRefType }
             * 
             * 
             */
            public List<VariableRefType> getVariable() {
                // Created on first read, like the other list getters.
                if (variable == null) {
                    variable = new ArrayList<VariableRefType>();
                }
                return this.variable;
            }

        }
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {

    })
    public static class Module {

        // The empty propOrder on Module maps to an unordered group: In, Out and Parameters may
        // appear in any order, each at most once.
        @XmlElement(name = "In")
        protected In in;
        @XmlElement(name = "Out")
        protected Out out;
        // Inside Module this name resolves to Module.Parameters, a different class from
        // Device.Parameters. The nested declaration shadows the other, so the two are not
        // interchangeable despite sharing a simple name.
        @XmlElement(name = "Parameters")
        protected Parameters parameters;
        // Kept as the raw attribute text; nothing here parses it or checks its format.
        @XmlAttribute(name = "ManufacturerSpecificConfigBytes")
        protected String manufacturerSpecificConfigBytes;
        // A primitive int: if the attribute is missing on unmarshal, the field stays 0, so a
        // missing Number cannot be told apart from Number="0". required is declared in the mapping
        // only and is not checked here.
        @XmlAttribute(name = "Number", required = true)
        protected int number;
        // Required in the mapping only; stays null if the attribute is missing.
        @XmlAttribute(name = "Name", required = true)
        protected String name;

        /**
         * Gets the value of the in property.
         * 
         * @return possible object is {@link In }
         * 
         */
        public In getIn() {
            return in;
        }

        /**
         * Sets the value of the in property.
         * 
         * @param value
         *            allowed object is {@link In }
         * 
         */
        public void setIn(In value) {
            this.in = value;
        }

        /**
         * Gets the value of the out property.
         * 
         * @return possible object is {@link Out }
         * 
         */
        public Out getOut() {
            return out;
        }

        /**
         * Sets the value of the out property.
         * 
         * @param value
         *            allowed object is {@link Out }
         * 
         */
        public void setOut(Out value) {
            this.out = value;
        }

        /**
         * Gets the value of the parameters property.
         * 
         * @return possible object is {@link Parameters }
         * 
         */
        public Parameters getParameters() {
            return parameters;
        }

        /**
         * Sets the value of the parameters property.
         * 
         * @param value
         *            allowed object is {@link Parameters }
         * 
         */
        public void setParameters(Parameters value) {
            this.parameters = value;
        }

        /**
         * Gets the value of the manufacturerSpecificConfigBytes property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getManufacturerSpecificConfigBytes() {
            return manufacturerSpecificConfigBytes;
        }

        /**
         * Sets the value of the manufacturerSpecificConfigBytes property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setManufacturerSpecificConfigBytes(String value) {
            this.manufacturerSpecificConfigBytes = value;
        }

        /**
         * Gets the value of the number property.
         * 
         */
        public int getNumber() {
            return number;
        }

        /**
         * Sets the value of the number property.
         * 
         */
        public void setNumber(int value) {
            this.number = value;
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
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "variable"
        })
        public static class In {

            // Optional here, unlike the Variable list in Parameters, so an In may carry no
            // variables at all.
            @XmlElement(name = "Variable")
            protected List<VariableRefType> variable;
            @XmlAttribute(name = "Consistency")
            protected String consistency;
            @XmlAttribute(name = "EntityWidth")
            protected String entityWidth;

            /**
             * Gets the value of the variable property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the variable property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getVariable().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link VariableRefType }
             * 
             * 
             */
            public List<VariableRefType> getVariable() {
                // Created on first read; never returns null.
                if (variable == null) {
                    variable = new ArrayList<VariableRefType>();
                }
                return this.variable;
            }

            /**
             * Gets the value of the consistency property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getConsistency() {
                // An absent attribute reads as "EntireModule", but the field itself stays null.
                // Marshalling then omits the attribute instead of writing the default.
                if (consistency == null) {
                    return "EntireModule";
                } else {
                    return consistency;
                }
            }

            /**
             * Sets the value of the consistency property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setConsistency(String value) {
                // Passing null clears the stored value, after which getConsistency reports
                // "EntireModule" again.
                this.consistency = value;
            }

            /**
             * Gets the value of the entityWidth property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEntityWidth() {
                // Same scheme as consistency: null reads as "Automatic" and is left out of the XML
                // on marshalling.
                if (entityWidth == null) {
                    return "Automatic";
                } else {
                    return entityWidth;
                }
            }

            /**
             * Sets the value of the entityWidth property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setEntityWidth(String value) {
                this.entityWidth = value;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "variable"
        })
        public static class Parameters {

            // Required in the mapping, though an empty list is not rejected here.
            @XmlElement(name = "Variable", required = true)
            protected List<VariableRefType> variable;

            /**
             * Gets the value of the variable property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the variable property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getVariable().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link VariableRefType }
             * 
             * 
             */
            public List<VariableRefType> getVariable() {
                if (variable == null) {
                    variable = new ArrayList<VariableRefType>();
                }
                return this.variable;
            }

        }

        /**
         * <p>
         * Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "variable"
        })
        public static class Out {

            // Out repeats In field for field as a separate class. Changes to one, including the
            // getter defaults, have to be mirrored in the other.
            @XmlElement(name = "Variable")
            protected List<VariableRefType> variable;
            @XmlAttribute(name = "Consistency")
            protected String consistency;
            @XmlAttribute(name = "EntityWidth")
            protected String entityWidth;

            /**
             * Gets the value of the variable property.
             * 
             * <p>
             * This accessor method returns a reference to the live list, not a
             * snapshot. Therefore any modification you make to the returned list
             * will be present inside the JAXB object. This is why there is not a
             * <CODE>set</CODE> method for the variable property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * 
             * <pre>
             * getVariable().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link VariableRefType }
             * 
             * 
             */
            public List<VariableRefType> getVariable() {
                if (variable == null) {
                    variable = new ArrayList<VariableRefType>();
                }
                return this.variable;
            }

            /**
             * Gets the value of the consistency property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getConsistency() {
                // Same default as In.getConsistency: null reads as "EntireModule" and is not
                // written back to the XML.
                if (consistency == null) {
                    return "EntireModule";
                } else {
                    return consistency;
                }
            }

            /**
             * Sets the value of the consistency property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setConsistency(String value) {
                this.consistency = value;
            }

            /**
             * Gets the value of the entityWidth property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEntityWidth() {
                // null reads as "Automatic"; while the field is null, the attribute is omitted on
                // marshalling.
                if (entityWidth == null) {
                    return "Automatic";
                } else {
                    return entityWidth;
                }
            }

            /**
             * Sets the value of the entityWidth property.
             * 
             * @param value
             *            allowed object is {@link String }
             * 
             */
            public void setEntityWidth(String value) {
                this.entityWidth = value;
            }

        }

    }

}
