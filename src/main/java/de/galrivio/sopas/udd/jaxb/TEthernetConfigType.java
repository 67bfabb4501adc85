package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Entspricht einer Ethernet Konfiguration mit Switch und Ethernet Kanaelen.
 * <p>
 * <p>Java class for tEthernetConfigType.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="tEthernetConfigType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SwitchType" type="{}VariableRefType"/>
 *         &lt;element name="ChannelConfig" type="{}tEthernetChannelConfigType" maxOccurs="3" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetConfigType", propOrder = {
        "switchType",
        "channelConfig"
})
public class TEthernetConfigType {

    // SwitchType is required and comes first in propOrder, so it is written before any
    // ChannelConfig element.
    @XmlElement(name = "SwitchType", required = true)
    protected VariableRefType switchType;
    // The schema allows zero to three ChannelConfig entries. The list does not enforce that limit,
    // so nothing here stops a fourth entry from being added.
    @XmlElement(name = "ChannelConfig")
    protected List<TEthernetChannelConfigType> channelConfig;

    /**
     * Gets the value of the switchType property.
     *
     * @return possible object is {@link VariableRefType }
     */
    public VariableRefType getSwitchType() {
        return switchType;
    }

    /**
     * Sets the value of the switchType property.
     *
     * @param value allowed object is {@link VariableRefType }
     */
    public void setSwitchType(VariableRefType value) {
        this.switchType = value;
    }

    /**
     * Gets the value of the channelConfig property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the channelConfig property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChannelConfig().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TEthernetChannelConfigType }
     */
    public List<TEthernetChannelConfigType> getChannelConfig() {
        // Created lazily. An empty list yields no ChannelConfig elements, which the schema
        // permits.
        if (channelConfig == null) {
            channelConfig = new ArrayList<TEthernetChannelConfigType>();
        }
        return this.channelConfig;
    }

}
