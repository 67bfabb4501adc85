package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlSeeAlso;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.XmlValue;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for StandardsInfoType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StandardsInfoType", propOrder = {

})
@XmlSeeAlso({
    // Listing Device.StandardsInfo here lets a JAXB context built from this class also bind that
    // subclass.
    Device.StandardsInfo.class
})
public class StandardsInfoType {

    // The empty propOrder lets these child elements appear in any order. With field access JAXB
    // reads and writes the fields directly, so the defaults the nested getters supply are never
    // written on marshal. required only shapes the schema. Without schema validation, a document
    // that omits a required element leaves its field null.
    @XmlElement(name = "DeviceInfo", required = true)
    protected DeviceInfoType deviceInfo;
    @XmlElement(name = "SerialNumber", required = true)
    protected StandardsInfoType.SerialNumber serialNumber;
    @XmlElement(name = "FirmwareVersion", required = true)
    protected StandardsInfoType.FirmwareVersion firmwareVersion;
    // CIDUpload is optional. When the element is absent this field stays null, so the defaults
    // inside CIDUpload apply only once an object exists.
    @XmlElement(name = "CIDUpload")
    protected StandardsInfoType.CIDUpload cidUpload;
    @XmlElement(name = "LocationName", required = true)
    protected StandardsInfoType.LocationName locationName;
    // Both refresh lists share TRefreshLink. Either may be absent and then stays null.
    @XmlElement(name = "SetAccessModeRefreshList")
    protected TRefreshLink setAccessModeRefreshList;
    @XmlElement(name = "RunRefreshList")
    protected TRefreshLink runRefreshList;
    // When Variants is absent this is null. The inner Variant list is only created inside an
    // existing Variants object.
    @XmlElement(name = "Variants")
    protected StandardsInfoType.Variants variants;
    // The checksum is kept as an unparsed string. Nothing in this class checks its form.
    @XmlAttribute(name = "CIDChecksum")
    protected String cidChecksum;

    /**
     * Gets the value of the deviceInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DeviceInfoType }
     *     
     */
    public DeviceInfoType getDeviceInfo() {
        // Can be null after unmarshalling despite required=true, if DeviceInfo was omitted and no
        // schema validation ran.
        return deviceInfo;
    }

    /**
     * Sets the value of the deviceInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DeviceInfoType }
     *     
     */
    public void setDeviceInfo(DeviceInfoType value) {
        this.deviceInfo = value;
    }

