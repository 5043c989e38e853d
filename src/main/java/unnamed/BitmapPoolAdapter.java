package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/** A no-op implementation of {@link BitmapPool}. No Bitmaps will be stored. */
public class BitmapPoolAdapter implements BitmapPool {

  public BitmapPoolAdapter() {}

  @Override
  public long getMaxSize() {
    // Reports zero capacity, so size budgets that add the pool size get nothing from it.
    return 0;
  }

  @Override
  public void setSizeMultiplier(float sizeMultiplier) {
    // Do nothing.
  }

  /** Recycles the bitmap instead of keeping it. */
  @Override
  public void put(Bitmap bitmap) {
    // The bitmap is recycled at once, so the caller must not use it after put.
    bitmap.recycle();
  }

  @NonNull
  @Override
  public Bitmap getDirty(int width, int height, Bitmap.Config config) {
    return Bitmap.createBitmap(width, height, config);
  }

  @NonNull
  @Override
  public Bitmap get(int width, int height, Bitmap.Config config) {
    // Nothing is reused; each call creates a new bitmap.
    return getDirty(width, height, config);
  }

  @Override
  public void trimMemory(int level) {
    // Do nothing.
  }

  @Override
  public void clearMemory() {
    // Do nothing.
  }
}
