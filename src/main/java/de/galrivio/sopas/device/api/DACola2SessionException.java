package de.galrivio.sopas.device.api;

/**
 * The <code>DACola2SessionException</code> is thrown by the DeviceAccess Engine
 * if a CoLa2 session can't be opened or is lost.
 */
public class DACola2SessionException extends DAException {

	/**
	 * Constructs a new exception with the specified cause and a detail message
	 * of <code>(cause==null ? null : cause.toString())</code>.
	 * 
	 * @param cause
	 *            The cause which is saved for later retrieval by the
	 *            {@link #getCause()} method
	 */
	public DACola2SessionException(final Throwable cause) {
		super(cause);
	}

}
