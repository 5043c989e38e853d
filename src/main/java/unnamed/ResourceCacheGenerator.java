/*
 * Looks for transformed resources in the disk cache. startNext walks each pair of cache key and
 * registered resource class, builds a ResourceCacheKey for it, and stops at the first pair whose
 * file exists on disk. It then tries that file's model loaders until one yields load data with a
 * load path, and starts that fetcher with this object as callback. The fetcher reports back
 * through onDataReady or onLoadFailed, which forward to cb tagged RESOURCE_DISK_CACHE. All indices
 * live in fields, so the next startNext call resumes where the last one stopped.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * Generates {@link DataFetcher DataFetchers} from cache files by finding an {@link ModelLoader} to
 * map the cache file into a data type that can be decoded into an {@link
 * com.bumptech.glide.load.engine.Resource} for display.
 */
public class ResourceCacheGenerator implements DataFetcherGenerator,
    DataFetcher.DataCallback<Object> {

  private final DecodeHelper<?> helper;
  private final FetcherReadyCallback cb;

  private int sourceIdIndex;
  /**
   * Starts at -1 so the first increment in startNext lands on class 0. With 2 keys and 3 classes,
   * pairs are visited as (0,0), (0,1), (0,2), (1,0) and so on.
   */
  private int resourceClassIndex = -1;
  private Key sourceKey;
  private List<ModelLoader<File, ?>> modelLoaders;
  private int modelLoaderIndex;
  /**
   * Volatile because cancel reads it, possibly from another thread than the one that assigns it in
   * startNext.
   */
  private volatile ModelLoader.LoadData<?> loadData;
  private File cacheFile;
  private ResourceCacheKey dataCacheKey;

  public ResourceCacheGenerator(DecodeHelper<?> helper, FetcherReadyCallback cb) {
    this.helper = helper;
    this.cb = cb;
  }

  @Override
  public boolean startNext() {
    // 获取缓存的Key。
    List<Key> sortedKeys = helper.getCacheKeys();
    if (sortedKeys.isEmpty()) {
      return false;
    }
    // 获取已注册的资源类。
    List<Class<?>> registeredResourceClasses = helper.getRegisteredResourceClasses();
    // A File transcode target with no resource classes is treated as "nothing cached" and returns
    // false; any other target fails with an exception.
    if (registeredResourceClasses.isEmpty()) {
      // 如果没有找到任何加载路径，则抛出异常。
      if (File.class.equals(helper.getTranscodeClass())) {
        return false;
      }
      throw new IllegalStateException(
          "Failed to find any load path from " + helper.getModelClass() + " to "
              + helper.getTranscodeClass());
    }

    // Keeps searching while no cached file has been found yet, or while the current file's loaders
    // are used up.
    while (modelLoaders == null || !hasNextModelLoader()) {
      // 尝试获取下一个资源类。
      resourceClassIndex++;
      if (resourceClassIndex >= registeredResourceClasses.size()) {
        // 尝试获取下一个Key。
        sourceIdIndex++;
        if (sourceIdIndex >= sortedKeys.size()) {
          return false;
        }
        // 换到下一个Key后，重置资源类索引。
        resourceClassIndex = 0;
      }

      // 获取当前Key和资源类。
      Key sourceId = sortedKeys.get(sourceIdIndex);
      Class<?> resourceClass = registeredResourceClasses.get(resourceClassIndex);
      // 获取资源转换器。
      Transformation<?> transformation = helper.getTransformation(resourceClass);
      // 创建数据缓存Key。
      dataCacheKey = new ResourceCacheKey(helper.getArrayPool(), sourceId,
          helper.getSignature(), helper.getWidth(), helper.getHeight(), transformation,
          resourceClass, helper.getOptions());
      // 尝试从缓存中获取文件。
      cacheFile = helper.getDiskCache().get(dataCacheKey);
      // 如果文件存在，则找到另一个模型加载器。
      if (cacheFile != null) {
        sourceKey = sourceId;
        modelLoaders = helper.getModelLoaders(cacheFile);
        modelLoaderIndex = 0;
      }
    }

    // Cleared first so callbacks and cancel never act on a fetcher from an earlier attempt.
    loadData = null;
    boolean started = false;
    // 尝试启动数据获取。
    while (!started && hasNextModelLoader()) {
      // Post-increment means a later startNext call continues with the next loader for the same
      // file, never retrying this one.
      ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
      // 构建加载数据的实例。
      loadData =
          modelLoader.buildLoadData(cacheFile, helper.getWidth(), helper.getHeight(),
              helper.getOptions());
      // 如果加载数据成功，则开始获取数据。
      if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
        started = true;
        loadData.fetcher.loadData(helper.getPriority(), this);
      }
    }
    // False means no fetcher was started, so the caller should try another source.
    return started;
  }

  /**
   * 检查是否有下一个模型加载器
   *
   * @return 如果有更多模型加载器，则返回 {@code true}，否则返回 {@code false}。
   */
  private boolean hasNextModelLoader() {
    // 检查当前模型加载器索引是否小于模型加载器列表的大小。
    return modelLoaderIndex < modelLoaders.size();
  }


  @Override
  public void onDataReady(Object data) {
    cb.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE,
        dataCacheKey);
  }

  @Override
  public void onLoadFailed(@NonNull Exception e) {
    cb.onDataFetcherFailed(dataCacheKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
  }

  @Override
  public void cancel() {
    // Reads the volatile field once so the null check and the cancel call act on the same
    // instance.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }
}
