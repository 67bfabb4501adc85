package de.galrivio.sopasair.scl.devicescan.colascan;

import java.net.InetAddress;
import java.util.Properties;

/**
 * A Host found by the AutoIP scan, described as an {@link IScanResult}.
 */
public
interface IAutoIPResult extends IScanResult
{

	/**
	 * Gets the macAddress
	 * @return the MacAddress
	 */
	public MacAddress getMacAddress();

	/**
	 * Gets the properties that described the sensor and its current instance
	 * @return the sensor related properties
	 */
	public Properties getSensorProperties();

	/**
	 * Gets the host address, which is the IP address of a network connection of the computer which can be used to establish a 
     * connection with the sensor. Note: A definite IP address cannot be determined and assigned to the sensor from this, as a 
     * single sensor may be connected to multiple networks. If that is not the case this effectively defines the IP address the
     * sensor uses as well.
     * @return the host address, the host address returned is the one with the highest score.
	 */
	public InetAddress getHostAddress();

	/**
	 * Checks if beep command is supported.
	 *
	 * @return true if device supports beep command, else false
	 */
	public boolean isBeepSupported();

}
