/*
 * Rotates each bitmap by a fixed number of degrees with TransformationUtils.rotateImage. It gives
 * Glide matching equality, hash and disk-cache-key data, so two instances with the same angle
 * count as the same transformation.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.Rotate";
    private static final byte[] ID_BYTES;
    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on degrees, in step with hashCode and updateDiskCacheKey.
        return o instanceof RotateTransformation && ((RotateTransformation)o).degrees == this.degrees;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-950519196, Util.hashCode(this.degrees));
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.rotateImage(toTransform, this.degrees);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the angle as four big-endian bytes, ByteBuffer's default order, so keys differ
        // per angle; e.g. 90 adds 00 00 00 5A.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.degrees).array());
    }

    static {
        ID_BYTES = "com.bumptech.glide.load.resource.bitmap.Rotate".getBytes(Key.CHARSET);
    }
}
