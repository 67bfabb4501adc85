package de.galrivio.sopas.scl;

/**
 * Baud rates of a serial line. {@link #asString()} gives the decimal text used in connect infos and
 * channel maps.
 */
public enum Baudrate
{
	_1200("1200"),
	_2400("2400"),
	_4800("4800"),
	_9600("9600"),
	_19200("19200"),
	_38400("38400"),
	_57600("57600"),
	_115200("115200"),
	_230400("230400"),
	_250000("250000"),
	_460800("460800"),
	_500000("500000"),
	_921600("921600");

	private final String m_string;

	private Baudrate(final String string)
	{
		m_string = string;
	}

	public String asString()
	{
		return m_string;
	}
}
