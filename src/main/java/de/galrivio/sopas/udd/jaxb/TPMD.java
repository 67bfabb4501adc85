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
 * Fields are bound directly, so getters and setters play no part in reading or writing XML. The
 * empty propOrder leaves the order of the child elements free, so a document may list them in any
 * order. The type is named "tPMD".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPMD", propOrder = {

})
public class TPMD {

    // Each child element occurs at most once. When an element is missing from the document its
    // field stays null, and marshalling leaves out every null field.
    @XmlElement(name = "AutoIdentDevice")
    protected TPMD.AutoIdentDevice autoIdentDevice;
    @XmlElement(name = "ChannelMapping")
    protected TPMD.ChannelMapping channelMapping;
    @XmlElement(name = "EtherCAT")
    protected EtherCATType etherCAT;
    @XmlElement(name = "EthernetIP")
    protected EthernetIPType ethernetIP;
    @XmlElement(name = "InterfaceConfig")
    protected TInterfaceConfigType interfaceConfig;
    @XmlElement(name = "Profibus")
    protected TPMD.Profibus profibus;
    @XmlElement(name = "Profibus2")
    protected TPMD.Profibus2 profibus2;
    @XmlElement(name = "Profibus3")
    protected TPMD.Profibus3 profibus3;
    @XmlElement(name = "SerialLink")
    protected TPMD.SerialLink serialLink;

    // These accessors read and write the field with no default and no copy. A null return means
    // the element was absent or was cleared by the setter.
    public TInterfaceConfigType getInterfaceConfig() {
        return interfaceConfig;
    }

    public void setInterfaceConfig(TInterfaceConfigType value) {
        this.interfaceConfig = value;
    }

    public EthernetIPType getEthernetIP() {
        return ethernetIP;
    }

    public void setEthernetIP(EthernetIPType value) {
        this.ethernetIP = value;
    }

    public TPMD.Profibus getProfibus() {
        return profibus;
    }

    public void setProfibus(TPMD.Profibus value) {
        this.profibus = value;
    }

    public TPMD.Profibus2 getProfibus2() {
        return profibus2;
    }

    public void setProfibus2(TPMD.Profibus2 value) {
        this.profibus2 = value;
    }

    public TPMD.Profibus3 getProfibus3() {
        return profibus3;
    }

    public void setProfibus3(TPMD.Profibus3 value) {
        this.profibus3 = value;
    }

    public TPMD.AutoIdentDevice getAutoIdentDevice() {
        return autoIdentDevice;
    }

    public void setAutoIdentDevice(TPMD.AutoIdentDevice value) {
        this.autoIdentDevice = value;
    }

    public EtherCATType getEtherCAT() {
        return etherCAT;
    }

    public void setEtherCAT(EtherCATType value) {
        this.etherCAT = value;
    }

    public TPMD.SerialLink getSerialLink() {
        return serialLink;
    }

    public void setSerialLink(TPMD.SerialLink value) {
        this.serialLink = value;
    }

    public TPMD.ChannelMapping getChannelMapping() {
        return channelMapping;
    }

    public void setChannelMapping(TPMD.ChannelMapping value) {
        this.channelMapping = value;
    }

