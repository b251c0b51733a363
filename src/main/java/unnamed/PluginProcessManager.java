package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;

/**
 * The host's package and version, and the Application and class loader of the package this
 * process runs. A plugin shares the stub process's Application (no plugin dex is loaded here), so
 * only the package DockerService runs has one.
 */
public class PluginProcessManager {
    private static final String TAG = "PluginProcessManager";
    private static int sHostVersion = -1;

    public static String getHostPackageName() {
        return DockerService.getContext().getPackageName();
    }

    /**
     * The host's versionCode, 0 when it can't be read.
     */
    public static int getHostVersion() {
        if (sHostVersion == -1) {
            Context context = DockerService.getContext();
            try {
                sHostVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.w(TAG, e);
                return 0;
            }
        }
        return sHostVersion;
    }

    /**
     * This process's Application when packageName is the package it runs, else null.
     */
    public static Application getApplication(String packageName) {
        if (packageName == null || !TextUtils.equals(packageName, DockerService.getPackageName())) {
            return null;
        }
        return PluginApplication.getAppContext();
    }

    public static boolean hasApplication(String packageName) {
        return getApplication(packageName) != null;
    }

    public static ClassLoader getClassLoader(String packageName) {
        Application application = getApplication(packageName);
        return application != null ? application.getClassLoader() : null;
    }
}
