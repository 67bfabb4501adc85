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
 * Field access: JAXB uses the fields, not the getters, so the defaults supplied by getters below
 * never reach the output. propOrder fixes the element order StandardsInfo, CoE, PDO, CofiMe, and
 * each name must match a field name exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EtherCATType", propOrder = {
        "standardsInfo",
        "coE",
        "pdo",
        "cofiMe"
})
public class EtherCATType {

    // StandardsInfo, CoE and PDO are required by the schema, but each field can still be null.
    // Only CofiMe is optional.
    @XmlElement(name = "StandardsInfo", required = true)
    protected StandardsInfo standardsInfo;
    @XmlElement(name = "CoE", required = true)
    protected CoE coE;
    @XmlElement(name = "PDO", required = true)
    protected PDO pdo;
    @XmlElement(name = "CofiMe")
    protected CofiMe cofiMe;

    /**
     * Gets the value of the standardsInfo property.
     *
     * @return possible object is
     * {@link StandardsInfo }
     */
    public StandardsInfo getStandardsInfo() {
        return standardsInfo;
    }

    /**
     * Sets the value of the standardsInfo property.
     *
     * @param value allowed object is
     *              {@link StandardsInfo }
     */
    public void setStandardsInfo(StandardsInfo value) {
        this.standardsInfo = value;
    }

    /**
     * Gets the value of the coE property.
     *
     * @return possible object is
     * {@link CoE }
     */
    public CoE getCoE() {
        return coE;
    }

    /**
     * Sets the value of the coE property.
     *
     * @param value allowed object is
     *              {@link CoE }
     */
    public void setCoE(CoE value) {
        this.coE = value;
    }

    /**
     * Gets the value of the pdo property.
     *
     * @return possible object is
     * {@link PDO }
     */
    public PDO getPDO() {
        return pdo;
    }

    /**
     * Sets the value of the pdo property.
     *
     * @param value allowed object is
     *              {@link PDO }
     */
    public void setPDO(PDO value) {
        this.pdo = value;
    }

    /**
     * Gets the value of the cofiMe property.
     *
     * @return possible object is
     * {@link CofiMe }
     */
    public CofiMe getCofiMe() {
        return cofiMe;
    }

