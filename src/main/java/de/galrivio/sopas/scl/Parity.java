package de.galrivio.sopas.scl;

/**
 * Parity of a serial line; {@link #asString()} gives the lower-case word of the connect info.
 */
public enum Parity
{
	NONE("none"),
	EVEN("even"),
	ODD("odd");

	private final String m_string;

	private Parity(final String string)
	{
		m_string = string;
	}

	public String asString()
	{
		return m_string;
	}
}
