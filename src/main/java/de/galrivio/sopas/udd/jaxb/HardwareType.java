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
 * <p>Java-Klasse für HardwareType complex type.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="HardwareType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="VirtualMemory" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="CompatibilityVirtualMemory" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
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
@XmlType(name = "HardwareType", propOrder = {
    "virtualMemory",
    "compatibilityVirtualMemory"
})
public class HardwareType {

    // This list is required, so a valid document needs at least one VirtualMemory, and propOrder
    // writes all of them before any CompatibilityVirtualMemory. Neither rule is enforced in Java.
    @XmlElement(name = "VirtualMemory", required = true)
    protected List<HardwareType.VirtualMemory> virtualMemory;
    // Optional list; zero elements is valid.
    @XmlElement(name = "CompatibilityVirtualMemory")
    protected List<HardwareType.CompatibilityVirtualMemory> compatibilityVirtualMemory;

    /**
     * Gets the value of the virtualMemory property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the virtualMemory property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVirtualMemory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HardwareType.VirtualMemory }
     * 
     * 
     */
    public List<HardwareType.VirtualMemory> getVirtualMemory() {
        // Lazy creation means the getter never returns null, and an absent element reads as an
        // empty list.
        if (virtualMemory == null) {
            virtualMemory = new ArrayList<HardwareType.VirtualMemory>();
        }
        // The live list is returned, not a copy, so changes show up when the object is marshalled.
        // There is no setter; to replace the contents, clear and refill this list.
        return this.virtualMemory;
    }

