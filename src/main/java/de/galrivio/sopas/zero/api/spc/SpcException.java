package de.galrivio.sopas.zero.api.spc;

/**
 * Signals that an SPC archive could not be read or written.
 */
public class SpcException extends Exception {

    private static final long serialVersionUID = 1L;

    public SpcException(final String message) {
        super(message);
    }

    public SpcException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
