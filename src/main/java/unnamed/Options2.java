/*
 * Collects option values keyed by Option and serves as a cache key. Equality and hash come from
 * the map, and updateDiskCacheKey feeds each stored option and its value into a digest. get falls
 * back to the option's default when that option was never put.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import androidx.collection.SimpleArrayMap;

public final class Options2 implements Key {
    private final ArrayMap<Option<?>, Object> values = new HashCachedArrayMap<>();

    /**
     * The unchecked cast relies on put accepting only a value whose type matches its option.
     */
    private static <T> void updateKey(@NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest digest) {
        option.update((T) value, digest);
    }

    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.getDefaultValue();
    }

    public void putAll(@NonNull Options2 other) {
        // Options already present in other overwrite this map's values for the same option.
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    @NonNull
    public <T> Options2 put(@NonNull Option<T> option, @NonNull T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options2) {
            Options2 other = (Options2)o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {
        // Every stored option updates the digest in index order; an empty map leaves the digest
        // unchanged.
        for(int i = 0; i < this.values.size(); ++i) {
            updateKey(this.values.keyAt(i), this.values.valueAt(i), digest);
        }

    }
}
