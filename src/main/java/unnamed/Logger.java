package unnamed;

import android.util.Log;

/**
 * The app's log wrapper over {@link Log}: verbose, debug and info lines only when
 * {@link DebugConfig#DEBUG_LOG} is on; warnings and errors always.
 */
public class Logger {
    public static void v(String tag, String msg) {
        if (DebugConfig.DEBUG_LOG) Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (DebugConfig.DEBUG_LOG) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DebugConfig.DEBUG_LOG) Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (DebugConfig.DEBUG_LOG) Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DebugConfig.DEBUG_LOG) Log.i(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, Throwable tr) {
        Log.w(tag, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void v(String tag, String fmt, Object... args) {
        if (DebugConfig.DEBUG_LOG) v(tag, String.format(fmt, args));
    }

    public static void d(String tag, String fmt, Object... args) {
        if (DebugConfig.DEBUG_LOG) d(tag, String.format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        if (DebugConfig.DEBUG_LOG) i(tag, String.format(fmt, args));
    }

    public static void w(String tag, String fmt, Object... args) {
        w(tag, String.format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        e(tag, String.format(fmt, args));
    }

    public static void e(String tag, String fmt, Throwable tr, Object... args) {
        e(tag, String.format(fmt, args), tr);
    }
}
