package de.galrivio.sopas.usb;

import java.io.IOException;

/**
 * An error of the USB device driver.
 */
public class USBException extends IOException {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what went wrong.
     */
    public USBException(String message) {
        super(message);
    }
}
