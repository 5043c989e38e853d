/*
 * Declares a memory cache of resources keyed by Glide Key, with size queries, a size multiplier,
 * put and remove, clear and trim operations, and a listener for removed resources.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;

public interface MemoryCache {

  interface ResourceRemovedListener {
    void onResourceRemoved(@NonNull Resource<?> removed);
  }

  long getCurrentSize();
  long getMaxSize();
  void setSizeMultiplier(float multiplier);
  @Nullable Resource<?> remove(@NonNull Key key);
  @Nullable Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);
  void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);
  void clearMemory();
  void trimMemory(int level);
}
