/*
 * Unchecked exception that carries only a message and is visible only within this package.
 */
package de.galrivio.sopasair.util;

class InvalidKeyException extends RuntimeException {

    private static final long serialVersionUID = -2412232436238451574l;

    public InvalidKeyException(final String message) {
        super(message);
    }
}
