package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Collection;
import java.util.Map;

/**
 * Runs in the plugin manager service process. When an app that has clones is updated on the
 * device, its clones are installed again from the updated copy, so they run the new version.
 */
public class PluginServiceReceiver extends BroadcastReceiver {
    private static final String TAG = "PluginServiceReceiver";

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (data == null || !Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())) {
            return;
        }
        String pkg = data.getSchemeSpecificPart();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        Map groups = UserPluginHelper.getInstalledPackagesByGroup(context);
        for (Object entry : groups.entrySet()) {
            Map.Entry groupEntry = (Map.Entry) entry;
            for (Object item : (Collection) groupEntry.getValue()) {
                if (pkg.equals(((PluginInfo) item).packageName)) {
                    int groupId = (Integer) groupEntry.getKey();
                    Logger.i(TAG, "reinstall clone " + pkg + " in group " + groupId);
                    PluginConstants.pluginManager().installPackageFromSys(packageInfo, groupId, null);
                }
            }
        }
    }
}
