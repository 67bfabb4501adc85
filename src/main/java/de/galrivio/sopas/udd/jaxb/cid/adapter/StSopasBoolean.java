package de.galrivio.sopas.udd.jaxb.cid.adapter;

/**
 * Boolean attribute value of the CID xml ("True" or "False"), converted by
 * {@link de.galrivio.sopas.udd.jaxb.cid.Adapter1}.
 */
public enum StSopasBoolean {

    TRUE("True"),
    FALSE("False");

    private final String m_value;

    StSopasBoolean(final String value) {
        m_value = value;
    }

    /**
     * Returns the constant written as the given text; any other text throws
     * IllegalArgumentException.
     */
    public static StSopasBoolean unmarshal(final String value) {
        for (StSopasBoolean l_boolean : values()) {
            if (l_boolean.m_value.equals(value)) {
                return l_boolean;
            }
        }
        throw new IllegalArgumentException(value);
    }

    public static String marshal(final StSopasBoolean value) {
        return value == null ? null : value.m_value;
    }

}
