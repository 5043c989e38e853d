package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

/**
 * Shared key that adds nothing to a disk cache key digest; a() returns the only instance.
 */
public final class EmptySignature implements Key {
  private static final EmptySignature c = new EmptySignature();
  private EmptySignature() { }

  @NonNull
  public static EmptySignature a() {
    return c;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
