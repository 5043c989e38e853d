/*
 * Delivers events on the host EventBus executor: each enqueue queues one pending post and submits
 * one run, and each run takes one post off the queue and invokes its subscriber.
 */
package unnamed;

public class QueuePoster implements Runnable, Poster {

    private final EventBus host;
    private final PendingPostQueue queue;

    public QueuePoster(EventBus host) {
        this.host = host;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        // Submits this poster itself as the task.
        host.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        host.invokeSubscriber(pendingPost);
    }
}
