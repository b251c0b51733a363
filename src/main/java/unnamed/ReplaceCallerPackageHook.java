package unnamed;

import android.content.Context;

/**
 * crashApplication: a clone's package is given as the host's (HostPackageHook).
 */
class ReplaceCallerPackageHook extends HostPackageHook {

    ReplaceCallerPackageHook(Context context) {
        super(context);
    }
}
