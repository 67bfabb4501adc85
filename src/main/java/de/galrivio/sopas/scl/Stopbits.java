package de.galrivio.sopas.scl;

/**
 * Stop bits of a serial line.
 */
public enum Stopbits
{
	_1("1"),
	_2("2");

	private final String m_string;

	private Stopbits(final String string)
	{
		m_string = string;
	}

	public String asString()
	{
		return m_string;
	}
}
