package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralerio.droidplugin.PluginApplication;

/** Plain per-file SharedPreferences of the application; the default file is the package's own. */
public class DefaultPrefsImpl implements PrefsHelper2.Impl {
    private static final DefaultPrefsImpl INSTANCE = new DefaultPrefsImpl();

    public static DefaultPrefsImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name) {
        Context context = PluginApplication.getAppContext();
        if (name == null) {
            name = context.getPackageName() + "_preferences";
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
