package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

import com.qihoo.view.ChooserActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * startActivity: an intent for a clone's activity is turned into one for the stub activity the
 * plugin manager selects, with the clone's intent, its ActivityInfo and virtual uid as extras (as
 * StartActivitiesHook does for each of several); the calling package is the host's. A clone's
 * chooser goes to the host's ChooserActivity, and an install or market intent gets its uris
 * rewritten. The other start calls (StartActivityAsUserHook, ...) do the same.
 */
class StartActivityMethodHook extends HostPackageHook {

    StartActivityMethodHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int index = indexOfInstance(args, Intent.class, 0);
        if (index >= 0) {
            Intent intent = (Intent) args[index];
            ActivityInfo info = ActivityManagerHooks.queryActivityInfo(PluginProcessManager.getHostVersion(), intent);
            if (DockerService.isVirtualProcess() && ChooserActivity.isChooserIntent(intent)) {
                // a clone's chooser lists its targets in the host's ChooserActivity, in the clone's user
                Intent chooser = new Intent(intent);
                chooser.setComponent(new ComponentName(context, ChooserActivity.class));
                chooser.putExtra("USER_ID", DockerService.getDefaultPid());
                args[index] = chooser;
            } else if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                int token = indexOfInstance(args, IBinder.class, 0);
                ActivityInfo stub = ActivityManagerHooks.proxyActivityInfo(info, intent,
                        token >= 0 ? (IBinder) args[token] : null, -1);
                if (stub != null) {
                    Intent stubIntent = new Intent();
                    stubIntent.setComponent(new ComponentName(stub.packageName, stub.name));
                    stubIntent.putExtra("com.dralerio.droidplugin.OldIntent", new Intent(intent));
                    stubIntent.putExtra("target_info", info);
                    stubIntent.putExtra("target_vuid", PluginServiceClient.getInstance().getVirtualUid(info.packageName, -1, DockerService.getDefaultPid()));
                    stubIntent.addFlags(intent.getFlags());
                    args[index] = stubIntent;
                }
            } else {
                ActivityManagerHooks.rewriteInstallIntent(context, intent, args, index);
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
