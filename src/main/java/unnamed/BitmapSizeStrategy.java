/*
 * Pools bitmaps by byte size, so a request can be served by any pooled bitmap whose allocation is
 * large enough, which is then reshaped with Bitmap.reconfigure. put files each bitmap under a
 * pooled SizeKey in groupedMap and raises a per-size count in sortedSizes. get uses ceilingKey to
 * find the smallest pooled size at or above the request and takes a bitmap from groupedMap. get
 * and removeLast both lower the count through decrementCount. sortedSizes must mirror groupedMap:
 * each size it holds counts exactly the bitmaps stored under that key.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.engine.bitmap_recycle.PrettyPrintTreeMap;

import java.util.NavigableMap;

/**
 * Bitmap pool strategy that keys pooled bitmaps by their byte size.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
public final class BitmapSizeStrategy implements SizeStrategy {
    /**
     * Caps how much larger a reused bitmap may be: for a request of 1000 bytes, pooled sizes above
     * 8000 are passed over.
     */
    private static final int MAX_SIZE_MULTIPLE = 8;

    /**
     * Supplies the SizeKey objects used for lookups, so each put and get takes a key from the
     * pool.
     */
    private final SizeKeyPool keyPool = new SizeKeyPool();
    private final GroupedMap<SizeKey, Bitmap> groupedMap = new GroupedMap<SizeKey, Bitmap>();
    // Byte sizes present in the pool, mapped to how many bitmaps of each size are pooled.
    private final NavigableMap<Integer, Integer> sortedSizes =
            new PrettyPrintTreeMap<Integer, Integer>();

    public static String describeSize(int size) {
        return "[" + size + "]";
    }

    private static String describeBitmap(Bitmap bitmap) {
        return describeSize(Util.getBitmapSize(bitmap));
    }

    @Override
    public String describeDimensions(int width, int height, Bitmap.Config config) {
        return describeSize(Util.getBitmapSize(width, height, config));
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return Util.getBitmapSize(bitmap);
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public void put(Bitmap bitmap) {
        int size = Util.getBitmapSize(bitmap);
        SizeKey key = keyPool.getForSize(size);

        groupedMap.put(key, bitmap);

        Integer current = sortedSizes.get(key.size);
        // A size seen for the first time starts at 1, and pooling three bitmaps of one size leaves
        // its count at 3.
        sortedSizes.put(key.size, current == null ? 1 : current + 1);
    }

    @Override
    @Nullable
    public Bitmap get(int width, int height, Bitmap.Config config) {
        int size = Util.getBitmapSize(width, height, config);
        SizeKey key = keyPool.getForSize(size);

        // This is the smallest pooled size not below the request, or null when every pooled size
        // is smaller.
        Integer possibleSize = sortedSizes.ceilingKey(size);

        // Example: with pooled sizes 900, 4000 and 9000, a request of 1000 picks 4000, since 4000
        // is at most 8000. With only 9000 pooled, the key stays at 1000, which nothing holds, so
        // get returns null. When the ceiling equals the request, the original key is kept.
        if (possibleSize != null && possibleSize != size && possibleSize <= size * MAX_SIZE_MULTIPLE) {
            // The key made for the requested size goes back to the pool before one for the larger
            // size is taken.
            keyPool.release(key);
            key = keyPool.getForSize(possibleSize);
        }

        Bitmap result = groupedMap.get(key);
        if (result != null) {
            // Reuse the pooled bitmap with the requested dimensions and config.
            result.reconfigure(width, height, config);

            // possibleSize is the size the hit was stored under: either the larger ceiling chosen
            // above or, on an exact match, the request itself.
            decrementCount(possibleSize);
        }
        return result;
    }

    /**
     * Requires size to be present in sortedSizes. The last bitmap of a size removes the entry, so
     * ceilingKey stops offering that size.
     */
    private void decrementCount(Integer size) {
        Integer current = sortedSizes.get(size);
        if (current == 1) {
            sortedSizes.remove(size);
        } else {
            sortedSizes.put(size, current - 1);
        }
    }

    @Nullable
    @Override
    public Bitmap removeLast() {
        Bitmap removed = groupedMap.removeLast();
        if (removed != null) {
            // The size is recomputed from the removed bitmap, so the count for the size it was
            // pooled under is the one lowered.
            int removedSize = Util.getBitmapSize(removed);
            decrementCount(removedSize);
        }
        return removed;
    }

    @Override
    public String toString() {
        return "SizeStrategy:\n  " + groupedMap + "\n  SortedSizes" + sortedSizes;
    }

    @VisibleForTesting
    public static class SizeKeyPool extends ObjectPool<SizeKey> {

        @Override
        public SizeKey create() {
            return new SizeKey(this);
        }

        /**
         * Keys are compared only by size, so a key taken from acquire needs setSize before it is
         * used for a lookup.
         */
        public SizeKey getForSize(int size) {
            SizeKey result = this.acquire();
            result.setSize(size);
            return result;
        }
    }

    @VisibleForTesting
    public static final class SizeKey implements Poolable {
        private final SizeKeyPool pool;
        public int size;

        public SizeKey(SizeKeyPool pool) {
            this.pool = pool;
        }

        @Override
        public void release() {
            pool.release(this);
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Two keys are equal when their sizes match, whichever pool they came from, and hashCode
         * returns the size so equal keys hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof SizeKey) {
                SizeKey other = (SizeKey) o;
                return size == other.size;
            }
            return false;
        }

        @Override
        public int hashCode() {
            return size;
        }

        @Override
        public String toString() {
            return describeSize(size);
        }
    }
}
