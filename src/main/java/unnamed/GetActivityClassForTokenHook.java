package unnamed;

import android.content.Context;

/**
 * getActivityClassForToken: a clone's package is given as the host's (HostPackageHook).
 */
class GetActivityClassForTokenHook extends HostPackageHook {

    GetActivityClassForTokenHook(Context context) {
        super(context);
    }
}
