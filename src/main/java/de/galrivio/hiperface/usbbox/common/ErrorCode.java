package de.galrivio.hiperface.usbbox.common;

/**
 * Error codes reported to the SOPAS client when a request on the encoder fails. The numbers are
 * the SOPAS error numbers, see de.galrivio.sopas.device.api.DASRTException.DASRTErrorCode.
 */
public enum ErrorCode {
	METHODIN_UNKNOWNINDEX(2),
	VARIABLE_UNKNOWNINDEX(3),
	INVALID_DATA(5),
	UNKNOWN_ERROR(6),
	VARIABLE_WRITE_ACCESSDENIED(10),
	FLEX_OUT_OF_BOUNDS(14),
	EVENTREG_UNKNOWNINDEX(15),
	INTERNAL(20);

	private final int m_errorCode;

	private ErrorCode(int errorCode) {
		m_errorCode = errorCode;
	}

	public int getErrorCode() {
		return m_errorCode;
	}
}
