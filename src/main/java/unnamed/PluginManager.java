/*
 * Declares the contract for managing plugin packages. It covers installing and removing packages,
 * querying package and component info, starting activities and services and sending broadcasts
 * through the manager, a registry of named binders, notification interception, and installing or
 * removing a framework package. Most methods end with a userId parameter that scopes the call to
 * one user. The constants give broadcast actions, package source codes and launch result codes: 0
 * is success, negative values are failures, and positive values mean the package is busy
 * installing or upgrading.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.List;

public interface PluginManager {
    String ACTION_PACKAGE_ADDED = "com.dralerio.doirplugin.PACKAGE_ADDED";
    String ACTION_PACKAGE_CHANGED = "com.dralerio.doirplugin.PACKAGE_CHANGED";
    String ACTION_PACKAGE_REMOVED = "com.dralerio.doirplugin.PACKAGE_REMOVED";
    String ACTION_PACKAGE_REPLACED = "com.dralerio.doirplugin.PACKAGE_REPLACED";
    int APP_FROM_DOWNLOAD = 2;
    int APP_FROM_INSTALLED = 1;
    int APP_FROM_PLUGIUN = 3;
    int APP_FROM_UNKNOWN = 0;
    int LAUNCH_ACTIVITY_FAIL = -1;
    int LAUNCH_ACTIVITY_PACKAGE_INSTALLING = 2;
    int LAUNCH_ACTIVITY_PACKAGE_NOT_FOUND = -3;
    int LAUNCH_ACTIVITY_PACKAGE_UPGRADING = 1;
    int LAUNCH_ACTIVITY_SUCCESS = 0;
    int LAUNCH_ACTIVITY_UNKNOWN = -2;

    /**
     * Each of the two overloads pairs with the removeMainBinder of matching shape. The second one
     * also scopes the name by package.
     */
    public abstract void addMainBinder(String name, IBinder binder, int userId);

    public abstract void addMainBinder(String name, IBinder binder, String packageName, int userId);

    /**
     * Pairs with removeServiceConnection; a caller that adds a connection should remove it when
     * done.
     */
    public abstract void addServiceConnection(ServiceConnection connection);

    /**
     * The only difference from the next overload is the extra resultTo binder.
     */
    public abstract int broadcastIntent(int callerUid, Intent intent, IBinder resultTo, String resolvedType, Bundle extras, String[] permissions, int userId);

    public abstract int broadcastIntent(int callerUid, Intent intent, String resolvedType, Bundle extras, String[] permissions, int userId);

    public abstract boolean checkPluginExistsByPluginName(String pluginName, int userId);

    public abstract boolean checkPluginExistsByPluginPackage(String packageName, int userId);

    public abstract boolean clearCacheStorage(String packageName, int userId);

    public abstract boolean clearDataStorage(String packageName, int userId);

    /**
     * Completion is reported through the observer argument rather than a return value.
     */
    public abstract void deletePackage(String packageName, int flags, IInstallObserver observer, int userId);

    public abstract int forceKillApps(String packageName, int userId);

    public abstract List getAllNotificationInterceptApp(int userId);

    public abstract ApplicationInfo getApplicationInfo(String packageName, int flags, int userId);

    public abstract IBinder getBinderFromPlugin(String packageName, String name, int userId);

    /**
     * This overload adds a process name to narrow which process's binder is looked up.
     */
    public abstract IBinder getBinderFromPlugin(String packageName, String processName, String name, int userId);

    public abstract int getCurrentGoogleFrameworkState();

    public abstract int getInstallType(String packageName, int userId);

    public abstract List getInstalledPackages(int flags, int userId);

    /**
     * May return null, so callers must check the result before starting it.
     */
    @Nullable
    public abstract Intent getLaunchIntentForPackage(String packageName, int userId);

    public abstract int getNotificationInterceptState(String packageName, int userId);

    public abstract PackageInfo getPackageInfo(String packageName, int flags, int userId);

    public abstract List getReceiverIntentFilter(ActivityInfo activityInfo, int userId);

    public abstract String[] getRelevantPackages(String packageName, int userId);

    public abstract List getRunningAppProcesses(String packageName, int userId);

    public abstract boolean handle360OSEvent(Intent intent);

    /**
     * The int result and the observer both carry the outcome. installPackageFromSys works from an
     * existing PackageInfo instead of a file path and takes no userId.
     */
    public abstract int installPackage(String filePath, int flags, IInstallObserver observer, int userId);

    public abstract int installPackageFromSys(PackageInfo packageInfo, int flags, IInstallObserver observer);

    public abstract boolean isConnected();

    public abstract boolean isInstallerWorking();

    public abstract boolean isPackageInstalling(String packageName, int userId);

    public abstract boolean isPluginApp(String packageName, int userId);

    public abstract void manualInstallGoogleFramework();

    public abstract List queryIntentActivities(Intent intent, String resolvedType, int flags, int userId);

    /**
     * Registers a callback for notification events for one user; it pairs with the notification
     * intercept getters and setters below.
     */
    public abstract void registerNotificationEvent(IClientCallback callback, int userId);

    public abstract void removeMainBinder(String name, int userId);

    public abstract void removeMainBinder(String name, String packageName, int userId);

    public abstract void removeServiceConnection(ServiceConnection connection);

    public abstract void setNotificationInterceptState(String packageName, int state, int userId);

    public abstract int startActivityByService(Intent intent, IBinder resultTo, int requestCode, Bundle options, int userId);

    /**
     * Differs from startActivityByService by the extra activity callback argument.
     */
    public abstract int startMainActivityByService(Intent intent, IBinder resultTo, int requestCode, Bundle options, IActivityCallback callback, int userId);

    public abstract ComponentName startServiceByService(Intent intent, int userId);

    /**
     * The flag chooses whether the framework's data is removed along with it.
     */
    public abstract void unInstallGoogleFramework(boolean removeData);
}
