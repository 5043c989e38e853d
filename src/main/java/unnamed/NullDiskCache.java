/*
 * A DiskCache that stores nothing. put discards the writer without calling it, get always returns
 * null so every lookup misses, and delete and clear do nothing. Factory builds a fresh instance on
 * each build.
 */
package unnamed;

import java.io.File;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

public class NullDiskCache implements DiskCache {
    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    public static final class Factory implements DiskCache.Factory {
        public Factory() {
        }

        @Override
        public DiskCache build() {
            return new NullDiskCache();
        }
    }
}
