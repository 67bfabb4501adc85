package de.galrivio.sopas.communication.sync.napi4;

/**
 * The device answered with an error message.
 */
public class ErrorResponseException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    private final int m_errorIndex;

    /**
     * @param errorIndex the error code sent by the device.
     */
    public ErrorResponseException(int errorIndex) {
        super("Error response: " + errorIndex);
        m_errorIndex = errorIndex;
    }

    /**
     * @return the error code sent by the device.
     */
    public int getErrorIndex() {
        return m_errorIndex;
    }
}
