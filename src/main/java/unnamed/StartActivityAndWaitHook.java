package unnamed;

import android.content.Context;

/**
 * startActivityAndWait: as StartActivityMethodHook.
 */
class StartActivityAndWaitHook extends StartActivityMethodHook {

    StartActivityAndWaitHook(Context context) {
        super(context);
    }
}
