package de.galrivio.sopas.scl;

import de.galrivio.sopas.communication.cola.CoLaDialect;

/**
 * CoLa dialect of a connection: ASCII (A), binary (B), or binary framing with ASCII serialization
 * (AB). {@link #asString()} gives the name of the matching {@link CoLaDialect}.
 */
public enum ColaDialect
{
	COLA_A(CoLaDialect.COLA_A),
	COLA_B(CoLaDialect.COLA_B),
	COLA_AB(CoLaDialect.COLA_AB);

	private final CoLaDialect m_dialect;

	private ColaDialect(final CoLaDialect dialect)
	{
		m_dialect = dialect;
	}

	public String asString()
	{
		return m_dialect.getName();
	}
}
