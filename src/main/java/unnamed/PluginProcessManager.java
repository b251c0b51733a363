package unnamed;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's package and version, and the class loader (a PluginClassLoader on the clone's APK),
 * Application and resources of the clone this stub process runs: only the package DockerService
 * runs has them (the host's own in a process that runs no clone).
 */
public class PluginProcessManager {
    private static final String TAG = "PluginProcessManager";
    private static int sHostVersion = -1;
    private static final Map<String, ApplicationInfo> sInfos = new HashMap<>();
    private static final Map<String, ClassLoader> sLoaders = new HashMap<>();
    private static final Map<String, Application> sApplications = new HashMap<>();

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
     * The clone's package as the component that starts it carries it (target_info), so that its
     * code is loaded without asking the plugin manager.
     */
    public static synchronized void setApplicationInfo(ApplicationInfo info) {
        if (info != null && !sInfos.containsKey(info.packageName)) {
            sInfos.put(info.packageName, info);
        }
    }

    private static ApplicationInfo getApplicationInfo(String packageName) {
        ApplicationInfo info = sInfos.get(packageName);
        if (info == null) {
            info = PluginServiceClient.getInstance().getApplicationInfo(packageName, 0, DockerService.getDefaultPid());
            setApplicationInfo(info);
        }
        return info;
    }

    /**
     * The clone's Application when packageName is the package this process runs, else null. It is
     * made on first use: its class from the clone's class loader, attached to the clone's package
     * context (its resources), then created.
     */
    public static synchronized Application getApplication(String packageName) {
        if (packageName == null || !TextUtils.equals(packageName, DockerService.getPackageName())) {
            return null;
        }
        if (TextUtils.equals(packageName, getHostPackageName())) {
            return PluginApplication.getAppContext();
        }
        Application application = sApplications.get(packageName);
        ClassLoader loader = getClassLoader(packageName);
        if (application == null && loader != null) {
            ApplicationInfo info = sInfos.get(packageName);
            try {
                Context base = DockerService.getContext().createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                IntentFieldAccessor.setField(base, "mClassLoader", loader);
                Instrumentation instrumentation = new Instrumentation();
                application = instrumentation.newApplication(loader,
                        info.className != null ? info.className : Application.class.getName(), base);
                sApplications.put(packageName, application);
                instrumentation.callApplicationOnCreate(application);
            } catch (Exception e) {
                Logger.e(TAG, "makeApplication " + packageName, e);
                sApplications.remove(packageName);
                application = null;
            }
        }
        return application;
    }

    public static boolean hasApplication(String packageName) {
        return getApplication(packageName) != null;
    }

    /**
     * The class loader of the clone's APK (its dex optimized into the clone's dalvik-cache), with
     * the host's loader as parent.
     */
    public static synchronized ClassLoader getClassLoader(String packageName) {
        if (packageName == null || !TextUtils.equals(packageName, DockerService.getPackageName())) {
            return null;
        }
        if (TextUtils.equals(packageName, getHostPackageName())) {
            return PluginApplication.getAppContext().getClassLoader();
        }
        ClassLoader loader = sLoaders.get(packageName);
        ApplicationInfo info = loader == null ? getApplicationInfo(packageName) : null;
        if (info != null) {
            String dexDir = PluginDirHelper.getDalvikCacheDir(DockerService.getContext(), DockerService.getDefaultPid(), packageName);
            loader = new PluginClassLoader(info.sourceDir, dexDir, info.nativeLibraryDir, PluginProcessManager.class.getClassLoader());
            sLoaders.put(packageName, loader);
        }
        return loader;
    }
}
