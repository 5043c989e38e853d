/*
 * Cache key that pairs a source key with a signature. Equality, hash and disk-digest input all use
 * both parts, so the same source under two different signatures yields two distinct keys.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

/**
 * A cache key combining a source key and a signature.
 */
public final class DataCacheKey implements Key {
  private final Key sourceKey;
  private final Key signature;

  public DataCacheKey(Key sourceKey, Key signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  public Key getSourceKey() {
    return sourceKey;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      // Both parts are dereferenced here, so a key built with a null source key or signature
      // throws NullPointerException when compared.
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = sourceKey.hashCode();
    // Standard 31-multiplier mix, which keeps the hash consistent with equals over the same two
    // parts.
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Order matters: source bytes enter the digest before signature bytes, so swapping these lines
    // would change every disk key.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
  }
}
