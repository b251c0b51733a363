package unnamed;

import android.content.Context;

/**
 * unbindService: a clone's package is given as the host's (HostPackageHook).
 */
class UnbindServiceHook extends HostPackageHook {

    UnbindServiceHook(Context context) {
        super(context);
    }
}
