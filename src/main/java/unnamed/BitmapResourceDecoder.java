/*
 * Turns a Bitmap into a Glide-style Resource without converting it: handles accepts every bitmap,
 * and decode wraps the same object in BitmapResource, ignoring the requested width, height and
 * options.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Util;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {

  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull Options2 options) {
    return true;
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull Bitmap source, int width, int height, @NonNull Options2 options) {
    return new BitmapResource(source);
  }

  public static final class BitmapResource implements Resource<Bitmap> {
    private final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      // Size is the bitmap's byte count as computed by Glide's Util, not a value derived from the
      // requested dimensions.
      return Util.getBitmapByteSize(bitmap);
    }

    @Override
    public void recycle() {
      // no-op.
    }
  }
}
