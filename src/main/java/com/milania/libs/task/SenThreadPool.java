/*
 * Wraps a ThreadPoolExecutor with a fixed number of threads and an unbounded task queue. Threads
 * are made by RxThreadFactory under the pool_factory name, and callers either submit work through
 * execute or take the executor itself from getPool.
 */
package com.milania.libs.task;

import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public class SenThreadPool {
  /**
   * 池容量
   */
  private static final int POOL_SIZE = 6;
  /**
   * 线程名字
   */
  private static final String THREAD_NAME = "pool_factory";
  /**
   * Created in either constructor and never replaced afterwards.
   */
  private ThreadPoolExecutor executor;

  public SenThreadPool() {
    // With core and maximum size equal and an unbounded queue, the pool never exceeds POOL_SIZE
    // threads. Ten tasks on six threads leave four waiting, and the zero keep-alive does not apply
    // because core threads do not time out by default.
    executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, //corePoolSize ，maximumPoolSize
            0, TimeUnit.MILLISECONDS, //keepAliveTime  ，unit
            new LinkedBlockingQueue<Runnable>(), //workQueue
            new RxThreadFactory(THREAD_NAME)// threadFactory
    );
  }

  /**
   * ThreadPoolExecutor throws NullPointerException for a null runnable.
   */
  public void execute(Runnable runnable) {
    executor.execute(runnable);
  }

  /**
   * Returns the executor itself, so a caller shutting it down affects this pool too.
   */
  public ExecutorService getPool() {
    return executor;
  }

  /**
   * 自定义池容量
   *
   * @param poolSize 池容量
   */
  public SenThreadPool(int poolSize) {
    // A poolSize below 1 makes ThreadPoolExecutor throw IllegalArgumentException.
    executor = new ThreadPoolExecutor(poolSize, poolSize, //corePoolSize ，maximumPoolSize
            0, TimeUnit.MILLISECONDS, //keepAliveTime  ，unit
            new LinkedBlockingQueue<Runnable>(), //workQueue
            new RxThreadFactory(THREAD_NAME)// threadFactory
    );
  }
}
