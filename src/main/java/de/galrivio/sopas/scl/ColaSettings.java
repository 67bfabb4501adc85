/*
 * Base for every Cola transport variant. It holds the dialect, which has no default and must be
 * given to the builder, plus addressing mode, byte order and duplex mode, which default to
 * by-index, big-endian and full duplex. Each variant has an is/to method pair that returns false
 * and null here, and the matching subclass overrides it to return true and itself, so callers test
 * before casting. The generic Builder lets subclass builders chain the shared setters and still
 * get their own builder type back.
 */
package de.galrivio.sopas.scl;

import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlSeeAlso;

import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;

/**
 * Lists the subclasses so a JAXB context created for this class also knows the concrete settings
 * elements.
 */
@XmlSeeAlso(
{ColaByteSettings.class, ColaSerialSettings.class, ColaTCPSettings.class, ColaUDPSettings.class,
 ColaUSBSettings.class, SerialLinkSettings.class})
public abstract class ColaSettings extends Settings
{
	private static final ColaAddressingMode DEFAULT_ADDRESSING_MODE = ColaAddressingMode.BY_INDEX;
	private static final ByteOrder          DEFAULT_BYTE_ORDER     = ByteOrder.BIG_ENDIAN;
	private static final DuplexMode         DEFAULT_DUPLEX_MODE		= DuplexMode.FULL_DUPLEX;

	// Fields are package-private so the builders in this package can assign them directly on the
	// product.
	@XmlAttribute(name = "colaDialect", required = true)
	ColaDialect m_colaDialect;

	@XmlAttribute(name = "colaAddressingMode", required = false)
	ColaAddressingMode m_colaAddressingMode = DEFAULT_ADDRESSING_MODE;

	@XmlAttribute(name = "byteOrder", required = false)
	ByteOrder m_byteOrder = DEFAULT_BYTE_ORDER;

	@XmlAttribute(name = "duplexMode", required = false)
	DuplexMode m_duplexMode = DEFAULT_DUPLEX_MODE;

	public DuplexMode getDuplexMode()
	{
		return m_duplexMode;
	}
	/**
	 * Constructor.
	 */
	protected ColaSettings()
	{
	}

	public final ColaDialect getColaDialect()
	{
		return m_colaDialect;
	}

	public final ColaAddressingMode getColaAddressingMode()
	{
		return m_colaAddressingMode;
	}

	public final ByteOrder getByteOrder()
	{
		return m_byteOrder;
	}

	@Override
	public boolean isColaVariant()
	{
		return true;
	}

	@Override
	public ColaSettings toColaVariant()
	{
		return this;
	}

	// The to method of each pair returns null here, so callers should check the matching is method
	// first.
	public boolean isColaSerialVariant()
	{
		return false;
	}

	public ColaSerialSettings toColaSerialVariant()
	{
		return null;
	}

	public boolean isColaTCPVariant()
	{
		return false;
	}

	public ColaTCPSettings toColaTCPVariant()
	{
		return null;
	}

	public boolean isColaUDPVariant()
	{
		return false;
	}

	public ColaUDPSettings toColaUDPVariant()
	{
		return null;
	}

	public boolean isColaUSBVariant()
	{
		return false;
	}

	public ColaUSBSettings toColaUSBVariant()
	{
		return null;
	}

	public boolean isColaByteVariant()
	{
		return false;
	}

	public ColaByteSettings toColaByteVariant()
	{
		return null;
	}

	@Override
	public void verify()
	{
		// A builder can pass null into any of these fields, so all four are checked, the dialect
		// included.
		if (m_colaDialect == null)
		{
			throw new IllegalArgumentException("Cola dialect not specified.");
		}

		if (m_colaAddressingMode == null)
		{
			throw new IllegalArgumentException("Cola addressing mode not specified.");
		}

		if (m_byteOrder == null)
		{
			throw new IllegalArgumentException("Byte order not specified.");
		}

		if (m_duplexMode == null)
		{
			throw new IllegalArgumentException("Cola duplex mode not specified.");
		}
	}

	@Override
	public int hashCode()
	{
		final int l_prime = 31;
		int       l_result = super.hashCode();
		// Null fields contribute 0, so hashCode works before verify; each step multiplies by 31
		// and adds the next field's hash.
		l_result = (l_prime * l_result) + ((m_byteOrder == null) ? 0 : m_byteOrder.hashCode());
		l_result =
		 (l_prime * l_result) + ((m_colaAddressingMode == null) ? 0 : m_colaAddressingMode.hashCode());
		l_result = (l_prime * l_result) + ((m_colaDialect == null) ? 0 : m_colaDialect.hashCode());
		l_result = (l_prime * l_result) + ((m_duplexMode != null) ? m_duplexMode.hashCode() : 0);
		return l_result;

	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) return true;

		if (!super.equals(obj)) return false;

		// Exact class comparison keeps objects of different subclasses unequal even when all
		// shared fields match.
		if (getClass() != obj.getClass()) return false;

		final ColaSettings l_other = (ColaSettings) obj;

		if (m_byteOrder != l_other.m_byteOrder) return false;

		if (m_colaAddressingMode != l_other.m_colaAddressingMode) return false;

		if (m_colaDialect != l_other.m_colaDialect) return false;

		if (m_duplexMode != l_other.m_duplexMode) return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "AdressingMode=" + m_colaAddressingMode + "; DuplexMode=" + m_duplexMode + "; ColaDialect="
		 + m_colaDialect + "; ByteOrder=" + m_byteOrder
		 + "; " + super.toString();
	}

	// B is the concrete builder type, so the unchecked casts in the setters hold as long as each
	// subclass declares itself as B, as the ColaByteSettings and ColaSerialSettings builders do.
	public static abstract class Builder<B extends Builder<B, P>, P extends ColaSettings> extends Settings.Builder<Builder<B, P>, P>
	{

		/**
		 * Package-private, so only builders in this package can supply the product instance and
		 * set its dialect.
		 */
		Builder(P settings, ColaDialect colaDialect)
		{
			super(settings);
			getProduct().m_colaDialect = colaDialect;
		}

		@SuppressWarnings("unchecked")
		public B colaAddressingMode(ColaAddressingMode colaAddressingMode)
		{
			getProduct().m_colaAddressingMode = colaAddressingMode;
			return (B) this;
		}

		@SuppressWarnings("unchecked")
		public B byteOrder(ByteOrder byteOrder)
		{
			getProduct().m_byteOrder = byteOrder;
			return (B) this;
		}

		@SuppressWarnings("unchecked")
		public B duplexMode(DuplexMode duplexMode)
		{
			getProduct().m_duplexMode = duplexMode;
			return (B) this;
		}
	}
}
