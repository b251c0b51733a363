package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.IBinder;
import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * startActivity: an intent for a clone's activity is turned into one for the stub activity the
 * plugin manager selects, with the clone's intent, its ActivityInfo and virtual uid as extras (as
 * StartActivitiesHook does for each of several); the calling package is the host's. The other
 * start calls (StartActivityAsUserHook, ...) do the same.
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
            if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                int token = indexOfInstance(args, IBinder.class, 0);
                ActivityInfo stub = null;
                try {
                    stub = PluginServiceClient.getInstance().selectStubActivityInfo(info, intent,
                            token >= 0 ? (IBinder) args[token] : null, -1, DockerService.getDefaultPid());
                } catch (RemoteException e) {
                    Logger.e(ActivityManagerHooks.TAG, "selectStubActivityInfo", e);
                }
                if (stub != null) {
                    Intent stubIntent = new Intent();
                    stubIntent.setComponent(new ComponentName(stub.packageName, stub.name));
                    stubIntent.putExtra("com.dralerio.droidplugin.OldIntent", new Intent(intent));
                    stubIntent.putExtra("target_info", info);
                    stubIntent.putExtra("target_vuid", PluginServiceClient.getInstance().getVirtualUid(info.packageName, -1, DockerService.getDefaultPid()));
                    stubIntent.addFlags(intent.getFlags());
                    args[index] = stubIntent;
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }
}
