// Stand-in for the keep-alive daemon SDK's initializer: hands the application context to DaemonController.
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static void init(Context context) {
        if (context != null) {
            DaemonController.getInstance().setContext(context.getApplicationContext());
        }
    }
}
