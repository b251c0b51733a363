package unnamed;

import android.content.Context;

/**
 * unregisterReceiver: a clone's package is given as the host's (HostPackageHook).
 */
class UnregisterReceiverHook extends HostPackageHook {

    UnregisterReceiverHook(Context context) {
        super(context);
    }
}
