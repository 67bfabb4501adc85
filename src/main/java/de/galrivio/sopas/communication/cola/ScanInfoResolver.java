package de.galrivio.sopas.communication.cola;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Resolves scan infos whose values are collections (or arrays) of alternatives into scan infos
 * holding single values only.
 */
final class ScanInfoResolver
{
	private ScanInfoResolver()
	{
	}

	/**
	 * @param scanInfo Scan info, may hold alternatives.
	 * @return one scan info per combination of the alternatives.
	 */
	static Collection<ScanInfo> expand( ScanInfo scanInfo )
	{
		List<ScanInfo> l_ret = new ArrayList<ScanInfo>();
		l_ret.add( scanInfo );
		for( Map.Entry<String, Object> l_entry : scanInfo.entrySet() )
		{
			Collection<?> l_alternatives = alternativesOf( l_entry.getValue() );
			if( l_alternatives == null )
			{
				continue;
			}
			List<ScanInfo> l_expanded = new ArrayList<ScanInfo>();
			for( ScanInfo l_scanInfo : l_ret )
			{
				for( Object l_value : l_alternatives )
				{
					l_expanded.add( l_scanInfo.derive( l_entry.getKey(), l_value ) );
				}
			}
			l_ret = l_expanded;
		}
		return l_ret;
	}

	private static Collection<?> alternativesOf( Object value )
	{
		if( value instanceof Collection )
		{
			return ( Collection<?> ) value;
		}
		if( value instanceof Object[] )
		{
			return Arrays.asList( ( Object[] ) value );
		}
		return null;
	}
}
