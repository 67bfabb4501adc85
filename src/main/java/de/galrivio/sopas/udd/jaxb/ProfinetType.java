package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access: JAXB binds the fields directly and skips the getters. propOrder uses field names
 * and sets the marshalled element order to Device, Module, ConfirmedMessages, DeviceInfo,
 * EthernetSettings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfinetType", propOrder = {
        "device", "module", "confirmedMessages", "deviceInfo",
        "ethernetSettings"
})
public class ProfinetType {

    @XmlElement(name = "Device")
    protected Device device;
    // The mapping expects at least one Module, but this is not enforced; an empty list writes no
    // Module element.
    @XmlElement(name = "Module", required = true)
    protected List<Module> module;
    // Optional; stays null when absent from the XML.
    @XmlElement(name = "ConfirmedMessages")
    protected ConfirmedMessages confirmedMessages;
    // DeviceInfo and EthernetSettings are required in the mapping only; a null field is not
    // rejected here.
    @XmlElement(name = "DeviceInfo", required = true)
    protected DeviceInfo deviceInfo;
    @XmlElement(name = "EthernetSettings", required = true)
    protected EthernetSettings ethernetSettings;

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
        // Created on first read, so the getter never returns null.
        if (module == null) {
            module = new ArrayList<Module>();
        }
        return this.module;
    }

    /**
     * Gets the value of the confirmedMessages property.
     * 
     * @return possible object is {@link ConfirmedMessages }
     * 
     */
    public ConfirmedMessages getConfirmedMessages() {
        return confirmedMessages;
    }

    /**
     * Sets the value of the confirmedMessages property.
     * 
     * @param value
     *            allowed object is {@link ConfirmedMessages }
     * 
     */
    public void setConfirmedMessages(ConfirmedMessages value) {
        this.confirmedMessages = value;
    }

    /**
     * Gets the value of the deviceInfo property.
     * 
     * @return possible object is {@link DeviceInfo }
     * 
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Sets the value of the deviceInfo property.
     * 
     * @param value
     *            allowed object is {@link DeviceInfo }
     * 
     */
    public void setDeviceInfo(DeviceInfo value) {
        this.deviceInfo = value;
    }

    /**
     * Gets the value of the ethernetSettings property.
     * 
     * @return possible object is {@link EthernetSettings }
     * 
     */
    public EthernetSettings getEthernetSettings() {
        return ethernetSettings;
    }

    /**
     * Sets the value of the ethernetSettings property.
     * 
     * @param value
     *            allowed object is {@link EthernetSettings }
     * 
     */
    public void setEthernetSettings(EthernetSettings value) {
        this.ethernetSettings = value;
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

        // Required in the mapping but not checked here; null until set or unmarshalled.
        @XmlElement(name = "Parameters", required = true)
        protected Parameters parameters;

        /**
         * Gets the value of the parameters property.
         * 
         * @return possible object is
         *         {@link Device.Parameters }
         * 
         */
        public Parameters getParameters() {
            return parameters;
        }

        /**
         * Sets the value of the parameters property.
         * 
         * @param value
         *            allowed object is
         *            {@link Device.Parameters }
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
                // Created on first read; never returns null.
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
        // Resolves to Module.Parameters, which shadows Device.Parameters here; the two classes are
        // distinct despite sharing a simple name.
        @XmlElement(name = "Parameters")
        protected Parameters parameters;
        // Kept as the raw attribute text with no parsing or format check.
        @XmlAttribute(name = "ManufacturerSpecificConfigBytes")
        protected String manufacturerSpecificConfigBytes;
        // Primitive int: a missing attribute leaves 0, which cannot be told apart from Number="0".
        @XmlAttribute(name = "Number", required = true)
        protected int number;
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

            // Optional, so an In may have no Variable elements; the getter still returns an empty
            // list.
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
                // An absent attribute reads as "EntireModule", but the field stays null, so
                // marshalling omits the attribute rather than writing the default.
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
                // Passing null restores the "EntireModule" default seen through the getter.
                this.consistency = value;
            }

            /**
             * Gets the value of the entityWidth property.
             * 
             * @return possible object is {@link String }
             * 
             */
            public String getEntityWidth() {
                // null reads as "Automatic" and is not written to the XML.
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

            // Out repeats In as a separate class. Changes to one, including the getter defaults,
            // have to be mirrored in the other.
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
                // Same default as In: null reads as "EntireModule" and is left out on marshalling.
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
                // null reads as "Automatic"; only an explicitly set value is written.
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

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "sensorTx", "sensorRx"
    })
    public static class ConfirmedMessages {

        // Both sides are required in the mapping. propOrder writes SensorTx before SensorRx on
        // marshalling.
        @XmlElement(name = "SensorTx", required = true)
        protected SensorTx sensorTx;
        @XmlElement(name = "SensorRx", required = true)
        protected SensorRx sensorRx;

        /**
         * Gets the value of the sensorTx property.
         * 
         * @return possible object is {@link SensorTx }
         * 
         */
        public SensorTx getSensorTx() {
            return sensorTx;
        }

        /**
         * Sets the value of the sensorTx property.
         * 
         * @param value
         *            allowed object is {@link SensorTx }
         * 
         */
        public void setSensorTx(SensorTx value) {
            this.sensorTx = value;
        }

        /**
         * Gets the value of the sensorRx property.
         * 
         * @return possible object is {@link SensorRx }
         * 
         */
        public SensorRx getSensorRx() {
            return sensorRx;
        }

        /**
         * Sets the value of the sensorRx property.
         * 
         * @param value
         *            allowed object is {@link SensorRx }
         * 
         */
        public void setSensorRx(SensorRx value) {
            this.sensorRx = value;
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
        public static class SensorTx {

            // A single Variable, not a list: SensorTx carries exactly one reference.
            @XmlElement(name = "Variable", required = true)
            protected Variable variable;

            /**
             * Gets the value of the variable property.
             * 
             * @return possible object is
             *         {@link SensorTx.Variable }
             * 
             */
            public Variable getVariable() {
                return variable;
            }

            /**
             * Sets the value of the variable property.
             * 
             * @param value
             *            allowed object is
             *            {@link SensorTx.Variable }
             * 
             */
            public void setVariable(Variable value) {
                this.variable = value;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Variable {

                /**
                 * anySimpleType maps to a String, so any text is accepted and kept verbatim.
                 * Nothing here checks what the reference points to.
                 */
                @XmlAttribute(name = "VariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String variableRef;

                /**
                 * Gets the value of the variableRef property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getVariableRef() {
                    return variableRef;
                }

                /**
                 * Sets the value of the variableRef property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setVariableRef(String value) {
                    this.variableRef = value;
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
                "variable", "method"
        })
        public static class SensorRx {

            // Variable and Method are both optional and independent. An Rx block may carry either,
            // both or neither, and nothing here enforces a choice.
            @XmlElement(name = "Variable")
            protected Variable variable;
            @XmlElement(name = "Method")
            protected Method method;

            /**
             * Gets the value of the variable property.
             * 
             * @return possible object is
             *         {@link SensorRx.Variable }
             * 
             */
            public Variable getVariable() {
                return variable;
            }

            /**
             * Sets the value of the variable property.
             * 
             * @param value
             *            allowed object is
             *            {@link SensorRx.Variable }
             * 
             */
            public void setVariable(Variable value) {
                this.variable = value;
            }

            /**
             * Gets the value of the method property.
             * 
             * @return possible object is
             *         {@link SensorRx.Method }
             * 
             */
            public Method getMethod() {
                return method;
            }

            /**
             * Sets the value of the method property.
             * 
             * @param value
             *            allowed object is
             *            {@link SensorRx.Method }
             * 
             */
            public void setMethod(Method value) {
                this.method = value;
            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Method {

                /**
                 * Kept as raw text, like VariableRef; the schema type is anySimpleType.
                 */
                @XmlAttribute(name = "MethodRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String methodRef;

                /**
                 * Gets the value of the methodRef property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getMethodRef() {
                    return methodRef;
                }

                /**
                 * Sets the value of the methodRef property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setMethodRef(String value) {
                    this.methodRef = value;
                }

            }

            /**
             * <p>
             * Java class for anonymous complex type.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Variable {

                /**
                 * SensorRx.Variable is a separate class from SensorTx.Variable with the same
                 * shape, so an instance of one cannot be assigned to the other.
                 */
                @XmlAttribute(name = "VariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String variableRef;

                /**
                 * Gets the value of the variableRef property.
                 * 
                 * @return possible object is {@link String }
                 * 
                 */
                public String getVariableRef() {
                    return variableRef;
                }

                /**
                 * Sets the value of the variableRef property.
                 * 
                 * @param value
                 *            allowed object is {@link String }
                 * 
                 */
                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

            }

        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EthernetSettings {

        /**
         * EthernetSettings has only attributes, so it needs no propOrder. All six are required in
         * the mapping, but they are held as plain strings with no format check on addresses or
         * masks.
         */
        @XmlAttribute(name = "IP_Address", required = true)
        protected String ipAddress;
        @XmlAttribute(name = "IP_SubNetMask", required = true)
        protected String ipSubNetMask;
        @XmlAttribute(name = "IP_GatewayAddress", required = true)
        protected String ipGatewayAddress;
        /**
         * The three MAC attributes are separate required values; nothing here relates
         * MAC_Address_I1 or MAC_Address_I2 to MAC_Address.
         */
        @XmlAttribute(name = "MAC_Address", required = true)
        protected String macAddress;
        @XmlAttribute(name = "MAC_Address_I1", required = true)
        protected String macAddressI1;
        @XmlAttribute(name = "MAC_Address_I2", required = true)
        protected String macAddressI2;

        /**
         * Gets the value of the ipAddress property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getIPAddress() {
            // The accessor names use upper-case IP and MAC while the fields do not. With field
            // access, only the field and its annotation decide the XML, so the accessor names do
            // not affect binding.
            return ipAddress;
        }

        /**
         * Sets the value of the ipAddress property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setIPAddress(String value) {
            this.ipAddress = value;
        }

        /**
         * Gets the value of the ipSubNetMask property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getIPSubNetMask() {
            return ipSubNetMask;
        }

        /**
         * Sets the value of the ipSubNetMask property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setIPSubNetMask(String value) {
            this.ipSubNetMask = value;
        }

        /**
         * Gets the value of the ipGatewayAddress property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getIPGatewayAddress() {
            return ipGatewayAddress;
        }

        /**
         * Sets the value of the ipGatewayAddress property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setIPGatewayAddress(String value) {
            this.ipGatewayAddress = value;
        }

        /**
         * Gets the value of the macAddress property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMACAddress() {
            return macAddress;
        }

        /**
         * Sets the value of the macAddress property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMACAddress(String value) {
            this.macAddress = value;
        }

        /**
         * Gets the value of the macAddressI1 property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMACAddressI1() {
            return macAddressI1;
        }

        /**
         * Sets the value of the macAddressI1 property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMACAddressI1(String value) {
            this.macAddressI1 = value;
        }

        /**
         * Gets the value of the macAddressI2 property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getMACAddressI2() {
            return macAddressI2;
        }

        /**
         * Sets the value of the macAddressI2 property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setMACAddressI2(String value) {
            this.macAddressI2 = value;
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
    public static class DeviceInfo {

        // The empty propOrder on DeviceInfo maps to an unordered group, so its child elements may
        // arrive in any order, each at most once. This field is a VarRefType, not the
        // VariableRefType used by the other optional fields.
        @XmlElement(name = "NameOfStation")
        protected VarRefType nameOfStation;
        // The required fields in DeviceInfo are typed ConstValueType and the optional ones
        // VariableRefType. required is declared in the mapping only; a null here is not rejected
        // by this class.
        @XmlElement(name = "DeviceID", required = true)
        protected ConstValueType deviceID;
        @XmlElement(name = "VendorID", required = true)
        protected ConstValueType vendorID;
        @XmlElement(name = "DeviceType", required = true)
        protected ConstValueType deviceType;
        // Optional; stays null when the element is absent.
        @XmlElement(name = "OrderID")
        protected VariableRefType orderID;
        @XmlElement(name = "HWRev", required = true)
        protected ConstValueType hwRev;
        @XmlElement(name = "SWRev", required = true)
        protected ConstValueType swRev;
        @XmlElement(name = "SerialNumber")
        protected VariableRefType serialNumber;
        @XmlElement(name = "ProfileID", required = true)
        protected ConstValueType profileID;
        @XmlElement(name = "ProfileSpecificType", required = true)
        protected ConstValueType profileSpecificType;
        @XmlElement(name = "TagLocation")
        protected VariableRefType tagLocation;
        @XmlElement(name = "TagFunction")
        protected VariableRefType tagFunction;
        @XmlElement(name = "Date")
        protected VariableRefType date;
        @XmlElement(name = "Descriptor")
        protected VariableRefType descriptor;
        @XmlElement(name = "Signature")
        protected VariableRefType signature;
        // The XML has both an element and an attribute called NameOfStation. XML keeps element and
        // attribute names apart, but Java fields cannot share a name, hence the 2 suffix. The two
        // values are independent, and nothing here keeps them in step.
        @XmlAttribute(name = "NameOfStation", required = true)
        protected String nameOfStation2;
        // Same split as NameOfStation: this attribute and the DeviceID element are separate values
        // and may differ.
        @XmlAttribute(name = "DeviceID", required = true)
        protected String deviceID2;

        /**
         * Gets the value of the nameOfStation property.
         * 
         * @return possible object is {@link VarRefType }
         * 
         */
        public VarRefType getNameOfStation() {
            return nameOfStation;
        }

        /**
         * Sets the value of the nameOfStation property.
         * 
         * @param value
         *            allowed object is {@link VarRefType }
         * 
         */
        public void setNameOfStation(VarRefType value) {
            this.nameOfStation = value;
        }

        /**
         * Gets the value of the deviceID property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getDeviceID() {
            return deviceID;
        }

        /**
         * Sets the value of the deviceID property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setDeviceID(ConstValueType value) {
            this.deviceID = value;
        }

        /**
         * Gets the value of the vendorID property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getVendorID() {
            return vendorID;
        }

        /**
         * Sets the value of the vendorID property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setVendorID(ConstValueType value) {
            this.vendorID = value;
        }

        /**
         * Gets the value of the deviceType property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getDeviceType() {
            return deviceType;
        }

        /**
         * Sets the value of the deviceType property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setDeviceType(ConstValueType value) {
            this.deviceType = value;
        }

        /**
         * Gets the value of the orderID property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getOrderID() {
            return orderID;
        }

        /**
         * Sets the value of the orderID property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setOrderID(VariableRefType value) {
            this.orderID = value;
        }

        /**
         * Gets the value of the hwRev property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getHWRev() {
            return hwRev;
        }

        /**
         * Sets the value of the hwRev property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setHWRev(ConstValueType value) {
            this.hwRev = value;
        }

        /**
         * Gets the value of the swRev property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getSWRev() {
            return swRev;
        }

        /**
         * Sets the value of the swRev property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setSWRev(ConstValueType value) {
            this.swRev = value;
        }

        /**
         * Gets the value of the serialNumber property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getSerialNumber() {
            return serialNumber;
        }

        /**
         * Sets the value of the serialNumber property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setSerialNumber(VariableRefType value) {
            this.serialNumber = value;
        }

        /**
         * Gets the value of the profileID property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getProfileID() {
            return profileID;
        }

        /**
         * Sets the value of the profileID property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setProfileID(ConstValueType value) {
            this.profileID = value;
        }

        /**
         * Gets the value of the profileSpecificType property.
         * 
         * @return possible object is {@link ConstValueType }
         * 
         */
        public ConstValueType getProfileSpecificType() {
            return profileSpecificType;
        }

        /**
         * Sets the value of the profileSpecificType property.
         * 
         * @param value
         *            allowed object is {@link ConstValueType }
         * 
         */
        public void setProfileSpecificType(ConstValueType value) {
            this.profileSpecificType = value;
        }

        /**
         * Gets the value of the tagLocation property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getTagLocation() {
            return tagLocation;
        }

        /**
         * Sets the value of the tagLocation property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setTagLocation(VariableRefType value) {
            this.tagLocation = value;
        }

        /**
         * Gets the value of the tagFunction property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getTagFunction() {
            return tagFunction;
        }

        /**
         * Sets the value of the tagFunction property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setTagFunction(VariableRefType value) {
            this.tagFunction = value;
        }

        /**
         * Gets the value of the date property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getDate() {
            return date;
        }

        /**
         * Sets the value of the date property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setDate(VariableRefType value) {
            this.date = value;
        }

        /**
         * Gets the value of the descriptor property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getDescriptor() {
            return descriptor;
        }

        /**
         * Sets the value of the descriptor property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setDescriptor(VariableRefType value) {
            this.descriptor = value;
        }

        /**
         * Gets the value of the signature property.
         * 
         * @return possible object is {@link VariableRefType }
         * 
         */
        public VariableRefType getSignature() {
            return signature;
        }

        /**
         * Sets the value of the signature property.
         * 
         * @param value
         *            allowed object is {@link VariableRefType }
         * 
         */
        public void setSignature(VariableRefType value) {
            this.signature = value;
        }

        /**
         * Gets the value of the nameOfStation2 property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getNameOfStation2() {
            return nameOfStation2;
        }

        /**
         * Sets the value of the nameOfStation2 property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setNameOfStation2(String value) {
            this.nameOfStation2 = value;
        }

        /**
         * Gets the value of the deviceID2 property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getDeviceID2() {
            return deviceID2;
        }

        /**
         * Sets the value of the deviceID2 property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setDeviceID2(String value) {
            this.deviceID2 = value;
        }

    }

}
