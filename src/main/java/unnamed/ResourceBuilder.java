package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds a Transition from the data source of a finished load and whether it is the first resource.
 */
public interface ResourceBuilder<R> {
    Transition<R> buildResult(DataSource dataSource, boolean isFirstResource);
}
