package de.galrivio.iolink.tmg.v2;

/**
 * Result of a parameter write: the IO-Link error code and additional code of the sensor. An error
 * code of 0 means success.
 */
public class WriteRequestResult {

	private final byte m_errorCode;
	private final byte m_additionalCode;

	public WriteRequestResult(byte errorCode, byte additionalCode) {
		m_errorCode = errorCode;
		m_additionalCode = additionalCode;
	}

	public byte getErrorCode() {
		return m_errorCode;
	}

	public byte getAdditionalCode() {
		return m_additionalCode;
	}

	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + " ErrorCode=" + m_errorCode + ", AdditionalCode=" + m_additionalCode + "]";
	}
}
