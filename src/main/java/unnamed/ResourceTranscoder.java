package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An interface for transcoding a given {@link Resource} given a set of {@link Options2}.
 *
 * @param <Z> the type of the resource to transcode.
 * @param <R> the type of the resource to transcode to.
 */
public interface ResourceTranscoder<Z, R> {
  /**
   * Transcodes the given resource and returns the new transcoded resource or {@code null} if the
   * given resource couldn't be transcoded.
   *
   * @param toTranscode The {@link Resource} to transcode.
   * @param options Any applicable options.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options2 options);
}
