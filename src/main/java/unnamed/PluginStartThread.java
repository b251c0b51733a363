package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.magic.MainActivity;

/**
 * Starts a clone that is still being installed: waits (at most the launching overlay's 30 s)
 * until MainActivity.notifyWaiter reports the package added, then asks the plugin manager to
 * start its launcher activity.
 */
public class PluginStartThread extends Thread {
    final MainActivity activity;
    final int index;
    final AppApkItem item;
    final Intent intent;
    final Bundle bundle;

    public PluginStartThread(MainActivity activity, int index, AppApkItem item, Intent intent, Bundle bundle) {
        super("PluginStartThread");
        this.activity = activity;
        this.index = index;
        this.item = item;
        this.intent = intent;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        String pkg = item.packageInfo.packageName;
        String[] waitPkg = MainActivity.getWaitInstallFinishPkg(activity);
        synchronized (waitPkg) {
            waitPkg[0] = pkg;
            try {
                if (UserPluginHelper.checkPlugin(activity, index, pkg) != UserPluginHelper.TYPE_INSTALLED) {
                    waitPkg.wait(LaunchAnimView.BLOCKING_TIME_OUT);
                }
            } catch (InterruptedException e) {
                Logger.w(MainActivity.TAG, "wait for " + pkg + " interrupted", e);
            } finally {
                waitPkg[0] = null;
            }
        }
        PluginConstants.pluginManager().startMainActivityByService(intent, null, -1, bundle,
                MainActivity.getActivityCallback(activity), index);
    }
}
