package de.galrivio.sopas.scl;

/**
 * Chooses which device descriptions of a description source are used.
 */
public abstract class DeviceDescriptionFilter
{
	/**
	 * @param deviceIdent the ident of a description
	 * @return <code>true</code> to use the description.
	 */
	public abstract boolean accept(IDeviceIdent deviceIdent);
}
