package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Preconditions;

/** Simple wrapper that implements {@link Resource} and always returns the wrapped data. */
public class ValueResource<T> implements Resource<T> {
    public final T value;

    public ValueResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    @NonNull
    public final T get() {
        return value;
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    /**
     * Every value counts as size 1, whatever it holds.
     */
    @Override
    public final int getSize() {
        return 1;
    }

    /**
     * Nothing is released, so the value stays usable after recycle.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
