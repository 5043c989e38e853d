/*
 * Applies a non-empty sequence of transformations in order, feeding each result into the next and
 * recycling intermediate resources. equals and hashCode delegate to the stored collection.
 * updateDiskCacheKey feeds each transformation's key into the digest in iteration order, so chains
 * that differ in members or order produce different cache keys.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {

    private final Collection<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(@NonNull Transformation<T>... transformations) {
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list view over the varargs array, and its equality
        // compares elements in order.
        this.transformations = Arrays.asList(transformations);
    }

    public MultiTransformation(@NonNull Collection<? extends Transformation<T>> transformations) {
        if (transformations.isEmpty()) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }
        // The collection is stored by reference, so equality and iteration order follow its own
        // type and any later changes to it.
        this.transformations = transformations;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return transformations.hashCode();
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
                                 int outHeight) {
        Resource<T> previous = resource;

        for (Transformation<T> transformation : transformations) {
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // 中间结果不再使用时回收
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }

        return previous;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (Transformation<T> transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }
}
