package de.galrivio.sopas.communication.cola;

/**
 * Result of scanning one connection.
 */
final class ScanResult implements IScanResult
{
	private final ConnectInfo m_connectInfo;

	private final int m_result;

	/**
	 * @param connectInfo The scanned connection.
	 * @param result 0 = SOPAS device found, 1 = no SOPAS device, 2 = connection failed,
	 *            4 = skipped (device already found on this line).
	 */
	ScanResult( ConnectInfo connectInfo, int result )
	{
		m_connectInfo = connectInfo;
		m_result = result;
	}

	@Override
	public ConnectInfo getConnectInfo()
	{
		return m_connectInfo;
	}

	@Override
	public int getResult()
	{
		return m_result;
	}

	@Override
	public String toString()
	{
		return "result=" + m_result + " ; " + m_connectInfo;
	}
}
