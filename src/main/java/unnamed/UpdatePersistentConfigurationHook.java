package unnamed;

import android.content.Context;

/**
 * updatePersistentConfiguration: as UpdateConfigurationHook.
 */
class UpdatePersistentConfigurationHook extends UpdateConfigurationHook {

    UpdatePersistentConfigurationHook(ActivityManagerHooks host, Context context) {
        super(host, context);
    }
}
