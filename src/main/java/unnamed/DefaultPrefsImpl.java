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
        // the UI, :CoreService and :locker share these files (the locker state is set in one and
        // read in another): each call reloads what another process wrote
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }
}
