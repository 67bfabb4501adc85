package de.galrivio.sopas.utils.cache;

import de.galrivio.sopas.utils.Assert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * On a miss, the lifecycle strategy creates the entry. When maxSize is exceeded, keys are evicted
 * from the head of the aging queue, and releaseEntry is called for each one.
 */
public final class Cache<K, V> {
	private static final float DEFAULT_EXPIRATION_FACTOR = 0.75f;
	private static final float HASHMAP_LOADFACTOR = 1.0f;
	/**
	 * On a cache hit, only keys located in the first 1/n of the aging queue
	 * are moved to its end.
	 */
	private static final int AGINGQUEUE_REARRANGE_FACTOR = 2;
	
	/**
	 * Static counters are shared by all Cache instances and count their hits and misses together.
	 */
	private static int ms_hitCnt = 0;
	private static int ms_missCnt = 0;

	/**
	 * Value stored in place of <code>null</code> entries, so that a cached
	 * <code>null</code> can be told apart from a missing entry.
	 */
	private static final Object NULL_OBJECT = new Object();
	
	private static final Logger LOG = Logger.getLogger(Cache.class.getName());

	private final int m_maxSize;
	private final float m_expirationFactor;
	private final HashMap<K, Object> m_delegate;
	private final ArrayList<K> m_agingQueue;
	private final ILifecycleStrategy<K, V> m_lifecycleStrategy;
	
	/**
	 * Dedicated constructor: we default the expiration to 75%.
	 * @param maxSize
	 *            the maximum size of this cache.
	 * @param lifecycleStrategy
	 *            the non-<code>null</code> lifecycle strategy to be used.
	 */
	public Cache(int maxSize, ILifecycleStrategy<K, V> lifecycleStrategy) {
		this(maxSize, DEFAULT_EXPIRATION_FACTOR, lifecycleStrategy);
	}
	
	public static void printStatistics() {
		System.out.println("ms_missCnt = " + ms_missCnt + " ms_hitCnt = " + ms_hitCnt);
	}
	
	public synchronized V get(K key) throws LifecycleException {
		Object l_ret = m_delegate.get(key);
		if (l_ret == null) {
			// The stored key is the one returned by cloneKey, not the caller's object.
			final K l_key = m_lifecycleStrategy.cloneKey(key);
			l_ret = m_lifecycleStrategy.createEntry(l_key);
			if (l_ret == null) {// store a dedicated, well-known null-object
				l_ret = NULL_OBJECT;
			}
			// insert the created object and re-size if necessary
			m_agingQueue.add(l_key);
			m_delegate.put(l_key, l_ret);
			// With maxSize 0, this evicts the entry just added; the created value is still
			// returned.
			reSize();
			synchronized (Cache.class) {
				ms_missCnt++;
			}
		}
		else {//re-add key to the end of the aging list
			updateAgingQueue(key);
			synchronized (Cache.class) {
				ms_hitCnt++;
			}
		}
		if(LOG.isLoggable(Level.FINE)) {
			LOG.log(Level.FINE, "Key = " + key +", value = " + l_ret);
		}
		if (l_ret == NULL_OBJECT) {
			l_ret = null;
		}
		return (V) l_ret;
	}
	
	@Override
	public synchronized String toString() {
		StringBuffer l_ret = new StringBuffer();
		for(Iterator<K> it = m_agingQueue.iterator(); it.hasNext();) {
			K l_key = it.next();
			l_ret.append(l_key);
			l_ret.append("=");
			l_ret.append(m_delegate.get(l_key));
			if(it.hasNext()) {
				l_ret.append(", ");
			}
		}
		return l_ret.toString();
	}
	
	int size() {
		return m_delegate.size();
	}
	
	public synchronized void clear() {
		m_delegate.clear();
		m_agingQueue.clear();
	}
	
	Cache(int maxSize, float expirationFactor, ILifecycleStrategy<K, V> lifecycleStrategy) {
		// maxSize 0 is allowed; each entry is then evicted right after creation.
		Assert.evalAssertion(maxSize >= 0);
		Assert.evalAssertion(expirationFactor > 0 && expirationFactor <= 1);
		Assert.evalAssertion(lifecycleStrategy != null);

		m_maxSize = maxSize;
		m_expirationFactor = expirationFactor;
		m_delegate = new HashMap<K, Object>(maxSize, HASHMAP_LOADFACTOR);
		m_agingQueue = new ArrayList<K>();
		m_lifecycleStrategy = lifecycleStrategy;
	}

	boolean containsKey(Object key) {
		return m_delegate.containsKey(key);
	}
	
	Object remove(Object key) {
		int l_removeIndex = m_agingQueue.indexOf(key);
		// Returns the removed value, or null if the key is absent or its cached value is null.
		return l_removeIndex != -1 ? remove0(l_removeIndex) : null;
	}

	private void updateAgingQueue(K key) {
		int l_index = m_agingQueue.lastIndexOf(key);
		Assert.evalAssertion( l_index != -1);

		// Only keys in the front half are moved to the end, which avoids shifting the list on hits
		// to recently used keys. Example: with 10 entries, indices 0 to 5 are moved.
		if (l_index <= size() / AGINGQUEUE_REARRANGE_FACTOR) {
			K l_removedKey = m_agingQueue.remove(l_index);
			Assert.evalAssertion( l_removedKey != null);
			m_agingQueue.add(l_removedKey);
			
			Assert.evalAssertion( !(m_delegate.size() != m_agingQueue.size()));
		}
	}

	private void reSize() {
		if (m_delegate.size() > m_maxSize) {
			// a little fancy floating point ... it should be working
			int l_numberOfExpiredEntries = m_delegate.size() - (int)(m_maxSize * m_expirationFactor);
			for (int i = 0; i < l_numberOfExpiredEntries; i++) {
				remove0(/* head of the list */0);
			}
		}
	}
	
	private K remove0(int removeIndex) {
		K l_key = m_agingQueue.remove(removeIndex);
		Assert.evalAssertion( l_key != null);
		Object l_value = m_delegate.remove(l_key);
		m_lifecycleStrategy.releaseEntry(l_key);
		if(l_value == NULL_OBJECT) {
			l_value = null;
		}
		return (K)l_value;
	}
}
