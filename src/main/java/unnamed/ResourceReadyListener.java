package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Listener base that declares the resource-ready callback.
 */
@Deprecated
public abstract class ResourceReadyListener<ResourceT>
    implements ImageRequestListener<ResourceT> {

  /**
   * Called with a loaded resource.
   *
   * @param resource The loaded resource.
   * @param model The model representing the load.
   * @param target The {@link ImageTarget} for the resource.
   * @param dataSource The data source the resource was loaded from.
   */
  public abstract boolean onResourceReady(ResourceT resource, Object model,
                                          ImageTarget<ResourceT> target, DataSource dataSource, boolean isFirstResource,
                                          boolean isLastResource);

}
