package de.galrivio.iolink.tmg.v2;

/**
 * Result of a parameter read: the number of bytes copied into the caller's buffer, or the IO-Link
 * error code and additional code of the sensor. An error code of 0 means success.
 */
public class ReadRequestResult {

	private final int  m_bytesRead;
	private final byte m_errorCode;
	private final byte m_additionalCode;

	public ReadRequestResult(int bytesRead, byte errorCode, byte additionalCode) {
		m_bytesRead = bytesRead;
		m_errorCode = errorCode;
		m_additionalCode = additionalCode;
	}

	public int getBytesRead() {
		return m_bytesRead;
	}

	public byte getErrorCode() {
		return m_errorCode;
	}

	public byte getAdditionalCode() {
		return m_additionalCode;
	}

	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + " BytesRead=" + m_bytesRead + ", ErrorCode=" + m_errorCode
				+ ", AdditionalCode=" + m_additionalCode + "]";
	}
}
