package de.galrivio.sopas.utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * <p>
 * This class implements a Map that associates a value with a regex pattern. It
 * uses the {@link HashMap} as base implementation. A key (that mean a regex)
 * might as well match zero keys, one key or more keys.
 * </p>
 * 
 * @param <V>
 *            The type of the mapped values.
 */
public class RegexHashMap<V> implements Map<String, V>
{

	/**
	 * The base implementation of the map.
	 */
	private Map<Pattern, V> m_store;

	/**
	 * @see java.util.HashMap
	 */
	public RegexHashMap() {
		m_store = new HashMap<Pattern, V>();
	}

	/**
	 * @see java.util.Map#size()
	 */
	@Override
	public int size() {
		return m_store.size();
	}

	/**
	 * @see java.util.Map#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		return m_store.isEmpty();
	}

	/**
	 * @see java.util.Map#containsValue(java.lang.Object)
	 */
	@Override
	public boolean containsValue(Object value) {
		return m_store.containsValue(value);
	}

	/**
	 * Retrieves the entry that matches the given key (regex).
	 * 
	 * @param key
	 *            The key to find a matching entry (instance of String).
	 * @return The first entry that matches with the key. Might return NULL if
	 *         nothing was found or the <tt>key</tt> has the wrong type.
	 */
	private Entry<Pattern, V> getEntry(Object key) {
		if ((key instanceof String) == false) {
			return null;
		}
		for (Entry<Pattern, V> entry : m_store.entrySet()) {
			if (entry.getKey().matcher((String)key).matches()) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * The first value that matches the <tt>key</tt> is returned (if any)
	 * 
	 */
	@Override
	public V get(Object key) {
		Entry<Pattern, V> l_entry = getEntry(key);
		return l_entry == null ? null : l_entry.getValue();
	}

	/**
	 * Associates the given <tt>value</tt> with the given <tt>key</tt>.
	 * 
	 * @param key
	 *            The key in form of a regex.
	 */
	@Override
	public V put(String key, V value) {
		V l_previous = remove(key);
		m_store.put(Pattern.compile(key), value);
		return l_previous;
	}

	/**
	 * Removes the entry exactly matched the <tt>key</tt>, if any.
	 * 
	 * @param key
	 *            The key to remove (instance of String).
	 * @return The previously associated value if any, null otherwise.
	 */
	@Override
	public V remove(Object key) {
		if ((key instanceof String) == false) {
			return null;
		}
		// Pattern doesn't implement equals(), so the regex strings are compared
		for (Iterator<Entry<Pattern, V>> it = m_store.entrySet().iterator(); it.hasNext();) {
			Entry<Pattern, V> l_entry = it.next();
			if (l_entry.getKey().pattern().equals(key)) {
				V l_value = l_entry.getValue();
				it.remove();
				return l_value;
			}
		}
		return null;
	}

	/**
	 * Copies all entries of the passed map into this RegexHashMap.
	 */
	@Override
	public void putAll(Map<? extends String, ? extends V> m) {
		for (Entry<? extends String, ? extends V> e : m.entrySet()) {
			put(e.getKey(), e.getValue());
		}
	}

	/**
	 * Clears all entries in this RegexHashMap.
	 */
	@Override
	public void clear() {
		m_store.clear();
	}

	/**
	 * Returns all key (in form of regex).
	 */
	@Override
	public Set<String> keySet() {
		Set<String> l_result = new HashSet<String>();
		for (Pattern p : m_store.keySet()) {
			l_result.add(p.pattern());
		}
		return l_result;
	}

	/**
	 * @see java.util.Map#values()
	 */
	@Override
	public Collection<V> values() {
		return m_store.values();
	}

	/**
	 * Returns all entries in this RegexHashMap.
	 */
	@Override
	public Set<Entry<String, V>> entrySet() {
		Map<String, V> l_result = new HashMap<String, V>();
		for (Entry<Pattern, V> e : m_store.entrySet()) {
			l_result.put(e.getKey().pattern(), e.getValue());
		}
		return l_result.entrySet();
	}

	/**
	 * This implementation returns true if and only if the passed <tt>key</tt>
	 * matches at least one key in the map.
	 */
	@Override
	public boolean containsKey(Object key) {
		return getEntry(key) != null;
	}

}
