package de.galrivio.sopasair.scl;

import java.util.HashMap;

/**
 * A {@link HashMap} that returns a default value for keys it does not hold.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public class DefaultHashMap<K, V> extends HashMap<K, V> {

    private final V defaultValue;

    public DefaultHashMap(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public V get(Object key) {
        return containsKey(key) ? super.get(key) : defaultValue;
    }
}
