package unnamed;

import android.content.Context;

/**
 * unbindBackupAgent: a clone's package is given as the host's (HostPackageHook).
 */
class UnbindBackupAgentHook extends HostPackageHook {

    UnbindBackupAgentHook(Context context) {
        super(context);
    }
}
