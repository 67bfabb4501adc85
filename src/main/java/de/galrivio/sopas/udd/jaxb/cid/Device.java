package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlRootElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Field access means JAXB reads and writes the fields directly and bypasses the accessors.
 * propOrder lists field names, not element names. It fixes the output order as StandardsInfo,
 * Compatibility, UserLevel, Errors, IFD, whatever the declaration order, so renaming a field means
 * updating this list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "standardsInfo",
    "compatibility",
    "userLevel",
    "errors",
    "ifd"
})
@XmlRootElement(name = "Device")
public class Device {

    // Compatibility, Errors, StandardsInfo and UserLevel are optional, and each field stays null
    // when its element is absent.
    @XmlElement(name = "Compatibility")
    protected TCompatibility compatibility;
    @XmlElement(name = "Errors")
    protected TErrorsType errors;
    // required only marks the schema. Without schema validation, a missing IFD element leaves this
    // field null, so callers should not assume getIFD returns an object.
    @XmlElement(name = "IFD", required = true)
    protected Device.IFD ifd;
    @XmlElement(name = "StandardsInfo")
    protected Device.StandardsInfo standardsInfo;
    @XmlElement(name = "UserLevel")
    protected TUserLevels userLevel;

    /**
     * Ruft den Wert der standardsInfo-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Device.StandardsInfo }
     *     
     */
    public Device.StandardsInfo getStandardsInfo() {
        return standardsInfo;
    }

    /**
     * Legt den Wert der standardsInfo-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Device.StandardsInfo }
     *     
     */
    public void setStandardsInfo(Device.StandardsInfo value) {
        this.standardsInfo = value;
    }

    /**
     * Ruft den Wert der compatibility-Eigenschaft ab.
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
     * Legt den Wert der compatibility-Eigenschaft fest.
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
     * Ruft den Wert der userLevel-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TUserLevels }
     *     
     */
    public TUserLevels getUserLevel() {
        return userLevel;
    }

    /**
     * Legt den Wert der userLevel-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TUserLevels }
     *     
     */
    public void setUserLevel(TUserLevels value) {
        this.userLevel = value;
    }

    /**
     * Ruft den Wert der errors-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link TErrorsType }
     *     
     */
    public TErrorsType getErrors() {
        return errors;
    }

    /**
     * Legt den Wert der errors-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link TErrorsType }
     *     
     */
    public void setErrors(TErrorsType value) {
        this.errors = value;
    }

    /**
     * Ruft den Wert der ifd-Eigenschaft ab.
     * 
     * @return
     *     possible object is
     *     {@link Device.IFD }
     *     
     */
    public Device.IFD getIFD() {
        return ifd;
    }

    /**
     * Legt den Wert der ifd-Eigenschaft fest.
     * 
     * @param value
     *     allowed object is
     *     {@link Device.IFD }
     *     
     */
    public void setIFD(Device.IFD value) {
        this.ifd = value;
    }


    // Anonymous type holding the single CID child of IFD.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "cid"
    })
    public static class IFD {

        // Like ifd, this is null after reading a document that omits CID, unless a schema is
        // validated.
        @XmlElement(name = "CID", required = true)
        protected TCID cid;

        /**
         * Ruft den Wert der cid-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link TCID }
         *     
         */
        public TCID getCID() {
            return cid;
        }

        /**
         * Legt den Wert der cid-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link TCID }
         *     
         */
        public void setCID(TCID value) {
            this.cid = value;
        }

    }


    // Both children are optional and are written DeviceInfo first, then Variants.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "deviceInfo",
        "variants"
    })
    public static class StandardsInfo {

        @XmlElement(name = "DeviceInfo")
        protected TDeviceInfo deviceInfo;
        @XmlElement(name = "Variants")
        protected Device.StandardsInfo.Variants variants;

        /**
         * Ruft den Wert der deviceInfo-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link TDeviceInfo }
         *     
         */
        public TDeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        /**
         * Legt den Wert der deviceInfo-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link TDeviceInfo }
         *     
         */
        public void setDeviceInfo(TDeviceInfo value) {
            this.deviceInfo = value;
        }

        /**
         * Ruft den Wert der variants-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link Device.StandardsInfo.Variants }
         *     
         */
        public Device.StandardsInfo.Variants getVariants() {
            return variants;
        }

        /**
         * Legt den Wert der variants-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link Device.StandardsInfo.Variants }
         *     
         */
        public void setVariants(Device.StandardsInfo.Variants value) {
            this.variants = value;
        }


        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "variant"
        })
        public static class Variants {

            // Marked required, yet the field is null when no Variant element was read and
            // getVariant has not been called.
            @XmlElement(name = "Variant", required = true)
            protected List<Device.StandardsInfo.Variants.Variant> variant;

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
             * {@link Device.StandardsInfo.Variants.Variant }
             * 
             * 
             */
            public List<Device.StandardsInfo.Variants.Variant> getVariant() {
                // Lazy creation means callers always get a non-null live list, and adding to it
                // changes what is marshalled. An empty list writes no Variant elements.
                if (variant == null) {
                    variant = new ArrayList<Device.StandardsInfo.Variants.Variant>();
                }
                return this.variant;
            }


            // propOrder writes DeviceIdent before Compatibility, the opposite of the field order.
            // The Name attribute is not listed because attributes have no order.
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "deviceIdent",
                "compatibility"
            })
            public static class Variant {

                @XmlElement(name = "Compatibility")
                protected TCompatibility compatibility;
                @XmlElement(name = "DeviceIdent", required = true)
                protected Device.StandardsInfo.Variants.Variant.DeviceIdent deviceIdent;
                // CollapsedStringAdapter trims and collapses whitespace on read, so " ab  cd "
                // becomes "ab cd". The NMTOKEN mark affects the schema type, not the stored value.
                @XmlAttribute(name = "Name", required = true)
                @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
                @XmlSchemaType(name = "NMTOKEN")
                protected String name;

                /**
                 * Ruft den Wert der deviceIdent-Eigenschaft ab.
                 * 
                 * @return
                 *     possible object is
                 *     {@link Device.StandardsInfo.Variants.Variant.DeviceIdent }
                 *     
                 */
                public Device.StandardsInfo.Variants.Variant.DeviceIdent getDeviceIdent() {
                    return deviceIdent;
                }

                /**
                 * Legt den Wert der deviceIdent-Eigenschaft fest.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link Device.StandardsInfo.Variants.Variant.DeviceIdent }
                 *     
                 */
                public void setDeviceIdent(Device.StandardsInfo.Variants.Variant.DeviceIdent value) {
                    this.deviceIdent = value;
                }

                /**
                 * Ruft den Wert der compatibility-Eigenschaft ab.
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
                 * Legt den Wert der compatibility-Eigenschaft fest.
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


                // Attribute-only type: Name and Version carry all its content, and the element has
                // no children or text.
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class DeviceIdent {

                    /**
                     * Unlike Variant's Name, this Name has no collapsing adapter, so leading and
                     * trailing spaces in the attribute are kept as read.
                     */
                    @XmlAttribute(name = "Name", required = true)
                    protected String name;
                    /**
                     * Version is held as a plain String. This class never parses or compares it.
                     */
                    @XmlAttribute(name = "Version", required = true)
                    protected String version;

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
                     * Ruft den Wert der version-Eigenschaft ab.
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
                     * Legt den Wert der version-Eigenschaft fest.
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

    }

}
