package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A read only view of a future result with support for adding listeners.
 *
 * @param <V> result type.
 */
public interface FutureWithListener<V> extends Future<V> {

    /**
     * Adds a runnable listener that will be invoked once the future is completed.
     *
     * @param listener Runnable that will be invoked once the future is completed.
     * @param executor Executor that will be used to invoke the listener.
     */
    void addListener(Runnable listener, Executor executor);
}
