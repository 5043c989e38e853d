package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import com.bumptech.glide.load.Key;

public interface DiskCache {
  /**
   * Creates the cache; build may return null, so callers need a fallback.
   */
  interface DiskCacheFactory {
    /** 250 MB of cache. */
    int DEFAULT_DISK_CACHE_SIZE = 250 * 1024 * 1024;
    String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

    /**
     * Returns the {@link DiskCache} to use to store
     * resources.
     */
    @Nullable
    DiskCache build();
  }

  /** An interface to write a value to disk. */
  interface DiskCacheWriter {

    boolean write(@NonNull File file);
  }


  /**
   * Returns the value the cache has for the given {@link Key}
   *
   * @param key The key to load.
   */
  @Nullable
  File get(Key key);

  /** Writes the value for the given key to the cache using the given writer. */
  void put(Key key, DiskCacheWriter writer);

  /** Removes the key and it's corresponding value from the cache. */
  void delete(Key key);

  /** Clears the cache. */
  void clear();
}
