// Stand-in for the keep-alive daemon SDK's JobScheduler helper; it schedules no job.
package unnamed;

import android.content.Context;

public class JobHelper {
    /**
     * The SDK used a periodic job to restart its process; the stand-in leaves process life to
     * the system.
     */
    public static void handleJobScheduler(Context context) {
    }
}
