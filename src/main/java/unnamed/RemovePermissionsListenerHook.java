package unnamed;

import android.content.Context;

/**
 * removeOnPermissionsChangeListener: skipped, as AddPermissionsListenerHook never registers one.
 */
class RemovePermissionsListenerHook extends AddPermissionsListenerHook {

    RemovePermissionsListenerHook(PackageManagerProxy service, Context context) {
        super(service, context);
    }
}
