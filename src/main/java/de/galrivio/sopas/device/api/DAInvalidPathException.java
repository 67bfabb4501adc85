package de.galrivio.sopas.device.api;

/**
 * The <code>DAInvalidPathException</code> is thrown by the DeviceAccess Engine
 * if a node path or name does not exist.
 */
public class DAInvalidPathException extends DAException {

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public DAInvalidPathException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 */
	public DAInvalidPathException(final String message) {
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
	public DAInvalidPathException(final Throwable cause) {
		super(cause);
	}

}
