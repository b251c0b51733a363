/*
 * Opens SharedPreferences in mode 0 (Context.MODE_PRIVATE), either the file named package name
 * plus "_preferences" or one named by the caller.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    public static final SharedPreferences getDefaultPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    public static final SharedPreferences getPrefs(Context context, String str) {
        return context.getSharedPreferences(str, 0);
    }
}
