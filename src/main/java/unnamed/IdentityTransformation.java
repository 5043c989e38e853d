/*
 * Glide Transformation that does nothing: transform returns the input resource as is and adds
 * nothing to the disk cache key. One shared instance serves every type parameter.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransformation<T> implements Transformation<T> {
  private static final Transformation<?> TRANSFORMATION = new IdentityTransformation<>();

  // Intentionally empty.
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {}

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> IdentityTransformation<T> get() {
    // The unchecked cast holds because the class keeps no state of type T.
    return (IdentityTransformation<T>) TRANSFORMATION;
  }

  @NonNull
  @Override
  public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  /**
   * The private constructor leaves get() as the only way to obtain the instance.
   */
  private IdentityTransformation() {}
}
