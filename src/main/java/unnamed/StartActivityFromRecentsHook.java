package unnamed;

import android.content.Context;

/**
 * startActivityFromRecents: as StartActivityMethodHook.
 */
class StartActivityFromRecentsHook extends StartActivityMethodHook {

    StartActivityFromRecentsHook(Context context) {
        super(context);
    }
}
