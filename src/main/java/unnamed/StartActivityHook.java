package unnamed;

import android.content.Context;

/**
 * broadcastIntent: as StartActivityMethodHook.
 */
class StartActivityHook extends StartActivityMethodHook {

    StartActivityHook(Context context) {
        super(context);
    }
}
