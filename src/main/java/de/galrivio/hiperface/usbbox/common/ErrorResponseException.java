package de.galrivio.hiperface.usbbox.common;

/**
 * Signals a request on the encoder that failed with an error to be answered to the client.
 */
public class ErrorResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	private final ErrorCode m_napiErrorCode;

	public ErrorResponseException(String message, ErrorCode napiErrorCode) {
		super(message);
		m_napiErrorCode = napiErrorCode;
	}

	/**
	 * @return the error code to answer the client with.
	 */
	public ErrorCode getNapiErrorCode() {
		return m_napiErrorCode;
	}
}
