package de.galrivio.sopas.udd.jaxb;

import ae.javax.xml.bind.annotation.XmlEnum;
import ae.javax.xml.bind.annotation.XmlEnumValue;
import ae.javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for stAccessRight.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="stAccessRight">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Run"/>
 *     &lt;enumeration value="Operator"/>
 *     &lt;enumeration value="Maintenance"/>
 *     &lt;enumeration value="AuthorizedClient"/>
 *     &lt;enumeration value="Service"/>
 *     &lt;enumeration value="SickService"/>
 *     &lt;enumeration value="Production"/>
 *     &lt;enumeration value="Developer"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "stAccessRight")
@XmlEnum
public enum StAccessRight {

    /**
     * ordinal() and compareTo follow this declaration order, so reordering or inserting constants
     * changes any comparison built on them.
     */
    @XmlEnumValue("Run")
    RUN("Run"),
    @XmlEnumValue("Operator")
    OPERATOR("Operator"),
    @XmlEnumValue("Maintenance")
    MAINTENANCE("Maintenance"),
    @XmlEnumValue("AuthorizedClient")
    AUTHORIZED_CLIENT("AuthorizedClient"),
    @XmlEnumValue("Service")
    SERVICE("Service"),
    @XmlEnumValue("SickService")
    SICK_SERVICE("SickService"),
    @XmlEnumValue("Production")
    PRODUCTION("Production"),
    @XmlEnumValue("Developer")
    DEVELOPER("Developer");
    /**
     * Holds the XML spelling in mixed case, for example "AuthorizedClient" for AUTHORIZED_CLIENT.
     */
    private final String value;

    StAccessRight(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML spelling. "run", "RUN" or null throw
     * IllegalArgumentException.
     */
    public static StAccessRight fromValue(String v) {
        for (StAccessRight c: StAccessRight.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
