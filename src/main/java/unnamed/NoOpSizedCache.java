/*
 * Implements a memory cache that keeps nothing. put at once hands any non-null resource to the
 * removed listener, remove finds nothing, and both sizes stay zero. setResourceRemovedListener
 * must be called before put receives a non-null resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Key;

public class NoOpSizedCache implements MemoryCache {
    /**
     * Null until setResourceRemovedListener runs; put dereferences it.
     */
    private ResourceRemovedListener removedListener;

    @Nullable
    @Override
    public Resource<?> remove(@NonNull Key key) {
        return null;
    }

    @Nullable
    @Override
    public Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource) {
        // A null resource is skipped because there is nothing to release.
        if (resource != null) {
            removedListener.onResourceRemoved(resource);
        }
        // Returns null because no earlier entry is ever replaced.
        return null;
    }

    @Override
    public long getCurrentSize() {
        return 0;
    }

    @Override
    public long getMaxSize() {
        return 0;
    }

    @Override
    public void setResourceRemovedListener(@NonNull ResourceRemovedListener listener) {
        removedListener = listener;
    }

    /**
     * Nothing is held, so there is nothing to trim.
     */
    @Override
    public void trimMemory(int level) {
        // no-op
    }

    @Override
    public void clearMemory() {
        // no-op
    }

    @Override
    public void setSizeMultiplier(float multiplier) {
        // no-op
    }
}
