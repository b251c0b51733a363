// Stand-in for the QDAS statistics SDK's entry point: keeps its settings and sends no event anywhere.
package unnamed;

import android.content.Context;

import java.util.HashMap;

public class EventAnalytics {
    private static final String TAG = "EventAnalytics";
    private static volatile boolean sLoggingEnabled;
    private static String sChannel;
    private static String sTags;

    public static void setLoggingEnabled(boolean enabled) {
        sLoggingEnabled = enabled;
    }

    static boolean isLoggingEnabled() {
        return sLoggingEnabled;
    }

    public static void setChannel(Context context, String channel) {
        sChannel = channel;
    }

    public static void setTags(Context context, String tags) {
        sTags = tags;
    }

    public static void init(Context context) {
        ReportEnvironment.init(context);
    }

    /**
     * The SDK reported the daily background activity from here; the stand-in reports nothing.
     */
    public static void survivalFeedback(Context context) {
        ReportLog.log(TAG, "survivalFeedback: not sent");
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> attributes,
            int count, EventChannel channel, EventPriority priority) {
        drop(eventId, attributes, count);
    }

    public static void onEvent(Context context, String eventId, String label, int count,
            EventChannel channel, EventPriority priority) {
        drop(eventId, label, count);
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
        drop(eventId, label, count);
    }

    public static void onEvent(Context context, String eventId, HashMap<String, String> attributes) {
        drop(eventId, attributes, 1);
    }

    /**
     * The SDK recorded an error for the next upload; the stand-in records nothing.
     */
    public static void onError(Context context) {
        ReportLog.log(TAG, "onError: not sent");
    }

    private static void drop(String eventId, Object value, int count) {
        ReportLog.log(TAG, "event " + eventId + " " + value + " x" + count + " (channel " + sChannel
                + ", tags " + sTags + "): not sent");
    }
}
