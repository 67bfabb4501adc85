package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.math.BigInteger;

/**
 * Entspricht den Kanalstrukturen zur Ethernet Konfiguration.
 * <p>
 * <p>Java class for tEthernetChannelConfigType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEthernetChannelConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Enabled" type="{}VariableRefType"/>
 *         &lt;element name="Flags" type="{}VariableRefType"/>
 *         &lt;element name="MacAddr" type="{}VariableRefType"/>
 *         &lt;element name="IpAddr" type="{}VariableRefType"/>
 *         &lt;element name="Netmask" type="{}VariableRefType"/>
 *         &lt;element name="Gateway" type="{}VariableRefType"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Number" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedInt" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetChannelConfigType", propOrder = {
        "enabled",
        "flags",
        "macAddr",
        "ipAddr",
        "netmask",
        "gateway"
})
public class TEthernetChannelConfigType {

    // On output, the six elements are written in the propOrder sequence declared on the class.
    // Reordering these fields does not change it, but editing propOrder does. Each element is
    // required by the schema, yet each field starts as null here.
    @XmlElement(name = "Enabled", required = true)
    protected VariableRefType enabled;
    @XmlElement(name = "Flags", required = true)
    protected VariableRefType flags;
    @XmlElement(name = "MacAddr", required = true)
    protected VariableRefType macAddr;
    @XmlElement(name = "IpAddr", required = true)
    protected VariableRefType ipAddr;
    @XmlElement(name = "Netmask", required = true)
    protected VariableRefType netmask;
    @XmlElement(name = "Gateway", required = true)
    protected VariableRefType gateway;
    // The schema type unsignedInt is held as BigInteger because its range, 0 to 4294967295,
    // exceeds int. The field is null until read or set.
    @XmlAttribute(name = "Number", required = true)
    protected BigInteger number;

    /**
     * Gets the value of the enabled property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setEnabled(VariableRefType value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the flags property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getFlags() {
        return flags;
    }

    /**
     * Sets the value of the flags property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setFlags(VariableRefType value) {
        this.flags = value;
    }

    /**
     * Gets the value of the macAddr property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getMacAddr() {
        return macAddr;
    }

    /**
     * Sets the value of the macAddr property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setMacAddr(VariableRefType value) {
        this.macAddr = value;
    }

    /**
     * Gets the value of the ipAddr property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getIpAddr() {
        return ipAddr;
    }

    /**
     * Sets the value of the ipAddr property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setIpAddr(VariableRefType value) {
        this.ipAddr = value;
    }

    /**
     * Gets the value of the netmask property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getNetmask() {
        return netmask;
    }

    /**
     * Sets the value of the netmask property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setNetmask(VariableRefType value) {
        this.netmask = value;
    }

    /**
     * Gets the value of the gateway property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getGateway() {
        return gateway;
    }

    /**
     * Sets the value of the gateway property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setGateway(VariableRefType value) {
        this.gateway = value;
    }

    /**
     * Gets the value of the number property.
     *
     * @return possible object is {@link BigInteger }
     */
    public BigInteger getNumber() {
        return number;
    }

    /**
     * Sets the value of the number property.
     *
     * @param value allowed object is {@link BigInteger }
     */
    public void setNumber(BigInteger value) {
        // The setter accepts any BigInteger without a range check. A caller needing an int must
        // check it fits: 4294967295 exceeds Integer.MAX_VALUE, which is 2147483647.
        this.number = value;
    }

}
