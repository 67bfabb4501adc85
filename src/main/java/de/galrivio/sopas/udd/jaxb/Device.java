package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>The class provides the root element 'Device' of the device description. It has the following elements: "StandardsInfo", "Compatibility", "Errors", "UserLevel",
 * "Hardware", "IFD", "Generated_Info".<br />
 * Java class for anonymous complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {})
@XmlRootElement(name = "Device")
public class Device {

    /** <code>TCompatibility</code>. */
    @XmlElement(name = "Compatibility")
    protected TCompatibility compatibility;

    /** <code>ErrorsType</code>. */
    @XmlElement(name = "Errors")
    protected ErrorsType errors;

    /** <code>Object</code>. */
    @XmlElement(name = "Generated_Info")
    protected Object generatedInfo;

    /** <code>HardwareType</code>. */
    @XmlElement(name = "Hardware")
    protected HardwareType hardware;

    /** <code>IFD</code>. */
    @XmlElement(name = "IFD", required = true)
    protected IFD ifd;

    /** <code>StandardsInfo</code>. */
    @XmlElement(name = "StandardsInfo")
    protected StandardsInfo standardsInfo;

    /** <code>UserLevelType</code>. */
    @XmlElement(name = "UserLevel")
    protected UserLevelType userLevel;

    /**
     * Gets the value of the standardsInfo property.
     * 
     * @return the arbitrary object value
     */
    public StandardsInfo getStandardsInfo() {
        // JAXB binds this class through its fields, not through these accessors, so unmarshalling
        // never calls the setters and any logic added to them is skipped when a document is read.
        // The empty propOrder lets the child elements of Device appear in any order, so a new
        // field needs no ordering entry here.
        return standardsInfo;
    }

    /**
     * Sets the value of the standardsInfo property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setStandardsInfo(StandardsInfo value) {
        // Every child except IFD is optional. After unmarshalling, a getter returns null whenever
        // its element was absent, and a property set to null is left out of marshalled output.
        standardsInfo = value;
    }

    /**
     * Gets the value of the compatibility property.
     * 
     * @return the arbitrary object value
     */
    public TCompatibility getCompatibility() {
        return compatibility;
    }

    /**
     * Sets the value of the compatibility property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setCompatibility(TCompatibility value) {
        compatibility = value;
    }

    /**
     * Gets the value of the errors property.
     * 
     * @return the arbitrary object value
     */
    public ErrorsType getErrors() {
        return errors;
    }

    /**
     * Sets the value of the errors property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setErrors(ErrorsType value) {
        errors = value;
    }

    /**
     * Gets the value of the userLevel property.
     * 
     * @return the arbitrary object value
     */
    public UserLevelType getUserLevel() {
        return userLevel;
    }

    /**
     * Sets the value of the userLevel property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setUserLevel(UserLevelType value) {
        userLevel = value;
    }

    /**
     * Gets the value of the hardware property.
     * 
     * @return the arbitrary object value
     */
    public HardwareType getHardware() {
        return hardware;
    }

    /**
     * Sets the value of the hardware property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setHardware(HardwareType value) {
        hardware = value;
    }

    /**
     * Gets the value of the ifd property.
     * 
     * @return the arbitrary object value
     */
    public IFD getIFD() {
        // IFD is marked required, but that flag only matters for schema generation and validation.
        // The field is still null if a document without IFD is unmarshalled without a schema, so
        // check it before descending into it.
        return ifd;
    }

    /**
     * Sets the value of the ifd property.
     * 
     * @param value
     *            the arbitrary object value
     */
    public void setIFD(IFD value) {
        // The setter accepts null; nothing here keeps the required IFD present before marshalling.
        ifd = value;
    }

    /**
     * Gets the value of the generatedInfo property.
     * 
     * @return The arbitrary object value.
     */
    public Object getGeneratedInfo() {
        // Declared as Object, so JAXB treats Generated_Info as untyped content. The runtime type
        // of the returned value depends on what the binding produced, so check it before casting.
        return generatedInfo;
    }

    /**
     * Sets the value of the generatedInfo property.
     * 
     * @param value
     *            The object value.
     */
    public void setGeneratedInfo(Object value) {
        // Any object may be stored here, but marshalling succeeds only if JAXB can map its runtime
        // class.
        this.generatedInfo = value;
    }

    /**
     * <p>Java class for anonymous complex type.</p>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class StandardsInfo extends StandardsInfoType {
    }

    /**
     * <p>The class provides the element 'IFD' and has the following elements: CID, CIDReference, VID, PMD, SiNavD, StaticSiNavD, BackupRestoreConfigurations,
     * IncludedComponents, ProcessorLocations, IOLink, OPCID.<br />
     * Java class for anonymous complex type.
     * </p>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"cid", "cidReference", "vid", "pmd", "siNavD", "staticSiNavD", "backupRestoreConfigurations", "includedComponents", "processorLocations",
            "ioLink", "opcid"})
    public static class IFD {

        /** <code>RestoreRootType</code>. */
        @XmlElement(name = "BackupRestoreConfigurations")
        protected RestoreRootType backupRestoreConfigurations;

        /** <code>TCID</code>. */
        @XmlElement(name = "CID")
        protected TCID cid;

        /** <code>CIDReference</code>. */
        @XmlElement(name = "CIDReference")
        protected CIDReference cidReference;

        /** <code>TComponentsRoot</code>. */
        @XmlElement(name = "IncludedComponents")
        protected TComponentsRoot includedComponents;

        /** <code>ProcessorLocationsRootType</code>. */
        @XmlElement(name = "ProcessorLocations")
        protected ProcessorLocationsRootType processorLocations;

