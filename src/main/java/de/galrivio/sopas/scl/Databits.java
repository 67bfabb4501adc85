package de.galrivio.sopas.scl;

/**
 * Data bits of a serial line.
 */
public enum Databits
{
	_5("5"),
	_6("6"),
	_7("7"),
	_8("8");

	private final String m_string;

	private Databits(final String string)
	{
		m_string = string;
	}

	public String asString()
	{
		return m_string;
	}
}
