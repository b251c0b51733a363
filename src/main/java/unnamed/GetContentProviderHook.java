package unnamed;

import android.content.Context;

/**
 * getContentProvider: a clone's package is given as the host's (HostPackageHook).
 */
class GetContentProviderHook extends HostPackageHook {

    GetContentProviderHook(Context context) {
        super(context);
    }
}
