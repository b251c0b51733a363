package unnamed;

import android.content.Context;

/**
 * getApplicationEnabledSetting: as ComponentEnabledHook.
 */
class ApplicationEnabledHook extends ComponentEnabledHook {

    ApplicationEnabledHook(PackageManagerProxy host, Context context) {
        super(host, context);
    }
}
