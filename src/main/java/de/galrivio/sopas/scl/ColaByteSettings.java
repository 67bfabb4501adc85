/*
 * Holds Cola settings for a byte-connection transport. An instance can only come from its nested
 * Builder, and verify, hashCode and equals extend the inherited checks with the byte connection.
 */
package de.galrivio.sopas.scl;

public final class ColaByteSettings extends ColaSettings
{

	private ByteConnection m_byteConnection;

	private ColaByteSettings()
	{
	}

	public ByteConnection getByteConnection()
	{
		return m_byteConnection;
	}

	@Override
	public boolean isColaByteVariant()
	{
		return true;
	}

	@Override
	public ColaByteSettings toColaByteVariant()
	{
		return this;
	}

	@Override
	public void verify() 
	{
		super.verify();
		// hashCode and equals dereference m_byteConnection, so they throw NullPointerException
		// while no connection is set; this check reports the missing connection with a clear
		// message instead.
		if (m_byteConnection == null) throw new IllegalArgumentException("Byte Connection not specified.");
	}
	
	@Override
	public int hashCode()
	{
		int l_ret = super.hashCode();
		l_ret *= 13;
		l_ret += m_byteConnection.hashCode();
		return l_ret;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Matching hash codes are checked first as a cheap filter; only then are the inherited
		// fields and the byte connection compared.
		return (obj == this) || (((obj != null) && (obj instanceof ColaByteSettings))
		 && (this.hashCode() == obj.hashCode())
		 && super.equals(obj)
		 && this.m_byteConnection.equals(((ColaByteSettings) obj).m_byteConnection));
	}

	@Override
	public String toString()
	{
		return "ByteConnection=" + m_byteConnection + "; " + super.toString(); //$NON-NLS-2$
	}

	public static final class Builder extends ColaSettings.Builder<Builder, ColaByteSettings>
	{

		public Builder(ByteConnection byteConnection, ColaDialect colaDialect)
		{
			super(new ColaByteSettings(), colaDialect);
			// The superclass constructor has already stored the dialect; the other inherited
			// fields keep their defaults until the chained builder methods set them.
			getProduct().m_byteConnection = byteConnection;
		}

		public Builder(ColaByteSettings byteSettings)
		{
			super(byteSettings, byteSettings.getColaDialect());
			getProduct().m_byteConnection = byteSettings.getByteConnection();

			getProduct().m_byteOrder = byteSettings.getByteOrder();
			getProduct().m_colaAddressingMode = byteSettings.getColaAddressingMode();
			getProduct().m_duplexMode = byteSettings.getDuplexMode();
		}
	}
}