        /** <code>SiNavDRootType</code>. */
        @XmlElement(name = "SiNavD")
        protected SiNavDRootType siNavD;

        /** <code>StaticSiNavDRootType</code>. */
        @XmlElement(name = "StaticSiNavD")
        protected StaticSiNavDRootType staticSiNavD;

        /** <code>TVID</code>. */
        @XmlElement(name = "VID")
        protected TVID vid;

        /** <code>TPMD</code>. */
        @XmlElement(name = "PMD")
        protected TPMD pmd;

        /** <code>TIOL</code>. */
        @XmlElement(name = "IOLink")
        protected TIOL ioLink;

        /** <code>TOPCID</code>. */
        @XmlElement(name = "OPCID")
        protected TOPCID opcid;

        /**
         * Gets the value of the cid property.
         * 
         * @return the arbitrary object value
         */
        public TCID getCID() {
            // Unlike Device, IFD fixes its child order through propOrder, which names Java fields,
            // not XML element names. Renaming or adding a field without updating that list makes
            // JAXB reject the class when the context is built. Marshalled output follows the list,
            // with CID first and OPCID last.
            return cid;
        }

        /**
         * Sets the value of the cid property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setCID(TCID value) {
            // All IFD children are optional, and each getter returns null when its element is
            // missing. Nothing here makes them exclusive, so several may be set together.
            cid = value;
        }

        /**
         * Gets the value of the cidReference property.
         * 
         * @return the arbitrary object value
         */
        public CIDReference getCIDReference() {
            // CIDReference carries only a file name; this class does not load or resolve the
            // referenced file.
            return cidReference;
        }

        /**
         * Sets the value of the cidReference property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setCIDReference(CIDReference value) {
            cidReference = value;
        }

        /**
         * Gets the value of the vid property.
         * 
         * @return the arbitrary object value
         */
        public TVID getVID() {
            return vid;
        }

        /**
         * Sets the value of the vid property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setVID(TVID value) {
            vid = value;
        }

        /**
         * Gets the value of the pmd property.
         * 
         * @return the arbitrary object value
         */
        public TPMD getPMD() {
            return pmd;
        }

        /**
         * Sets the value of the pmd property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setPMD(TPMD value) {
            pmd = value;
        }

        /**
         * Gets the value of the siNavD property.
         * 
         * @return the arbitrary object value
         */
        public SiNavDRootType getSiNavD() {
            return siNavD;
        }

        /**
         * Sets the value of the siNavD property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setSiNavD(SiNavDRootType value) {
            siNavD = value;
        }

        /**
         * Gets the value of the staticSiNavD property.
         * 
         * @return the arbitrary object value
         */
        public StaticSiNavDRootType getStaticSiNavD() {
            return staticSiNavD;
        }

        /**
         * Sets the value of the staticSiNavD property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setStaticSiNavD(StaticSiNavDRootType value) {
            staticSiNavD = value;
        }

        /**
         * Gets the value of the backupRestoreConfigurations property.
         * 
         * @return the arbitrary object value
         */
        public RestoreRootType getBackupRestoreConfigurations() {
            return backupRestoreConfigurations;
        }

        /**
         * Sets the value of the backupRestoreConfigurations property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setBackupRestoreConfigurations(RestoreRootType value) {
            backupRestoreConfigurations = value;
        }

        /**
         * Gets the value of the includedComponents property.
         * 
         * @return the arbitrary object value
         */
        public TComponentsRoot getIncludedComponents() {
            return includedComponents;
        }

        /**
         * Sets the value of the includedComponents property.
         * 
         * @param value
         *            the arbitrary object value
         */
        public void setIncludedComponents(TComponentsRoot value) {
            this.includedComponents = value;
        }

        /**
         * Gets the value of the processorLocations property.
         * 
         * @return possible object is {@link ProcessorLocationsRootType }
         */
        public ProcessorLocationsRootType getProcessorLocations() {
            return processorLocations;
        }

        /**
         * Sets the value of the processorLocations property.
         * 
         * @param value
         *            allowed object is {@link ProcessorLocationsRootType }
         */
        public void setProcessorLocations(ProcessorLocationsRootType value) {
            this.processorLocations = value;
        }

        /**
         * Gets the value of the ioLink property.
         * 
         * @return The (IO-Link) object value.
         */
        public TIOL getIOLink() {
            return ioLink;
        }

        /**
         * Sets the value of the ioLink property.
         * 
         * @param value
         *            The (IO-Link) object value.
         */
        public void setIOLink(TIOL value) {
            this.ioLink = value;
        }

        /**
         * Gets the value of the opcid property.
         * 
         * @return The (OPC ID) object value.
         */
        public TOPCID getOPCID() {
            return opcid;
        }

        /**
         * Sets the value of the opcid property.
         * 
         * @param value
         *            The (OPC ID) object value.
         */
        public void setOPCID(TOPCID value) {
            this.opcid = value;
        }

        /**
         * Java class for anonymous complex type.
         * <p>
         * The following schema fragment specifies the expected content contained within this class.
         * </p>
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;attribute name="FileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class CIDReference {

            /** <code>String</code>. */
            @XmlAttribute(name = "FileName", required = true)
            protected String fileName;

            /**
             * Gets the value of the fileName property.
             * 
             * @return possible object is {@link String }
             */
            public String getFileName() {
                // FileName is required in the schema, but the value is returned exactly as read,
                // with no whitespace collapsing. It is null if the attribute was absent and no
                // validation took place.
                return fileName;
            }

            /**
             * Sets the value of the fileName property.
             * 
             * @param value
             *            allowed object is {@link String }
             */
            public void setFileName(String value) {
                // Setting null drops the FileName attribute from marshalled output, even though
                // the schema requires it.
                this.fileName = value;
            }
        }
    }
}
