/*
 * A static front end for installing, upgrading and deleting plugin packages. Each request is
 * checked, wrapped in an InstallTask and queued on a PluginInstallHandler that runs on one shared
 * HandlerThread. init must run before any other method, because they all use handler. Queuing
 * calls return a status code at once, while installPackageSync calls the handler's installer
 * directly and returns its result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dralerio.droidplugin.PluginApplication;

import java.io.File;

public class PluginInstaller {
    /**
     * Set by init; each call to init replaces it with a new handler on the same looper.
     */
    static PluginInstallHandler handler;

    private static HandlerThread handlerThread;

    static void init(PluginManagerService pluginManagerService) {
        Logger.i("PluginInstaller", "INIT");
        // The HandlerThread is created and started once and reused by later init calls.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Installer-thread");
            handlerThread.start();
        }
        handler = new PluginInstallHandler(pluginManagerService, handlerThread.getLooper());
    }

    /**
     * Returns the number of tasks the handler reports as pending.
     */
    static int getStatus() {
        return handler.getPendingCount();
    }

    /**
     * Accepts only a non-empty path to an existing regular file; otherwise it logs and returns -2
     * without queuing anything. On success it returns 1 before the install has run.
     */
    static int installPackage(String str, int i, IInstallObserver observer, int i2) {
        if (!TextUtils.isEmpty(str) && new File(str).isFile()) {
            Logger.i("PluginInstaller", "installPackage");
            InstallTask installTask = new InstallTask(2, observer, new InstallArgs(1, str, 0), false, i2);
            handler.enqueue(installTask);
            return 1;
        }
        Logger.w("PluginInstaller", "Invalid path: " + str);
        return -2;
    }

    /**
     * Applies the same path check as installPackage, then runs the install on the calling thread
     * through handler.installer. A RemoteException from that call is printed and becomes -110.
     */
    public static int installPackageSync(String str, int i, IInstallObserver observer, int i2, int i3) {
        if (!TextUtils.isEmpty(str) && new File(str).isFile()) {
            Logger.i("PluginInstaller", "installPackageSync");
            try {
                return handler.installer.installPackageSync(str, i, observer, i2, i3);
            } catch (RemoteException e) {
                e.printStackTrace();
                return -110;
            }
        }
        Logger.w("PluginInstaller", "Invalid path: " + str);
        return -2;
    }

    /**
     * Returns -2 when packageInfo or its applicationInfo is null.
     */
    static int installPackageFromSys(PackageInfo packageInfo, int i, IInstallObserver observer) {
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            Logger.w("PluginInstaller", "Invalid packageInfo");
            return -2;
        }
        // Packages in either CompatPolicy list are refused with -9 unless DeviceConfig.getMode
        // reports 1.
        if ((CompatPolicy.restrictedPackages.contains(packageInfo.packageName) || CompatPolicy.extraRestrictedPackages.contains(packageInfo.packageName)) && DeviceConfig.getMode(PluginApplication.getAppContext()) != 1) {
            Logger.w("PluginInstaller", "Skip Install packageInfo");
            return -9;
        }
        Logger.i("PluginInstaller", "installPackageFromSys");
        InstallTask installTask = new InstallTask(2, observer, new InstallArgs(0, packageInfo, 0), false, i);
        handler.enqueue(installTask);
        return 1;
    }

    /**
     * Queues a delete task for str and returns -1 at once.
     */
    static int deletePackage(String str, int i, IInstallObserver observer, int i2) {
        InstallTask installTask = new InstallTask(1, observer, new InstallArgs(0, str, i), false, i2);
        handler.enqueue(installTask);
        return -1;
    }

    /**
     * Queues the PackageInfo itself, not wrapped in InstallArgs, together with the z flag. A null
     * packageInfo returns -2.
     */
    static int upgradePackage(PackageInfo packageInfo, IInstallObserver observer, boolean z, int i) {
        Logger.i("PluginInstaller", "upgradePackage");
        if (packageInfo == null) {
            return -2;
        }
        InstallTask installTask = new InstallTask(3, observer, packageInfo, z, i);
        handler.enqueue(installTask);
        return 1;
    }

    /**
     * Answers by asking the handler's isPending about str.
     */
    static boolean isPackageReady(Context context, String str) {
        return handler.isPending(context, str);
    }
}
