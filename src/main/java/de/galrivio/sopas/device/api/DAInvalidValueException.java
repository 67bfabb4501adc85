package de.galrivio.sopas.device.api;

/**
 * The <code>DAInvalidValueException</code> is thrown by the DeviceAccess Engine
 * if some value or property is out of bounds.
 */
public class DAInvalidValueException extends DAException {

	/**
	 * Shared detail messages. DAUtils throws VALUE_TOO_HIGH and VALUE_TOO_LOW for values beyond a
	 * target type's range and VALUE_NOT_IN_RANGE for NaN, so callers can match getMessage()
	 * against these constants. Changing a text changes what such callers see.
	 */
	public static final String MSG_INVALID_STRING_ENCODING = "Invalid string encoding";
	public static final String MSG_INVALID_STRING_LENGTH = "Invalid string length";
	public static final String MSG_VALUE_NOT_IN_RANGE = "Value not in range";
	public static final String MSG_VALUE_TOO_HIGH = "Value too high";
	public static final String MSG_VALUE_TOO_LOW = "Value too low";

	/**
	 * Constructs a new exception with null as its detail message.
	 */
	public DAInvalidValueException() {
		super();
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 */
	public DAInvalidValueException(final String message) {
		super(message);
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message
	 * of <code>(cause==null ? null : cause.toString())</code> (which typically
	 * contains the class and detail message of cause). This constructor is
	 * useful for exceptions that are little more than wrappers for other
	 * throwables (for example, java.security.PrivilegedActionException).
	 * 
	 * @param cause
	 *            The cause which is saved for later retrieval by the
	 *            {@link #getCause()} method. (A null value is permitted, and
	 *            indicates that the cause is nonexistent or unknown.)
	 */
	public DAInvalidValueException(final Throwable cause) {
		super(cause);
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 * <p>
	 * Note that the detail message associated with cause is not automatically
	 * incorporated into this exception's detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the
	 *            {@link #getMessage()} method
	 * @param cause
	 *            The cause which is saved for later retrieval by the
	 *            {@link #getCause()} method. (A null value is permitted, and
	 *            indicates that the cause is nonexistent or unknown.)
	 */
	public DAInvalidValueException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
