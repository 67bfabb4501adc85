package de.galrivio.sopas.scl.iolink;

/**
 * Data bits of the transparent mode; {@link #getTransparentModeValue()} gives the transmission flag.
 */
public enum TransparentModeDatabits {
    _7(TransparentModeParameters.TRANSFLAGS_7BIT),
    _8(TransparentModeParameters.TRANSFLAGS_8BIT);

    private final int m_value;

    private TransparentModeDatabits(final int value) {
        m_value = value;
    }

    public int getTransparentModeValue() {
        return m_value;
    }
}
