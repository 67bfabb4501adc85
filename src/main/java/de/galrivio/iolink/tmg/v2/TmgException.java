package de.galrivio.iolink.tmg.v2;

/**
 * Failure reported by the master or its driver. The error code tells what the driver returned;
 * an exception raised by the Java side for a value it cannot map carries JNI_ERROR.
 */
public class TmgException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ErrorCode m_errorCode;

	public TmgException(String message) {
		this(message, ErrorCode.JNI_ERROR.toNative());
	}

	/**
	 * @param nativeErrorCode the code returned by the driver, see {@link ErrorCode#fromNative(int)}.
	 */
	public TmgException(String message, int nativeErrorCode) {
		super(message);
		m_errorCode = ErrorCode.fromNative(nativeErrorCode);
	}

	public ErrorCode getErrorCode() {
		return m_errorCode;
	}
}
