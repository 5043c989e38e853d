/*
 * Wraps a ready-made object as a Dagger Factory and Lazy whose get returns that same object each
 * time. create and createNullable are the only ways to obtain one.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation that wraps a given instance.
 *
 * @param <T> the type of the wrapped instance.
 */
public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {

    /**
     * Shared instance holding null. The unchecked cast in nullInstanceFactory() holds because it contains no T.
     */
    private static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory<>(null);

    /**
     * Stored once and returned as is; get creates nothing.
     */
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * create rejects null; createNullable maps null to the shared instance.
     */
    public static <T> Factory<T> create(T instance) {
        // For a null argument, Preconditions.checkNotNull throws NullPointerException with this
        // message.
        return new InstanceFactory<>(Preconditions.checkNotNull(instance, "instance cannot be null"));
    }

    public static <T> Factory<T> createNullable(T instance) {
        // Every null request shares one object instead of allocating a new wrapper.
        return instance == null ? nullInstanceFactory() : new InstanceFactory<>(instance);
    }
    private static <T> InstanceFactory<T> nullInstanceFactory() {
        // Unchecked cast from InstanceFactory<Object>; get on the result returns null for any T.
        return (InstanceFactory<T>) NULL_INSTANCE_FACTORY;
    }

    @Override
    public T get() {
        return instance;
    }
}
