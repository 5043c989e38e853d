package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

/**
 * An {@link androidx.collection.ArrayMap} subclass that caches the result of the
 * {@link #hashCode()} method.
 */
public final class HashCachedArrayMap<K, V> extends ArrayMap<K, V> {
    /**
     * 0 means not yet computed. A map whose real hash is 0 recomputes on each call but still
     * returns the right value.
     */
    private int cachedHashCode;

    @Override
    public void clear() {
        // Every mutator clears the cache before changing contents, so hashCode never returns a
        // value from older contents.
        cachedHashCode = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // This is not thread safe, but has no harmful side effects.
        if (cachedHashCode == 0) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public V put(K key, V value) {
        // Cleared even when the value is unchanged; the next hashCode simply recomputes.
        cachedHashCode = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        cachedHashCode = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        cachedHashCode = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHashCode = 0;
        return super.setValueAt(index, value);
    }
}
