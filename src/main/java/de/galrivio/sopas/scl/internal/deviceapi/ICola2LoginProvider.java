package de.galrivio.sopas.scl.internal.deviceapi;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;

/**
 * Login provider of CoLa 2 devices, which also log in by challenge and response.
 */
public interface ICola2LoginProvider extends ILoginProvider
{
	/**
	 * @return the challenge of the device for the given level.
	 */
	public short[] getChallenge(DAUserLevel userlevel) throws DAException;

	/**
	 * Sends the response to the last challenge.
	 *
	 * @return <code>true</code> if the device accepted it.
	 */
	public boolean setUserLevel(DAUserLevel userlevel, short[] response) throws DAException;

	/**
	 * @return <code>true</code> if the device took the new password.
	 */
	public boolean changePassword(DAUserLevel userlevel, short[] encryptedPasswordHash) throws DAException;
}
