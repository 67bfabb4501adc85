package de.galrivio.sopas.scl.iolink;

/**
 * Parity of the transparent mode; {@link #getTransparentModeValue()} gives the transmission flag.
 */
public enum TransparentModeParity {
    NONE(TransparentModeParameters.TRANSFLAGS_NOPARITY),
    ODD(TransparentModeParameters.TRANSFLAGS_ODDPARITY),
    EVEN(TransparentModeParameters.TRANSFLAGS_EVENPARITY);

    private final int m_value;

    private TransparentModeParity(final int value) {
        m_value = value;
    }

    public int getTransparentModeValue() {
        return m_value;
    }
}
