package de.galrivio.iolink.tmg.v2;

/**
 * Result of reading process data: the number of bytes copied into the caller's buffer and the
 * sensor status word read with them.
 */
public class ReadResult {

	private final int m_bytesRead;
	private final int m_sensorStatus;

	public ReadResult(int bytesRead, int sensorStatus) {
		m_bytesRead = bytesRead;
		m_sensorStatus = sensorStatus;
	}

	public int getBytesRead() {
		return m_bytesRead;
	}

	public SensorStatusEx getSensorStatus() {
		return new SensorStatusEx(m_sensorStatus);
	}

	@Override
	public String toString() {
		return "[" + getClass().getSimpleName() + " BytesRead=" + m_bytesRead + ", SensorStatus=" + getSensorStatus() + "]";
	}
}
