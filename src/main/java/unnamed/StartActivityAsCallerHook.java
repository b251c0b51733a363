package unnamed;

import android.content.Context;

/**
 * startActivityAsCaller: as StartActivityMethodHook.
 */
class StartActivityAsCallerHook extends StartActivityMethodHook {

    StartActivityAsCallerHook(Context context) {
        super(context);
    }
}