    // Holds Variable and Method entries in a single list, in the order they appear in the
    // document, so the two kinds can be interleaved.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "variableOrMethod"
    })
    public static class SerialLink {

        // The element name decides which class is built on unmarshal: "Variable" builds
        // TPMD.SerialLink.Variable and "Method" builds TPMD.SerialLink.Method. On marshal the
        // class of each entry picks the element name.
        @XmlElements({
                @XmlElement(name = "Variable", type = TPMD.SerialLink.Variable.class),
                @XmlElement(name = "Method", type = TPMD.SerialLink.Method.class)
        })
        protected List<Object> variableOrMethod;

        // Creates the list on first use, so this never returns null. There is no setter, and
        // callers change the contents by working on the returned live list. Entries must be cast
        // by their runtime class.
        public List<Object> getVariableOrMethod() {
            if (variableOrMethod == null)
                variableOrMethod = new ArrayList<>();
            return this.variableOrMethod;
        }

        // One serial-link variable entry. VariableRef and SerialLinkIndex are required, while
        // Access, CrlfField and the Interpolation child are optional.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "interpolation"
        })
        public static class Variable {

            // Optional child with no default. It is null when the element is absent.
            @XmlElement(name = "Interpolation")
            protected TPMD.SerialLink.Variable.Interpolation interpolation;
            // Access and CrlfField get defaults only in their getters. The fields themselves stay
            // null when the attributes are absent.
            @XmlAttribute(name = "Access")
            protected String access;
            @XmlAttribute(name = "CrlfField")
            protected String crlfField;
            // required = true is schema metadata. A document without this attribute still
            // unmarshals, leaving the field null, unless a schema is set on the unmarshaller. The
            // same holds for every required attribute in this file.
            @XmlAttribute(name = "SerialLinkIndex", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String serialLinkIndex;
            @XmlAttribute(name = "VariableRef", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String variableRef;

            public TPMD.SerialLink.Variable.Interpolation getInterpolation() {
                return interpolation;
            }

            public void setInterpolation(TPMD.SerialLink.Variable.Interpolation value) {
                this.interpolation = value;
            }

            public String getVariableRef() {
                return variableRef;
            }

            public void setVariableRef(String value) {
                this.variableRef = value;
            }

            public String getSerialLinkIndex() {
                return serialLinkIndex;
            }

            public void setSerialLinkIndex(String value) {
                this.serialLinkIndex = value;
            }

            // When the field is null this returns "ReadOnly". The field keeps its null, so
            // marshalling still omits the attribute. Storing "ReadOnly" explicitly writes it out,
            // and storing null restores the default.
            public String getAccess() {
                if (access == null)
                    return "ReadOnly";
                else
                    return access;
            }

            public void setAccess(String value) {
                this.access = value;
            }

            // When the field is null this returns "0" as a string. The value is never parsed here,
            // so callers that need a number must convert it and handle bad text themselves.
            public String getCrlfField() {
                if (crlfField == null)
                    return "0";
                else
                    return crlfField;
            }

            public void setCrlfField(String value) {
                this.crlfField = value;
            }

            // Both attributes are required and have no getter defaults. Either getter returns null
            // when its attribute is missing and no schema check is active.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Interpolation {

                @XmlAttribute(name = "StepVariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String stepVariableRef;
                @XmlAttribute(name = "TimeStampVariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String timeStampVariableRef;

                public String getTimeStampVariableRef() {
                    return timeStampVariableRef;
                }

                public void setTimeStampVariableRef(String value) {
                    this.timeStampVariableRef = value;
                }

                public String getStepVariableRef() {
                    return stepVariableRef;
                }

                public void setStepVariableRef(String value) {
                    this.stepVariableRef = value;
                }

            }

        }

        // One serial-link method entry. Both attributes are required, neither has a default, and
        // each getter returns null when its attribute is absent.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Method {

            @XmlAttribute(name = "MethodRef", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String methodRef;
            @XmlAttribute(name = "SerialLinkIndex", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String serialLinkIndex;

            public String getMethodRef() {
                return methodRef;
            }

            public void setMethodRef(String value) {
                this.methodRef = value;
            }

            public String getSerialLinkIndex() {
                return serialLinkIndex;
            }

            public void setSerialLinkIndex(String value) {
                this.serialLinkIndex = value;
            }

        }
    }


    // This class declares its own attributes on top of those of ProfibusType. Profibus, Profibus2
    // and Profibus3 declare the same attribute set with the same getter defaults. Only PnoIdentNo
    // is required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Profibus3 extends ProfibusType {
        /**
         * Numeric-looking values such as DiagUpdateDelay and MinSlaveIntervall are kept as
         * strings. The length and module limits are BigInteger with no default. ReservedParamBytes
         * and SlaveFamily are Integer, with int getters that fill in defaults.
         */
        @XmlAttribute(name = "BusAddress")

        protected String busAddress;
        @XmlAttribute(name = "ConfigurableMaxModule")
        protected BigInteger configurableMaxModule;
        @XmlAttribute(name = "DataMaxLen")
        protected BigInteger dataMaxLen;
        @XmlAttribute(name = "DeviceBitmapFile")

        protected String deviceBitmapFile;
        @XmlAttribute(name = "DiagBitmapFile")

        protected String diagBitmapFile;
        @XmlAttribute(name = "DiagUpdateDelay")

        protected String diagUpdateDelay;
        @XmlAttribute(name = "HardwareRelease")

        protected String hardwareRelease;
        @XmlAttribute(name = "InputMaxLen")
        protected BigInteger inputMaxLen;
        @XmlAttribute(name = "MinSlaveIntervall")

        protected String minSlaveIntervall;
        @XmlAttribute(name = "Mode")

        protected String mode;
        @XmlAttribute(name = "OutputMaxLen")
        protected BigInteger outputMaxLen;
        @XmlAttribute(name = "PnoIdent")

        protected String pnoIdent;
        /**
         * This is the one required attribute of the class, and it has no default in its getter.
         */
        @XmlAttribute(name = "PnoIdentNo", required = true)

        protected String pnoIdentNo;
        /**
         * Declared as Integer rather than int so an absent attribute stays null and is left out on
         * marshal. Its getter still yields an int.
         */
        @XmlAttribute(name = "ReservedParamBytes")
        protected Integer reservedParamBytes;
        @XmlAttribute(name = "Revision")

        protected String revision;
        @XmlAttribute(name = "SFBitmapFile")

        protected String sfBitmapFile;
        @XmlAttribute(name = "SlaveFamily")
        protected Integer slaveFamily;
        @XmlAttribute(name = "SoftwareRelease")

        protected String softwareRelease;
        /**
         * The getter returns SopasBoolean.FALSE when the field is null, and the field itself stays
         * null.
         */
        @XmlAttribute(name = "SupportStringFragmentation")

        protected SopasBoolean supportStringFragmentation;
        @XmlAttribute(name = "Vendor")

        protected String vendor;
        @XmlAttribute(name = "VendorShort")

        protected String vendorShort;

        public String getPnoIdent() {
            return pnoIdent;
        }

        public void setPnoIdent(String value) {
            this.pnoIdent = value;
        }

        /**
         * Gets the value of the pnoIdentNo property.
         *
         * @return possible object is {@link String }
         */
        public String getPnoIdentNo() {
            return pnoIdentNo;
        }

        /**
         * Sets the value of the pnoIdentNo property.
         *
         * @param value allowed object is {@link String }
         */
        public void setPnoIdentNo(String value) {
            this.pnoIdentNo = value;
        }

        /**
         * Gets the value of the busAddress property.
         *
         * @return possible object is {@link String }
         */
        public String getBusAddress() {
            return busAddress;
        }

        /**
         * Sets the value of the busAddress property.
         *
         * @param value allowed object is {@link String }
         */
        public void setBusAddress(String value) {
            this.busAddress = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return possible object is {@link String }
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMode(String value) {
            this.mode = value;
        }

        /**
         * Gets the value of the vendorShort property.
         *
         * @return possible object is {@link String }
         */
        public String getVendorShort() {
            // When the attribute is absent this returns "EXAMPLE". The field stays null, so the
            // default is never written back on marshal.
            if (vendorShort == null)
                return "EXAMPLE";
            else
                return vendorShort;
        }

        /**
         * Sets the value of the vendorShort property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendorShort(String value) {
            this.vendorShort = value;
        }

        /**
         * Gets the value of the vendor property.
         *
         * @return possible object is {@link String }
         */
        public String getVendor() {
            // When the attribute is absent this returns "Example Corp". The field stays null.
            if (vendor == null)
                return "Example Corp";
            else
                return vendor;
        }

        /**
         * Sets the value of the vendor property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendor(String value) {
            this.vendor = value;
        }

        /**
         * Gets the value of the hardwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getHardwareRelease() {
            // When the attribute is absent this returns "1.00" as a string. The field stays null.
            if (hardwareRelease == null)
                return "1.00";
            else
                return hardwareRelease;
        }

        /**
         * Sets the value of the hardwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setHardwareRelease(String value) {
            this.hardwareRelease = value;
        }

        /**
         * Gets the value of the softwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getSoftwareRelease() {
            // When the attribute is absent this returns "1.00" as a string, the same as
            // HardwareRelease.
            if (softwareRelease == null)
                return "1.00";
            else
                return softwareRelease;
        }

        /**
         * Sets the value of the softwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSoftwareRelease(String value) {
            this.softwareRelease = value;
        }

        /**
         * Gets the value of the revision property.
         *
         * @return possible object is {@link String }
         */
        public String getRevision() {
            // When the attribute is absent this returns "1.00" as a string, the same as the two
            // release values.
            if (revision == null)
                return "1.00";
            else
                return revision;
        }

        /**
         * Sets the value of the revision property.
         *
         * @param value allowed object is {@link String }
         */
        public void setRevision(String value) {
            this.revision = value;
        }

        /**
         * Gets the value of the deviceBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDeviceBitmapFile() {
            return deviceBitmapFile;
        }

        /**
         * Sets the value of the deviceBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDeviceBitmapFile(String value) {
            this.deviceBitmapFile = value;
        }

        /**
         * Gets the value of the diagBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagBitmapFile() {
            return diagBitmapFile;
        }

        /**
         * Sets the value of the diagBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagBitmapFile(String value) {
            this.diagBitmapFile = value;
        }

        /**
         * Gets the value of the sfBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getSFBitmapFile() {
            return sfBitmapFile;
        }

        /**
         * Sets the value of the sfBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSFBitmapFile(String value) {
            this.sfBitmapFile = value;
        }

        /**
         * Gets the value of the supportStringFragmentation property.
         *
         * @return possible object is {@link SopasBoolean }
         */
        public SopasBoolean getSupportStringFragmentation() {
            // When the attribute is absent this returns SopasBoolean.FALSE, so callers never see
            // null from this getter.
            if (supportStringFragmentation == null)
                return SopasBoolean.FALSE;
            else
                return supportStringFragmentation;
        }

        /**
         * Sets the value of the supportStringFragmentation property.
         *
         * @param value allowed object is {@link SopasBoolean }
         */
        public void setSupportStringFragmentation(SopasBoolean value) {
            this.supportStringFragmentation = value;
        }

        /**
         * Gets the value of the minSlaveIntervall property.
         *
         * @return possible object is {@link String }
         */
        public String getMinSlaveIntervall() {
            // When the attribute is absent this returns "6" as a string. The value is never parsed
            // here.
            if (minSlaveIntervall == null)
                return "6";
            else
                return minSlaveIntervall;
        }

        /**
         * Sets the value of the minSlaveIntervall property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMinSlaveIntervall(String value) {
            this.minSlaveIntervall = value;
        }

        /**
         * Gets the value of the diagUpdateDelay property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagUpdateDelay() {
            // When the attribute is absent this returns "0" as a string.
            if (diagUpdateDelay == null)
                return "0";
            else
                return diagUpdateDelay;
        }

        /**
         * Sets the value of the diagUpdateDelay property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagUpdateDelay(String value) {
            this.diagUpdateDelay = value;
        }

        /**
         * The null check comes before the unboxing, so this never throws on an absent attribute
         * and returns 3 instead. For example, a stored 5 returns 5, and a null returns 3.
         */
        public int getReservedParamBytes() {
            if (reservedParamBytes == null)
                return 3;
            else
                return reservedParamBytes;
        }

        /**
         * Passing null clears the field, and the getter then reports the default 3 again.
         */
        public void setReservedParamBytes(Integer value) {
            this.reservedParamBytes = value;
        }

        /**
         * When the field is null this returns 0, so through this getter an explicit 0 and an
         * absent attribute look the same.
         */
        public int getSlaveFamily() {
            if (slaveFamily == null)
                return 0;
            else
                return slaveFamily;
        }

        /**
         * Passing null clears the field, so the attribute is omitted on marshal and the getter
         * returns 0.
         */
        public void setSlaveFamily(Integer value) {
            this.slaveFamily = value;
        }

        /**
         * Gets the value of the inputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getInputMaxLen() {
            // No default is applied, so this returns null when the attribute is absent. The same
            // holds for OutputMaxLen, DataMaxLen and ConfigurableMaxModule.
            return inputMaxLen;
        }

        /**
         * Sets the value of the inputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setInputMaxLen(BigInteger value) {
            this.inputMaxLen = value;
        }

        /**
         * Gets the value of the outputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getOutputMaxLen() {
            return outputMaxLen;
        }

        /**
         * Sets the value of the outputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setOutputMaxLen(BigInteger value) {
            this.outputMaxLen = value;
        }

        /**
         * Gets the value of the dataMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getDataMaxLen() {
            return dataMaxLen;
        }

        /**
         * Sets the value of the dataMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setDataMaxLen(BigInteger value) {
            this.dataMaxLen = value;
        }

        /**
         * Gets the value of the configurableMaxModule property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getConfigurableMaxModule() {
            return configurableMaxModule;
        }

        /**
         * Sets the value of the configurableMaxModule property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setConfigurableMaxModule(BigInteger value) {
            this.configurableMaxModule = value;
        }

    }

    // This class mirrors Profibus3 attribute for attribute and default for default. Only
    // PnoIdentNo is required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Profibus2 extends ProfibusType {
        @XmlAttribute(name = "BusAddress")

        protected String busAddress;
        @XmlAttribute(name = "ConfigurableMaxModule")
        protected BigInteger configurableMaxModule;
        @XmlAttribute(name = "DataMaxLen")
        protected BigInteger dataMaxLen;
        @XmlAttribute(name = "DeviceBitmapFile")

        protected String deviceBitmapFile;
        @XmlAttribute(name = "DiagBitmapFile")

        protected String diagBitmapFile;
        @XmlAttribute(name = "DiagUpdateDelay")

        protected String diagUpdateDelay;
        @XmlAttribute(name = "HardwareRelease")

        protected String hardwareRelease;
        @XmlAttribute(name = "InputMaxLen")
        protected BigInteger inputMaxLen;
        @XmlAttribute(name = "MinSlaveIntervall")

        protected String minSlaveIntervall;
        @XmlAttribute(name = "Mode")

        protected String mode;
        @XmlAttribute(name = "OutputMaxLen")
        protected BigInteger outputMaxLen;
        @XmlAttribute(name = "PnoIdent")

        protected String pnoIdent;
        /**
         * This is the one required attribute here, and it has no getter default.
         */
        @XmlAttribute(name = "PnoIdentNo", required = true)

        protected String pnoIdentNo;
        @XmlAttribute(name = "ReservedParamBytes")
        protected Integer reservedParamBytes;
        @XmlAttribute(name = "Revision")

        protected String revision;
        @XmlAttribute(name = "SFBitmapFile")

        protected String sfBitmapFile;
        @XmlAttribute(name = "SlaveFamily")
        protected Integer slaveFamily;
        @XmlAttribute(name = "SoftwareRelease")

        protected String softwareRelease;
        @XmlAttribute(name = "SupportStringFragmentation")

        protected SopasBoolean supportStringFragmentation;
        @XmlAttribute(name = "Vendor")

        protected String vendor;
        @XmlAttribute(name = "VendorShort")

        protected String vendorShort;

        public String getPnoIdent() {
            return pnoIdent;
        }

        public void setPnoIdent(String value) {
            this.pnoIdent = value;
        }

        /**
         * Gets the value of the pnoIdentNo property.
         *
         * @return possible object is {@link String }
         */
        public String getPnoIdentNo() {
            return pnoIdentNo;
        }

        /**
         * Sets the value of the pnoIdentNo property.
         *
         * @param value allowed object is {@link String }
         */
        public void setPnoIdentNo(String value) {
            this.pnoIdentNo = value;
        }

        /**
         * Gets the value of the busAddress property.
         *
         * @return possible object is {@link String }
         */
        public String getBusAddress() {
            return busAddress;
        }

        /**
         * Sets the value of the busAddress property.
         *
         * @param value allowed object is {@link String }
         */
        public void setBusAddress(String value) {
            this.busAddress = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return possible object is {@link String }
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMode(String value) {
            this.mode = value;
        }

        /**
         * Gets the value of the vendorShort property.
         *
         * @return possible object is {@link String }
         */
        public String getVendorShort() {
            // When the attribute is absent this returns "EXAMPLE", and the field stays null.
            if (vendorShort == null)
                return "EXAMPLE";
            else
                return vendorShort;
        }

        /**
         * Sets the value of the vendorShort property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendorShort(String value) {
            this.vendorShort = value;
        }

        /**
         * Gets the value of the vendor property.
         *
         * @return possible object is {@link String }
         */
        public String getVendor() {
            // When the attribute is absent this returns "Example Corp", and the field stays null.
            if (vendor == null)
                return "Example Corp";
            else
                return vendor;
        }

        /**
         * Sets the value of the vendor property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendor(String value) {
            this.vendor = value;
        }

        /**
         * Gets the value of the hardwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getHardwareRelease() {
            // When the attribute is absent this returns "1.00". SoftwareRelease and Revision fall
            // back to the same string.
            if (hardwareRelease == null)
                return "1.00";
            else
                return hardwareRelease;
        }

        /**
         * Sets the value of the hardwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setHardwareRelease(String value) {
            this.hardwareRelease = value;
        }

        /**
         * Gets the value of the softwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getSoftwareRelease() {
            if (softwareRelease == null)
                return "1.00";
            else
                return softwareRelease;
        }

        /**
         * Sets the value of the softwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSoftwareRelease(String value) {
            this.softwareRelease = value;
        }

        /**
         * Gets the value of the revision property.
         *
         * @return possible object is {@link String }
         */
        public String getRevision() {
            if (revision == null)
                return "1.00";
            else
                return revision;
        }

        /**
         * Sets the value of the revision property.
         *
         * @param value allowed object is {@link String }
         */
        public void setRevision(String value) {
            this.revision = value;
        }

        /**
         * Gets the value of the deviceBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDeviceBitmapFile() {
            return deviceBitmapFile;
        }

        /**
         * Sets the value of the deviceBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDeviceBitmapFile(String value) {
            this.deviceBitmapFile = value;
        }

        /**
         * Gets the value of the diagBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagBitmapFile() {
            return diagBitmapFile;
        }

        /**
         * Sets the value of the diagBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagBitmapFile(String value) {
            this.diagBitmapFile = value;
        }

        /**
         * Gets the value of the sfBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getSFBitmapFile() {
            return sfBitmapFile;
        }

        /**
         * Sets the value of the sfBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSFBitmapFile(String value) {
            this.sfBitmapFile = value;
        }

        /**
         * Gets the value of the supportStringFragmentation property.
         *
         * @return possible object is {@link SopasBoolean }
         */
        public SopasBoolean getSupportStringFragmentation() {
            // When the attribute is absent this returns SopasBoolean.FALSE.
            if (supportStringFragmentation == null)
                return SopasBoolean.FALSE;
            else
                return supportStringFragmentation;
        }

        /**
         * Sets the value of the supportStringFragmentation property.
         *
         * @param value allowed object is {@link SopasBoolean }
         */
        public void setSupportStringFragmentation(SopasBoolean value) {
            this.supportStringFragmentation = value;
        }

        /**
         * Gets the value of the minSlaveIntervall property.
         *
         * @return possible object is {@link String }
         */
        public String getMinSlaveIntervall() {
            // When the attribute is absent this returns "6" as a string.
            if (minSlaveIntervall == null)
                return "6";
            else
                return minSlaveIntervall;
        }

        /**
         * Sets the value of the minSlaveIntervall property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMinSlaveIntervall(String value) {
            this.minSlaveIntervall = value;
        }

        /**
         * Gets the value of the diagUpdateDelay property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagUpdateDelay() {
            // When the attribute is absent this returns "0" as a string.
            if (diagUpdateDelay == null)
                return "0";
            else
                return diagUpdateDelay;
        }

        /**
         * Sets the value of the diagUpdateDelay property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagUpdateDelay(String value) {
            this.diagUpdateDelay = value;
        }

        /**
         * The null check comes before the unboxing, so an absent attribute yields 3 instead of an
         * exception.
         */
        public int getReservedParamBytes() {
            if (reservedParamBytes == null)
                return 3;
            else
                return reservedParamBytes;
        }

        /**
         * Passing null restores the getter default of 3.
         */
        public void setReservedParamBytes(Integer value) {
            this.reservedParamBytes = value;
        }

        /**
         * When the field is null this returns 0, so an explicit 0 and an absent attribute look the
         * same.
         */
        public int getSlaveFamily() {
            if (slaveFamily == null)
                return 0;
            else
                return slaveFamily;
        }

        public void setSlaveFamily(Integer value) {
            this.slaveFamily = value;
        }

        /**
         * Gets the value of the inputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getInputMaxLen() {
            // No default is applied, so this returns null when the attribute is absent.
            return inputMaxLen;
        }

        /**
         * Sets the value of the inputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setInputMaxLen(BigInteger value) {
            this.inputMaxLen = value;
        }

        /**
         * Gets the value of the outputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getOutputMaxLen() {
            return outputMaxLen;
        }

        /**
         * Sets the value of the outputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setOutputMaxLen(BigInteger value) {
            this.outputMaxLen = value;
        }

        /**
         * Gets the value of the dataMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getDataMaxLen() {
            return dataMaxLen;
        }

        /**
         * Sets the value of the dataMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setDataMaxLen(BigInteger value) {
            this.dataMaxLen = value;
        }

        /**
         * Gets the value of the configurableMaxModule property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getConfigurableMaxModule() {
            return configurableMaxModule;
        }

        /**
         * Sets the value of the configurableMaxModule property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setConfigurableMaxModule(BigInteger value) {
            this.configurableMaxModule = value;
        }

    }

    // This class mirrors Profibus3 and Profibus2 attribute for attribute and default for default.
    // Only PnoIdentNo is required.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Profibus extends ProfibusType {
        @XmlAttribute(name = "BusAddress")

        protected String busAddress;
        @XmlAttribute(name = "ConfigurableMaxModule")
        protected BigInteger configurableMaxModule;
        @XmlAttribute(name = "DataMaxLen")
        protected BigInteger dataMaxLen;
        @XmlAttribute(name = "DeviceBitmapFile")

        protected String deviceBitmapFile;
        @XmlAttribute(name = "DiagBitmapFile")

        protected String diagBitmapFile;
        @XmlAttribute(name = "DiagUpdateDelay")

        protected String diagUpdateDelay;
        @XmlAttribute(name = "HardwareRelease")

        protected String hardwareRelease;
        @XmlAttribute(name = "InputMaxLen")
        protected BigInteger inputMaxLen;
        @XmlAttribute(name = "MinSlaveIntervall")

        protected String minSlaveIntervall;
        @XmlAttribute(name = "Mode")

        protected String mode;
        @XmlAttribute(name = "OutputMaxLen")
        protected BigInteger outputMaxLen;
        @XmlAttribute(name = "PnoIdent")

        protected String pnoIdent;
        /**
         * This is the one required attribute here, and it has no getter default.
         */
        @XmlAttribute(name = "PnoIdentNo", required = true)

        protected String pnoIdentNo;
        @XmlAttribute(name = "ReservedParamBytes")
        protected Integer reservedParamBytes;
        @XmlAttribute(name = "Revision")

        protected String revision;
        @XmlAttribute(name = "SFBitmapFile")

        protected String sfBitmapFile;
        @XmlAttribute(name = "SlaveFamily")
        protected Integer slaveFamily;
        @XmlAttribute(name = "SoftwareRelease")

        protected String softwareRelease;
        @XmlAttribute(name = "SupportStringFragmentation")

        protected SopasBoolean supportStringFragmentation;
        @XmlAttribute(name = "Vendor")

        protected String vendor;
        @XmlAttribute(name = "VendorShort")

        protected String vendorShort;

        public String getPnoIdent() {
            return pnoIdent;
        }

        public void setPnoIdent(String value) {
            this.pnoIdent = value;
        }

        /**
         * Gets the value of the pnoIdentNo property.
         *
         * @return possible object is {@link String }
         */
        public String getPnoIdentNo() {
            return pnoIdentNo;
        }

        /**
         * Sets the value of the pnoIdentNo property.
         *
         * @param value allowed object is {@link String }
         */
        public void setPnoIdentNo(String value) {
            this.pnoIdentNo = value;
        }

        /**
         * Gets the value of the busAddress property.
         *
         * @return possible object is {@link String }
         */
        public String getBusAddress() {
            return busAddress;
        }

        /**
         * Sets the value of the busAddress property.
         *
         * @param value allowed object is {@link String }
         */
        public void setBusAddress(String value) {
            this.busAddress = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return possible object is {@link String }
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMode(String value) {
            this.mode = value;
        }

        /**
         * Gets the value of the vendorShort property.
         *
         * @return possible object is {@link String }
         */
        public String getVendorShort() {
            // When the attribute is absent this returns "EXAMPLE", and the field stays null.
            if (vendorShort == null)
                return "EXAMPLE";
            else
                return vendorShort;
        }

        /**
         * Sets the value of the vendorShort property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendorShort(String value) {
            this.vendorShort = value;
        }

        /**
         * Gets the value of the vendor property.
         *
         * @return possible object is {@link String }
         */
        public String getVendor() {
            // When the attribute is absent this returns "Example Corp", and the field stays null.
            if (vendor == null)
                return "Example Corp";
            else
                return vendor;
        }

        /**
         * Sets the value of the vendor property.
         *
         * @param value allowed object is {@link String }
         */
        public void setVendor(String value) {
            this.vendor = value;
        }

        /**
         * Gets the value of the hardwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getHardwareRelease() {
            // When the attribute is absent this returns "1.00". SoftwareRelease and Revision fall
            // back to the same string.
            if (hardwareRelease == null)
                return "1.00";
            else
                return hardwareRelease;
        }

        /**
         * Sets the value of the hardwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setHardwareRelease(String value) {
            this.hardwareRelease = value;
        }

        /**
         * Gets the value of the softwareRelease property.
         *
         * @return possible object is {@link String }
         */
        public String getSoftwareRelease() {
            if (softwareRelease == null)
                return "1.00";
            else
                return softwareRelease;
        }

        /**
         * Sets the value of the softwareRelease property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSoftwareRelease(String value) {
            this.softwareRelease = value;
        }

        /**
         * Gets the value of the revision property.
         *
         * @return possible object is {@link String }
         */
        public String getRevision() {
            if (revision == null)
                return "1.00";
            else
                return revision;
        }

        /**
         * Sets the value of the revision property.
         *
         * @param value allowed object is {@link String }
         */
        public void setRevision(String value) {
            this.revision = value;
        }

        /**
         * Gets the value of the deviceBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDeviceBitmapFile() {
            return deviceBitmapFile;
        }

        /**
         * Sets the value of the deviceBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDeviceBitmapFile(String value) {
            this.deviceBitmapFile = value;
        }

        /**
         * Gets the value of the diagBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagBitmapFile() {
            return diagBitmapFile;
        }

        /**
         * Sets the value of the diagBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagBitmapFile(String value) {
            this.diagBitmapFile = value;
        }

        /**
         * Gets the value of the sfBitmapFile property.
         *
         * @return possible object is {@link String }
         */
        public String getSFBitmapFile() {
            return sfBitmapFile;
        }

        /**
         * Sets the value of the sfBitmapFile property.
         *
         * @param value allowed object is {@link String }
         */
        public void setSFBitmapFile(String value) {
            this.sfBitmapFile = value;
        }

        /**
         * Gets the value of the supportStringFragmentation property.
         *
         * @return possible object is {@link SopasBoolean }
         */
        public SopasBoolean getSupportStringFragmentation() {
            // When the attribute is absent this returns SopasBoolean.FALSE.
            if (supportStringFragmentation == null)
                return SopasBoolean.FALSE;
            else
                return supportStringFragmentation;
        }

        /**
         * Sets the value of the supportStringFragmentation property.
         *
         * @param value allowed object is {@link SopasBoolean }
         */
        public void setSupportStringFragmentation(SopasBoolean value) {
            this.supportStringFragmentation = value;
        }

        /**
         * Gets the value of the minSlaveIntervall property.
         *
         * @return possible object is {@link String }
         */
        public String getMinSlaveIntervall() {
            // When the attribute is absent this returns "6" as a string.
            if (minSlaveIntervall == null)
                return "6";
            else
                return minSlaveIntervall;
        }

        /**
         * Sets the value of the minSlaveIntervall property.
         *
         * @param value allowed object is {@link String }
         */
        public void setMinSlaveIntervall(String value) {
            this.minSlaveIntervall = value;
        }

        /**
         * Gets the value of the diagUpdateDelay property.
         *
         * @return possible object is {@link String }
         */
        public String getDiagUpdateDelay() {
            // When the attribute is absent this returns "0" as a string.
            if (diagUpdateDelay == null)
                return "0";
            else
                return diagUpdateDelay;
        }

        /**
         * Sets the value of the diagUpdateDelay property.
         *
         * @param value allowed object is {@link String }
         */
        public void setDiagUpdateDelay(String value) {
            this.diagUpdateDelay = value;
        }

        /**
         * The null check comes before the unboxing, so an absent attribute yields 3 instead of an
         * exception.
         */
        public int getReservedParamBytes() {
            if (reservedParamBytes == null)
                return 3;
            else
                return reservedParamBytes;
        }

        /**
         * Passing null restores the getter default of 3.
         */
        public void setReservedParamBytes(Integer value) {
            this.reservedParamBytes = value;
        }

        /**
         * When the field is null this returns 0, so an explicit 0 and an absent attribute look the
         * same.
         */
        public int getSlaveFamily() {
            if (slaveFamily == null)
                return 0;
            else
                return slaveFamily;
        }

        public void setSlaveFamily(Integer value) {
            this.slaveFamily = value;
        }

        /**
         * Gets the value of the inputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getInputMaxLen() {
            // No default is applied, so this returns null when the attribute is absent.
            return inputMaxLen;
        }

        /**
         * Sets the value of the inputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setInputMaxLen(BigInteger value) {
            this.inputMaxLen = value;
        }

        /**
         * Gets the value of the outputMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getOutputMaxLen() {
            return outputMaxLen;
        }

        /**
         * Sets the value of the outputMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setOutputMaxLen(BigInteger value) {
            this.outputMaxLen = value;
        }

        /**
         * Gets the value of the dataMaxLen property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getDataMaxLen() {
            return dataMaxLen;
        }

        /**
         * Sets the value of the dataMaxLen property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setDataMaxLen(BigInteger value) {
            this.dataMaxLen = value;
        }

        /**
         * Gets the value of the configurableMaxModule property.
         *
         * @return possible object is {@link BigInteger }
         */
        public BigInteger getConfigurableMaxModule() {
            return configurableMaxModule;
        }

        /**
         * Sets the value of the configurableMaxModule property.
         *
         * @param value allowed object is {@link BigInteger }
         */
        public void setConfigurableMaxModule(BigInteger value) {
            this.configurableMaxModule = value;
        }

    }

    // Holds a list of channel-to-variable entries in document order. Nothing here checks for two
    // entries with the same Channel or the same VariableRef.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "variable"
    })
    public static class ChannelMapping {

        // required = true marks the element as required in the schema. An empty list still
        // marshals, just with no Variable elements.
        @XmlElement(name = "Variable", required = true)
        protected List<TPMD.ChannelMapping.Variable> variable;

        // Creates the list on first use, so this never returns null. There is no setter, and
        // callers fill the returned live list.
        public List<TPMD.ChannelMapping.Variable> getVariable() {
            if (variable == null)
                variable = new ArrayList<>();
            return this.variable;
        }

        /**
         * <p>Java class for anonymous complex type.
         * <p>
         * <p>The following schema fragment specifies the expected content contained within this class.
         * <p>
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="Channel" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
         *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Variable {

            /**
             * Declared as BigInteger because nonNegativeInteger has no upper bound. The setter
             * does not reject negative values.
             */
            @XmlAttribute(name = "Channel", required = true)
            @XmlSchemaType(name = "nonNegativeInteger")
            protected BigInteger channel;
            @XmlAttribute(name = "VariableRef", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String variableRef;

            public String getVariableRef() {
                return variableRef;
            }

            public void setVariableRef(String value) {
                this.variableRef = value;
            }

            public BigInteger getChannel() {
                return channel;
            }

            public void setChannel(BigInteger value) {
                this.channel = value;
            }

        }

    }

    // All three attributes are NMTOKEN values read through CollapsedStringAdapter. On unmarshal,
    // leading and trailing whitespace is dropped and inner runs shrink to one space, so "  a   b "
    // becomes "a b". On marshal the value is written as stored.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AutoIdentDevice {
        @XmlAttribute(name = "InAuxVariable")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)

        protected String inAuxVariable;
        @XmlAttribute(name = "OutAuxVariable")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)

        protected String outAuxVariable;
        @XmlAttribute(name = "UpdateSwitchValue")
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)

        protected String updateSwitchValue;


        /**
         * Gets the value of the updateSwitchValue property.
         *
         * @return possible object is {@link String }
         */
        public String getUpdateSwitchValue() {
            // Returns the stored value with no default, or null when the attribute is absent. The
            // same holds for InAuxVariable and OutAuxVariable.
            return updateSwitchValue;
        }

        /**
         * Sets the value of the updateSwitchValue property.
         *
         * @param value allowed object is {@link String }
         */
        public void setUpdateSwitchValue(String value) {
            this.updateSwitchValue = value;
        }


        public String getInAuxVariable() {
            return inAuxVariable;
        }

        public void setInAuxVariable(String value) {
            this.inAuxVariable = value;
        }

        public String getOutAuxVariable() {
            return outAuxVariable;
        }

        public void setOutAuxVariable(String value) {
            this.outAuxVariable = value;
        }
    }
}
