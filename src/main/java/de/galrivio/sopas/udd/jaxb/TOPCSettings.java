/*
 * Binds tOPCSettings, a set of optional child elements: three timing values with units, switches
 * for array indexing and compatibility, and a block of timeouts. Each child is null when its
 * element is absent. Only the two nested flag holders supply defaults, through their boolean
 * getters. The propOrder fixes the sequence in which the elements are written when marshalling.
 */
package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlAccessType;
import ae.javax.xml.bind.annotation.XmlAccessorType;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlElement;
import ae.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tOPCSettings", propOrder = {
    "itemQualityDelayTime",
    "reconnectTime",
    "reconnectTimeOut",
    "arrayElement",
    "compatibility",
    "sclTimeouts"
})
public class TOPCSettings {

    @XmlElement(name = "ItemQualityDelayTime")
    protected TOPCValueWithUnit itemQualityDelayTime;
    @XmlElement(name = "ReconnectTime")
    protected TOPCValueWithUnit reconnectTime;
    @XmlElement(name = "ReconnectTimeOut")
    protected TOPCValueWithUnit reconnectTimeOut;
    // Null when the ArrayElement element is absent, so callers must check it before calling
    // isArrayIndexOneBased.
    @XmlElement(name = "ArrayElement")
    protected TOPCSettings.ArrayElement arrayElement;
    @XmlElement(name = "Compatibility")
    protected TOPCCompatibility compatibility;
    @XmlElement(name = "SCLTimeouts")
    protected TSCLTimeouts sclTimeouts;

    public TOPCValueWithUnit getItemQualityDelayTime() {
        return itemQualityDelayTime;
    }

    public void setItemQualityDelayTime(TOPCValueWithUnit value) {
        this.itemQualityDelayTime = value;
    }

    public TOPCValueWithUnit getReconnectTime() {
        return reconnectTime;
    }

    public void setReconnectTime(TOPCValueWithUnit value) {
        this.reconnectTime = value;
    }

    public TOPCValueWithUnit getReconnectTimeOut() {
        return reconnectTimeOut;
    }

    public void setReconnectTimeOut(TOPCValueWithUnit value) {
        this.reconnectTimeOut = value;
    }

    public TOPCSettings.ArrayElement getArrayElement() {
        return arrayElement;
    }

    public void setArrayElement(TOPCSettings.ArrayElement value) {
        this.arrayElement = value;
    }

    public TOPCCompatibility getCompatibility() {
        return compatibility;
    }

    public void setCompatibility(TOPCCompatibility value) {
        this.compatibility = value;
    }

    // The getter names use upper-case SCL while the field is sclTimeouts; binding goes through the
    // field, not through these methods.
    public TSCLTimeouts getSCLTimeouts() {
        return sclTimeouts;
    }

    public void setSCLTimeouts(TSCLTimeouts value) {
        this.sclTimeouts = value;
    }

    // The empty type name makes this an anonymous inline schema type, used only by the
    // ArrayElement element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ArrayElement {

        @XmlAttribute
        protected Boolean arrayIndexOneBased;

        /**
         * A missing attribute reads as false while the field stays null, so re-marshalling omits
         * the attribute instead of writing false.
         */
        public boolean isArrayIndexOneBased() {
            if (arrayIndexOneBased == null) {
                return false;
            } else {
                return arrayIndexOneBased;
            }
        }

        public void setArrayIndexOneBased(Boolean value) {
            this.arrayIndexOneBased = value;
        }

    }

}
