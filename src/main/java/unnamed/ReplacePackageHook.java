package unnamed;

import android.content.Context;

/**
 * checkGrantUriPermission: a clone's package is given as the host's (HostPackageHook).
 */
class ReplacePackageHook extends HostPackageHook {

    ReplacePackageHook(Context context) {
        super(context);
    }
}
