package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small background tasks one after another on one worker thread.
 */
public final class TaskDispatcher {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private TaskDispatcher() {
    }

    public static void post(Runnable task) {
        if (task != null) {
            WORKER.execute(task);
        }
    }
}
