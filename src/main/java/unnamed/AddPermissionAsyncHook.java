package unnamed;

import android.content.Context;

/**
 * addPermissionAsync: as AddPermissionHook.
 */
class AddPermissionAsyncHook extends PackageNameSpoofHook {

    AddPermissionAsyncHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
