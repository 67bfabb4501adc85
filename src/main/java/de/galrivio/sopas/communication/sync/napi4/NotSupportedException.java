package de.galrivio.sopas.communication.sync.napi4;

/**
 * The device does not support the request.
 */
public class NotSupportedException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public NotSupportedException(String message) {
        super(message);
    }
}
