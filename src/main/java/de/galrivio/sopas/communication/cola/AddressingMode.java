package de.galrivio.sopas.communication.cola;

import de.galrivio.sopas.utils.EnumerationBase;

/**
 * Type-safe enumeration with exactly two instances; the private constructor prevents any others.
 */
public final class AddressingMode extends EnumerationBase {
    /**
     * During run time the variable is addressed by its name
     */
    public static final AddressingMode BY_NAME = new AddressingMode("by name");
    /**
     * During run time the variable is addressed by its index
     */
    public static final AddressingMode BY_INDEX = new AddressingMode("by index");

    private AddressingMode(final String name) {
        super(name);
    }

    /**
     * Only an exact, case-sensitive name matches; any other name throws IllegalArgumentException,
     * and a null name throws NullPointerException.
     */
    static AddressingMode findInstance(final String name) {
        AddressingMode l_result;
        if (name.equals(BY_NAME.m_name)) {
            l_result = BY_NAME;
        } else if (name.equals(BY_INDEX.m_name)) {
            l_result = BY_INDEX;
        } else {
            throw new IllegalArgumentException("Unknown Identifier for Addressing mode: " + name);
        }
        return l_result;

    }
}
