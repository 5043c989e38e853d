/*
 * Combines several model loaders into one. buildLoadData collects a fetcher from each loader that
 * handles the model and wraps them all in a MultiFetcher. MultiFetcher starts at the first
 * fetcher. When a fetcher returns null data or fails, it moves to the next one, gathering errors
 * in a pooled list. Only when the last one fails does it report a GlideException to the caller's
 * callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

public class MultiModelLoader<Model, Data> implements ModelLoader<Model, Data> {
  /**
   * Despite its name, this holds the model loaders.
   */
  private final List<ModelLoader<Model, Data>> fetchers;
  
  /**
   * Shared by every MultiFetcher this loader creates.
   */
  private final Pools.Pool<List<Throwable>> listPool;

  /**
   * Loads from each of the given fetchers in turn until one of them returns data.
   *
   * @param <Data> The type of data that will be loaded.
   */
  public static class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
    private final List<DataFetcher<Data>> fetchers;
    private final Pools.Pool<List<Throwable>> exceptionPool;

    /**
     * Index of the fetcher being tried; it only moves forward and starts at 0.
     */
    private int currentIndex;
    private Priority priority;
    private DataCallback<? super Data> callback;
    @Nullable private List<Throwable> exceptions;
    /**
     * Once set, it stops any further retries in startNextOrFail.
     */
    private boolean isCancelled;

    public MultiFetcher(@NonNull List<DataFetcher<Data>> fetchers, @NonNull Pools.Pool<List<Throwable>>
        exceptionPool) {
      this.exceptionPool = exceptionPool;
      // Throws on an empty list, so index 0 always exists for the first load and for getDataClass
      // and getDataSource.
      Preconditions.checkNotEmpty(fetchers);
      this.fetchers = fetchers;
      currentIndex = 0;
    }

    /**
     * Also serves as the retry step: startNextOrFail calls it again after moving currentIndex
     * forward. Passing this as the callback routes results back through onDataReady and
     * onLoadFailed.
     */
    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      this.priority = priority;
      this.callback = callback;
      exceptions = exceptionPool.acquire();
      fetchers.get(currentIndex).loadData(priority, this);

      // A cancel that arrived while the fetcher was starting is passed on again, so the fetcher
      // just started is cancelled too.
      if (isCancelled) {
        cancel();
      }
    }

    @Override
    public void cleanup() {
      // Returns the error list to the pool, then clears the field, so the pooled list is not
      // referenced after release.
      if (exceptions != null) {
        exceptionPool.release(exceptions);
      }
      exceptions = null;
      // Cleans up every fetcher, not only the one that produced data.
      for (DataFetcher<Data> fetcher : fetchers) {
        fetcher.cleanup();
      }
    }

    @Override
    public void cancel() {
      isCancelled = true;
      for (DataFetcher<Data> fetcher : fetchers) {
        fetcher.cancel();
      }
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      // Taken from the first fetcher, so all fetchers are expected to produce the same data class.
      return fetchers.get(0).getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return fetchers.get(0).getDataSource();
    }

    /**
     * Null data counts as a miss, so the next fetcher is tried rather than passing null to the
     * caller.
     */
    @Override
    public void onDataReady(@Nullable Data data) {
      if (data != null) {
        callback.onDataReady(data);
      } else {
        startNextOrFail();
      }
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
      // checkNotNull throws if a failure arrives after cleanup has released the list.
      Preconditions.checkNotNull(exceptions).add(e);
      startNextOrFail();
    }

    private void startNextOrFail() {
      if (isCancelled) {
        return;
      }

      // Example with 3 fetchers: failures at index 0 and 1 move on to 1 and 2; a failure at 2
      // makes 2 < 2 false, so the failure is reported.
      if (currentIndex < fetchers.size() - 1) {
        currentIndex++;
        loadData(priority, callback);
      } else {
        Preconditions.checkNotNull(exceptions);
        // The errors are copied because the pooled list is reused once cleanup releases it.
        callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
      }
    }
  }

  public MultiModelLoader(@NonNull List<ModelLoader<Model, Data>> modelLoaders,
      @NonNull Pools.Pool<List<Throwable>> exceptionListPool) {
    this.fetchers = modelLoaders;
    this.listPool = exceptionListPool;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height,
      @NonNull Options options) {
    // Ends up holding the source key of the last loader that built load data; earlier keys are
    // overwritten.
    Key key = null;
    int size = fetchers.size();
    // This local list shadows the field, so the loop reads the loaders through this.fetchers.
    List<DataFetcher<Data>> fetchers = new ArrayList<>(size);
    for (int i = 0; i < size; i++) {
      ModelLoader<Model, Data> modelLoader = this.fetchers.get(i);
      if (modelLoader.handles(model)) {
        LoadData<Data> loadData = modelLoader.buildLoadData(model, width, height, options);
        if (loadData != null) {
          key = loadData.sourceKey;
          fetchers.add(loadData.fetcher);
        }
      }
    }
    // Returns null when no loader handled the model or all of them returned null, so callers must
    // handle a null result.
    return !fetchers.isEmpty() && key != null
        ? new LoadData<>(key, new MultiFetcher<>(fetchers, listPool)) : null;
  }

  @Override
  public boolean handles(@NonNull Model model) {
    // True as soon as any single loader handles the model.
    for (ModelLoader<Model, Data> loader : fetchers) {
      if (loader.handles(model)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return "MultiModelLoader{" + "modelLoaders=" + Arrays.toString(fetchers.toArray()) + '}';
  }
}
