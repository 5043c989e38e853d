/*
 * Tracks running jobs by key in two maps: one for jobs whose onlyRetrieveFromCache flag is set,
 * one for the rest. put and removeIfCurrent pick the map from the job's own flag, while get uses
 * the flag the caller passes.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A class for storing and retrieving current jobs by key. */
public final class EngineJobMap {
  private final Map<Key, EngineJob<?>> jobs = new HashMap<>();
  private final Map<Key, EngineJob<?>> onlyCacheJobs = new HashMap<>();

  private Map<Key, EngineJob<?>> getJobMap(boolean onlyRetrieveFromCache) {
    return onlyRetrieveFromCache ? onlyCacheJobs : jobs;
  }

  public EngineJob<?> get(Key key, boolean onlyRetrieveFromCache) {
    return getJobMap(onlyRetrieveFromCache).get(key);
  }

  @VisibleForTesting
  public Map<Key, EngineJob<?>> getAll() {
    // Read-only view of the non-cache-only map only.
    return Collections.unmodifiableMap(jobs);
  }

  public void put(Key key, EngineJob<?> engineJob) {
    getJobMap(engineJob.onlyRetrieveFromCache()).put(key, engineJob);
  }

  public void removeIfCurrent(Key key, EngineJob<?> expected) {
    Map<Key, EngineJob<?>> jobMap = getJobMap(expected.onlyRetrieveFromCache());
    // Removes only when the stored job equals expected, so a different job put later under the
    // same key is left in place.
    if (expected.equals(jobMap.get(key))) {
      jobMap.remove(key);
    }
  }
}
