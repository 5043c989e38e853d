/*
 * Runs doInBackground on a shared SenThreadPool and posts exactly one of onResultOK or
 * onResultError to the main thread. POOL and MAIN are static, so every task shares one pool and
 * one main-thread handler.
 */
package com.milania.libs.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务：doInBackground 在线程池里跑，结果（onResultOK / onResultError）回到主线程。
 */
public abstract class SenAsyncTask<Params, Progress, Result> {

    private static final SenThreadPool POOL = new SenThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract Result doInBackground(Params... params) throws Throwable;

    public abstract void onResultOK(Result result);

    public abstract void onResultError(String msg);

    @SafeVarargs
    public final void execute(Params... params) {
        POOL.execute(() -> {
            try {
                Result result = doInBackground(params);
                MAIN.post(() -> onResultOK(result));
            } catch (Throwable e) {
                // Exceptions without a message fall back to toString, so onResultError never
                // receives null.
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                MAIN.post(() -> onResultError(msg));
            }
        });
    }
}
