package unnamed;

import android.content.Context;

/**
 * startNextMatchingActivity: as StartActivityMethodHook.
 */
class StartNextMatchingActivityHook extends StartActivityMethodHook {

    StartNextMatchingActivityHook(Context context) {
        super(context);
    }
}
