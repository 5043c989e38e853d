package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * Builds a LoadResult from the data source and flag of a finished load.
 */
public interface ResourceBuilder<R> {
    LoadResult<R> buildResult(DataSource dataSource, boolean flag);
}
