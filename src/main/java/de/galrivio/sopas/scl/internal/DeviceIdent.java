package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.scl.IDeviceIdent;

/**
 * <p>
 * Basic implementation of <code>IDeviceIdent</code>
 * 
 */
public final class DeviceIdent implements IDeviceIdent
{
	// member
	private final String m_name;
	private final String m_version;

	/**
	 * Constructs a new instance of {@link DeviceIdent}
	 * 
	 * @param name the device name
	 * @param version the device version
	 */
	public DeviceIdent( final String name, final String version )
	{
		m_name = name;
		m_version = version;
	}

	@Override
	public String getName()
	{
		return m_name;
	}

	@Override
	public String getVersion()
	{
		return m_version;
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals. A null name or version throws NullPointerException
		// here and in equals.
		return m_name.hashCode() * 27 + m_version.hashCode();
	}

	@Override
	public boolean equals( final Object o )
	{
		if ( ( o == this ) )
		{
			return true;
		}

		// The class is final, so the instanceof check keeps equals symmetric.
		if ( ( o == null ) || !( o instanceof DeviceIdent ) )
		{
			return false;
		}

		return this.getName().equals( ( (DeviceIdent)o ).getName() )
				&& this.getVersion().equals( ( (DeviceIdent)o ).getVersion() );
	}

	@Override
	public String toString()
	{
		// Formatted as name/version.
		return getName() + "/" + getVersion(); //$NON-NLS-1$
	}
}
