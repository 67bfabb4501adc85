package de.galrivio.sopas.scl;

import java.util.Collection;

/**
 * The user levels a device description defines beyond run (0) and operator (1).
 */
public interface IUserLevelDefinition
{
	/**
	 * @param userLevel the number of a level
	 * @return the level, or <code>null</code> if it is not defined.
	 */
	public IUserLevel getUserLevel(int userLevel);

	/**
	 * @return the numbers of the defined levels.
	 */
	public Collection<Integer> listUserLevels();

	public IUserLevel getHighestOfflineLevel();

	public IUserLevel getMinDownloadUserLevel();

	public String getMinDownloadPassword();
}
