package unnamed;

import com.dralerio.droidplugin.PluginApplication;

/**
 * A clone's stored switches, one preferences file a user: a package whose setting is true gets
 * no boot start and no manifest broadcast while the host is in the foreground (BroadcastCenter).
 */
public class AppStorageUtils {
    public static boolean getBooleanSetting(String packageName, int userId) {
        return PluginApplication.getAppContext().getSharedPreferences("app_storage_" + userId, 0).getBoolean(packageName, false);
    }
}
