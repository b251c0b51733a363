/*
 * Opens private-mode preferences by name, always from AppConfig.context whatever context is
 * passed, so that field must be set before the first call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

final class PreferencesProviderImpl implements PreferencesProvider {
    final AuthGuideManager manager;

    PreferencesProviderImpl(AuthGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public SharedPreferences getSharedPreferences(Context context, String sp) {
        return AppConfig.context.getSharedPreferences(sp, Context.MODE_PRIVATE);
    }
}
