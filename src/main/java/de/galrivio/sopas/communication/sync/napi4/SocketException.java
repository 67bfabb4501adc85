package de.galrivio.sopas.communication.sync.napi4;

/**
 * A socket error occurred while talking to the device.
 */
public class SocketException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public SocketException(String message, Throwable cause) {
        super(message, cause);
    }
}