    /**
     * Gets the value of the serialNumber property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsInfoType.SerialNumber }
     *     
     */
    public StandardsInfoType.SerialNumber getSerialNumber() {
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsInfoType.SerialNumber }
     *     
     */
    public void setSerialNumber(StandardsInfoType.SerialNumber value) {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the firmwareVersion property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsInfoType.FirmwareVersion }
     *     
     */
    public StandardsInfoType.FirmwareVersion getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Sets the value of the firmwareVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsInfoType.FirmwareVersion }
     *     
     */
    public void setFirmwareVersion(StandardsInfoType.FirmwareVersion value) {
        this.firmwareVersion = value;
    }

    /**
     * Gets the value of the cidUpload property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsInfoType.CIDUpload }
     *     
     */
    public StandardsInfoType.CIDUpload getCIDUpload() {
        // Returns null when the element is absent. Check for null before relying on the CIDUpload
        // defaults.
        return cidUpload;
    }

    /**
     * Sets the value of the cidUpload property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsInfoType.CIDUpload }
     *     
     */
    public void setCIDUpload(StandardsInfoType.CIDUpload value) {
        this.cidUpload = value;
    }

    /**
     * Gets the value of the locationName property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsInfoType.LocationName }
     *     
     */
    public StandardsInfoType.LocationName getLocationName() {
        // Can be null, like the other required elements, when read without validation.
        return locationName;
    }

    /**
     * Sets the value of the locationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsInfoType.LocationName }
     *     
     */
    public void setLocationName(StandardsInfoType.LocationName value) {
        this.locationName = value;
    }

    /**
     * Gets the value of the setAccessModeRefreshList property.
     * 
     * @return
     *     possible object is
     *     {@link TRefreshLink }
     *     
     */
    public TRefreshLink getSetAccessModeRefreshList() {
        return setAccessModeRefreshList;
    }

    /**
     * Sets the value of the setAccessModeRefreshList property.
     * 
     * @param value
     *     allowed object is
     *     {@link TRefreshLink }
     *     
     */
    public void setSetAccessModeRefreshList(TRefreshLink value) {
        this.setAccessModeRefreshList = value;
    }

    /**
     * Gets the value of the runRefreshList property.
     * 
     * @return
     *     possible object is
     *     {@link TRefreshLink }
     *     
     */
    public TRefreshLink getRunRefreshList() {
        return runRefreshList;
    }

    /**
     * Sets the value of the runRefreshList property.
     * 
     * @param value
     *     allowed object is
     *     {@link TRefreshLink }
     *     
     */
    public void setRunRefreshList(TRefreshLink value) {
        this.runRefreshList = value;
    }

    /**
     * Gets the value of the variants property.
     * 
     * @return
     *     possible object is
     *     {@link StandardsInfoType.Variants }
     *     
     */
    public StandardsInfoType.Variants getVariants() {
        return variants;
    }

    /**
     * Sets the value of the variants property.
     * 
     * @param value
     *     allowed object is
     *     {@link StandardsInfoType.Variants }
     *     
     */
    public void setVariants(StandardsInfoType.Variants value) {
        this.variants = value;
    }

    /**
     * Gets the value of the cidChecksum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCIDChecksum() {
        return cidChecksum;
    }

    /**
     * Sets the value of the cidChecksum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCIDChecksum(String value) {
        this.cidChecksum = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "variant"
    })
    public static class Variants {

        // required=true affects only the schema. A Variants element with no Variant children reads
        // as an empty list, not an error.
        @XmlElement(name = "Variant", required = true)
        protected List<StandardsInfoType.Variants.Variant> variant;

        /**
         * Gets the value of the variant property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the variant property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getVariant().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link StandardsInfoType.Variants.Variant }
         * 
         * 
         */
        public List<StandardsInfoType.Variants.Variant> getVariant() {
            // The list is created on first call, so callers never get null. An absent list and an
            // empty one look the same, and an empty list marshals no Variant elements.
            if (variant == null) {
                variant = new ArrayList<StandardsInfoType.Variants.Variant>();
            }
            return this.variant;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "deviceIdent",
            "compatibility"
        })
        public static class Variant {

            // propOrder writes DeviceIdent before Compatibility.
            @XmlElement(name = "DeviceIdent", required = true)
            protected StandardsInfoType.Variants.Variant.DeviceIdent deviceIdent;
            // Optional, and null when absent.
            @XmlElement(name = "Compatibility")
            protected TCompatibility compatibility;
            // NMTOKEN with the collapsing adapter. On unmarshal, leading and trailing whitespace
            // is dropped and inner runs shrink to one space, e.g. "  A   B " reads as "A B".
            @XmlAttribute(name = "Name", required = true)
            @XmlSchemaType(name = "NMTOKEN")
            @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
            protected String name;

            /**
             * Gets the value of the deviceIdent property.
             * 
             * @return
             *     possible object is
             *     {@link StandardsInfoType.Variants.Variant.DeviceIdent }
             *     
             */
            public StandardsInfoType.Variants.Variant.DeviceIdent getDeviceIdent() {
                return deviceIdent;
            }

            /**
             * Sets the value of the deviceIdent property.
             * 
             * @param value
             *     allowed object is
             *     {@link StandardsInfoType.Variants.Variant.DeviceIdent }
             *     
             */
            public void setDeviceIdent(StandardsInfoType.Variants.Variant.DeviceIdent value) {
                this.deviceIdent = value;
            }

            /**
             * Gets the value of the compatibility property.
             * 
             * @return
             *     possible object is
             *     {@link TCompatibility }
             *     
             */
            public TCompatibility getCompatibility() {
                return compatibility;
            }

            /**
             * Sets the value of the compatibility property.
             * 
             * @param value
             *     allowed object is
             *     {@link TCompatibility }
             *     
             */
            public void setCompatibility(TCompatibility value) {
                this.compatibility = value;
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
                // Stores the string unchanged. The whitespace collapse happens only when reading
                // XML, not when setting or writing.
                this.name = value;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class DeviceIdent {

                /**
                 * Unlike Variant's Name, these attributes have no adapter, so whitespace is kept
                 * exactly as read.
                 */
                @XmlAttribute(name = "Name", required = true)
                protected String name;
                /**
                 * Version stays plain text. Nothing here parses or orders version values.
                 */
                @XmlAttribute(name = "Version", required = true)
                protected String version;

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
                 * Gets the value of the version property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getVersion() {
                    return version;
                }

                /**
                 * Sets the value of the version property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setVersion(String value) {
                    this.version = value;
                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class SerialNumber {

        // @XmlValue binds the element's text content. A class with it may add attributes but no
        // child elements.
        @XmlValue
        protected String value;
        // Length is kept as text and is not checked against the length of value.
        @XmlAttribute(name = "Length")
        protected String length;
        // An absent attribute leaves this null. The getter substitutes a default, but marshalling
        // reads the field and omits the attribute.
        @XmlAttribute(name = "WriteAccessRef")
        protected StAccessRight writeAccessRef;
        // There is no default here, so getSyncRelevance returns null when the attribute is absent.
        @XmlAttribute(name = "SyncRelevance")
        protected SopasBoolean syncRelevance;
        @XmlAttribute(name = "VirtualMemoryRef")
        protected String virtualMemoryRef;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the length property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLength() {
            return length;
        }

        /**
         * Sets the value of the length property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLength(String value) {
            this.length = value;
        }

        /**
         * Gets the value of the writeAccessRef property.
         * 
         * @return
         *     possible object is
         *     {@link StAccessRight }
         *     
         */
        public StAccessRight getWriteAccessRef() {
            // Null reads as PRODUCTION. setWriteAccessRef(null) restores that default, while an
            // explicitly set PRODUCTION is written out.
            if (writeAccessRef == null) {
                return StAccessRight.PRODUCTION;
            } else {
                return writeAccessRef;
            }
        }

        /**
         * Sets the value of the writeAccessRef property.
         * 
         * @param value
         *     allowed object is
         *     {@link StAccessRight }
         *     
         */
        public void setWriteAccessRef(StAccessRight value) {
            this.writeAccessRef = value;
        }

        /**
         * Gets the value of the syncRelevance property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getSyncRelevance() {
            return syncRelevance;
        }

        /**
         * Sets the value of the syncRelevance property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setSyncRelevance(SopasBoolean value) {
            this.syncRelevance = value;
        }

        /**
         * Gets the value of the virtualMemoryRef property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVirtualMemoryRef() {
            return virtualMemoryRef;
        }

        /**
         * Sets the value of the virtualMemoryRef property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVirtualMemoryRef(String value) {
            this.virtualMemoryRef = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LocationName {

        /**
         * DefaultValue and maxLength are required only in the schema. Either may be null after
         * reading without validation.
         */
        @XmlAttribute(name = "DefaultValue", required = true)
        protected String defaultValue;
        /**
         * With no name given, the XML attribute name comes from the field, "maxLength", with a
         * lower-case first letter unlike its neighbours. Renaming the field renames the attribute.
         */
        @XmlAttribute(required = true)
        protected String maxLength;
        @XmlAttribute(name = "VirtualMemoryRef")
        protected String virtualMemoryRef;
        /**
         * There is no default, so this is null when absent.
         */
        @XmlAttribute(name = "SyncRelevance")
        protected SopasBoolean syncRelevance;

        /**
         * Gets the value of the defaultValue property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDefaultValue() {
            return defaultValue;
        }

        /**
         * Sets the value of the defaultValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDefaultValue(String value) {
            this.defaultValue = value;
        }

        /**
         * Gets the value of the maxLength property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMaxLength() {
            // Returned as text. Nothing here parses it or checks defaultValue against it.
            return maxLength;
        }

        /**
         * Sets the value of the maxLength property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMaxLength(String value) {
            this.maxLength = value;
        }

        /**
         * Gets the value of the virtualMemoryRef property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVirtualMemoryRef() {
            return virtualMemoryRef;
        }

        /**
         * Sets the value of the virtualMemoryRef property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVirtualMemoryRef(String value) {
            this.virtualMemoryRef = value;
        }

        /**
         * Gets the value of the syncRelevance property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getSyncRelevance() {
            return syncRelevance;
        }

        /**
         * Sets the value of the syncRelevance property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setSyncRelevance(SopasBoolean value) {
            this.syncRelevance = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "value"
    })
    public static class FirmwareVersion {

        // Text content of the element, as in SerialNumber. FirmwareVersion has no WriteAccessRef,
        // so no access-right default applies.
        @XmlValue
        protected String value;
        // Kept as text and not checked against the length of value.
        @XmlAttribute(name = "Length")
        protected String length;
        @XmlAttribute(name = "SyncRelevance")
        protected SopasBoolean syncRelevance;
        @XmlAttribute(name = "VirtualMemoryRef")
        protected String virtualMemoryRef;

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Gets the value of the length property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getLength() {
            return length;
        }

        /**
         * Sets the value of the length property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setLength(String value) {
            this.length = value;
        }

        /**
         * Gets the value of the syncRelevance property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getSyncRelevance() {
            return syncRelevance;
        }

        /**
         * Sets the value of the syncRelevance property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setSyncRelevance(SopasBoolean value) {
            this.syncRelevance = value;
        }

        /**
         * Gets the value of the virtualMemoryRef property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getVirtualMemoryRef() {
            return virtualMemoryRef;
        }

        /**
         * Sets the value of the virtualMemoryRef property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setVirtualMemoryRef(String value) {
            this.virtualMemoryRef = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CIDUpload {

        /**
         * The attribute name is "Segmentsize" with a lower-case s. Matching is case-sensitive, so
         * a differently cased attribute would not bind to this field.
         */
        @XmlAttribute(name = "Segmentsize")
        protected String segmentsize;
        @XmlAttribute(name = "CIDSupported")
        protected SopasBoolean cidSupported;
        @XmlAttribute(name = "ShortUDDSupported")
        protected SopasBoolean shortUDDSupported;
        @XmlAttribute(name = "FullUDDSupported")
        protected SopasBoolean fullUDDSupported;

        /**
         * Gets the value of the segmentsize property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSegmentsize() {
            // An absent attribute reads as the string "64". The result stays text, so callers
            // parse it themselves and must handle non-numeric input. The field stays null, so "64"
            // is not written back on marshal.
            if (segmentsize == null) {
                return "64";
            } else {
                return segmentsize;
            }
        }

        /**
         * Sets the value of the segmentsize property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSegmentsize(String value) {
            this.segmentsize = value;
        }

        /**
         * Gets the value of the cidSupported property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getCIDSupported() {
            // Absent reads as FALSE. The field stays null, so nothing is written on marshal, and
            // setting null restores the default.
            if (cidSupported == null) {
                return SopasBoolean.FALSE;
            } else {
                return cidSupported;
            }
        }

        /**
         * Sets the value of the cidSupported property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setCIDSupported(SopasBoolean value) {
            this.cidSupported = value;
        }

        /**
         * Gets the value of the shortUDDSupported property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getShortUDDSupported() {
            // Same default rule as CIDSupported: absent or null reads as FALSE.
            if (shortUDDSupported == null) {
                return SopasBoolean.FALSE;
            } else {
                return shortUDDSupported;
            }
        }

        /**
         * Sets the value of the shortUDDSupported property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setShortUDDSupported(SopasBoolean value) {
            this.shortUDDSupported = value;
        }

        /**
         * Gets the value of the fullUDDSupported property.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getFullUDDSupported() {
            // Same default rule as CIDSupported: absent or null reads as FALSE.
            if (fullUDDSupported == null) {
                return SopasBoolean.FALSE;
            } else {
                return fullUDDSupported;
            }
        }

        /**
         * Sets the value of the fullUDDSupported property.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setFullUDDSupported(SopasBoolean value) {
            this.fullUDDSupported = value;
        }

    }

}
