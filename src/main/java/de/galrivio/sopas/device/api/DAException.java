package de.galrivio.sopas.device.api;

/**
 * The <code>DAException</code> is the base of all exceptions thrown by the DeviceAccess Engine.
 */
public class DAException extends Exception {

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public DAException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 */
	public DAException(final String message) {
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
	public DAException(final Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 * @param cause
	 *            The cause which is saved for later retrieval by the
	 *            {@link #getCause()} method
	 */
	public DAException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
