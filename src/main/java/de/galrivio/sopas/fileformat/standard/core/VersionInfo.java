package de.galrivio.sopas.fileformat.standard.core;

public class VersionInfo
{
	/* Version of the tool. Format is "version.revision.hot fix".
	 */
	public final static String TOOL_VERSION = "0.01.0000";

	/**
	 * Null versionToCheck is never valid; a null string accepts any; otherwise versionToCheck must
	 * be a substring.
	 */
	public static boolean isVersionValid(final String string, final String versionToCheck)
	{
		if (versionToCheck != null)
		{
			if ((string == null) || (string.indexOf(versionToCheck) != -1))
				return true;
		}
		return false;
	}
}
