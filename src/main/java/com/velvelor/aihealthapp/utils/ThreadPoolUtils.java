/*
 * One fixed pool, created with the class, sized to processors plus one threads (8 cores give 9),
 * is handed out as an ExecutorService that all callers share.
 */
package com.velvelor.aihealthapp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared pool sized to the processor count. */
public class ThreadPoolUtils {
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    private final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);

    public static ThreadPoolUtils getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutorService() {
        return executor;
    }
}
