package de.galrivio.sopas.serializer.defvalue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared memo of converted default values, keyed by input text and type (see
 * {@link DefaultValueKey}). Holds at most {@link #MAX_SIZE} entries and drops the least recently
 * used one beyond that.
 */
public final class DefaultValueCache
{
	private static final int MAX_SIZE = 1000;
	private static final DefaultValueCache INSTANCE = new DefaultValueCache();

	private final Map<DefaultValueKey, String> m_cache = new LinkedHashMap<DefaultValueKey, String>(16, 0.75f, true)
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<DefaultValueKey, String> eldest)
		{
			return size() > MAX_SIZE;
		}
	};

	private DefaultValueCache()
	{
	}

	public static DefaultValueCache getInstance()
	{
		return INSTANCE;
	}

	/**
	 * @return the converted default of <code>input</code> for <code>type</code>, or <code>null</code>
	 */
	public synchronized String getCachedDefault(Object type, String input)
	{
		return m_cache.get(new DefaultValueKey(input, type));
	}

	public synchronized void addDefaultToCache(Object type, String input, String output)
	{
		m_cache.put(new DefaultValueKey(input, type), output);
	}
}
