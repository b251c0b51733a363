package unnamed;

import android.content.Context;

/**
 * checkUidPermission: a clone runs under the host's uid, so the system answers for the host.
 */
class CheckUidPermissionHook extends PackageNameSpoofHook {

    CheckUidPermissionHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
