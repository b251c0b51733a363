package unnamed;

import android.content.Context;

/**
 * removePermission: as AddPermissionHook.
 */
class RemovePermissionHook extends PackageNameSpoofHook {

    RemovePermissionHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
