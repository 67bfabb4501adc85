package de.galrivio.sopas.communication.cola;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The parameters of one connection, e.g. COMMSERVER_VARIANT, IP_ADDRESS, TCP_PORT, PORTNAME,
 * FRAMING_DIALECT, BUSY_TIMEOUT.
 */
public final class ConnectInfo extends CommInfo
{
	/**
	 * Keys that name the physical line, regardless of the protocol spoken on it.
	 */
	private static final Collection<String> PHYSICAL_PROPERTIES = Collections.unmodifiableSet( new HashSet<String>(
		Arrays.asList( "COMMSERVER_VARIANT", "IP_ADDRESS", "TCP_PORT", "UDP_PEERPORT", "PORTNAME",
			"USB_DEVICEPATH" ) ) );

	/**
	 * @param properties Parameters; they are copied.
	 */
	public ConnectInfo( Map<String, ?> properties )
	{
		super( properties );
	}

	/**
	 * @param key Key.
	 * @param value New value.
	 * @return a copy of this connect info with key set to value.
	 */
	public ConnectInfo derive( String key, Object value )
	{
		return new ConnectInfo( copyWith( key, value ) );
	}

	/**
	 * @return a connect info holding only the parameters that name the physical line.
	 */
	public ConnectInfo extractPhysicalProperties()
	{
		Map<String, Object> l_ret = new HashMap<String, Object>();
		for( Map.Entry<String, Object> l_entry : entrySet() )
		{
			if( PHYSICAL_PROPERTIES.contains( l_entry.getKey() ) )
			{
				l_ret.put( l_entry.getKey(), l_entry.getValue() );
			}
		}
		return new ConnectInfo( l_ret );
	}
}
