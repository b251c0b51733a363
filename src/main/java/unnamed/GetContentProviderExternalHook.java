package unnamed;

import android.content.Context;

/**
 * getContentProviderExternal: a clone's package is given as the host's (HostPackageHook).
 */
class GetContentProviderExternalHook extends HostPackageHook {

    GetContentProviderExternalHook(Context context) {
        super(context);
    }
}
