/*
 * Intercepts getIntentSender so that a pending intent made for plugin code is created under the
 * host package and targets a host bridge component. rewriteSendArgs checks the argument layout and
 * swaps in the host package. It replaces the intents with one bridge intent whose extras carry the
 * original intent and its creation details, and it recomputes the request code. beforeInvoke
 * stores the original intents and package in fields, and afterInvoke registers them with the
 * plugin service against the returned sender's binder.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import com.dopen.bridge.PendingIntentActivityBridge;
import com.dopen.bridge.PendingIntentReceiverBridge;
import com.dopen.bridge.PendingIntentServiceBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PendingIntentSenderHook extends PackageNameIndexHook {
    /**
     * Holds the package from args[1] of the latest rewrite that passed the checks; afterInvoke
     * registers it.
     */
    private String targetPackage = null;
    /**
     * Holds the caller's original intents array from that rewrite, including any resolved-type
     * change, and hands it to registerIntentSender.
     */
    private Intent[] intents;
    public PendingIntentSenderHook(Context hostContext) {
        super(hostContext);
    }
    /**
     * Example: a null intent, type 1 and request code 0 give (23 * 37 + 1) * 37 + 0 = 31524, plus
     * the default pid. Int overflow wraps silently.
     */
    private int computeIntentHash(int type, int requestCode, Intent owner) {
        return ((owner != null ? owner.filterHashCode() + 851 : 23) * 37 + type) * 37
                + requestCode + DockerService.getDefaultPid();
    }
    /**
     * Only the last intent of the array enters the hash; an empty or null array hashes as a null
     * intent.
     */
    private int computeIntentsHash(int type, int requestCode, Intent[] intents) {
        if (intents != null && intents.length > 0) {
            Intent lastIntent = intents[intents.length - 1];
            return computeIntentHash(type, requestCode, lastIntent);
        } else {
            return computeIntentHash(type, requestCode, (Intent)null);
        }
    }

    /**
     * Reads args[0] as the type, [1] as the package, [4] as the request code, [5] as the intents,
     * [6] as the resolved types and [7] as the flags. It also reads the optional [8] as an options
     * bundle and [9] as an integer. A failed check returns before anything is changed.
     */
    protected final boolean rewriteSendArgs(Object[] args){
        boolean hasException = false;
        if (args != null && args.length > 7) {
            if (!(args[0] instanceof Integer)) {
                return hasException;
            }
            if (args[1] == null || !(args[1] instanceof String)) {
                return hasException;
            }

            if (!(args[5] instanceof Intent[])) {
                return hasException;
            }

            if (!(args[6] == null || args[6] instanceof String[])) {
                return false;
            }
            if (!(args[7] instanceof Integer)) {
                return hasException;
            }

            int type = (Integer) args[0];
            intents = (Intent[]) args[5];
            String[] resolvedTypes = (String[]) args[6];
            int flags = (Integer) args[7];
            String pkgName = (String) args[1];
            targetPackage = pkgName;
            // The original request code is read before args[4] is overwritten below, and it is
            // carried in the extras instead.
            int requestCode = (Integer) args[4];
            // From here on the system sees the host package; the plugin package survives only in
            // targetPackage and the extras.
            args[1] = context.getPackageName();

            if (intents.length > 0) {
                Intent newIntent = intents[intents.length - 1];
                // A resolved type is applied only when the array has an entry for the last
                // intent's index, and the change is made on the caller's intent object itself.
                if (resolvedTypes != null && resolvedTypes.length >= intents.length) {
                    newIntent.setDataAndType(newIntent.getData(), resolvedTypes[intents.length - 1]);
                }
                Bundle option=null;
                if(args.length>=9){
                    option = (Bundle) args[8];
                }

                Intent intent = cloneRedirectIntent(type, newIntent, pkgName, flags, requestCode, option);
                // Type 2 and the default branch look up an activity, while type 4 looks up a
                // service. Extras are attached only when the resolved component belongs to a
                // plugin package.
                if (type == 2) { // activity
                    ActivityInfo info = ActivityManagerHooks.queryActivityInfo(PluginProcessManager.getHostVersion(), newIntent);
                    if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                        int targetVUid= PluginServiceClient.getInstance().getVirtualUid(info.applicationInfo.packageName,
                                -1, DockerService.getDefaultPid());
                        attachPluginExtras(intent, targetVUid, info.packageName, newIntent, flags, requestCode, option, type);
                    }
                } else if (type == 4) { // service
                    ServiceInfo info = ActivityManagerHooks.queryServiceInfo(PluginProcessManager.getHostVersion(), newIntent);
                    if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                        int targetVUid= PluginServiceClient.getInstance().getVirtualUid(info.applicationInfo.packageName,
                                -1, DockerService.getDefaultPid());
                        attachPluginExtras(intent, targetVUid, info.packageName, newIntent, flags, requestCode, option, type);
                    }
                } else {
                    ActivityInfo info = ActivityManagerHooks.queryActivityInfo(PluginProcessManager.getHostVersion(), newIntent);
                    if (info != null && ActivityManagerHooks.isPluginPackage(info.packageName)) {
                        int targetVUid= PluginServiceClient.getInstance().getVirtualUid(info.applicationInfo.packageName,
                                -1, DockerService.getDefaultPid());
                        attachPluginExtras(intent, targetVUid, info.packageName, newIntent, flags, requestCode, option, type);
                    } else if (info == null && ActivityManagerHooks.isPluginPackage(pkgName)) {
                        attachPluginExtras(intent, -1, pkgName, newIntent, flags, requestCode, option, type);
                    }
                }
                // The system sees only the single bridge intent (the last original intent for
                // type 3), with one null resolved type.
                args[5] = new Intent[]{intent != null ? intent : newIntent};
                args[6] = new String[]{null};
                // The hash uses the original last intent, not the bridge, so the original intent's
                // filter fields, not the shared bridge component, shape the request code.
                args[4] = computeIntentsHash(type, requestCode, new Intent[]{newIntent});
            }

            // args[9] is changed only when it is -1 or -2. It then becomes 0 if the host's
            // PackageInfo is found and BitmapHelper.isValid rejects it. A failed lookup is printed
            // and leaves the value as passed.
            if(args!=null&&args.length>9&&args[9]!=null){
                int flag = (Integer)args[9];
                if(flag==-2||flag==-1){
                    PackageInfo pi = null;
                    try {
                        pi = context.getPackageManager().getPackageInfo(
                                context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if(pi!=null&&!BitmapHelper.isValid(pi)){
                        args[9]=0;
                    }
                }

            }
        }
        return hasException;
    }

    /**
     * Does nothing when intent is null, which happens for type 3. Otherwise the extras carry the
     * target virtual uid and package, the original intent, flags, request code, options, type and
     * the default pid.
     */
    private void attachPluginExtras(Intent intent, int vuid,
            String pkgName, Intent newIntent, int flags, int requestCode, Bundle option, int type) {
        if (intent != null) {
            intent.putExtra("target_vuid", vuid);
            intent.putExtra("com.dralerio.droidplugin.target.pkgname", pkgName);
            intent.putExtra("com.dralerio.droidplugin.OldIntent", newIntent);
            intent.putExtra("com.dopen.bridge.pending.get.flags", flags);
            intent.putExtra("com.dopen.bridge.pending.get.requestcode", requestCode);
            intent.putExtra("com.dopen.bridge.pending.get.options", option);
            intent.putExtra("com.dopen.bridge.pending.get.type", type);
            intent.putExtra("USER_ID", DockerService.getDefaultPid());
        }
    }
    @Override
    protected boolean beforeInvoke(Object receiver, Method method,
            Object[] args) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        Logger.i(ActivityManagerHooks.TAG,
                "getIntentSender" + " type:" + args[0] + " packageName:" + args[1] + " token:" + args[2]
                        + " resultWho:" + args[3] + " requestCode:" + args[4]
                        + " intents[]:" + args[5].toString());
        rewriteSendArgs(args);

        return super.beforeInvoke(receiver, method, args);
    }
    private Intent cloneRedirectIntent(int type, Intent intent, String pkgName,int flags,int requestCode, Bundle option){
        Intent newIntent;
        // Activity-result senders (type 3) get no bridge, and the caller passes the original last
        // intent on instead.
        if (type == 3) { // activity result
            Logger.e(ActivityManagerHooks.TAG, "INTENT_SENDER_ACTIVITY_RESULT Not Handler");
            return null;
        }
        // cloneFilter keeps action, data, type, package, component and categories but drops
        // extras, so source bounds and, from API 16, clip data are copied by hand.
        newIntent = intent.cloneFilter();
        newIntent.setSourceBounds(intent.getSourceBounds());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newIntent.setClipData(intent.getClipData());
        }
        String type2 = newIntent.getType();
        if (type2 != null) {
            newIntent.setDataAndType(newIntent.getData(), type2);
        }

        // Every branch replaces the component with a host bridge. For activities the plugin
        // service may name the bridge class; PendingIntentActivityBridge is used when it returns
        // null.
        if (type == 2) { // activity
            String stubClassName= PluginServiceClient.getInstance().getIntentSenderBridge(DockerService.getDefaultPid());
            if(stubClassName!=null){
                newIntent.setComponent(new ComponentName(context, stubClassName));
            }else{
                newIntent.setComponent(new ComponentName(context, PendingIntentActivityBridge.class));
            }
        } else if (type == 4) { // service
            newIntent.setComponent(new ComponentName(context, PendingIntentServiceBridge.class));
        } else {
            newIntent.setComponent(new ComponentName(context, PendingIntentReceiverBridge.class));
        }
        return newIntent;
    }
    @Override
    protected void afterInvoke(Object receiver, Method method, Object[] args,
            Object result) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        //保存IntentSender关联
        if (result != null) {
            // After a rewrite, args[5] holds the one-element array built above and its entry is
            // swapped for a copy. The intents field, not this local, is what gets registered.
            IBinder binder = (IBinder) ReflectUtils2.invokeMethod(result, "asBinder");
            Intent[] intents = (Intent[]) args[5];
            Intent newIntent = intents[0];
            newIntent = new Intent(newIntent);
            intents[0] = newIntent;
            PluginServiceClient.getInstance().registerIntentSender(binder, this.intents, this.targetPackage,DockerService.getDefaultPid());
        }
        super.afterInvoke(receiver, method, args, result);
    }

    /**
     * Index 1 is the package slot that rewriteSendArgs also rewrites.
     */
    @Override
    protected int getArgIndex() {
        return 1;
    }
}
