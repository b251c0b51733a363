package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs small jobs off the UI thread, in order, on one background thread.
 */
public class ThreadUtils {
    private static final ExecutorService sWorker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadUtils-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void post2Thread(Runnable runnable) {
        sWorker.execute(runnable);
    }
}
