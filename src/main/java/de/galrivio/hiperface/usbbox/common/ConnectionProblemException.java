package de.galrivio.hiperface.usbbox.common;

/**
 * Signals that the programming box or the encoder behind it cannot be reached: the USB device
 * cannot be opened, is closed, or a transfer failed.
 */
public class ConnectionProblemException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionProblemException(String message) {
		super(message);
	}

	public ConnectionProblemException(String message, Throwable cause) {
		super(message, cause);
	}
}
