/*
 * Reads and writes two channel values in shared preferences obtained from PrefsHelper2. One is an
 * int under qh_cid in the store returned for a null name. The other is a string under
 * sdk_apk_channel in the sdk_apk_info store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ChannelPrefs {
    public static int getChannelFromPref() {
        SharedPreferences pref = PrefsHelper2.getSharedPreferences(null);
        // -1 means no channel has been stored; ChannelReader relies on this value to move on to
        // its next source.
        int result = pref.getInt("qh_cid", -1);
        return result;
    }

    public static void setChannelToPref(Context context, int channelId) {
        // commit writes synchronously and returns only after the value is persisted.
        PrefsHelper2.getSharedPreferences(null).edit().putInt("qh_cid", channelId).commit();
    }

    public static String loadApkChannel(Context context) {
        SharedPreferences prefs = PrefsHelper2.getSharedPreferences("sdk_apk_info");
        // Returns an empty string when nothing has been saved.
        String channel = prefs.getString("sdk_apk_channel", "");
        return channel;
    }

    public static void saveApkChannel(Context context, String channel) {
        PrefsHelper2.getSharedPreferences("sdk_apk_info").edit().putString("sdk_apk_channel", channel).commit();
    }
}
