/*
 * Receives a load's outcome, the ready resource with its data source or the failure, and supplies
 * a lock.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceLoadCallback {
    Object getLock();

    void onResourceReady(Resource<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey);

    void onLoadFailed(GlideException exception);
}
