/*
 * Tells a normal method from a device-reset method by the XML names Normal and DeviceReset.
 */
package de.galrivio.sopas.udd.jaxb.cid;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

@XmlType(name = "stMethod")
@XmlEnum
public enum StMethod {

    @XmlEnumValue("Normal")
    NORMAL("Normal"),
    @XmlEnumValue("DeviceReset")
    DEVICE_RESET("DeviceReset");
    private final String value;

    StMethod(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Does a case-sensitive linear lookup; "deviceReset" throws IllegalArgumentException instead
     * of returning null.
     */
    public static StMethod fromValue(String v) {
        for (StMethod c: StMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
