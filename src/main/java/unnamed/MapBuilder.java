/*
 * Collects entries in insertion order into a map presized for size entries and returns them
 * read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import dagger.internal.DaggerCollections;

/**
 * A builder for {@link Map}s. The built {@link Map} is unmodifiable.
 */
public final class MapBuilder<K, V> {

    private final Map<K, V> map;

    private MapBuilder(final int size) {
        map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }
    
    public static <K, V> MapBuilder<K, V> create(final int size) {
        return new MapBuilder<K, V>(size);
    }

    /**
     * Wraps the builder's own map in a view rather than copying it, so later put calls show
     * through; with no entries it returns Collections.emptyMap().
     */
    public Map<K, V> build() {
        if(map.size() != 0) {
            return Collections.unmodifiableMap(map);
        }
        return Collections.emptyMap();
    }

    public MapBuilder<K, V> put(final K k, final V v) {
        map.put(k, v);
        return this;
    }

}
