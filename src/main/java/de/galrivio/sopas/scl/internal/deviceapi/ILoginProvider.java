package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;

/**
 * Logs a device in and out by the methods of its standard block.
 */
public interface ILoginProvider
{
	/**
	 * Switches the access mode of the device to the given level.
	 *
	 * @return <code>true</code> if the device accepted the password.
	 */
	public boolean setAccessMode(DAUserLevel userlevel, String password) throws DAException;

	/**
	 * Switches the device back to the run level.
	 *
	 * @return <code>true</code> on success.
	 */
	public boolean run() throws DAException;

	/**
	 * @return whether the device can check a password without changing its access mode.
	 */
	public boolean hasCheckPassword();

	/**
	 * Checks the password of a level without changing the access mode.
	 *
	 * @return <code>true</code> if the password is right.
	 */
	public boolean checkPassword(DAUserLevel userlevel, String password) throws DAException;
}
