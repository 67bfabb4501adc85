/*
 * Cache key pairing an input string with a string type. Two keys are equal when the inputs match
 * and the types share class, max length, default value, fixed-length flag and length bits.
 * hashCode mixes all of these except the default value, which still keeps equal keys hashing
 * alike.
 */
package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IStringType;

/**
 * Represents key to find object value in cache.
 */
public class ValueReaderCacheStringKey {

    private String m_input;
    private IStringType m_stringType;

    /**
     * Constructor
     * @param input
     * @param type
     */
    public ValueReaderCacheStringKey(final String input, final IStringType type) {
        m_input = input;
        m_stringType = type;    
    }

    @Override
    public int hashCode() {
        final int prim = 31;
        int result = 1;
        // A null input adds 0, so with prim 31 the running value becomes 31 * 1 + 0 = 31.
        result = prim * result + (m_input == null ? 0 : m_input.hashCode());
        // Only the type's class is hashed, not the instance, so distinct type objects with the
        // same settings can yield equal hashes.
        result = prim * result + ((m_stringType != null) ? m_stringType.getClass().hashCode() : 0);
        result = prim * result + m_stringType.getMaxLength();
        result = prim * result + m_stringType.getLengthBits().hashCode();
        result = prim * result + Boolean.valueOf(m_stringType.hasFixedLength()).hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result = true;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final ValueReaderCacheStringKey l_other = (ValueReaderCacheStringKey) obj;
            if (m_input == null) {
                if (l_other.m_input != null) {
                    return false;
                }
            } else if (!m_input.equals(l_other.m_input)) {
                return false;
            }
            if (m_stringType == null) {
                if (l_other.m_stringType != null) {
                    return false;
                }
            } else if (m_stringType.getClass() != l_other.m_stringType.getClass()) {
                return false;
            }
            if (m_stringType.getMaxLength() != l_other.m_stringType.getMaxLength()) {
                result = false;
            } else if (m_stringType.getDefaultValue() == null ? l_other.m_stringType.getDefaultValue() != null
                    : !m_stringType.getDefaultValue().equals(l_other.m_stringType.getDefaultValue())) {
                result = false;
            } else if (m_stringType.hasFixedLength() != l_other.m_stringType.hasFixedLength()) {
                result = false;
            } else if (!m_stringType.getLengthBits().equals(l_other.m_stringType.getLengthBits())) {
                result = false;
            }
        }
        return result;
    }
}
