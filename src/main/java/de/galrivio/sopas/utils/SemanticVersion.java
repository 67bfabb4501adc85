package de.galrivio.sopas.utils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A comparable version number.
 * 
 * <p> A Version consists of 4 numbers, an optional prefix and an optional qualifier.
 * <ul>
 * <li>Major version (e.g. 5 in <tt>5.1.0.5128 Beta</tt>)
 * <li>Minor version (e.g. 1 in <tt>5.1.0.5128 Beta</tt>)
 * <li>Patch-level (e.g. 0 in <tt>5.1.0.5128 Beta</tt>)
 * <li>Build number (e.g. 5128 in <tt>5.1.0.5128 Beta</tt>)
 * <li>Optional qualifier (e.g. <tt> Beta</tt> in <tt>5.1.0.512 Beta</tt> or nothing in <tt>5.1.0.512</tt>)
 * </ul>
 * 
 * The version MUST match the following regex: <br>
 * <tt>^[VTS]{0,1}([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)([ABCRS]){0,1}$</tt>
 */
public final class SemanticVersion implements Serializable, Comparable<SemanticVersion>
{
	
	private static final String DELIM = ".";

	/**
	 * This regex MUST be used to determine whether a string can be mapped to a Version.
	 */
	private static final String VERSION_REGEX = "[VTS]{0,1}([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)([ABCRS]){0,1}";

	/**
	 * Qualifiers, ordered to their level.
	 */
	public enum Qualifier
	{
		ALPHA("Alpha"), BETA("Beta"), RELEASE_CANDIDATE("Release Candidate"), RELEASE("Release"), SPECIAL("Special");

		private final String m_displayName;

		private Qualifier(String displayName) {
			m_displayName = displayName;
		}

		@Override
		public String toString() {
			return m_displayName;
		}
	}

	private String m_displayName;

	private final int m_majorVersion;
	private final int m_minorVersion;
	private final int m_patchVersion;
	private final long m_buildNumber;
	private final Qualifier m_qualifier;

	/**
	 * Validates a version string. The version string must match {@link #VERSION_REGEX}.
	 * 
	 * @param version
	 *            The version string to validate.
	 * @return True if the version string is not null and matches the version regex.
	 */
	public static boolean validateVersionString(String version) {
		return version == null ? false : version.matches(VERSION_REGEX);
	}

	/**
	 * Parses the given version string into an {@link SemanticVersion}. Each version string MUST match the following regex:<br>
	 * <tt>^[VTS]{0,1}([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)\\.([0-9][0-9]*)([ABCRS]){0,1}$</tt>
	 * 
	 * @param version The version string to be parsed.
	 * @throws IllegalArgumentException If <tt>version</tt> doesn't match the regex.
	 * @return An version instance whose properties corresponds to the given <tt>version</tt> string.
	 */
	public static SemanticVersion parseString(String version) {
		Pattern l_pattern = Pattern.compile(VERSION_REGEX);
		Matcher l_matcher = l_pattern.matcher(version);

		if (l_matcher.matches() == false)
			throw new IllegalArgumentException("The given version string \"" + version + "\" doesn't match the semantic versioning pattern.");

		int l_majorVersion = Integer.parseInt(l_matcher.group(1));
		int l_minorVersion = Integer.parseInt(l_matcher.group(2));
		int l_patchVersion = Integer.parseInt(l_matcher.group(3));
		long l_buildNumber = Long.parseLong(l_matcher.group(4));
		Qualifier l_qualifier;

		if (l_matcher.group(5) != null) {
			switch (l_matcher.group(5).charAt(0)) {
			case 'A':
				l_qualifier = Qualifier.ALPHA;
				break;
			case 'B':
				l_qualifier = Qualifier.BETA;
				break;
			case 'C':
				l_qualifier = Qualifier.RELEASE_CANDIDATE;
				break;
			case 'S':
				l_qualifier = Qualifier.SPECIAL;
				break;
			default:
				l_qualifier = Qualifier.RELEASE;
				break;
			}
		} else {
			l_qualifier = Qualifier.RELEASE;
		}

		return new SemanticVersion(l_majorVersion, l_minorVersion, l_patchVersion, l_buildNumber, l_qualifier);
	}

	/**
	 * Creates a new version from the given arguments.
	 * 
	 * @param majorVersion
	 *            The major version.
	 * @param minorVersion
	 *            The minor version.
	 * @param patchVersion
	 *            The patch version.
	 * @param buildNumber
	 *            The build number.
	 * @param qualifier
	 *            The version's qualifier.
	 * @return The new version.
	 */
	public static SemanticVersion create(int majorVersion, int minorVersion, int patchVersion, long buildNumber, Qualifier qualifier) {
		return new SemanticVersion(majorVersion, minorVersion, patchVersion, buildNumber, qualifier);
	}

	/**
	 * Ctor
	 * 
	 * @param majorVersion The 1st number of the version.
	 * @param minorVersion The 2nd number of the version.
	 * @param patchVersion The 3rd number of the version.
	 * @param buildNumber The 4th number of the version.
	 * @param qualifier The qualifier of the version.
	 * @throws IllegalArgumentException If one of the number parameters is negative, or if the <tt>qualifier</tt> is 
	 * 		<tt>null</tt>.
	 */
	private SemanticVersion(int majorVersion, int minorVersion, int patchVersion, long buildNumber, Qualifier qualifier) {
		if (majorVersion < 0)
			throw new IllegalArgumentException("Invalid major version: " + majorVersion);
		if (minorVersion < 0)
			throw new IllegalArgumentException("Invalid minor version: " + minorVersion);
		if (patchVersion < 0)
			throw new IllegalArgumentException("Invalid patch version: " + patchVersion);
		if (buildNumber < 0)
			throw new IllegalArgumentException("Invalid build number: " + buildNumber);
		if (qualifier == null)
			throw new IllegalArgumentException("The qualifier must not be null!");

		m_majorVersion = majorVersion;
		m_minorVersion = minorVersion;
		m_patchVersion = patchVersion;
		m_buildNumber = buildNumber;
		m_qualifier = qualifier;
	}

	/**
	 * @return The major version of this version object (1st component of the semantic number).
	 */
	public int getMajorVersion() {
		return m_majorVersion;
	}

	/**
	 * @return The minor version of this version object (2nd component of the semantic number).
	 */
	public int getMinorVersion() {
		return m_minorVersion;
	}

	/**
	 * @return The patch version of this version object (3rd component of the semantic number).
	 */
	public int getPatchVersion() {
		return m_patchVersion;
	}

	/**
	 * @return The build number of this version object (4th component of the semantic number).
	 */
	public long getBuildNumber() {
		return m_buildNumber;
	}

	/**
	 * @return The qualifier of this version object.
	 */
	public Qualifier getQualifier() {
		return m_qualifier;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(SemanticVersion other) {
		return m_majorVersion != other.m_majorVersion ? Integer.valueOf(m_majorVersion).compareTo(other.m_majorVersion)
				: m_minorVersion != other.m_minorVersion
				? Integer.valueOf(m_minorVersion).compareTo(other.m_minorVersion)
				: m_patchVersion != other.m_patchVersion
				? Integer.valueOf(m_patchVersion).compareTo(other.m_patchVersion)
				: m_buildNumber != other.m_buildNumber
				? Long.valueOf(m_buildNumber).compareTo(other.m_buildNumber)
				: m_qualifier.compareTo(other.m_qualifier);
	}

	/**
	 * Checks if this SemanticVersion is GREATER THAN the passed <tt>other</tt> SemanticVersion.
	 * 
	 * @param other The original SemanticVersion.
	 * @return TRUE if this SemanticVersion is greater than the given <tt>other</tt> SemanticVersion, FALSE otherwise.
	 */
	public boolean gt(SemanticVersion other) {
		return compareTo(other) > 0;
	}

	/**
	 * Checks if this Version is GREATER THAN OR EQUAL to the passed <tt>other</tt> SemanticVersion.
	 * 
	 * @param other The original SemanticVersion.
	 * @return TRUE if this SemanticVersion is greater than or equal to the given <tt>other</tt> SemanticVersion, FALSE
	 *         otherwise.
	 */
	public boolean gte(SemanticVersion other) {
		return compareTo(other) >= 0;
	}

	/**
	 * Checks if this Version is LESS THAN OR EQUAL to the passed <tt>other</tt> SemanticVersion.
	 * 
	 * @param other The original SemanticVersion.
	 * @return TRUE if this SemanticVersion is less than or equal to the given <tt>other</tt> SemanticVersion, FALSE
	 *         otherwise.
	 */
	public boolean lte(SemanticVersion other) {
		return compareTo(other) <= 0;
	}

	/**
	 * Checks if this Version is LESS THAN the passed <tt>other</tt> SemanticVersion.
	 * 
	 * @param other The original SemanticVersion.
	 * @return TRUE if this SemanticVersion is less than the given <tt>other</tt> SemanticVersion, FALSE otherwise.
	 */
	public boolean lt(SemanticVersion other) {
		return compareTo(other) < 0;
	}

	/**
	 * Checks if this version is compatible to the given version. This is true if both versions have the same major
	 * version number and this version is newer than or equal to the compared version.
	 * 
	 * @param other The version to check for compatibility.
	 * @return TRUE if this version is compatible to the compared version, FALSE otherwise.
	 */
	public boolean isCompatibleTo(SemanticVersion other) {
		return m_majorVersion == other.m_majorVersion && gte(other);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (int) (prime * result + m_buildNumber);
		result = prime * result + m_majorVersion;
		result = prime * result + m_minorVersion;
		result = prime * result + m_patchVersion;
		result = prime * result + ((m_qualifier == null) ? 0 : m_qualifier.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SemanticVersion l_other = (SemanticVersion) obj;
		if (m_buildNumber != l_other.m_buildNumber)
			return false;
		if (m_majorVersion != l_other.m_majorVersion)
			return false;
		if (m_minorVersion != l_other.m_minorVersion)
			return false;
		if (m_patchVersion != l_other.m_patchVersion)
			return false;
		if (m_qualifier != l_other.m_qualifier)
			return false;
		return true;
	}

	/**
	 * @return String representation of this Application Version. The String will have the format "11.11.1111.111
	 *         this.qualifier.toString()"
	 */
	@Override
	public String toString() {
		if (m_displayName == null) {
			m_displayName = m_majorVersion + DELIM + m_minorVersion + DELIM + m_patchVersion + DELIM + m_buildNumber + " " + m_qualifier.toString();
		}
		return m_displayName;
	}

}
