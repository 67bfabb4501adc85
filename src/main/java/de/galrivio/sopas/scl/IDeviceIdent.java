package de.galrivio.sopas.scl;

/**
 * Identifies a device type by name and version.
 */
public interface IDeviceIdent
{
	public String getName();

	public String getVersion();
}
