/*
 * Stores string settings in SharedPreferences files named per docker index, keyed by docker id and
 * setting name, and records handed-out virtual uids in a separate "vuids" file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private static final String tag = PreferenceHelper.class.getSimpleName();

    public static String getPreference2(Context context, int dockerIndex, int dockerId, String name) {
        SharedPreferences sp = context.getSharedPreferences("sys_setting_" + dockerIndex, Context.MODE_PRIVATE);
        // The key joins the id and name with an underscore, so dockerId 3 and name "font" give
        // "3_font"; a missing key returns null.
        String result = sp.getString(dockerId + "_" + name, null);
        Logger.e(tag, "getPreference() - vuid: " + dockerIndex + " table: " + dockerId + " arg: " + name + " v:" + result);
        return result;
    }

    public static void setPreference2(Context context, int dockerIndex, int dockerId, String name, String value) {
        // Logs the value at error level on every call, as the getter also does with its result.
        Logger.e(tag, "setPreference() - pkg: " + dockerIndex + " table: " + dockerId + " arg: " + name + " value: " + value);
        SharedPreferences sp = context.getSharedPreferences("sys_setting_" + dockerIndex, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(dockerId + "_" + name, value);
        // apply writes to disk asynchronously, but the new value is visible to readers of this
        // preferences object at once.
        editor.apply();
    }

    public static void clearPreferences(Context context, int dockerIndex) {
        SharedPreferences sp = context.getSharedPreferences("sys_setting_" + dockerIndex, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key for this docker index, across all docker ids.
        editor.clear();
        editor.apply();
    }

    /**
     * Records a virtual uid as handed out.
     */
    public static void saveUid(Context context, int uid) {
        // The key is the uid as a decimal string, and the value is true.
        context.getSharedPreferences("vuids", Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(uid), true).apply();
    }
}
