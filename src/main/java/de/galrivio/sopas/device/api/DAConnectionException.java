package de.galrivio.sopas.device.api;

/**
 * The <code>DAConnectionException</code> is thrown by the DeviceAccess Engine
 * if the connection to the device fails or is lost.
 */
public class DAConnectionException extends DAException {

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 */
	public DAConnectionException(final String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message
	 * of <code>(cause==null ? null : cause.toString())</code>.
	 * 
	 * @param cause
	 *            The cause which is saved for later retrieval by the
	 *            {@link #getCause()} method
	 */
	public DAConnectionException(final Throwable cause) {
		super(cause);
	}

}
