/*
 * One process-wide ScheduledExecutorService with two threads, created with the class, runs each
 * task once after the given delay. At most two tasks run at the same time; others wait their turn.
 */
package com.velvelor.aihealthapp.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs tasks on a background pool after a delay. */
public class ThreadPoolManager {
    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void addDelayExecuteTask(Runnable task, long delayMillis) {
        // The returned future is dropped, so a task scheduled here cannot be cancelled through
        // this class.
        pool.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
