/*
 * Hands out one shared cached thread pool: getInstance lazily builds the holder, then getExecutor
 * lazily creates the pool on its first call and returns that same pool afterwards.
 */
package app.media.player.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

public static ExecutorHolder instance;

public ExecutorService executor;

/**
 * Because the method is synchronized, concurrent first calls still get one holder.
 */
public static synchronized ExecutorHolder getInstance() {
    if (instance == null) {
        instance = new ExecutorHolder();
    }
    return instance;
}

/** 懒加载的缓存线程池. */
public ExecutorService getExecutor() {
    if (executor == null) {
        executor =
            Executors.newCachedThreadPool();
    }
    return executor;
}

public ExecutorHolder() {
    // Result is discarded.
    Runtime.getRuntime().availableProcessors();
}
}
