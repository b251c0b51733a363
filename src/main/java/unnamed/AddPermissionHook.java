package unnamed;

import android.content.Context;

/**
 * addPermission: the permission tree belongs to the host, which declares it for its clones.
 */
class AddPermissionHook extends PackageNameSpoofHook {

    AddPermissionHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
