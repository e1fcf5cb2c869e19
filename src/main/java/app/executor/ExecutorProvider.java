/*
 * Supplies one process-wide ExecutorFactory through a static getter, which is set to a built-in
 * factory as soon as the class loads. The built-in factory builds thread pools whose threads come
 * from the caller's ThreadFactory. Its pools queue tasks without limit and let idle threads exit.
 * The single-thread variant delegates to the fixed-pool method with a size of one, so both kinds
 * of pool behave the same way.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the factory used to create executors for background tasks.
 */
public class ExecutorProvider {
    private static final ExecutorFactory defaultProvider;
    /**
     * Volatile, so a thread calling getProvider sees the most recent factory stored here without
     * extra locking.
     */
    private static volatile ExecutorFactory provider;

    static {
        // Both fields get the same instance during class initialization, so getProvider cannot
        // return null.
        defaultProvider = new DefaultExecutorFactory();
        provider = defaultProvider;
    }

    /**
     * @return the current executor factory
     */
    public static ExecutorFactory getProvider() {
        return provider;
    }

    private static class DefaultExecutorFactory implements ExecutorFactory {
        public ExecutorService newFixedPool(final int threads, final ThreadFactory threadFactory, final ExecutorOptions options) {
            // With core and maximum both set to threads and an unbounded queue, the pool never
            // grows past threads; extra tasks wait in the queue instead of being rejected.
            final ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
            // Idle core threads are released after the keep-alive time.
            executor.allowCoreThreadTimeOut(true);
            // The wrapper hides the ThreadPoolExecutor, so callers cannot cast it back and resize
            // or reconfigure the pool.
            return Executors.unconfigurableExecutorService(executor);
        }
        @Override
        public ExecutorService newSingleThreadPool(final ThreadFactory threadFactory, final ExecutorOptions options) {
            // Delegating means this one thread also exits after 60 idle seconds and is recreated
            // on the next task.
            return newFixedPool(1, threadFactory, options);
        }
    }
}
