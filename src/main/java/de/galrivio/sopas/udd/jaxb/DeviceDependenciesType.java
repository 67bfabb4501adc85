package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlSchemaType;
import ae.javax.xml.bind.annotation.XmlType;
import ae.javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import ae.javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The class contains the element basicDevice.<br />
 * Java class for DeviceDependenciesType complex type.
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceDependenciesType", propOrder = {"basicDevice"})
public class DeviceDependenciesType {

    /** <code>List<BasicDevice></code>. */
    @XmlElement(name = "BasicDevice", required = true)
    protected List<BasicDevice> basicDevice;

    /**
     * Gets the value of the basicDevice property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB
     * object. This is why there is not a <CODE>set</CODE> method for the basicDevice property.
     * </p>
     * <p>
     * For example, to add a new item, do as follows: getBasicDevice().add(newItem);
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link BasicDevice }
     * </p>
     * 
     */
    public List<BasicDevice> getBasicDevice() {
        // The list is created on first access, so this getter never returns null and every call
        // returns the same live list. With field access, a document without BasicDevice elements
        // leaves the field null until this runs. There is no setter, so replace the contents with
        // clear() and addAll(). An empty list marshals no BasicDevice elements, even though the
        // schema requires at least one.
        if (basicDevice == null) {
            basicDevice = new ArrayList<>();
        }
        return basicDevice;
    }

    /**
     * Java class for anonymous complex type.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"deviceInfo"})
    public static class BasicDevice {

        /** <code>DeviceInfoType</code>. */
        @XmlElement(name = "DeviceInfo", required = true)
        protected DeviceInfoType deviceInfo;

        /** <code>String</code>. */
        @XmlAttribute(name = "CoLaSubAddress", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String coLaSubAddress;

        /** <code>String</code>. */
        @XmlAttribute(name = "FileName", required = true)
        protected String fileName;

        /** <code>String</code>. */
        @XmlAttribute(name = "Ident", required = true)
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        @XmlSchemaType(name = "NMTOKEN")
        protected String ident;

        /**
         * Gets the value of the deviceInfo property.
         * 
         * @return The deviceInfoType value object.
         */
        public DeviceInfoType getDeviceInfo() {
            return deviceInfo;
        }

        /**
         * Sets the value of the deviceInfo property.
         * 
         * @param value
         *            The deviceInfoType value object.
         */
        public void setDeviceInfo(DeviceInfoType value) {
            this.deviceInfo = value;
        }

        /**
         * Gets the value of the ident property.
         * 
         * @return The String value object.
         */
        public String getIdent() {
            // Ident and CoLaSubAddress pass through CollapsedStringAdapter. When read, leading and
            // trailing whitespace is removed and inner runs become a single space. The marshal
            // side writes the value unchanged, so a value set with extra spaces reads back
            // differently.
            return ident;
        }

        /**
         * Sets the value of the ident property.
         * 
         * @param value
         *            The String value object.
         */
        public void setIdent(String value) {
            this.ident = value;
        }

        /**
         * Gets the value of the fileName property.
         * 
         * @return The String value object.
         */
        public String getFileName() {
            // FileName has no adapter and keeps its whitespace exactly as written.
            return fileName;
        }

        /**
         * Sets the value of the fileName property.
         * 
         * @param value
         *            The String value object.
         */
        public void setFileName(String value) {
            this.fileName = value;
        }

        /**
         * Gets the value of the coLaSubAddress property.
         * 
         * @return The String value object.
         */
        public String getCoLaSubAddress() {
            return coLaSubAddress;
        }

        /**
         * Sets the value of the coLaSubAddress property.
         * 
         * @param value
         *            The String value object.
         */
        public void setCoLaSubAddress(String value) {
            this.coLaSubAddress = value;
        }
    }
}
