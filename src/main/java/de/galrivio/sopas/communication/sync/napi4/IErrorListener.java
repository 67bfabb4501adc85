package de.galrivio.sopas.communication.sync.napi4;

/**
 * Listener for communication errors.
 */
public interface IErrorListener {

    /**
     * @param message what went wrong.
     * @param cause the cause, may be null.
     */
    void reportError(String message, Throwable cause);
}
