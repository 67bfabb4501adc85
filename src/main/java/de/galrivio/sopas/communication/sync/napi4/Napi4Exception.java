package de.galrivio.sopas.communication.sync.napi4;

/**
 * Base of the errors of the NAPI v4 message layer.
 */
public abstract class Napi4Exception extends Exception {

    private static final long serialVersionUID = 1L;

    protected Napi4Exception() {
        super();
    }

    protected Napi4Exception(String message) {
        super(message);
    }

    protected Napi4Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
