package de.galrivio.sopas.udd.jaxb.cid.adapter;

/**
 * Access right attribute value of the CID xml (user level names such as "Run" or "Service"),
 * converted by {@link de.galrivio.sopas.udd.jaxb.cid.Adapter2}.
 */
public enum StStandardAccessRight {

    RUN("Run"),
    OPERATOR("Operator"),
    MAINTENANCE("Maintenance"),
    AUTHORIZED_CLIENT("AuthorizedClient"),
    SERVICE("Service"),
    SICK_SERVICE("SickService"),
    PRODUCTION("Production"),
    DEVELOPER("Developer");

    private final String m_value;

    StStandardAccessRight(final String value) {
        m_value = value;
    }

    /**
     * Returns the constant written as the given text; any other text throws
     * IllegalArgumentException.
     */
    public static StStandardAccessRight unmarshal(final String value) {
        for (StStandardAccessRight l_right : values()) {
            if (l_right.m_value.equals(value)) {
                return l_right;
            }
        }
        throw new IllegalArgumentException(value);
    }

    public static String marshal(final StStandardAccessRight value) {
        return value == null ? null : value.m_value;
    }

}
