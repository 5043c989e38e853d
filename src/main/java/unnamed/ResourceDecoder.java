package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Decodes source data of type T into a resource of type Z.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns whether this decoder handles the given source.
   *
   * @param source The data being decoded.
   * @param options The options for this decoder.
   */
  boolean handles(@NonNull T source, @NonNull Options2 options) throws IOException;

  /**
   * Decodes the given source into a resource of the given size.
   *
   * @param source The data being decoded.
   * @param width The target width.
   * @param height The target height.
   * @param options The options for this decoder.
   */
  @Nullable
  Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options2 options)
      throws IOException;
}
