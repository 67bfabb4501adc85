package de.galrivio.sopas.communication.cola;

import java.util.Map;

/**
 * The parameters of a scan. A value may be a collection of alternatives; see
 * {@link ScanInfoResolver#expand(ScanInfo)}.
 */
public final class ScanInfo extends CommInfo
{
	/**
	 * @param properties Parameters; they are copied.
	 */
	public ScanInfo( Map<String, ?> properties )
	{
		super( properties );
	}

	/**
	 * @param key Key.
	 * @param value New value.
	 * @return a copy of this scan info with key set to value.
	 */
	public ScanInfo derive( String key, Object value )
	{
		return new ScanInfo( copyWith( key, value ) );
	}
}
