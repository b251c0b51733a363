package unnamed;

import android.content.Context;

/**
 * unbindFinished: a clone's package is given as the host's (HostPackageHook).
 */
class UnbindFinishedHook extends HostPackageHook {

    UnbindFinishedHook(Context context) {
        super(context);
    }
}
