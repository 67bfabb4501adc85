package de.galrivio.sopas.communication.cola;

/**
 * Result of scanning one connection.
 */
public interface IScanResult
{
	/**
	 * @return the scanned connection.
	 */
	ConnectInfo getConnectInfo();

	/**
	 * @return 0 = SOPAS device found, 1 = no SOPAS device, 2 = connection failed, 4 = skipped.
	 */
	int getResult();
}
