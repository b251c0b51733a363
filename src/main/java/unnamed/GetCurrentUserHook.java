package unnamed;

import android.content.Context;

/**
 * getCurrentUser: the device's user, which the host and its clones share; the call goes through.
 */
class GetCurrentUserHook extends BaseHook {
    final ActivityManagerHooks host;

    GetCurrentUserHook(ActivityManagerHooks host, Context context) {
        super(context);
        this.host = host;
    }
}
