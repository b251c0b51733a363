// Stand-in for the QDAS statistics SDK's log: writes only while EventAnalytics logging is on.
package unnamed;

import android.util.Log;

public class ReportLog {
    public static void log(String tag, String msg) {
        if (EventAnalytics.isLoggingEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (EventAnalytics.isLoggingEnabled()) {
            Log.d(tag, msg, tr);
        }
    }
}
