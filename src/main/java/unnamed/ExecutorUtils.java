/*
 * Holds two shared executors: one runs each command at once on the calling thread, and the other
 * posts it to the UI thread through Glide's Util. It also has a helper that stops a thread pool
 * for tests.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.util.Util;

public final class ExecutorUtils {
    private ExecutorUtils() { }

    private static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            Util.postOnUiThread(command);
        }
    };

    private static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };

    public static Executor directExecutor() {
        return mainThreadExecutor;
    }

    public static Executor mainThreadExecutor() {
        return directExecutor;
    }

    @VisibleForTesting
    public static void shutdownAndAwaitTermination(ExecutorService pool) {
        // Cancels running tasks at once, then waits up to 5 seconds twice, calling shutdownNow
        // again in between. The call therefore blocks for at most about 10 seconds before
        // throwing.
        pool.shutdownNow();
        try {
            if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                pool.shutdownNow();
                if (!pool.awaitTermination(5, TimeUnit.SECONDS)) {
                    throw new RuntimeException("Failed to shutdown");
                }
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag before rethrowing, so callers can still see that the
            // thread was interrupted.
            pool.shutdownNow();
            Thread.currentThread().interrupt();
            throw new RuntimeException(ex);
        }
    }
}
