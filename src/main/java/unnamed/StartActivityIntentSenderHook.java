package unnamed;

import android.content.Context;

/**
 * startActivityIntentSender: as StartActivityMethodHook.
 */
class StartActivityIntentSenderHook extends StartActivityMethodHook {

    StartActivityIntentSenderHook(Context context) {
        super(context);
    }
}
