/*
 * Walks the source keys in order and looks up each one in the disk cache under a DataCacheKey
 * built from the key and the request signature. On a cache hit, it tries the model loaders that
 * accept that file until one yields LoadData whose data class has a load path. That fetcher is
 * started with this object as its callback, and onDataReady and onLoadFailed report back with
 * DATA_DISK_CACHE and the current source key. sourceIdIndex and modelLoaderIndex persist between
 * startNext calls, so a later call resumes with the next loader or, once the loaders run out, the
 * next key.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Loads data for the given source keys from files found in the disk cache.
 */
public class DataCacheGenerator implements DataFetcherGenerator,
        DataFetcher.DataCallback<Object> {

  private final List<Key> keys;
  private final DecodeHelper<?> decodeHelper;
  private final FetcherReadyCallback callback;

  /**
   * Starts at -1 so the first increment in startNext selects key 0.
   */
  private int sourceIdIndex = -1;
  private Key sourceKey;
  private List<ModelLoader<File, ?>> modelLoaders;
  private int modelLoaderIndex;
  /**
   * cancel reads this field once into a local, so its null check and its cancel call use the same
   * value.
   */
  private volatile ModelLoader.LoadData<?> loadData;
  private File cacheFile;

  public DataCacheGenerator(List<Key> keys, DecodeHelper<?> decodeHelper, FetcherReadyCallback cb) {
    this.keys = keys;
    this.decodeHelper = decodeHelper;
    this.callback = cb;
  }

  public DataCacheGenerator(DecodeHelper<?> decodeHelper, FetcherReadyCallback cb) {
    this(decodeHelper.getCacheKeys(), decodeHelper, cb);
  }

  @Override
  public boolean startNext() {
    // Keys whose files are absent leave modelLoaders unchanged, so the loop keeps advancing until
    // a file is found or the keys run out.
    while (modelLoaders == null || !hasNextModelLoader()) { //没有可用的modelLoader时，尝试下一个sourceId的缓存文件
      sourceIdIndex++;
      if (sourceIdIndex >= keys.size()) {
        return false;
      }

      Key sourceId = keys.get(sourceIdIndex);
      Key originalKey = new DataCacheKey(sourceId, decodeHelper.getSignature());//源数据缓存key，有id和签名组成
      cacheFile = decodeHelper.getDiskCache().get(originalKey);//用原始的Key，即sourceId获取真正id对应的File
      if (cacheFile != null) {
        this.sourceKey = sourceId;//保存sourceId Key
        this.modelLoaders = decodeHelper.getModelLoaders(cacheFile);//获取能处理该缓存文件的ModelLoader列表
        this.modelLoaderIndex = 0;
      }
    }

    loadData = null;
    boolean started = false;
    while (!started && hasNextModelLoader()) {
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      //这里用modelLoaders生成对应的LoadData.fetcher用于加载数据
      //如果模式装载象不能够处理这个模式cacheFile,下面的引用就是空的。否则，装载这个模式的装载数据
      loadData =
          modelLoader.buildLoadData(
              cacheFile,
              decodeHelper.getWidth(),
              decodeHelper.getHeight(),
              decodeHelper.getOptions());
      // A loader may return null LoadData for a file it cannot handle, and data without a decode
      // path is skipped as well.
      if (loadData != null && decodeHelper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(decodeHelper.getPriority(), this);
      }
    }

    // Returns false when no remaining loader for the current file could start, even if later keys
    // exist.
    return started;
  }

  @Override
  public void cancel() {
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher,
            DataSource.DATA_DISK_CACHE, sourceKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher,
            DataSource.DATA_DISK_CACHE);
  }

  private boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }
}
