package unnamed;

import android.content.Context;

/**
 * finishActivity: a clone's package is given as the host's (HostPackageHook).
 */
class FinishActivityHook extends HostPackageHook {

    FinishActivityHook(Context context) {
        super(context);
    }
}
