package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.EnumerationBase;

/**
 * Enumeration of the two multibyte orders, with big endian as the default.
 */
public final class ByteOrder extends EnumerationBase {

    /**
     * Multibyte number are represented in little endian order
     */
    public static final ByteOrder LITTLE_ENDIAN = new ByteOrder("LITTLE_ENDIAN");

    /**
     * Multibyte number are represented in big endian order
     */
    public static final ByteOrder BIG_ENDIAN = new ByteOrder("BIG_ENDIAN");

    /**
     * By default the byte order is big endian
     */
    public static final ByteOrder DEFAULT_ORDER = BIG_ENDIAN;

    private ByteOrder(String name) {
        super(name);
    }

    /**
     * Returns the instance with the given name, or the default order if the name is unknown.
     */
    public static ByteOrder findInstance(String name) {
        ByteOrder l_result;
        // A null name also yields big endian, since equals is called on the constant's name.
        // Matching is case-sensitive, so "little_endian" falls back to big endian too.
        if (LITTLE_ENDIAN.m_name.equals(name))
            l_result = LITTLE_ENDIAN;
        else if (BIG_ENDIAN.m_name.equals(name))
            l_result = BIG_ENDIAN;
        else
            // ByteOrder has always a result, so we assume big endian representation as default
            l_result = DEFAULT_ORDER;
        return l_result;

    }
}
