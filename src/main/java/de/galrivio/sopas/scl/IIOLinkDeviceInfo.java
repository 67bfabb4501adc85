package de.galrivio.sopas.scl;

/**
 * Information about a device reached over an IO-Link master box.
 */
public interface IIOLinkDeviceInfo extends IDeviceInfo
{
	/**
	 * @return the version of the IO-Link master box.
	 */
	public String getBoxVersion();
}
