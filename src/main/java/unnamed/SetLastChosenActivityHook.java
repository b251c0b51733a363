package unnamed;

import android.content.Context;

/**
 * setLastChosenActivity: asked as the host.
 */
class SetLastChosenActivityHook extends PackageNameSpoofHook {

    SetLastChosenActivityHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
