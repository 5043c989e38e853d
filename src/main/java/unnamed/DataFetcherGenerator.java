/*
 * Contract for a step that starts data fetches through startNext and reports each outcome to a
 * FetcherReadyCallback: data ready with its keys and source, a failure with its exception, or a
 * reschedule request.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface DataFetcherGenerator {
  /**
   * Receives the outcome of a data fetch.
   */
  interface FetcherReadyCallback {

    void reschedule();

    void onDataFetcherReady(Key sourceKey, @Nullable Object data, DataFetcher<?> fetcher,
        DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher,
        DataSource dataSource);
  }

  boolean startNext();

  void cancel();
}
