package de.galrivio.sopas.device.api;

/**
 * This class represents an exception which means that the node cannot be accessed via the internal
 * SRT protocol.
 * 
 */

public class DASRTException extends DAException {

	/**
	 * contains the original sopas error number
	 */
	private final int m_errorNumber;

	/**
	 * Constructs a new exception with null as its detail message.
	 * 
	 * @param errorNumber
	 *            number describing the sopas error
	 */
	public DASRTException(final int errorNumber) {
		// No message is set here; getMessage() returns null and only the number identifies the
		// error.
		m_errorNumber = errorNumber;
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the getMessage() method
	 * @param errorNumber
	 *            number describing the sopas error
	 */
	public DASRTException(final int errorNumber, final String message) {
		super(message);
		m_errorNumber = errorNumber;
	}

	/**
	 * Constructs a new exception with the specified cause and a detail message of
	 * (cause==null ? null : cause.toString()) (which typically contains the class and detail message of cause). This
	 * constructor is useful for exceptions that are little more than wrappers for other throwables (for example,
	 * PrivilegedActionException).
	 * 
	 * @param errorNumber
	 *            number describing the sopas error
	 * @param cause
	 *            The cause which is saved for later retrieval by the getCause() method. (A null value is permitted, and
	 *            indicates that the cause is nonexistent or unknown.)
	 */
	public DASRTException(final int errorNumber, final Throwable cause) {
		super(cause);
		m_errorNumber = errorNumber;
	}

	/**
	 * Constructs a new exception with the specified detail message and cause.
	 * <p>
	 * Note that the detail message associated with cause is not automatically incorporated into this exception's detail
	 * message.
	 * 
	 * @param message
	 *            The detail message which is later retrieved by the getMessage() method
	 * @param errorNumber
	 *            number describing the sopas error
	 * @param cause
	 *            The cause which is saved for later retrieval by the getCause() method. (A null value is permitted, and
	 *            indicates that the cause is nonexistent or unknown.)
	 */
	public DASRTException(final int errorNumber, final String message, final Throwable cause) {
		super(message, cause);
		m_errorNumber = errorNumber;
	}

	/**
	 * Returns the original error number of the SOPAS protocol
	 * 
	 * @return original error number of SOPAS error
	 */
	public int getErrorNumber() {
		// The raw number is kept even when no DASRTErrorCode constant matches it.
		return m_errorNumber;
	}

	/**
	 * Returns the error code of the SOPAS protocol
	 * 
	 * @return enum representing the SOPAS error (e.g. "VARIABLE_WRITE_ACCESSDENIED" = "10")
	 */
	public final DASRTErrorCode getErrorCode() {
		// Linear search over values() in declaration order. Numbers with no constant, such as 26
		// to 31, map to UNKNOWN_ERROR_CODE. Number 6 maps to UNKNOWN_ERROR, which is a different
		// constant.
		for (DASRTErrorCode errorCode : DASRTErrorCode.values()) {
			if (errorCode.getNumber() == getErrorNumber()) {
				return errorCode;
			}
		}
		return DASRTErrorCode.UNKNOWN_ERROR_CODE;
	}

	/**
	 * internal use only
	 * @return true if the error code is one of the compatibility related codes
	 */
	public final boolean isCompatibilityRelated() {
		// Exactly these seven codes count; any number that resolves to UNKNOWN_ERROR_CODE gives
		// false.
		DASRTErrorCode errorCode = getErrorCode();
		return errorCode == DASRTErrorCode.VARIABLE_UNKNOWNINDEX
				|| errorCode == DASRTErrorCode.LOCAL_CONDITION_FAILED || errorCode == DASRTErrorCode.INVALID_DATA
				|| errorCode == DASRTErrorCode.ERROR_UNKNOWN_TYPE
				|| errorCode == DASRTErrorCode.VARIABLE_WRITE_ACCESSDENIED
				|| errorCode == DASRTErrorCode.FLEX_OUT_OF_BOUNDS
				|| errorCode == DASRTErrorCode.UNKNOWN_CMD_FOR_NAMESERVER;
	}

	/**
	 * 
	 * Error codes according to SOPAS protocol
	 */
	public enum DASRTErrorCode {
		/**
		 * Action was successfully performed.
		 */
		OK(0),
		/**
		 * Method may not be invoked from this user level.
		 */
		METHODIN_ACCESSDENIED(1),
		/**
		 * Method index unknown.
		 */
		METHODIN_UNKNOWNINDEX(2),
		/**
		 * Variable index unknown.
		 */
		VARIABLE_UNKNOWNINDEX(3),
		/**
		 * Local condition for method invocation not fulfilled.
		 */
		LOCAL_CONDITION_FAILED(4),
		/**
		 * Invalid data. To be used in the context of method changing the device's
		 * state, indicating that provided arguments are not consistent (syntactically
		 * or semantically) with the devices state.
		 */
		@Deprecated
		INVALID_DATA(5),
		/**
		 * Unknown error.
		 */
		@Deprecated
		UNKNOWN_ERROR(6), 
		/**
		 * Error BufferOverflow: Command too long. *
		 */
		BUFFER_OVERFLOW(7), 
		/**
		 * Error BufferUnderflow: Command too short. *
		 */
		BUFFER_UNDERFLOW(8), 
		/**
		 * Error UnknownType: Try to set a variable with a wrong type. *
		 */
		ERROR_UNKNOWN_TYPE(9), 
		/**
		 * Variable write access denied. *
		 */
		VARIABLE_WRITE_ACCESSDENIED(10),
		/**
		 * Unknown command for nameserver.
		 */
		UNKNOWN_CMD_FOR_NAMESERVER(11),
		/**
		 * Unknown Cola-A command.
		 */
		UNKNOWN_COLA_COMMAND(12),
		/**
		 * Method IN not possible because the server is busy.
		 */
		METHODIN_SERVER_BUSY(13),
		/**
		 * Try to access a flex array out of bounds (e.g. try to set more elements
		 * than array can hold).
		 */
		FLEX_OUT_OF_BOUNDS(14),
		/**
		 * No event registered for the Index of the method.
		 */
		EVENTREG_UNKNOWNINDEX(15),
		/**
		 * More digits received than defined by used format. The command and hence
		 * the whole telegram is ignored, but the IO connection to the CoLa device
		 * remains established.
		 */
		COLA_A_VALUE_OVERFLOW(16),
		/**
		 * Unexpected character received, SOPAS Scan package will be ignored.
		 */
		COLA_A_INVALID_CHARACTER(17),
		/**
		 * No Message received by Control Center.
		 */
		OSAI_NO_MESSAGE(18),
		/**
		 * No Answer message received by Control Center.
		 */
		OSAI_NO_ANSWER_MESSAGE(19),
		/**
		 * Internal sopas error.
		 */
		INTERNAL(20),
		/**
		 * The path does not exist anymore (renamed or deleted).
		 */
		HUB_ADDRESS_CORRUPTED(21),
		/**
		 * Unknown sub address command.
		 */
		HUB_ADDRESS_DECODING(22),
		/**
		 * Too many references.
		 */
		HUB_ADDRESS_ADDRESS_EXCEEDED(23),
		/**
		 * Blank is mandatory.
		 */
		HUB_ADDRESS_BLANK_EXPECTED(24),
		/**
		 * Asynchronous method calls are suppressed in groups of >1 SopasDevices
		 */
		ASYNC_METHODS_ARE_SUPPRESSED(25),
		/**
		 * The device doesn't support cmd two, which is needed to read complex arrays
		 */
		COMPLEX_ARRAYS_NOT_SUPPORTED(32),
		/**
		 * No more resources to use. The session handler can't handle any further connections.
		 */
		SESSION_NORESOURCES(33),
		/**
		 * ID is unknown. The id was never assigned to a session.
		 */
		SESSION_UNKNOWNID(34),
		/**
		 * Can't connect to device. Control Center could not connect to any device.
		 */
		CANNOT_CONNECT(35),
		/**
		 * Invalid port ID used internally.
		 */
		INVALID_PORT_ID(36),
		/**
		 * Scan is already active.
		 */
		SCAN_ALREADY_ACTIVE(37),
		/**
		 * No more timers available.
		 */
		OUT_OF_TIMERS(38),

		/**
		 * Error code is unknown
		 */
		UNKNOWN_ERROR_CODE(-1),;

		/**
		 * Numbers must stay unique, because getErrorCode returns the first constant whose number
		 * matches. Values jump from 25 to 32, and -1 belongs to UNKNOWN_ERROR_CODE, so an error
		 * number of -1 also resolves to it.
		 */
		private DASRTErrorCode(int number) {
			m_number = number;
		}

		private final int m_number;

		/**
		 * 
		 * @return error number
		 */
		public int getNumber() {
			return m_number;
		}
	}

}
