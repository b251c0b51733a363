package unnamed;

import android.content.Context;

/**
 * revokePermission: a clone's package is asked as the host's.
 */
class RevokePermissionHook extends PackageNameSpoofHook {

    RevokePermissionHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
