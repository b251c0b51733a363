package unnamed;

import android.content.Context;

/**
 * getAppTasks: a clone's package is given as the host's (HostPackageHook).
 */
class GetAppTasksHook extends HostPackageHook {

    GetAppTasksHook(Context context) {
        super(context);
    }
}
