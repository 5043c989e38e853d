/*
 * Wraps a BitmapDrawable as a loadable resource. Its size is the byte size of its bitmap, recycle
 * hands that bitmap to the pool given at construction, and initialize calls prepareToDraw on the
 * bitmap before first use.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import com.bumptech.glide.util.Util;

public class BitmapDrawableResource extends DrawableResource<BitmapDrawable> implements Initializable {
  private final BitmapPool bitmapPool;
  public BitmapDrawableResource(BitmapDrawable drawable, BitmapPool bitmapPool) {
    super(drawable);
    this.bitmapPool = bitmapPool;
  }

  @Override
  @NonNull
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @Override
  public int getSize() {
    // Measures the bitmap, not the drawable wrapper.
    return Util.getBitmapByteSize(drawable.getBitmap());
  }

  @Override
  public void recycle() {
    bitmapPool.put(drawable.getBitmap());
  }

  @Override
  public void initialize() {
    drawable.getBitmap().prepareToDraw();
  }
}
