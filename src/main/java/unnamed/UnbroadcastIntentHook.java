package unnamed;

import android.content.Context;

/**
 * unbroadcastIntent: a clone's package is given as the host's (HostPackageHook).
 */
class UnbroadcastIntentHook extends HostPackageHook {

    UnbroadcastIntentHook(Context context) {
        super(context);
    }
}
