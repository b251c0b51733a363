package unnamed;

import android.content.Context;

/**
 * startActivityAsUser: as StartActivityMethodHook.
 */
class StartActivityAsUserHook extends StartActivityMethodHook {

    StartActivityAsUserHook(Context context) {
        super(context);
    }
}
