// Stand-in for the QDAS statistics SDK's preferences: a private preferences file of its own.
package unnamed;

import android.content.Context;

public class ReportPreferences {
    private static final String FILE = "report_prefs";

    /** Removes the key. */
    public static void clear(Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    /** Sets the key's number back to 0. */
    public static void reset(Context context, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putLong(key, 0L).apply();
    }
}
