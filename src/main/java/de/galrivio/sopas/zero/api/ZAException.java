package de.galrivio.sopas.zero.api;

/**
 * Signals that a device archive or one of its parts could not be used.
 */
public class ZAException extends Exception {

    private static final long serialVersionUID = 1L;

    public ZAException(final String message) {
        super(message);
    }

}
