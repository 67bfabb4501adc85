package de.galrivio.sopas.communication.cola;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Read-only set of communication parameters (key to value). Equal parameter sets are equal, so
 * instances may be used as map keys.
 */
public abstract class CommInfo extends AbstractMap<String, Object>
{
	private final Map<String, Object> m_properties;

	/**
	 * @param properties Parameters; they are copied.
	 */
	protected CommInfo( Map<String, ?> properties )
	{
		m_properties = Collections.unmodifiableMap( new HashMap<String, Object>( properties ) );
	}

	@Override
	public Set<Map.Entry<String, Object>> entrySet()
	{
		return m_properties.entrySet();
	}

	@Override
	public Object get( Object key )
	{
		return m_properties.get( key );
	}

	@Override
	public boolean containsKey( Object key )
	{
		return m_properties.containsKey( key );
	}

	/**
	 * @param key Key.
	 * @param value New value.
	 * @return a copy of the parameters with key set to value.
	 */
	protected final Map<String, Object> copyWith( String key, Object value )
	{
		Map<String, Object> l_ret = new HashMap<String, Object>( m_properties );
		l_ret.put( key, value );
		return l_ret;
	}
}
