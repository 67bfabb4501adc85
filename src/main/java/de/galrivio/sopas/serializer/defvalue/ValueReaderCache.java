/*
 * Memoizes parse results in six separate maps, one per kind of result, all held by the one shared
 * instance. Number, string and choice entries use a key object that pairs the input with its type.
 * Long, double and BigInteger entries use the raw input text alone. Get and add are separate
 * calls, so two threads that miss at once may both add, and the later put replaces the earlier
 * entry.
 */
package de.galrivio.sopas.serializer.defvalue;

import de.galrivio.sopas.typesystem.definition.IChoiceType;
import de.galrivio.sopas.typesystem.definition.IEnumType;
import de.galrivio.sopas.typesystem.definition.INumberType;
import de.galrivio.sopas.typesystem.definition.IStringType;

import java.math.BigInteger;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared memo of the values {@link ValueReader} parsed, per kind of value. Each kind holds at most
 * {@link #MAX_SIZE} entries and drops the least recently used one beyond that. A getter returns
 * <code>null</code> on a miss.
 */
public final class ValueReaderCache
{
	/**
	 * The limit applies to each map, so the six maps together can hold up to 6000 entries.
	 */
	private static final int MAX_SIZE = 1000;
	private static final ValueReaderCache INSTANCE = new ValueReaderCache();

	private final Map<ValueReaderCacheNumberKey, Number> m_numbers = createMap();
	private final Map<String, Long> m_longs = createMap();
	private final Map<String, Double> m_doubles = createMap();
	private final Map<String, BigInteger> m_bigInts = createMap();
	private final Map<ValueReaderCacheStringKey, String> m_strings = createMap();
	private final Map<ValueReaderCacheEnumKey, IChoiceType> m_choices = createMap();

	private ValueReaderCache()
	{
	}

	public static ValueReaderCache getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Reads are synchronized too: in an access-order map, get relinks the entry, so an unguarded
	 * read would change the map while another thread uses it.
	 */
	public synchronized Number getNumberFromCache(String input, INumberType type)
	{
		return m_numbers.get(new ValueReaderCacheNumberKey(input, type));
	}

	public synchronized void addNumberToCache(String input, INumberType type, Number value)
	{
		m_numbers.put(new ValueReaderCacheNumberKey(input, type), value);
	}

	public synchronized Long getLongFromCache(String input)
	{
		return m_longs.get(input);
	}

	/**
	 * Boxes the primitive on the way in, so the matching getter returns either a Long or null.
	 */
	public synchronized void addLongToCache(String input, long value)
	{
		m_longs.put(input, Long.valueOf(value));
	}

	public synchronized Double getDoubleFromCache(String input)
	{
		return m_doubles.get(input);
	}

	public synchronized void addDoubleToCache(String input, double value)
	{
		m_doubles.put(input, Double.valueOf(value));
	}

	public synchronized BigInteger getBigIntFromCache(String input)
	{
		return m_bigInts.get(input);
	}

	public synchronized void addBigIntToCache(String input, BigInteger value)
	{
		m_bigInts.put(input, value);
	}

	public synchronized String getStringFromCache(String input, IStringType type)
	{
		return m_strings.get(new ValueReaderCacheStringKey(input, type));
	}

	public synchronized void addStringToCache(String input, IStringType type, String value)
	{
		m_strings.put(new ValueReaderCacheStringKey(input, type), value);
	}

	public synchronized IChoiceType getChoiceFromCache(String input, IEnumType type)
	{
		return m_choices.get(new ValueReaderCacheEnumKey(input, type));
	}

	public synchronized void addChoiceToCache(String input, IEnumType type, IChoiceType value)
	{
		m_choices.put(new ValueReaderCacheEnumKey(input, type), value);
	}

	private static <K, V> Map<K, V> createMap()
	{
		// The third argument, true, selects access order, so eviction removes the least recently
		// read or written entry. With 1000 entries, the 1001st put makes size() 1001, which is
		// greater than 1000, so the head entry is dropped right after the insert.
		return new LinkedHashMap<K, V>(16, 0.75f, true)
		{
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<K, V> eldest)
			{
				return size() > MAX_SIZE;
			}
		};
	}
}
