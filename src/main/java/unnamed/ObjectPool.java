/*
 * Keeps up to 20 released objects for reuse. acquire takes one from the queue, or calls create
 * when it is empty, and release drops the item once the pool is full.
 */
package unnamed;

import java.util.Queue;

public abstract class ObjectPool<T extends Poolable> {

    private static final int MAX_POOL_SIZE = 20;
    private final Queue<T> pool = Util.createQueue(MAX_POOL_SIZE);

    public T acquire() {
        T item = pool.poll();
        return item == null ? create() : item;
    }

    public void release(T item) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(item);
        }
    }

    public abstract T create();
}
