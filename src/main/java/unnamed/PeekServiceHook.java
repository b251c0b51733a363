/*
 * Handles peekService for plugin services. It finds the Intent argument and resolves it through
 * ActivityManagerHooks.replaceServiceIntent. It answers null itself for a bind-whitelisted action,
 * a dead service side or one specific health service. Otherwise a resolved service gets the
 * intent's type stamped with its virtual uid, filter hash and default pid before base handling.
 * The package-name index is 2 from M on, otherwise -1.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.DeadObjectException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class PeekServiceHook extends PackageNameIndexHook {


    public PeekServiceHook(Context context) {
        super(context);
    }

    @Override
    protected boolean beforeInvoke(Object receiver, Method method, Object[] args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        Logger.i(ActivityManagerHooks.TAG, "peekService");
        if (args != null) {
            int index = indexOfInstance(args, Intent.class, 0);
            if (args.length > index + 1) {
                // The element after the Intent must be null or a String. Anything else is an
                // unknown signature and goes straight to the base hook.
                if (args[index + 1] != null && !(args[index + 1] instanceof String)) {
                    return super.beforeInvoke(receiver, method, args);
                }
                Intent intent = (Intent) args[index];
                if (PluginWhitelist.isBindAction(intent)) {
                    setResult(null);
                    return true;
                }
                ServiceInfo serviceInfo;
                try {
                    // DeadObjectException from resolving means the service side is gone, so the
                    // call is answered with null.
                    serviceInfo = ActivityManagerHooks.replaceServiceIntent(args);
                } catch (DeadObjectException e) {
                    setResult(null);
                    return true;
                }
                ComponentName componentName = intent.getComponent();
                // An implicit intent takes its component from the resolved ServiceInfo, so the
                // health-service check can still match it.
                if (serviceInfo != null && componentName == null) {
                    componentName = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                }
                if (isHealthService(componentName, intent)) {
                    setResult(null);
                    return true;
                }
                if (serviceInfo != null) {
                    // The type reads vuid-hash-pid. For example, vuid 10057, hash 123 and pid 4
                    // give "10057-123-4". The hash is taken before setType runs, so the new type
                    // is not part of it.
                    int serviceVUid = PluginServiceClient.getInstance().getMIMEType(serviceInfo, serviceInfo.name, DockerService.getDefaultPid());
                    ((Intent) args[index]).setType(serviceVUid + "-" + intent.filterHashCode() + "-" + DockerService.getDefaultPid());
                }
            }
        }
        return super.beforeInvoke(receiver, method, args);
    }

    /**
     * Matches only on exact package and class name; a null component never matches.
     */
    private boolean isHealthService(ComponentName componentName, Intent intent) {
        // Samsung Health
        if (componentName != null && ("com.sec.android.app.shealth".equals(componentName.getPackageName())
                && "com.samsung.android.service.health.HealthService".equals(componentName.getClassName()))) {
            return true;
        }
        return false;
    }


    @Override
    protected int getArgIndex() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 2 : -1;
    }
}
