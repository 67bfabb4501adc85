package de.galrivio.sopas.scl;

/**
 * Byte order of the binary CoLa serialization. {@link #asString()} gives the name of the matching
 * {@link de.galrivio.sopas.communication.cola.ByteOrder}.
 */
public enum ByteOrder
{
	BIG_ENDIAN(de.galrivio.sopas.communication.cola.ByteOrder.BIG_ENDIAN),
	LITTLE_ENDIAN(de.galrivio.sopas.communication.cola.ByteOrder.LITTLE_ENDIAN);

	private final de.galrivio.sopas.communication.cola.ByteOrder m_byteOrder;

	private ByteOrder(final de.galrivio.sopas.communication.cola.ByteOrder byteOrder)
	{
		m_byteOrder = byteOrder;
	}

	public String asString()
	{
		return m_byteOrder.getName();
	}
}
