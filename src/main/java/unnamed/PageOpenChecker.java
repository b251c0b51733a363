/*
 * Reports whether a page is being opened for the first time, keyed by the class's simple name in
 * the "PAGE_OPEN_FLAG" preferences. The flag is cleared as it is read, so only the first call per
 * name returns true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PageOpenChecker {

    public static boolean consumeFirstOpen(Context context, Class clazz) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("PAGE_OPEN_FLAG", Context.MODE_PRIVATE);
        // Keys use the simple name, so two classes with the same simple name in different packages
        // share one flag.
        boolean isFirst = sharedPreferences.getBoolean(clazz.getSimpleName(), true);
        if (isFirst) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(clazz.getSimpleName(), false);
            editor.commit();
        }
        return isFirst;
    }
}
