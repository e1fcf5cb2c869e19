package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates the executors that background tasks run on.
 */
public interface ExecutorFactory {
    /**
     * An executor that runs its tasks one at a time, in submission order, on threads made by
     * threadFactory.
     */
    ExecutorService newSingleThreadPool(ThreadFactory threadFactory, ExecutorOptions options);
}
