/*
 * Shares one cached thread pool for fire-and-forget work; execute hands each Runnable to it, and
 * the pool reuses idle threads or starts new ones.
 */
package com.beldezo.live.theme.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static ExecutorService executor = Executors.newCachedThreadPool();
    private static ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    
    public static void execute(Runnable command) {
        executor.execute(command);
    }

}
