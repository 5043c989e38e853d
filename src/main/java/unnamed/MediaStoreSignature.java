/*
 * Cache key whose identity is the mime type, modification time and orientation together, so a
 * change in any one gives a different key. equals, hashCode and updateDiskCacheKey all use the
 * same three fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Key;

/**
 * A cache key built from a mime type, a modification date and an orientation.
 */
public class MediaStoreSignature implements Key {
    @NonNull
    private final String mimeType;
    private final long dateModified;
    private final int orientation;

    public MediaStoreSignature(@Nullable String mimeType, long dateModified, int orientation) {
        // A null mime type becomes empty, so equals, hashCode and getBytes never see null.
        this.mimeType = mimeType == null ? "" : mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MediaStoreSignature that = (MediaStoreSignature) o;

        if (dateModified != that.dateModified) {
            return false;
        }
        if (orientation != that.orientation) {
            return false;
        }
        if (!mimeType.equals(that.mimeType)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mimeType.hashCode();
        // Folds the 64-bit time into an int by XORing its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (dateModified ^ (dateModified >>> 32));
        result = 31 * result + orientation;
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Twelve bytes hold the 8-byte long followed by the 4-byte int, big-endian by ByteBuffer
        // default.
        messageDigest.update(ByteBuffer.allocate(12)
                .putLong(dateModified)
                .putInt(orientation)
                .array());
        messageDigest.update(mimeType.getBytes(Key.CHARSET));
    }
}
