package de.galrivio.sopas.communication.sync.napi4;

/**
 * The connection to the device could not be made or was lost.
 */
public class ConnectException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public ConnectException() {
        super();
    }

    public ConnectException(String message) {
        super(message);
    }

    public ConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
