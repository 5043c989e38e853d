/*
 * A fixed set of disk-caching policies, each written as an anonymous subclass that answers four
 * questions. Two ask whether transformed resources and raw source data may be cached at all.
 * isCacheableFrom asks whether data from a given source should be written to the data cache.
 * isEncodeAllowed asks whether a decoded resource may be encoded into the resource cache. Callers
 * pick one of the five constants and query it; no instance holds any state.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {
    /**
     * Caches both kinds. Raw data is written only when it was fetched remotely, and resources are
     * encoded from any source except the resource disk cache and memory.
     */
    public static final CacheStrategy    CACHE_ALL = new CacheStrategy() {
        @Override public boolean isResourceCacheable() {
            return true;
        }

        @Override public boolean isDataCacheable() {
            return true;
        }

        @Override public boolean isCacheableFrom(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override public boolean isEncodeAllowed(boolean memoryCache, DataSource dataSource,
                                                 EncodeStrategy transformEncodeStrategy) {
            // Excluding these two sources means a resource that was just read back from a cache is
            // not encoded again.
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    /**
     * Turns off every kind of disk caching: all four answers are false whatever the arguments.
     */
    public static final CacheStrategy    CACHE_NONE = new CacheStrategy() {
        @Override public boolean isResourceCacheable() {
            return false;
        }

        @Override public boolean isDataCacheable() {
            return false;
        }

        @Override public boolean isCacheableFrom(DataSource dataSource) {
            return false;
        }

        @Override public boolean isEncodeAllowed(boolean memoryCache, DataSource dataSource,
                                                 EncodeStrategy transformEncodeStrategy) {
            return false;
        }
    };
    /**
     * Keeps transformed resources only and never writes raw data, while encoding follows the same
     * source rule as CACHE_ALL.
     */
    public static final CacheStrategy    CACHE_RESOURCE_ONLY = new CacheStrategy() {
        @Override
        public boolean isCacheableFrom(DataSource dataSource) {
            return false;
        }

        @Override public boolean isResourceCacheable() {
            return true;
        }

        @Override public boolean isDataCacheable() {
            return false;
        }

        @Override public boolean isEncodeAllowed(boolean memoryCache, DataSource dataSource,
                                                 EncodeStrategy transformEncodeStrategy) {
            return dataSource != DataSource.RESOURCE_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }
    };
    /**
     * Keeps raw source data only. It accepts any source except the data disk cache and memory, so
     * locally read data is written too, and resources are never encoded.
     */
    public static final CacheStrategy    CACHE_DATA_ONLY     = new CacheStrategy() {
        @Override public boolean isResourceCacheable() {
            return false;
        }

        @Override public boolean isDataCacheable() {
            return true;
        }

        @Override public boolean isCacheableFrom(DataSource dataSource) {
            return dataSource != DataSource.DATA_DISK_CACHE && dataSource != DataSource.MEMORY_CACHE;
        }

        @Override public boolean isEncodeAllowed(boolean memoryCache, DataSource dataSource,
                                                 EncodeStrategy transformEncodeStrategy) {
            return false;
        }
    };
    /**
     * Decides per load: raw data is cached only from remote fetches, and a resource is encoded
     * only when it is transformed and came either from local data or from the data cache under an
     * alternate key.
     */
    public static final CacheStrategy    CACHE_AUTOMATIC     = new CacheStrategy() {
        @Override public boolean isResourceCacheable() {
            return true;
        }

        @Override public boolean isDataCacheable() {
            return true;
        }

        @Override
        public boolean isCacheableFrom(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isEncodeAllowed(boolean isFromAlternateCacheKey, DataSource dataSource,
                                       EncodeStrategy encodeStrategy) {
            // && binds tighter than ||, so this reads as (alternate key and DATA_DISK_CACHE) or
            // LOCAL, and that result must also have a TRANSFORMED strategy. Example: LOCAL with
            // SOURCE gives false, and DATA_DISK_CACHE with TRANSFORMED but no alternate key also
            // gives false.
            return (isFromAlternateCacheKey && dataSource == DataSource.DATA_DISK_CACHE
                    || dataSource == DataSource.LOCAL)
                    && encodeStrategy == EncodeStrategy.TRANSFORMED;
        }
    };

    public abstract boolean isResourceCacheable();
    public abstract boolean isDataCacheable();
    public abstract boolean isCacheableFrom(DataSource dataSource);
    /**
     * Only CACHE_AUTOMATIC reads the first parameter, treating it as whether the resource came
     * from an alternate cache key; the other constants ignore it.
     */
    public abstract boolean isEncodeAllowed(boolean resourceFromCache, DataSource dataSource,
                                            EncodeStrategy encodeStrategy);
}
