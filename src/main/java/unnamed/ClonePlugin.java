/*
 * Clone backend for the page. It clones a package into group 0, loads the clone list through
 * AppListLoadTask, force-kills apps on clean, and launches a chosen clone. launchingPackage is a
 * one-slot array used as a monitor. tryNotifyLaunch wakes threads waiting on it when the given
 * name matches the stored one.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

public class ClonePlugin implements AppCloner {
    Context context;
    private ShortcutProducer producer;

    public ClonePlugin(Context context) {
        this.context = context;
        producer = ShortcutProducerFactory.createProducer(context);
    }

    @Override
    public boolean clone(PackageInfo pkgInfo, IInstallObserver callback) {
        // The page clones into group 0, the group its checkPlugin call tests.
        return UserPluginHelper.addPlugin(context, pkgInfo.packageName, 0, callback);
    }
    
    @Override
    public void startLoad(AppListLoadListener listener) {
        // An empty Void array matches the cast in AppListLoadTask.runTask.
        new AppListLoadTask(this, listener).execute(new Void[0]);
    }
    @Override
    public void clean() {
        PluginConstants.pluginManager().forceKillApps(null, -1);
    }

    private String[] launchingPackage = new String[1];
    /**
     * Calls tryNotifyLaunch when an install finishes unsuccessfully.
     */
    private IInstallObserver launchCallback = new LaunchCallback(this);

    @Override
    public void tryNotifyLaunch(String pkgName) {
        if (pkgName == null) {
            return;
        }

        try {
            synchronized(launchingPackage) {
                // Notifies only when the stored name matches ignoring case; a null slot or a
                // different package leaves waiting threads asleep.
                if (launchingPackage[0] != null && launchingPackage[0].equalsIgnoreCase(pkgName)) {
                    launchingPackage.notifyAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	@Override
	public void startlaunch(Context mcontext, PackageInfo info, IActivityCallback callback) {
		// The clone is the package's record whose name the page shows (carried in sharedUserId),
		// or its first one for an app the page has just cloned; it is launched as MainActivity
		// launches a clone.
		for (Object o : UserPluginHelper.getInstalledPackages(mcontext)) {
			PluginInfo pi = (PluginInfo) o;
			if (pi.packageName.equals(info.packageName)
					&& (info.sharedUserId == null || TextUtils.equals(pi.multipleName, info.sharedUserId))) {
				// The system launch intent is tried first and the plugin manager's intent for the
				// clone's group second. If neither exists nothing launches, and the loop still
				// returns at the first matching record.
				Intent intent = mcontext.getPackageManager().getLaunchIntentForPackage(pi.packageName);
				if (intent == null) {
					intent = PluginConstants.pluginManager().getLaunchIntentForPackage(pi.packageName, pi.groupId);
				}
				if (intent != null) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, new Bundle(), callback, pi.groupId);
				}
				return;
			}
		}
	}
}
