/*
 * Abstracts the thread that event delivery targets. The main-thread implementation compares
 * loopers to tell whether the caller is already on the target thread, and builds handler-based
 * posters bound to that looper.
 */
package unnamed;

import android.os.Looper;

public interface Scheduler {

    boolean isCurrentThread();

    Poster createWorker(EventBus eventBus);

    class MainThreadScheduler implements Scheduler {
        private final Looper looper;

        public MainThreadScheduler(Looper looper) {
            this.looper = looper;
        }

        @Override
        public boolean isCurrentThread() {
            // Compares looper identity; a thread with no looper gets null here and never matches.
            return looper == Looper.myLooper();
        }

        @Override
        public Poster createWorker(EventBus eventBus) {
            // Each call creates a new poster for the given bus on this looper and passes 10 to
            // HandlerPoster as its third argument.
            return new HandlerPoster(eventBus, looper, 10);
        }
    }
}
