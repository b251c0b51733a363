// Stand-in for the QDAS statistics SDK's environment: keeps the application context.
package unnamed;

import android.content.Context;

public class ReportEnvironment {
    private static Context sContext;

    public static void init(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext();
        }
    }
}
