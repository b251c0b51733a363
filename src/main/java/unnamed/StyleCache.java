package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

/**
 * The styled attributes of a plugin's themes, read from the plugin's own APK through the plugin
 * manager's record of it and kept per package and theme.
 */
public class StyleCache {
    private static StyleCache sInstance;
    private final Context context;
    private final Map<String, StyleEntry> entries = new HashMap<String, StyleEntry>();

    private StyleCache(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new StyleCache(context);
        }
    }

    public static StyleCache getInstance() {
        return sInstance;
    }

    /**
     * Null when the package is no plugin, the theme is 0 or its resources can't be read.
     */
    public synchronized StyleEntry obtainStyle(String packageName, int theme, int[] attrs) {
        String key = packageName + "/" + theme;
        StyleEntry entry = entries.get(key);
        if (entry == null && theme != 0 && attrs != null) {
            ApplicationInfo info = PluginManagerService.getInstance().getApplicationInfo(packageName, 0, 0);
            try {
                Resources resources = context.getPackageManager().getResourcesForApplication(info);
                Resources.Theme resTheme = resources.newTheme();
                resTheme.applyStyle(theme, true);
                entry = new StyleEntry();
                entry.attributes = resTheme.obtainStyledAttributes(attrs);
                entries.put(key, entry);
            } catch (Exception e) {
                Logger.w(VirtualProcessManager.TAG, "no style of " + key + ": " + e);
            }
        }
        return entry;
    }
}
