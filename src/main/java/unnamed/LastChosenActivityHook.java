package unnamed;

import android.content.Context;

/**
 * getLastChosenActivity: asked as the host.
 */
class LastChosenActivityHook extends PackageNameSpoofHook {

    LastChosenActivityHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
