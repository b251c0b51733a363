package unnamed;

import android.content.Context;

/**
 * bindBackupAgent: a clone's package is given as the host's (HostPackageHook).
 */
class BindBackupAgentHook extends HostPackageHook {

    BindBackupAgentHook(Context context) {
        super(context);
    }
}
