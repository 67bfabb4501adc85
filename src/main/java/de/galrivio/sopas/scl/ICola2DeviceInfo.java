package de.galrivio.sopas.scl;

/**
 * Information about a device reached over CoLa 2.
 */
public interface ICola2DeviceInfo extends IDeviceInfo
{
	/**
	 * @return whether the device authenticates logins by challenge and response.
	 */
	public boolean hasChallengeResponseSupport();

	/**
	 * The state a CoLa 2 device reports in its scan answer.
	 */
	public static enum DeviceStatus
	{
		Good,
		Bad
	}
}