    /**
     * Sets the value of the cofiMe property.
     *
     * @param value allowed object is
     *              {@link CofiMe }
     */
    public void setCofiMe(CofiMe value) {
        this.cofiMe = value;
    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="SoftwareComponent" default="netX100_Proxy">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="DeviceName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="GroupName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Device_type" default="0x00000000">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="hardware_version" default="1.00">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="software_version" default="1.00">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="Vendor_Name" default="Example Sensors Inc">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="Product_code" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Major_Revision" default="0x01">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *       &lt;attribute name="Minor_Revision" default="0x00">
     *         &lt;simpleType>
     *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
     *           &lt;/restriction>
     *         &lt;/simpleType>
     *       &lt;/attribute>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StandardsInfo {

        /**
         * Attributes that have a schema default (SoftwareComponent, Device_type, both versions,
         * Vendor_Name, both revisions) keep null in the field when absent. Their getters
         * substitute the default on read. Because marshalling reads the field, an unset default is
         * not written back out.
         */
        @XmlAttribute(name = "SoftwareComponent")
        protected String softwareComponent;
        /**
         * DeviceName, GroupName and Product_code are required and have no default, so their
         * getters return the field as is, null included.
         */
        @XmlAttribute(name = "DeviceName", required = true)
        protected String deviceName;
        @XmlAttribute(name = "GroupName", required = true)
        protected String groupName;
        @XmlAttribute(name = "Device_type")
        protected String deviceType;
        @XmlAttribute(name = "hardware_version")
        protected String hardwareVersion;
        @XmlAttribute(name = "software_version")
        protected String softwareVersion;
        @XmlAttribute(name = "Vendor_Name")
        protected String vendorName;
        @XmlAttribute(name = "Product_code", required = true)
        protected String productCode;
        @XmlAttribute(name = "Major_Revision")
        protected String majorRevision;
        @XmlAttribute(name = "Minor_Revision")
        protected String minorRevision;

        /**
         * Gets the value of the softwareComponent property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSoftwareComponent() {
            // A null field means the attribute was absent or reset. Return the schema default
            // instead. Passing null to the setter restores the default on the next read.
            if (softwareComponent == null) {
                return "netX100_Proxy";
            } else {
                return softwareComponent;
            }
        }

        /**
         * Sets the value of the softwareComponent property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSoftwareComponent(String value) {
            this.softwareComponent = value;
        }

        /**
         * Gets the value of the deviceName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Sets the value of the deviceName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setDeviceName(String value) {
            this.deviceName = value;
        }

        /**
         * Gets the value of the groupName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getGroupName() {
            return groupName;
        }

        /**
         * Sets the value of the groupName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setGroupName(String value) {
            this.groupName = value;
        }

        /**
         * Gets the value of the deviceType property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getDeviceType() {
            // The default is kept as text in hex notation and is never parsed into a number here.
            // A caller comparing values sees string equality, so "0x0" and the default differ.
            if (deviceType == null) {
                return "0x00000000";
            } else {
                return deviceType;
            }
        }

        /**
         * Sets the value of the deviceType property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setDeviceType(String value) {
            this.deviceType = value;
        }

        /**
         * Gets the value of the hardwareVersion property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getHardwareVersion() {
            // Text default. Versions are compared as strings, not numerically, so "1.0" and "1.00"
            // are different values.
            if (hardwareVersion == null) {
                return "1.00";
            } else {
                return hardwareVersion;
            }
        }

        /**
         * Sets the value of the hardwareVersion property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setHardwareVersion(String value) {
            this.hardwareVersion = value;
        }

        /**
         * Gets the value of the softwareVersion property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getSoftwareVersion() {
            // Same text default and null rule as the hardware version.
            if (softwareVersion == null) {
                return "1.00";
            } else {
                return softwareVersion;
            }
        }

        /**
         * Sets the value of the softwareVersion property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setSoftwareVersion(String value) {
            this.softwareVersion = value;
        }

        /**
         * Gets the value of the vendorName property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getVendorName() {
            // Schema default text returned while the field is null. Unlike the other attributes,
            // an empty string set through the setter is returned as is, not replaced by the
            // default.
            if (vendorName == null) {
                return "Example Sensors Inc";
            } else {
                return vendorName;
            }
        }

        /**
         * Sets the value of the vendorName property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setVendorName(String value) {
            this.vendorName = value;
        }

        /**
         * Gets the value of the productCode property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getProductCode() {
            return productCode;
        }

        /**
         * Sets the value of the productCode property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setProductCode(String value) {
            this.productCode = value;
        }

        /**
         * Gets the value of the majorRevision property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMajorRevision() {
            // Revision defaults are hex-style text like Device_type. Nothing here parses them or
            // checks their width.
            if (majorRevision == null) {
                return "0x01";
            } else {
                return majorRevision;
            }
        }

        /**
         * Sets the value of the majorRevision property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMajorRevision(String value) {
            this.majorRevision = value;
        }

        /**
         * Gets the value of the minorRevision property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMinorRevision() {
            // Same null-to-default rule as the major revision.
            if (minorRevision == null) {
                return "0x00";
            } else {
                return minorRevision;
            }
        }

        /**
         * Sets the value of the minorRevision property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMinorRevision(String value) {
            this.minorRevision = value;
        }

    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;choice maxOccurs="unbounded">
     *           &lt;element name="Object">
     *             &lt;complexType>
     *               &lt;complexContent>
     *                 &lt;extension base="{}TCANSubObject">
     *                   &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;/extension>
     *               &lt;/complexContent>
     *             &lt;/complexType>
     *           &lt;/element>
     *           &lt;element name="ComplexObject">
     *             &lt;complexType>
     *               &lt;complexContent>
     *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                   &lt;sequence>
     *                     &lt;element name="SubObject" maxOccurs="unbounded">
     *                       &lt;complexType>
     *                         &lt;complexContent>
     *                           &lt;extension base="{}TCANSubObject">
     *                           &lt;/extension>
     *                         &lt;/complexContent>
     *                       &lt;/complexType>
     *                     &lt;/element>
     *                   &lt;/sequence>
     *                   &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                   &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;/restriction>
     *               &lt;/complexContent>
     *             &lt;/complexType>
     *           &lt;/element>
     *           &lt;element name="CommandObject">
     *             &lt;complexType>
     *               &lt;complexContent>
     *                 &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                   &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                   &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                   &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;/restriction>
     *               &lt;/complexContent>
     *             &lt;/complexType>
     *           &lt;/element>
     *         &lt;/choice>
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
            "objectOrComplexObjectOrCommandObject"
    })
    public static class CoE {

        // The nested class named Object hides java.lang.Object inside CoE, so Object.class here
        // binds the "Object" element to CoE.Object. For the same reason the list must be declared
        // with java.lang.Object. Renaming the nested class or changing imports silently changes
        // what this element maps to.
        @XmlElements({
                @XmlElement(name = "CommandObject", type = CommandObject.class),
                @XmlElement(name = "Object", type = Object.class),
                @XmlElement(name = "ComplexObject", type = ComplexObject.class)
        })
        protected List<java.lang.Object> objectOrComplexObjectOrCommandObject;

        /**
         * Gets the value of the objectOrComplexObjectOrCommandObject property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the objectOrComplexObjectOrCommandObject property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getObjectOrComplexObjectOrCommandObject().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link CoE.Object }
         * {@link CoE.ComplexObject }
         * {@link CoE.CommandObject }
         *
         *
         * @return The objectOrComplexObjectOrCommandObject.
         */
        public List<java.lang.Object> getObjectOrComplexObjectOrCommandObject() {
            // Created on first call. Item order is document order, and the element name for each
            // item comes from its class: CoE.Object, ComplexObject or CommandObject.
            if (objectOrComplexObjectOrCommandObject == null) {
                objectOrComplexObjectOrCommandObject = new ArrayList<>();
            }
            return this.objectOrComplexObjectOrCommandObject;
        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="SubObject" maxOccurs="unbounded">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;extension base="{}TCANSubObject">
         *               &lt;/extension>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "subObject"
        })
        public static class ComplexObject {

            // The schema requires at least one SubObject. An empty or never-touched list is still
            // possible here and marshals to no SubObject element at all.
            @XmlElement(name = "SubObject", required = true)
            protected List<SubObject> subObject;
            @XmlAttribute(name = "Name", required = true)
            protected String name;
            // Optional free-text index. No format or uniqueness rule is applied across objects.
            @XmlAttribute(name = "CanOpenIndex")
            protected String canOpenIndex;

            /**
             * Gets the value of the subObject property.
             *
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the subObject property.
             *
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getSubObject().add(newItem);
             * </pre>
             *
             *
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SubObject }
             *
             *
             * @return The subObject.
             */
            public List<SubObject> getSubObject() {
                // Lazy creation, so the getter never returns null.
                if (subObject == null) {
                    subObject = new ArrayList<>();
                }
                return this.subObject;
            }

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the canOpenIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCanOpenIndex() {
                return canOpenIndex;
            }

            /**
             * Sets the value of the canOpenIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCanOpenIndex(String value) {
                this.canOpenIndex = value;
            }


            /**
             *
             *
             * <p>
             * The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;extension base="{}TCANSubObject">
             *     &lt;/extension>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class SubObject
                    extends TCANSubObjectType
            {


            }

        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{}TCANSubObject">
         *       &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Object
                extends TCANSubObjectType
        {

            /**
             * The only attribute CoE.Object adds to those it inherits from TCANSubObjectType. It
             * is optional and null when absent.
             */
            @XmlAttribute(name = "CanOpenIndex")
            protected String canOpenIndex;

            /**
             * Gets the value of the canOpenIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCanOpenIndex() {
                return canOpenIndex;
            }

            /**
             * Sets the value of the canOpenIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCanOpenIndex(String value) {
                this.canOpenIndex = value;
            }

        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CommandObject {

            @XmlAttribute(name = "Name", required = true)
            protected String name;
            /**
             * CollapsedStringAdapter acts on reading only. It trims leading and trailing
             * whitespace and collapses inner runs to one space, so "  do   it " becomes "do it".
             * On writing, the value goes out exactly as set.
             */
            @XmlAttribute(name = "MethodRef", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String methodRef;
            @XmlAttribute(name = "CanOpenIndex")
            protected String canOpenIndex;

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the methodRef property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getMethodRef() {
                return methodRef;
            }

            /**
             * Sets the value of the methodRef property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setMethodRef(String value) {
                this.methodRef = value;
            }

            /**
             * Gets the value of the canOpenIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCanOpenIndex() {
                return canOpenIndex;
            }

            /**
             * Sets the value of the canOpenIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCanOpenIndex(String value) {
                this.canOpenIndex = value;
            }

        }

    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="SensorTx" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Event" minOccurs="0" type="{}TSensoreTxEvent" />
     *                 &lt;/sequence>
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="Assignment" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="PdoIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="SensorRx" maxOccurs="unbounded" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="Assignment" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *                 &lt;attribute name="PdoIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                 &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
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
            "sensorTx",
            "sensorRx"
    })
    public static class PDO {

        // Both lists are optional and unbounded. propOrder writes every SensorTx before any
        // SensorRx, so their interleaving in the input is not preserved.
        @XmlElement(name = "SensorTx")
        protected List<SensorTx> sensorTx;
        @XmlElement(name = "SensorRx")
        protected List<SensorRx> sensorRx;

        /**
         * Gets the value of the sensorTx property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the sensorTx property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSensorTx().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link PDO.SensorTx }
         *
         *
         * @return The sensorTx.
         */
        public List<SensorTx> getSensorTx() {
            // Created on first call. An empty list writes no SensorTx elements.
            if (sensorTx == null) {
                sensorTx = new ArrayList<>();
            }
            return this.sensorTx;
        }

        /**
         * Gets the value of the sensorRx property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the sensorRx property.
         *
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSensorRx().add(newItem);
         * </pre>
         *
         *
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link de.galrivio.sopas.udd.jaxb.EtherCATType.PDO.SensorRx }
         *
         *
         * @return The sensorRx.
         */
        public List<SensorRx> getSensorRx() {
            // Same lazy creation as the SensorTx list.
            if (sensorRx == null) {
                sensorRx = new ArrayList<>();
            }
            return this.sensorRx;
        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Event" minOccurs="0" type="{}TSensoreTxEvent" />
         *       &lt;/sequence>
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="Assignment" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="PdoIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "event"
        })
        public static class SensorTx {

            // Optional. Null writes no Event element.
            @XmlElement(name = "Event")
            protected TSensoreTxEvent event;
            // PdoIndex and CanOpenIndex are optional free-text attributes with no parsing or range
            // check here.
            @XmlAttribute(name = "PdoIndex")
            protected String pdoIndex;
            @XmlAttribute(name = "Name", required = true)
            protected String name;
            // VariableRef and Assignment are required and whitespace-collapsed on read, as in
            // CommandObject.MethodRef. Both can still be null in the field.
            @XmlAttribute(name = "VariableRef", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String variableRef;
            // Collapsed on read like VariableRef. A value set through the setter is written
            // unchanged.
            @XmlAttribute(name = "Assignment", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String assignment;
            @XmlAttribute(name = "CanOpenIndex")
            protected String canOpenIndex;

            /**
             * Gets the value of the event property.
             *
             * @return possible object is
             * {@link TSensoreTxEvent }
             */
            public TSensoreTxEvent getEvent() {
                return event;
            }

            /**
             * Sets the value of the event property.
             *
             * @param value allowed object is
             *              {@link TSensoreTxEvent }
             */
            public void setEvent(TSensoreTxEvent value) {
                this.event = value;
            }

            /**
             * Gets the value of the canOpenIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCanOpenIndex() {
                return canOpenIndex;
            }

            /**
             * Sets the value of the canOpenIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCanOpenIndex(String value) {
                this.canOpenIndex = value;
            }

            /**
             * Gets the value of the pdoIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getPdoIndex() {
                return pdoIndex;
            }

            /**
             * Sets the value of the pdoIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setPdoIndex(String value) {
                this.pdoIndex = value;
            }

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the variableRef property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getVariableRef() {
                return variableRef;
            }

            /**
             * Sets the value of the variableRef property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setVariableRef(String value) {
                this.variableRef = value;
            }

            /**
             * Gets the value of the assignment property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getAssignment() {
                return assignment;
            }

            /**
             * Sets the value of the assignment property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setAssignment(String value) {
                this.assignment = value;
            }



            /**
             *
             *
             * <p>
             * The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;attribute name="CycleTime" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Polling {

                /**
                 * A primitive int cannot be null. If CycleTime is absent on input the field stays
                 * 0, so a missing value cannot be told apart from an explicit 0. The int range
                 * also bounds what can be read.
                 */
                @XmlAttribute(name = "CycleTime", required = true)
                protected int cycleTime;

                /**
                 * Gets the value of the cycleTime property.
                 *
                 */
                public int getCycleTime() {
                    return cycleTime;
                }

                /**
                 * Sets the value of the cycleTime property.
                 *
                 */
                public void setCycleTime(int value) {
                    this.cycleTime = value;
                }

            }

        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="Assignment" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
         *       &lt;attribute name="PdoIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *       &lt;attribute name="CanOpenIndex" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class SensorRx {

            /**
             * Same attributes and rules as PDO.SensorTx, without the Event child.
             */
            @XmlAttribute(name = "PdoIndex")
            protected String pdoIndex;
            @XmlAttribute(name = "Name", required = true)
            protected String name;
            /**
             * Whitespace in both references is collapsed on read only, as in PDO.SensorTx.
             */
            @XmlAttribute(name = "VariableRef", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            @XmlSchemaType(name = "NMTOKEN")
            protected String variableRef;
            @XmlAttribute(name = "Assignment", required = true)
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String assignment;
            @XmlAttribute(name = "CanOpenIndex")
            protected String canOpenIndex;

            /**
             * Gets the value of the canOpenIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getCanOpenIndex() {
                return canOpenIndex;
            }

            /**
             * Sets the value of the canOpenIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setCanOpenIndex(String value) {
                this.canOpenIndex = value;
            }

            /**
             * Gets the value of the pdoIndex property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getPdoIndex() {
                return pdoIndex;
            }

            /**
             * Sets the value of the pdoIndex property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setPdoIndex(String value) {
                this.pdoIndex = value;
            }

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }

            /**
             * Gets the value of the variableRef property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getVariableRef() {
                return variableRef;
            }

            /**
             * Sets the value of the variableRef property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setVariableRef(String value) {
                this.variableRef = value;
            }

            /**
             * Gets the value of the assignment property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getAssignment() {
                return assignment;
            }

            /**
             * Sets the value of the assignment property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setAssignment(String value) {
                this.assignment = value;
            }

        }

    }


    /**
     *
     *
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="SensorTx">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Variable">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="SensorRx">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Variable" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                   &lt;element name="Method" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *                 &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="Mode" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "sensorTx",
            "sensorRx"
    })
    public static class CofiMe {

        // Unlike PDO, CofiMe holds exactly one SensorTx and one SensorRx, both required but
        // nullable here. The CofiMe. prefix keeps these classes apart from the PDO classes of the
        // same simple names.
        @XmlElement(name = "SensorTx", required = true)
        protected CofiMe.SensorTx sensorTx;
        @XmlElement(name = "SensorRx", required = true)
        protected CofiMe.SensorRx sensorRx;
        // Optional, no default. The getter returns null when Mode is absent.
        @XmlAttribute(name = "Mode")
        protected String mode;

        /**
         * Gets the value of the sensorTx property.
         *
         * @return possible object is
         * {@link CofiMe.SensorTx }
         */
        public CofiMe.SensorTx getSensorTx() {
            return sensorTx;
        }

        /**
         * Sets the value of the sensorTx property.
         *
         * @param value allowed object is
         *              {@link CofiMe.SensorTx }
         */
        public void setSensorTx(CofiMe.SensorTx value) {
            this.sensorTx = value;
        }

        /**
         * Gets the value of the sensorRx property.
         *
         * @return possible object is
         * {@link CofiMe.SensorRx }
         */
        public CofiMe.SensorRx getSensorRx() {
            return sensorRx;
        }

        /**
         * Sets the value of the sensorRx property.
         *
         * @param value allowed object is
         *              {@link CofiMe.SensorRx }
         */
        public void setSensorRx(CofiMe.SensorRx value) {
            this.sensorRx = value;
        }

        /**
         * Gets the value of the mode property.
         *
         * @return possible object is
         * {@link String }
         */
        public String getMode() {
            return mode;
        }

        /**
         * Sets the value of the mode property.
         *
         * @param value allowed object is
         *              {@link String }
         */
        public void setMode(String value) {
            this.mode = value;
        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Variable">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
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
        public static class SensorTx {

            // Required single Variable. The SensorTx. qualifier matters because SensorRx declares
            // its own distinct Variable class.
            @XmlElement(name = "Variable", required = true)
            protected SensorTx.Variable variable;
            @XmlAttribute(name = "Name", required = true)
            protected String name;

            /**
             * Gets the value of the variable property.
             *
             * @return possible object is
             * {@link SensorTx.Variable }
             */
            public SensorTx.Variable getVariable() {
                return variable;
            }

            /**
             * Sets the value of the variable property.
             *
             * @param value allowed object is
             *              {@link SensorTx.Variable }
             */
            public void setVariable(SensorTx.Variable value) {
                this.variable = value;
            }

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }



            /**
             *
             *
             * <p>
             * The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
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
                 * anySimpleType with no adapter. The value is kept exactly as read, with no
                 * whitespace collapsing, unlike the NMTOKEN references in PDO.
                 */
                @XmlAttribute(name = "VariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String variableRef;

                /**
                 * Gets the value of the variableRef property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getVariableRef() {
                    return variableRef;
                }

                /**
                 * Sets the value of the variableRef property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

            }

        }


        /**
         *
         *
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         *
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Variable" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *         &lt;element name="Method" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         *
         *
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
                "variable",
                "method"
        })
        public static class SensorRx {

            // Both children are optional. Either, both or neither may be present, and Variable is
            // always written before Method.
            @XmlElement(name = "Variable")
            protected SensorRx.Variable variable;
            @XmlElement(name = "Method")
            protected SensorRx.Method method;
            @XmlAttribute(name = "Name", required = true)
            protected String name;

            /**
             * Gets the value of the variable property.
             *
             * @return possible object is
             * {@link SensorRx.Variable }
             */
            public SensorRx.Variable getVariable() {
                return variable;
            }

            /**
             * Sets the value of the variable property.
             *
             * @param value allowed object is
             *              {@link SensorRx.Variable }
             */
            public void setVariable(SensorRx.Variable value) {
                this.variable = value;
            }

            /**
             * Gets the value of the method property.
             *
             * @return possible object is
             * {@link SensorRx.Method }
             */
            public SensorRx.Method getMethod() {
                return method;
            }

            /**
             * Sets the value of the method property.
             *
             * @param value allowed object is
             *              {@link SensorRx.Method }
             */
            public void setMethod(SensorRx.Method value) {
                this.method = value;
            }

            /**
             * Gets the value of the name property.
             *
             * @return possible object is
             * {@link String }
             */
            public String getName() {
                return name;
            }

            /**
             * Sets the value of the name property.
             *
             * @param value allowed object is
             *              {@link String }
             */
            public void setName(String value) {
                this.name = value;
            }



            /**
             *
             *
             * <p>
             * The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;attribute name="MethodRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             *
             *
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Method {

                /**
                 * Raw string as read. No whitespace processing or token check is applied to
                 * MethodRef.
                 */
                @XmlAttribute(name = "MethodRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String methodRef;

                /**
                 * Gets the value of the methodRef property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getMethodRef() {
                    return methodRef;
                }

                /**
                 * Sets the value of the methodRef property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setMethodRef(String value) {
                    this.methodRef = value;
                }

            }



            /**
             *
             *
             * <p>
             * The following schema fragment specifies the expected content contained within this class.
             *
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;attribute name="VariableRef" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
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
                 * Same raw-string rule as SensorTx.Variable, but a separate class. Instances of
                 * one cannot be assigned where the other is expected.
                 */
                @XmlAttribute(name = "VariableRef", required = true)
                @XmlSchemaType(name = "anySimpleType")
                protected String variableRef;

                /**
                 * Gets the value of the variableRef property.
                 *
                 * @return possible object is
                 * {@link String }
                 */
                public String getVariableRef() {
                    return variableRef;
                }

                /**
                 * Sets the value of the variableRef property.
                 *
                 * @param value allowed object is
                 *              {@link String }
                 */
                public void setVariableRef(String value) {
                    this.variableRef = value;
                }

            }

        }

    }

}
