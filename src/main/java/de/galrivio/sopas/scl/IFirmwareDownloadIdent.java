package de.galrivio.sopas.scl;

/**
 * Identifies the firmware download algorithm of a device by name and version.
 */
public interface IFirmwareDownloadIdent
{
	public String getName();

	public String getVersion();
}
