/*
 * Thrown to report that no CoLa 2 session is available; it takes only a message text.
 */
package de.galrivio.sopas.communication.sync.napi4;

/**
 * No CoLa 2 session is available.
 */
public class SessionException extends Napi4Exception {

    private static final long serialVersionUID = 1L;

    public SessionException(String message) {
        super(message);
    }
}
