/*
 * Declares the abstract surface that a concrete host implements for plugin processes, components,
 * services, receivers and broadcasts, with nearly every call scoped by a user id. The only working
 * logic is per-user death tracking, plus default no-op hooks. setPluginManager must run before
 * registerCallback, because it creates the map of per-user lists. registerCallback then adds one
 * ProcessDeathCallback list per user lazily and files each callback under a PidUidPair cookie.
 * When a registered callback's process dies, that list calls back into onProcessDied with the
 * stored pid and uid.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.dralerio.droidplugin.pm.ComponentRequest;

import msdocker.ParceledList;
import msdocker.PluginIntentInfo;
import msdocker.PluginPackageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PluginHostBase {
    /**
     * The class's simple name is used as the log tag.
     */
    private static final String TAG = PluginHostBase.class.getSimpleName();
    protected Context context;
    // callback lists keyed by user id
    private HashMap callbackLists;
    /**
     * Set only through setPluginManager; left null until then.
     */
    protected PluginManagerService pluginManager;

    public PluginHostBase(Context context) {
        this.context = context;
    }

    /**
     * Default no-op hook; a subclass may override it.
     */
    public void handleRecords(Map map, ComponentRecord componentRecord, String name, int userId) {
    }

    public void releaseRecords(Map map, ComponentRecord componentRecord, String name, int userId) {
    }

    /**
     * Creates the callback map only once; calling it again swaps the manager but keeps the lists
     * already registered.
     */
    public void setPluginManager(PluginManagerService pluginManagerService) {
        this.pluginManager = pluginManagerService;
        if (this.callbackLists == null) {
            this.callbackLists = new HashMap();
        }
    }

    public abstract IProcessBridge findProcessService(String processName, int userId);

    public abstract ComponentName getComponentForBinder(IBinder token, int userId);

    public abstract int getComponentCount(String packageName, int userId);

    /**
     * Returns null unless a subclass overrides it.
     */
    public ParceledList getProcessRecord(String processName, int userId) {
        return null;
    }

    public abstract Map getProcessMap(int userId);

    public abstract int getProcessIdForBinder(IBinder token, int userId);

    public abstract String getPackageNameForBinder(IBinder token, int userId);

    public abstract String getPackageForBinder(IBinder token, int userId);

    public abstract PluginIntentInfo getTaskRecord(PluginIntentInfo intentInfo, int userId);

    public abstract String getProcessNameByPid(int pid);

    public abstract int getUidByPackage(String packageName, int userId);

    public abstract int getRunningCount(int pid, int userId);

    public abstract PluginPackageInfo getServiceRecord(int pid, String processName, int uid, String packageName, int userId);

    public abstract PluginPackageInfo getServiceRecordWithUser(int pid, String processName, int uid, String packageName, int flags, int userId);

    public abstract ServiceInfo resolveServiceInfo(int pid, int uid, ComponentRequest request, int userId);

    /**
     * BroadcastCenter calls this once per static receiver; a RemoteException thrown here ends that
     * broadcast's remaining deliveries.
     */
    public abstract ActivityInfo resolveActivityInfo(ComponentRequest request, int userId) throws RemoteException;

    public abstract ProviderInfo resolveProviderInfo(int pid, int uid, ComponentRequest request, int userId);

    public abstract void attachProcess(IProcessBridge bridge, ComponentRequest request, IBinder token, int userId);

    public abstract void attachComponent(IProcessBridge bridge, ComponentRequest request, IBinder token, ComponentName component, int userId);

    public abstract boolean setProcessEnabled(int pid, boolean enabled);

    public abstract int registerProcess(IProcessBridge bridge, ComponentRequest request, String processName, int userId);

    public abstract IProcessBridge obtainProcessService(String processName, int pid, int uid, String packageName);

    public abstract void clearAll();

    public abstract boolean containsPackages(Set packages, int userId);

    public abstract ComponentName[] queryComponents(String packageName, int userId);

    /**
     * By default only logs; ProcessDeathCallback invokes it with the pid and uid stored when the
     * dead callback was registered.
     */
    protected void onProcessDied(int pid, int uid, int userId) {
        Logger.i(TAG, "onProcessDied,pid=%s,uid=%s", Integer.valueOf(pid), Integer.valueOf(uid));
    }

    /**
     * Needs setPluginManager first, or the map is null. For example, the first call for user 10
     * creates a ProcessDeathCallback for 10 and registers the callback with cookie (pid, uid).
     * RemoteCallbackList.register returns false when the callback's process is already dead.
     */
    public boolean registerCallback(int pid, int uid, IServiceCallback2 callback, IBinder binder, int userId) {
        if (!this.callbackLists.containsKey(Integer.valueOf(userId))) {
            this.callbackLists.put(Integer.valueOf(userId), new ProcessDeathCallback(this, userId));
        }
        RemoteCallbackList list = (RemoteCallbackList) this.callbackLists.get(Integer.valueOf(userId));
        boolean register = list.register(callback, new PidUidPair(pid, uid));
        if (register) {
            this.callbackLists.put(Integer.valueOf(userId), list);
        }

        return register;
    }

    /**
     * Needs a list already created for this user by registerCallback; a user with none makes the
     * lookup null.
     */
    public boolean unregisterCallback(int pid, int uid, IServiceCallback2 callback, int userId) {
        RemoteCallbackList remoteCallbackList = (RemoteCallbackList) this.callbackLists.get(Integer.valueOf(userId));
        boolean unregister = remoteCallbackList.unregister(callback);
        if (unregister) {
            this.callbackLists.put(Integer.valueOf(userId), remoteCallbackList);
        }
        return unregister;
    }

    /**
     * Default no-op hook; override it to react to the change.
     */
    public void onActivityProcessChanged(int pid, int uid, ActivityInfo stubInfo, ActivityInfo targetInfo, IBinder token, int flags, int userId) {
    }

    public void onActivityLaunched(int pid, int uid, ActivityInfo stubInfo, ActivityInfo targetInfo, IBinder token, int userId) {
    }

    public void onServiceChanged(int pid, int uid, ServiceInfo stubInfo, ServiceInfo targetInfo, int userId) {
    }

    public abstract void onActivityStopped(int pid, int uid, ActivityInfo stubInfo, ActivityInfo targetInfo, Intent intent, int userId);

    public void onServiceBound(int pid, int uid, String packageName, String processName, ServiceInfo serviceInfo, int userId) {
    }

    public abstract void onServiceStopped(int pid, int uid, String packageName, String processName, String serviceName, IBinder token, int startId, int userId);

    public abstract int queryProcessState(int pid);

    public void onProviderChanged(int pid, int uid, ProviderInfo stubInfo, ProviderInfo targetInfo, int userId) {
    }

    public abstract ActivityInfo selectActivity(int pid, int uid, ActivityInfo activityInfo, Intent intent, IBinder token, int requestCode, int userId);

    public abstract ServiceInfo selectService(int pid, int uid, ServiceInfo serviceInfo, int userId);

    public abstract List listProcesses(int pid, int userId);

    public abstract int startActivityForPlugin(Intent intent, ActivityInfo activityInfo, IBinder resultTo, int requestCode, Bundle options, IActivityCallback callback, int userId);

    public abstract void setBinderAlive(IBinder token, boolean alive, int userId);

    public abstract boolean isIntentAllowed(Intent intent, ComponentRequest request, int flags, int userId);

    public abstract int bindPluginService(int pid, int uid, IBinder token, Bundle extras, int userId);

    public abstract void onPackageRemoved(int pid, String packageName, int userId);

    public abstract void onIntentRemoved(Intent intent, String packageName, int userId);

    /**
     * Takes the same arguments as BroadcastCenter.registerReceiver, in a different order, plus a
     * user id.
     */
    public abstract Intent registerReceiverForPlugin(int pid, String packageName, IntentFilter filter, IBinder receiver, String processName, String receiverName, String extraTag, int userId);

    /**
     * Takes the same arguments as BroadcastCenter.sendBroadcast, plus a user id.
     */
    public abstract int dispatchBroadcast(int pid, Intent intent, IBinder callerBinder, String callingPackage, List staticReceivers, Bundle extras, String[] permissions, boolean isForeground, int userId);

    public abstract void onIntentsSent(IBinder token, Intent[] intents, String resolvedType, int userId);

    public abstract void onUidChanged(int pid, int uid);

    public abstract boolean checkBinderIntent(IBinder token, int requestCode, Intent intent, int userId);

    public abstract void onComponentRemoved(int pid, String processName, int uid, String packageName, int userId);

    public abstract void releaseBinder(IBinder token, int userId);

    public abstract void onPendingRemoved(String packageName, String name, IBinder token, int userId);
}
