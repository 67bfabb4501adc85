package de.galrivio.sopas.utils.cache;

/**
 * Creates, copies and releases the entries of a {@link Cache}.
 * 
 * @param <K> the key type
 * @param <V> the value type
 */
public interface ILifecycleStrategy<K, V> {

	/**
	 * Called on a cache miss.
	 * 
	 * @param key the key as returned by {@link #cloneKey(Object)}
	 * @return the value to be cached for <code>key</code>, may be <code>null</code>
	 * @throws LifecycleException if the value cannot be created
	 */
	V createEntry(K key) throws LifecycleException;

	/**
	 * @param key the key passed to {@link Cache#get(Object)}
	 * @return the key the cache keeps
	 */
	K cloneKey(K key);

	/**
	 * Called when the cache drops the entry of <code>key</code>.
	 * 
	 * @param key a key returned by {@link #cloneKey(Object)}
	 */
	void releaseEntry(K key);
}
