package de.galrivio.sopas.utils;

/**
 * A VersionNumber consists of three parts major, minor and update. Major and minor may range from 0 to 99,
 * update may range from 0 to 9999. Parts are separated by dots (e. g. 01.12.00). Internally the VersionNumber
 * is represented as a single number.
 */
public class VersionNumber implements Comparable<VersionNumber> {
	/**
	 * Internal number is major * 1000000 + minor * 10000 + update; the parts are kept between 0
	 * and the limits of checkNumbers.
	 */
	private int m_iMajor;
	private int m_iMinor;
	private int m_iUpdate;
	
	/**
	 * Returns the single number representation of the VersionNumber 
	 */
	private int getNumber()
	{
		// Example: 1.12.3 gives (1 * 100 + 12) * 10000 + 3 = 1120003. The largest, 99.99.9999,
		// gives 999999999, which still fits in an int.
		int l_iNumber = m_iMajor;
		l_iNumber *= 100;
		l_iNumber += m_iMinor;
		l_iNumber *= 10000;
		l_iNumber += m_iUpdate;
		return l_iNumber;
	}
	
	/**
	 * Constructs a VersionNumber with the given parts
	 * @param iMajor
	 * @param iMinor
	 * @param iUpdate
	 */
	public VersionNumber(int iMajor, int iMinor, int iUpdate)
	{
		m_iMajor = iMajor;
		m_iMinor = iMinor;
		m_iUpdate = iUpdate;
		checkNumbers();
	}
	
	/**
	 * Constructs a VersionNumber by parsing the given String
	 * @param strVersion
	 */
	public VersionNumber(String strVersion)
	{
		// A missing part defaults to 0 and parts beyond the third are ignored, so "1.2" becomes
		// 1.2.0.
		String[] l_parts = strVersion.split("\\.");
		try
		{
			m_iMajor = l_parts.length >= 1 ? Integer.parseInt(l_parts[0]) : 0;
			m_iMinor = l_parts.length >= 2 ? Integer.parseInt(l_parts[1]) : 0;
			m_iUpdate = l_parts.length >= 3 ? Integer.parseInt(l_parts[2]) : 0;
		}
		catch(NumberFormatException e)
		{
			// One unparsable part resets all three, giving the invalid 0.0.0.
			m_iMinor = m_iUpdate = m_iMajor = 0;
		}
		checkNumbers();
	}
	
	/**
	 * Checks the parts of the VersionNumber. Major and minor might contain up to two digits,
	 * update up to four digits. Otherwise all parts are reset to 0.
	 */
	private void checkNumbers()
	{
		if( (m_iMajor > 99) || (m_iMinor > 99) || (m_iUpdate > 9999) ||
			(m_iMajor < 0) || (m_iMinor < 0) || (m_iUpdate < 0) )
		{
			m_iMinor = m_iUpdate = m_iMajor = 0;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(VersionNumber o) {
		// The subtraction cannot overflow because both numbers lie between 0 and 999999999.
		return getNumber() - o.getNumber();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object o) {
		return (o instanceof VersionNumber) && (((VersionNumber)o).getNumber()== getNumber());
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		return getNumber();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return String.format("%d.%d.%d", m_iMajor,m_iMinor,m_iUpdate);
	}
	
	/**
	 * The VersionNumber is valid, if it is bigger than 0.0.0
	 */
	public boolean isValid() {
		return getNumber() > 0;
	}
}
