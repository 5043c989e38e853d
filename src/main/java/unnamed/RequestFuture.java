/*
 * A blocking future for a Glide load. Glide reports the outcome through the RequestListener
 * callbacks onResourceReady and onLoadFailed, which record it under this object's monitor and wake
 * any waiters. get blocks on that same monitor until success, failure, cancellation or timeout.
 * The Target callbacks that take placeholder drawables are empty, so only the listener methods
 * change state. getSize answers at once with a fixed size, and cancel can clear the running
 * request.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

public class RequestFuture<R> implements FutureTarget<R>, RequestListener<R> {
    /**
     * One shared default Waiter is enough because it holds no state.
     */
    private static final Waiter WAITER = new Waiter();

    private final int width;
    private final int height;
    /**
     * When true, a get on a future that has not finished asserts the caller is not on the main
     * thread, where blocking would freeze the UI.
     */
    private final boolean assertBackgroundThread;
    private final Waiter waiter;
    @Nullable
    @GuardedBy("this")
    private R resource;
    @Nullable
    @GuardedBy("this")
    private Request request;
    /**
     * resultReady, failed and cancelled are only ever set to true, never reset; isDone becomes
     * true as soon as any of them is set.
     */
    @GuardedBy("this")
    private boolean resultReady;
    @GuardedBy("this")
    private boolean cancelled;
    @GuardedBy("this")
    private boolean failed;
    @Nullable
    @GuardedBy("this")
    private GlideException exception;

    public RequestFuture(int width, int height) {
        this(width, height, true, WAITER);
    }

    public RequestFuture(int width, int height, boolean assertBackgroundThread, Waiter waiter) {
        this.width = width;
        this.height = height;
        this.assertBackgroundThread = assertBackgroundThread;
        this.waiter = waiter;
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public synchronized void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {

    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        // Reporting the fixed size immediately lets Glide start the load without waiting for a
        // layout pass.
        cb.onSizeReady(width, height);
    }

    @Override
    public synchronized void setRequest(@Nullable Request request) {
        this.request = request;
    }

    @Nullable
    @Override
    public synchronized Request getRequest() {
        return request;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Request toClearRequest = null;
        synchronized (this) {
            // Cancelling a finished future returns false and leaves its result untouched.
            if (isDone()) {
                return false;
            }
            cancelled = true;
            waiter.notifyWaiters(this);
            // The request is detached under the lock but cleared after the lock is released, so
            // clear() never runs while this monitor is held.
            if (mayInterruptIfRunning) {
                toClearRequest = this.request;
                this.request = null;
            }
        }
        if (toClearRequest != null) {
            toClearRequest.clear();
        }
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return cancelled || resultReady || failed;
    }

    @Override
    public R get() throws InterruptedException, ExecutionException {
        try {
            return waitForResult(null /* timeoutMillis */);
        } catch (TimeoutException e) {
            // get() declares no TimeoutException, so one arriving from waitForResult is rethrown
            // as an AssertionError.
            throw new AssertionError(e);
        }
    }

    @Override
    public R get(long timeout, @NonNull TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // A timeout of zero or less skips waiting and fails at once with TimeoutException unless
        // the load is already done. For example, get(1, SECONDS) waits up to 1000 ms.
        return waitForResult(unit.toMillis(timeout));
    }

    @Override
    public synchronized boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<R> target, boolean isFirstResource) {
        failed = true;
        exception = e;
        waiter.notifyWaiters(this);
        // Returning false lets Glide still notify the target as usual.
        return false;
    }

    @Override
    public synchronized boolean onResourceReady(R resource, Object model, Target<R> target,
                                                DataSource dataSource, boolean isFirstResource) {
        resultReady = true;
        this.resource = resource;
        waiter.notifyWaiters(this);
        return false;
    }

    private synchronized R waitForResult(Long timeoutMillis)
            throws ExecutionException, InterruptedException, TimeoutException {
        // The assertion is skipped once the load is done, so a finished result can be read on the
        // main thread.
        if (assertBackgroundThread && !isDone()) {
            Util.assertBackgroundThread();
        }
        // Before waiting, cancellation takes precedence over failure; after waiting, failure is
        // checked first.
        if (cancelled) {
            throw new CancellationException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (resultReady) {
            return resource;
        }
        if (timeoutMillis == null) {
            // Object.wait treats 0 as no time limit; this waits once and returns on the first
            // notify.
            waiter.waitOn(this, 0 /* timeoutMillis */);
        } else if (timeoutMillis > 0) {
            long now = System.currentTimeMillis();
            long deadline = now + timeoutMillis;
            // The loop waits again after early wake-ups. For example, with a 500 ms timeout and a
            // wake-up after 200 ms with nothing done, it waits 300 ms more.
            while (!isDone() && now < deadline) {
                waiter.waitOn(this, deadline - now);
                now = System.currentTimeMillis();
            }
        }

        // Thread.interrupted clears the interrupt flag before the InterruptedException is thrown.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        } else if (failed) {
            throw new ExecutionException(exception);
        } else if (cancelled) {
            throw new CancellationException();
        } else if (!resultReady) {
            throw new TimeoutException();
        }

        return resource;
    }

    @VisibleForTesting
    public static class Waiter {
        public void waitOn(Object o, long timeoutMillis) throws InterruptedException {
            o.wait(timeoutMillis);
        }

        public void notifyWaiters(Object o) {
            o.notifyAll();
        }
    }
}
