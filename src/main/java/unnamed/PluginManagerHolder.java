package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.dralerio.droidplugin.PluginApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The PluginManager the app's screens use: a thin adapter over PluginServiceClient, which reaches
 * PluginManagerService in the :CoreService process. Calls made while it is not connected return
 * the client's defaults.
 */
public class PluginManagerHolder implements PluginManager {
    private static final PluginManagerHolder INSTANCE = new PluginManagerHolder();

    public static PluginManagerHolder getInstance() {
        return INSTANCE;
    }

    private static PluginServiceClient client() {
        return PluginServiceClient.getInstance();
    }

    @Override
    public void addMainBinder(String name, IBinder binder, int userId) {
        client().addMainBinder(name, binder, userId);
    }

    @Override
    public void addMainBinder(String name, IBinder binder, String packageName, int userId) {
        client().addMainBinderWithFlag(name, binder, packageName, userId);
    }

    @Override
    public void addServiceConnection(ServiceConnection connection) {
        client().addConnectionListener(connection);
    }

    @Override
    public int broadcastIntent(int callerUid, Intent intent, IBinder resultTo, String resolvedType, Bundle extras, String[] permissions, int userId) {
        return client().broadcastIntent(callerUid, intent, resultTo, resolvedType, extras, permissions, userId);
    }

    @Override
    public int broadcastIntent(int callerUid, Intent intent, String resolvedType, Bundle extras, String[] permissions, int userId) {
        return client().broadcastIntent(callerUid, intent, null, resolvedType, extras, permissions, userId);
    }

    @Override
    public boolean checkPluginExistsByPluginName(String pluginName, int userId) {
        return client().checkPluginExistsByPluginName(pluginName, userId);
    }

    @Override
    public boolean checkPluginExistsByPluginPackage(String packageName, int userId) {
        return client().checkPluginExistsByPluginPackage(packageName, userId);
    }

    @Override
    public boolean clearCacheStorage(String packageName, int userId) {
        try {
            client().deleteApplicationCacheFiles(packageName, null, userId);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean clearDataStorage(String packageName, int userId) {
        try {
            client().clearApplicationUserData(packageName, null, userId);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void deletePackage(String packageName, int flags, IInstallObserver observer, int userId) {
        client().deletePackage(packageName, flags, observer, userId);
    }

    @Override
    public int forceKillApps(String packageName, int userId) {
        return client().forceKillApps(packageName, userId);
    }

    @Override
    public List getAllNotificationInterceptApp(int userId) {
        return client().getAllNotificationInterceptApp(userId);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        return client().getApplicationInfo(packageName, flags, userId);
    }

    @Override
    public IBinder getBinderFromPlugin(String packageName, String name, int userId) {
        return client().getBinderFromPlugin(packageName, name, null, userId);
    }

    @Override
    public IBinder getBinderFromPlugin(String packageName, String processName, String name, int userId) {
        return client().getBinderFromPlugin(packageName, name, processName, userId);
    }

    @Override
    public int getCurrentGoogleFrameworkState() {
        return client().getCurrentGoogleFrameworkState();
    }

    @Override
    public int getInstallType(String packageName, int userId) {
        return client().getInstallType(packageName, userId);
    }

    @Override
    public List getInstalledPackages(int flags, int userId) {
        return client().getInstalledPackages(flags, userId);
    }

    @Override
    public Intent getLaunchIntentForPackage(String packageName, int userId) {
        return client().getLaunchIntentForPackage(packageName, userId);
    }

    @Override
    public int getNotificationInterceptState(String packageName, int userId) {
        return client().getNotificationInterceptState(packageName, userId);
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return client().getPackageInfo(packageName, flags, userId);
    }

    @Override
    public List getReceiverIntentFilter(ActivityInfo activityInfo, int userId) {
        return client().getReceiverIntentFilter(activityInfo, userId);
    }

    /**
     * The device's other packages that run under the same shared user id as the given one; they
     * are cloned together with it. Null when it has none or is not installed.
     */
    @Override
    public String[] getRelevantPackages(String packageName, int userId) {
        Context context = PluginApplication.getAppContext();
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info.sharedUserId == null) {
                return null;
            }
            String[] shared = pm.getPackagesForUid(info.applicationInfo.uid);
            List<String> others = new ArrayList<>();
            if (shared != null) {
                for (String pkg : shared) {
                    if (!pkg.equals(packageName)) {
                        others.add(pkg);
                    }
                }
            }
            return others.toArray(new String[others.size()]);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public List getRunningAppProcesses(String packageName, int userId) {
        return client().getRunningAppProcesses(packageName, userId);
    }

    @Override
    public boolean handle360OSEvent(Intent intent) {
        return client().handleOemEvent(intent);
    }

    @Override
    public int installPackage(String filePath, int flags, IInstallObserver observer, int userId) {
        return client().installPackage(filePath, flags, observer, userId);
    }

    @Override
    public int installPackageFromSys(PackageInfo packageInfo, int userId, IInstallObserver observer) {
        return client().installPackageFromSys(packageInfo, observer, userId);
    }

    @Override
    public boolean isConnected() {
        return client().isConnected();
    }

    @Override
    public boolean isInstallerWorking() {
        return client().isInstallerWorking();
    }

    @Override
    public boolean isPackageInstalling(String packageName, int userId) {
        return client().isPackageInstalling(packageName, userId);
    }

    @Override
    public boolean isPluginApp(String packageName, int userId) {
        return client().isPluginPackage(packageName, userId);
    }

    @Override
    public void manualInstallGoogleFramework() {
        client().manualInstallGoogleFramework();
    }

    @Override
    public List queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        return client().queryIntentActivities(intent, resolvedType, flags, userId);
    }

    @Override
    public void registerNotificationEvent(IClientCallback callback, int userId) {
        client().setClientCallback(callback, userId);
    }

    @Override
    public void removeMainBinder(String name, int userId) {
        client().removeMainBinder(name, userId);
    }

    @Override
    public void removeMainBinder(String name, String packageName, int userId) {
        client().removeMainBinderByName(name, packageName, userId);
    }

    @Override
    public void removeServiceConnection(ServiceConnection connection) {
        client().removeConnectionListener(connection);
    }

    @Override
    public void setNotificationInterceptState(String packageName, int state, int userId) {
        client().setNotificationInterceptState(packageName, state, userId);
    }

    @Override
    public int startActivityByService(Intent intent, IBinder resultTo, int requestCode, Bundle options, int userId) {
        return client().startActivityByService(intent, resultTo, requestCode, options, userId);
    }

    @Override
    public int startMainActivityByService(Intent intent, IBinder resultTo, int requestCode, Bundle options, IActivityCallback callback, int userId) {
        return client().startMainActivityByService(intent, resultTo, requestCode, options, callback, userId);
    }

    @Override
    public ComponentName startServiceByService(Intent intent, int userId) {
        return client().startServiceByService(intent, userId);
    }

    @Override
    public void unInstallGoogleFramework(boolean removeData) {
        client().unInstallGoogleFramework(removeData);
    }
}