    /**
     * Gets the value of the compatibilityVirtualMemory property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the compatibilityVirtualMemory property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCompatibilityVirtualMemory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HardwareType.CompatibilityVirtualMemory }
     * 
     * 
     */
    public List<HardwareType.CompatibilityVirtualMemory> getCompatibilityVirtualMemory() {
        // Same lazy creation; the list returned is the one that is marshalled.
        if (compatibilityVirtualMemory == null) {
            compatibilityVirtualMemory = new ArrayList<HardwareType.CompatibilityVirtualMemory>();
        }
        return this.compatibilityVirtualMemory;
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
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="MemoryIdent" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="Flushing" type="{http://www.w3.org/2001/XMLSchema}FlushingModeType" default="FlushAllOnUserDemand" />
     *       &lt;attribute name="FlushBlockSize" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="SupportCloningIndices" type="{http://www.w3.org/2001/XMLSchema}SopasBoolean" default="False" />
     *       &lt;attribute name="MaxSize" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="CreateStoreFunction" type="{http://www.w3.org/2001/XMLSchema}SopasBoolean" default="True" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class VirtualMemory {

        /**
         * Whitespace in Name is collapsed when read, so " Ram  A " becomes "Ram A". Values set in
         * Java are written unchanged.
         */
        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        @XmlAttribute(name = "Description")
        protected String description;
        @XmlAttribute(name = "MemoryIdent")
        protected String memoryIdent;
        /**
         * Held as a plain String, so any text is accepted. Null means the attribute is absent, and
         * the getter then reports "FlushAllOnUserDemand".
         */
        @XmlAttribute(name = "Flushing")
        protected String flushing;
        /**
         * FlushBlockSize and MaxSize are kept as text. No parsing or range check happens here, so
         * any numeric meaning is left to the caller.
         */
        @XmlAttribute(name = "FlushBlockSize")
        protected String flushBlockSize;
        /**
         * Null means absent. The getter turns that into SopasBoolean.FALSE, but the field stays
         * null, so marshalling omits the attribute rather than writing the default.
         */
        @XmlAttribute(name = "SupportCloningIndices")
        protected SopasBoolean supportCloningIndices;
        @XmlAttribute(name = "MaxSize")
        protected String maxSize;
        /**
         * When absent this reads as SopasBoolean.TRUE, the opposite default from
         * supportCloningIndices.
         */
        @XmlAttribute(name = "CreateStoreFunction")
        protected SopasBoolean createStoreFunction;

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
         * Ruft den Wert der description-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Legt den Wert der description-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Ruft den Wert der memoryIdent-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMemoryIdent() {
            return memoryIdent;
        }

        /**
         * Legt den Wert der memoryIdent-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMemoryIdent(String value) {
            this.memoryIdent = value;
        }

        /**
         * Ruft den Wert der flushing-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFlushing() {
            // The default is applied only when read through the getter. JAXB reads the field, so
            // an unset value is never written out, and setting null brings the default back.
            if (flushing == null) {
                return "FlushAllOnUserDemand";
            } else {
                return flushing;
            }
        }

        /**
         * Legt den Wert der flushing-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFlushing(String value) {
            this.flushing = value;
        }

        /**
         * Ruft den Wert der flushBlockSize-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getFlushBlockSize() {
            return flushBlockSize;
        }

        /**
         * Legt den Wert der flushBlockSize-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setFlushBlockSize(String value) {
            this.flushBlockSize = value;
        }

        /**
         * Ruft den Wert der supportCloningIndices-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getSupportCloningIndices() {
            // FALSE matches the schema default for this attribute in VirtualMemory.
            if (supportCloningIndices == null) {
                return SopasBoolean.FALSE;
            } else {
                return supportCloningIndices;
            }
        }

        /**
         * Legt den Wert der supportCloningIndices-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setSupportCloningIndices(SopasBoolean value) {
            this.supportCloningIndices = value;
        }

        /**
         * Ruft den Wert der maxSize-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMaxSize() {
            return maxSize;
        }

        /**
         * Legt den Wert der maxSize-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMaxSize(String value) {
            this.maxSize = value;
        }

        /**
         * Ruft den Wert der createStoreFunction-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getCreateStoreFunction() {
            // Returns TRUE when the attribute is absent, so callers never get null from this
            // getter.
            if (createStoreFunction == null) {
                return SopasBoolean.TRUE;
            } else {
                return createStoreFunction;
            }
        }

        /**
         * Legt den Wert der createStoreFunction-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setCreateStoreFunction(SopasBoolean value) {
            this.createStoreFunction = value;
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
     *       &lt;attribute name="Name" use="required" type="{http://www.w3.org/2001/XMLSchema}NMTOKEN" />
     *       &lt;attribute name="Description" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="SupportCloningIndices" type="{http://www.w3.org/2001/XMLSchema}string" default="True" />
     *       &lt;attribute name="TokenStreamInterface" type="{http://www.w3.org/2001/XMLSchema}SopasBoolean" default="False" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CompatibilityVirtualMemory {

        @XmlAttribute(name = "Name", required = true)
        @XmlSchemaType(name = "NMTOKEN")
        @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
        protected String name;
        @XmlAttribute(name = "Description")
        protected String description;
        /**
         * Unlike in VirtualMemory, this SupportCloningIndices is a String with default "True", not
         * a SopasBoolean with default FALSE. Code that treats both kinds of memory alike must
         * allow for the different type and default.
         */
        @XmlAttribute(name = "SupportCloningIndices")
        protected String supportCloningIndices;
        @XmlAttribute(name = "TokenStreamInterface")
        protected SopasBoolean tokenStreamInterface;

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
         * Ruft den Wert der description-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getDescription() {
            return description;
        }

        /**
         * Legt den Wert der description-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setDescription(String value) {
            this.description = value;
        }

        /**
         * Ruft den Wert der supportCloningIndices-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSupportCloningIndices() {
            // An absent attribute reads as the text "True", so compare it as a string, not against
            // SopasBoolean.
            if (supportCloningIndices == null) {
                return "True";
            } else {
                return supportCloningIndices;
            }
        }

        /**
         * Legt den Wert der supportCloningIndices-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSupportCloningIndices(String value) {
            this.supportCloningIndices = value;
        }

        /**
         * Ruft den Wert der tokenStreamInterface-Eigenschaft ab.
         * 
         * @return
         *     possible object is
         *     {@link SopasBoolean }
         *     
         */
        public SopasBoolean getTokenStreamInterface() {
            // Returns FALSE when the attribute is absent. The default lives only in the getter;
            // the field stays null and is not written.
            if (tokenStreamInterface == null) {
                return SopasBoolean.FALSE;
            } else {
                return tokenStreamInterface;
            }
        }

        /**
         * Legt den Wert der tokenStreamInterface-Eigenschaft fest.
         * 
         * @param value
         *     allowed object is
         *     {@link SopasBoolean }
         *     
         */
        public void setTokenStreamInterface(SopasBoolean value) {
            this.tokenStreamInterface = value;
        }

    }

}
