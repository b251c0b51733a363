/*
 * Supplies SharedPreferences through the PreferencesProvider interface by handing each requested
 * preference file name to the static PrefsHelper2 lookup and returning its result unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

class SharedPrefsProvider implements PreferencesProvider {
    final AuthorityManager owner;

    SharedPrefsProvider(AuthorityManager authorityManager) {
        owner = authorityManager;
    }

    @Override
    public SharedPreferences getSharedPreferences(Context context, String prefName) {
        return PrefsHelper2.getSharedPreferences(prefName);
    }
}
