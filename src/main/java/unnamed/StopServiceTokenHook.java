package unnamed;

import android.content.Context;

/**
 * stopServiceToken: a clone's package is given as the host's (HostPackageHook).
 */
class StopServiceTokenHook extends HostPackageHook {

    StopServiceTokenHook(Context context) {
        super(context);
    }
}
