package de.galrivio.sopas.zero.api;

/**
 * Signals that a device archive lacks what is needed to support its device.
 */
public class ZAUnsupportedDeviceException extends ZAException {

    private static final long serialVersionUID = 1L;

    public ZAUnsupportedDeviceException(final String message) {
        super(message);
    }

}
