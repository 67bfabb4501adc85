package de.galrivio.sopasair.adapter;

import de.galrivio.sopas.device.api.DAUserLevel;

/**
 * @brief Simple adapter to present a {@link DAUserLevel} by its upper-case name.
 */
public class DAUserLevelAdapter
{
	private final DAUserLevel level;
	public DAUserLevelAdapter(DAUserLevel level)
	{
		this.level = level;
	}

	@Override
	public String toString()
	{
		// Keeps the text from the first space on, without the last character
		String s = this.getLevel().toString();
		try
		{
			// Without a space indexOf gives -1 and substring throws, so the catch returns the text
			// unchanged.
			s = s.substring(s.indexOf(" "), s.length() - 1).toUpperCase();
		}
		catch (Exception ignored) {}
		return s;
	}

	public DAUserLevel getLevel() {
		return level;
	}
}
