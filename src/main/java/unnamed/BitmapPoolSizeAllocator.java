package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.DecodeFormat;

import java.util.HashMap;
import java.util.Map;

/** Works out how many bitmaps of each {@link PreFillSize} fit and hands them to a {@link PreFillRunner}. */
public final class BitmapPoolSizeAllocator {

  private final DecodeFormat decodeFormat;
  private final MemoryCache cache;
  private final BitmapPool pool;

  private PreFillRunner poolSet;

  public BitmapPoolSizeAllocator(MemoryCache cache, BitmapPool pool, DecodeFormat decodeFormat) {
    this.cache = cache;
    this.pool = pool;
    this.decodeFormat = decodeFormat;
  }

  private static int computeBitmapSize(PreFillSize size) {
    return Util.getBitmapByteSize(size.getWidth(), size.getHeight(), size.getConfig());
  }

  @VisibleForTesting
  public PreFillAllocation calculate(PreFillSize... sizes) {
    // The budget is the free memory cache space plus the whole pool capacity. For example, a cache
    // max of 100 MB with 40 MB used and a 20 MB pool gives 80 MB.
    long maxSize = cache.getMaxSize() - cache.getCurrentSize() + pool.getMaxSize();
    int numTotalEntries = 0;
    for (PreFillSize size : sizes) {
      numTotalEntries += size.getWeight();
    }

    // This is float division, so a total weight of zero gives Infinity or NaN instead of throwing.
    // Math.round then turns a NaN share into 0.
    float bytesPerTotalEntry = maxSize / (float) numTotalEntries;

    // Share the free bytes out by weight, then turn each share into a bitmap count.
    Map<PreFillSize, Integer> result = new HashMap<>();
    for (PreFillSize size : sizes) {
      // With weights 1 and 3 and 80 MB, the shares are 20 MB and 60 MB. At 4,000,000 bytes per
      // 1000x1000 ARGB_8888 bitmap, that is 5 and 15 bitmaps after integer division.
      int entriesOfThisSize = Math.round(size.getWeight() * bytesPerTotalEntry);
      int numToAdd = entriesOfThisSize / computeBitmapSize(size);
      result.put(size, numToAdd);
    }

    PreFillAllocation newPoolSizes = new PreFillAllocation(result);
    return newPoolSizes;
  }

  /**
   * Cancels the previous {@link PreFillRunner}, computes the counts for the given sizes and posts
   * a new runner for them.
   *
   * @param sizes Sizes to create allocations for.
   */
  public void allocate(PreFillSize.Builder... sizes) {
    // Only one runner is kept; the earlier one is cancelled before a new one is posted.
    if (poolSet != null) {
      poolSet.cancel();
    }

    PreFillSize [] specificSizes = new PreFillSize[sizes.length];
    for (int i = 0; i < sizes.length; i++) {
      PreFillSize.Builder sizeBuilder = sizes[i];
      // The builder is changed in place. ARGB_8888 is used only for PREFER_ARGB_8888, and RGB_565
      // for any other format.
      if (sizeBuilder.getConfig() == null) {
        boolean hasAlpha = decodeFormat == DecodeFormat.PREFER_ARGB_8888;
        sizeBuilder.setConfig(hasAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      }
      specificSizes[i] = sizeBuilder.build();
    }

    PreFillAllocation calculated = calculate(specificSizes);
    poolSet = new PreFillRunner(pool, cache, calculated);
    // The runner is posted to the UI thread, so nothing is allocated before allocate returns.
    Util.postOnUiThread(poolSet);
  }
}
