package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Listener base that declares the resource-ready callback.
 */
@Deprecated
public abstract class ResourceReadyListener<ResourceT>
    implements RequestListener<ResourceT> {

  /**
   * Called with a loaded resource.
   *
   * @param resource The loaded resource.
   * @param model The model representing the load.
   * @param target The {@link ImageTarget} for the resource.
   * @param dataSource The data source the resource was loaded from.
   */
  public abstract boolean onResourceReady(ResourceT resource, Object model,
                                          Target<ResourceT> target, DataSource dataSource, boolean isFirstResource,
                                          boolean isLastResource);

}
