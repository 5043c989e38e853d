/*
 * Delivers queued events to subscribers on the looper's thread and drains the pending queue in
 * time-limited batches. enqueue adds a post and sends a message only when no drain is active.
 * handleMessage then invokes subscribers until the queue is empty or maxMillisInHandle has passed,
 * and it reposts itself if the time runs out.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements Poster {

    private final PendingPostQueue queue;
    private final int maxMillisInHandle;

    private final EventBus eventBus;
    private boolean handlerActive;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInHandle) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInHandle = maxMillisInHandle;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            // handlerActive keeps at most one message outstanding; later posts join the queue that
            // the running drain will reach.
            if (!handlerActive) { 
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The unlocked poll can miss a post added at that moment. Checking again under
                    // the lock that enqueue uses means handlerActive turns false only when the
                    // next enqueue will see it and send a new message.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                eventBus.invokeSubscriber(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a budget of 10, a batch that reaches 10 ms after a subscriber returns posts
                // a new message and yields the looper, and the queue stays active.
                if (timeInMethod >= maxMillisInHandle) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // Any exit other than a reschedule, including an exception from a subscriber, leaves
            // handlerActive false, so the next enqueue starts a new drain.
            handlerActive = rescheduled;
        }
    }
}
