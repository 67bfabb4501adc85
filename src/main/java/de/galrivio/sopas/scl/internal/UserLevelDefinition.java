/*
 * Builds a device's user level set from the CID's user level block. The constructor reads each
 * optional level element and stores the number of each present one in a fixed order. It also turns
 * the last offline level and the minimum download level into level objects. After construction
 * every getter returns stored state.
 */
package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.IUserLevel;
import de.galrivio.sopas.scl.IUserLevelDefinition;
import de.galrivio.sopas.udd.jaxb.cid.TUserLevel;
import de.galrivio.sopas.udd.jaxb.cid.TUserLevels;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The user levels a CID defines: maintenance (2) up to developer (7), each one the CID lists.
 * Run (0) and operator (1) always exist and are not listed.
 */
public final class UserLevelDefinition implements IUserLevelDefinition
{
	/**
	 * Unmodifiable, so listUserLevels can hand out this list itself without callers changing it.
	 */
	private final List<Integer> m_levels;

	private final IUserLevel m_highestOfflineLevel;

	private final IUserLevel m_minDownloadUserLevel;

	private final String m_minDownloadPassword;

	public UserLevelDefinition(final TUserLevels userLevels)
	{
		final List<Integer> l_levels = new ArrayList<Integer>();
		add(l_levels, userLevels.getMaintenance(), DAUserLevel.MAINTENANCE);
		add(l_levels, userLevels.getAuthorizedClient(), DAUserLevel.AUTHORIZEDCLIENT);
		add(l_levels, userLevels.getService(), DAUserLevel.SERVICE);
		add(l_levels, userLevels.getSICKService(), DAUserLevel.SICKSERVICE);
		add(l_levels, userLevels.getProduction(), DAUserLevel.PRODUCTION);
		add(l_levels, userLevels.getDeveloper(), DAUserLevel.DEVELOPER);
		m_levels = Collections.unmodifiableList(l_levels);

		// The access rights are listed in the order of the levels, so the ordinal is the level.
		final String l_lastOfflineLevel = userLevels.getLastOfflineUserLevel();
		// Stays null when the CID names no last offline level.
		m_highestOfflineLevel = (l_lastOfflineLevel == null) ? null
			: new UserLevel(StStandardAccessRight.unmarshal(l_lastOfflineLevel).ordinal());
		// Unlike the offline level this is not null-checked, so the CID block must carry a minimum
		// download level.
		m_minDownloadUserLevel = new UserLevel(userLevels.getMinDownloadUserLevel().ordinal());
		m_minDownloadPassword = userLevels.getMinDownloadUserLevelPassword();
	}

	private static void add(final List<Integer> levels, final TUserLevel userLevel, final DAUserLevel level)
	{
		// A null element means the CID does not define that level, so it is skipped.
		if (userLevel != null)
		{
			levels.add(level.intValue());
		}
	}

	@Override
	public IUserLevel getUserLevel(final int userLevel)
	{
		// Only listed levels resolve; for a CID with just service and developer, asking for
		// maintenance gives null.
		return m_levels.contains(userLevel) ? new UserLevel(userLevel) : null;
	}

	@Override
	public Collection<Integer> listUserLevels()
	{
		return m_levels;
	}

	@Override
	public IUserLevel getHighestOfflineLevel()
	{
		return m_highestOfflineLevel;
	}

	@Override
	public IUserLevel getMinDownloadUserLevel()
	{
		return m_minDownloadUserLevel;
	}

	@Override
	public String getMinDownloadPassword()
	{
		return m_minDownloadPassword;
	}

	/**
	 * A level by its number.
	 */
	private static final class UserLevel implements IUserLevel
	{
		private final int m_level;

		UserLevel(final int level)
		{
			m_level = level;
		}

		@Override
		public String toString()
		{
			// String.valueOf prints "null" if fromInteger finds no matching level.
			return String.valueOf(DAUserLevel.fromInteger(m_level));
		}
	}
}
