package de.galrivio.sopas.device.api;

/**
 * The <code>DAAccessException</code> is thrown by the DeviceAccess Engine
 * if an item can't be accessed, e.g. for lack of user level or support.
 */
public class DAAccessException extends DAException {

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public DAAccessException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 */
	public DAAccessException(final String message) {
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
	public DAAccessException(final Throwable cause) {
		super(cause);
	}

}
