package unnamed;

import com.dralerio.droidplugin.PluginApplication;
import com.qihoo.magic.DockerApplication;

/**
 * Logs an uncaught exception with the process it happened in, then hands it on to the handler
 * that was installed before, so the crash reporting and the system still see it.
 */
public class AppUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppUncaughtException";
    final DockerApplication application;
    private final Thread.UncaughtExceptionHandler previous;

    public AppUncaughtExceptionHandler(DockerApplication application) {
        this.application = application;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.e(TAG, "uncaught exception in " + PluginApplication.getProcessName()
                + " thread " + thread.getName(), ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        } else {
            thread.getThreadGroup().uncaughtException(thread, ex);
        }
    }
}
