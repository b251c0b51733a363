/*
 * Tells which of this app's processes the code runs in by comparing the current process name with
 * the package name. A name equal to the package name means the main UI process, and the package
 * name followed by a suffix means the locker or plugin manager service process.
 */
package unnamed;

import com.dralerio.droidplugin.PluginApplication;

public final class ProcessUtils {

    /**
     * Android names a private process as the package name followed by a colon-prefixed suffix, so
     * the locker process is the package name plus :locker.
     */
    public static final String PROCESS_NAME_SUFFIX_LOCKER = ":locker";

    public static final String PROCESS_NAME_SUFFIX_PLUGIN_MANAGER_SERVICE = ":CoreService";

    public static final boolean isPluginManagerService() {
        PluginApplication context = PluginApplication.getAppContext();
        String process = PluginApplication.getProcessName();
        return process.equals(context.getPackageName() +
                PROCESS_NAME_SUFFIX_PLUGIN_MANAGER_SERVICE);
    }

    public static final boolean isMainUIProcess() {
        PluginApplication context = PluginApplication.getAppContext();
        String process = PluginApplication.getProcessName();
        return process.equals(context.getPackageName());
    }

    public static final boolean isLockerProcess() {
        PluginApplication context = PluginApplication.getAppContext();
        String process = PluginApplication.getProcessName();
        return process.equals(context.getPackageName() +
                PROCESS_NAME_SUFFIX_LOCKER);
    }
}
