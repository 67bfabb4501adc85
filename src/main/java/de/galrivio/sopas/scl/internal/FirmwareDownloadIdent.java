package de.galrivio.sopas.scl.internal;

import de.galrivio.sopas.scl.IFirmwareDownloadIdent;

/**
 * <p>
 * Basic implementation of <code>IFirmwareDownloadIdent</code>
 * 
 */
public final class FirmwareDownloadIdent implements IFirmwareDownloadIdent
{
	// member
	private final String m_name;
	private final String m_version;

	/**
	 * Constructs a new instance of {@link FirmwareDownloadIdent}
	 * 
	 * @param name the device name
	 * @param version the firmware version of the ident
	 */
	public FirmwareDownloadIdent( final String name, final String version )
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
		// Consistent with equals. A null name or version throws NullPointerException.
		return m_name.hashCode() * 27 + m_version.hashCode();
	}

	@Override
	public boolean equals( final Object o )
	{
		if ( ( o == this ) )
		{
			return true;
		}

		// A DeviceIdent with the same name and version is never equal to this one.
		if ( ( o == null ) || !( o instanceof FirmwareDownloadIdent ) )
		{
			return false;
		}

		return this.getName().equals( ( (FirmwareDownloadIdent)o ).getName() )
				&& this.getVersion().equals( ( (FirmwareDownloadIdent)o ).getVersion() );
	}

	@Override
	public String toString()
	{
		// Formatted as name/version, the same as DeviceIdent, so the two types cannot be told
		// apart by their text.
		return getName() + "/" + getVersion(); //$NON-NLS-1$
	}
}
