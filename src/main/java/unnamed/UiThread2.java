package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the UI thread through the application's main handler, set by init at start.
 */
public class UiThread2 {
    private static Handler sHandler;

    public static void init(Handler handler) {
        sHandler = handler;
    }

    private static Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void post2UI(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed2UI(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }
}
