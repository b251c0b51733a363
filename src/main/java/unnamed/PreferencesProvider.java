/*
 * Supplies SharedPreferences for a given context and preferences file name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application preferences provider
 */
public interface PreferencesProvider {
    SharedPreferences getSharedPreferences(Context context, String sp);
}
