package de.galrivio.sopas.scl;

import de.galrivio.sopas.communication.cola.AddressingMode;

/**
 * How CoLa requests address device items: by index or by name. {@link #asString()} gives the name
 * of the matching {@link AddressingMode}.
 */
public enum ColaAddressingMode
{
	BY_INDEX(AddressingMode.BY_INDEX),
	BY_NAME(AddressingMode.BY_NAME);

	private final AddressingMode m_mode;

	private ColaAddressingMode(final AddressingMode mode)
	{
		m_mode = mode;
	}

	public String asString()
	{
		return m_mode.getName();
	}
}
