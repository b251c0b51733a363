package unnamed;

import android.content.Context;

/**
 * forceStopPackage: a clone is stopped by the plugin manager, as ForceStopPackageHook does.
 */
class RemovePackageHook extends ForceStopPackageHook {

    RemovePackageHook(Context context) {
        super(context);
    }
}
