package unnamed;

import android.content.Context;

/**
 * startActivityWithConfig: as StartActivityMethodHook.
 */
class StartActivityWithConfigHook extends StartActivityMethodHook {

    StartActivityWithConfigHook(Context context) {
        super(context);
    }
}
