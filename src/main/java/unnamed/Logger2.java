package unnamed;

import android.util.Log;

/** The ROM-guide code's log calls, on the same switch as {@link Logger}. */
public class Logger2 {
    public static void logDebug(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
