package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds a LoadResult from the data source and flag of a finished load.
 */
public interface ResourceBuilder<R> {
    Transition<R> buildResult(DataSource dataSource, boolean flag);
}
