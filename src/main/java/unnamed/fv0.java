package unnamed;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link ValueSupplier} implementation that wraps a given instance.
 *
 * @param <T> the type of the wrapped instance.
 */
public final class fv0<T> implements Factory<T>, Lazy<T> {

    /**
     * Shared instance holding null. The unchecked cast in c() holds because it contains no T.
     */
    private static final fv0<Object> b = new fv0<>(null);

    private final T a;

    private fv0(T a) {
        this.a = a;
    }

    /**
     * a rejects null; b maps null to the shared instance.
     */
    public static <T> Factory<T> a(T instance) {
        return new fv0<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    public static <T> Factory<T> b(T instance) {
        return instance == null ? c() : new fv0<>(instance);
    }
    private static <T> fv0<T> c() {
        return (fv0<T>) b;
    }

    @Override
    public T get() {
        return a;
    }
}
