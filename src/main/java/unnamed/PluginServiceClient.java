/*
 * Gives each process one client for a plugin manager that runs as a bound service, and forwards
 * package, component, process, broadcast, install, notification and account requests to it over
 * Binder. Each method that calls the manager first gets the proxy from getRemoteService, which
 * returns the cached proxy while its binder is alive and otherwise runs connect. connect either
 * pulls a manager binder out of a CoreProvider query or binds CoreService, and it limits full
 * reconnects to one per five minutes through lastConnectTime. A lost connection goes through
 * onServiceDisconnected, which tells the weakly held listeners and then starts another connect.
 * Component and stub lookups try infoCache before any IPC, and failures mostly turn into a fixed
 * fallback such as null, false, 0, -1 or -2, while some methods rethrow RemoteException instead.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.dralerio.droidplugin.CoreService;
import com.dralerio.droidplugin.PluginApplication;
import com.dralerio.droidplugin.client.PendingResultInfo;
import com.dralerio.droidplugin.core.CoreProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import msdocker.ParceledList;
import msdocker.PluginComponentInfo;
import msdocker.PluginIntentInfo;
import msdocker.PluginPackageInfo;

public class PluginServiceClient implements ServiceConnection {
    final static String TAG = PluginServiceClient.class.getSimpleName();
    /**
     * Set once under the class lock in getInstance; volatile so the double-checked read outside
     * the lock sees a fully constructed client.
     */
    private static volatile PluginServiceClient sInstance = null;

    /**
     * Proxy to the manager, or null while disconnected or while a bind is still pending; connect
     * sets it to null before each fresh attempt, so every reader must handle null.
     */
    volatile IPluginManager remoteService;
    /**
     * Holds WeakReference wrappers rather than the connections, so registering does not keep a
     * listener alive; cleared entries are pruned only when onServiceDisconnected walks the list,
     * and any walk must lock the list itself.
     */
    List connectionListeners = Collections.synchronizedList(new ArrayList(1));
    private Context mContext;
    /**
     * One stub for the client's lifetime: each re-registration after a reconnect hands the manager
     * this same object.
     */
    private IServiceCallback2 remoteCallback = new ServiceCallbackStub(this);
    /**
     * Cleared whenever connect restarts its timer, so the next registerCallback registers with the
     * new manager; it is set true after one attempt in a virtual process, even if that attempt
     * threw.
     */
    private boolean callbackRegistered = false;
    /**
     * Wall-clock time of the last full connect attempt; 0 means no attempt yet, which lets the
     * first connect skip the five-minute throttle.
     */
    private long lastConnectTime = 0;
    /**
     * Linked to the manager binder in onServiceConnected, and in connect when the binder comes
     * from CoreProvider rather than from a bind.
     */
    private IBinder.DeathRecipient deathRecipient = new ManagerDeathRecipient(this);

    /**
     * Component infos are keyed by component name plus flags, and stub infos by the plugin
     * component info, so repeated lookups skip IPC.
     */
    private InfoCache infoCache = new InfoCache();

    /**
     * Creates the process-wide client lazily with double-checked locking; the new client has no
     * context until attachContext runs or connect fills one in.
     */
    public static PluginServiceClient getInstance() {
        if (sInstance == null) {
            synchronized (PluginServiceClient.class) {
                if (sInstance == null) {
                    sInstance = new PluginServiceClient();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns the cached proxy only if its binder is alive and answers a ping. Otherwise it runs
     * connect(true), which may get a proxy at once from CoreProvider or only start an asynchronous
     * bind, so the result can still be null. Because this method and connect share the monitor,
     * concurrent callers queue behind one reconnect rather than each starting their own.
     */
    private synchronized IPluginManager getRemoteService() {
        if (remoteService != null) {
            final IBinder binder = remoteService.asBinder();
            if (binder != null) {
                if (binder.isBinderAlive() && binder.pingBinder()) {
                    return remoteService;
                }
            }
        }
        // Example: a first attempt at t=0 binds; a call at t=2 minutes with no proxy yet only
        // queries CoreProvider, because connect throttles full reconnects for five minutes; a call
        // at t=6 minutes gets a full reconnect with bindService.
        connect(true);
        return remoteService;
    }

    /**
     * Same liveness test as getRemoteService but with no side effect: it never starts a reconnect,
     * so it can be polled cheaply.
     */
    public synchronized boolean isConnected() {
        if (remoteService != null) {
            final IBinder binder = remoteService.asBinder();
            if (binder != null) {
                if (binder.isBinderAlive() && binder.pingBinder()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // This callback does not assign remoteService itself; the proxy, the component name and
        // the raw binder are handed to a ReadyWaitThread started below, so the work on the new
        // proxy runs off this callback's thread.
        final IPluginManager ib = IPluginManager.Stub.asInterface(service);
        try {
            // A RemoteException from linkToDeath is only printed; the wait thread is started
            // regardless.
            service.linkToDeath(deathRecipient, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        new ReadyWaitThread(this, "pm-wait-for-ready", ib, name, service).start();
        Logger.i(TAG, "onServiceConnected have already been connected");
    }

    /**
     * The manager's binder died: onServiceDisconnected tells the listeners and reconnects, and
     * connect drops the dead proxy.
     */
    void handleManagerDeath(boolean createServiceIfNotExist) {
        onServiceDisconnected(new ComponentName(mContext, CoreService.class));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Listeners are told first, then connect(false) runs. That call never queries CoreProvider
        // but does bindService when a full attempt is allowed; if the proxy is already null and
        // the last attempt was under five minutes ago, connect returns doing nothing, so listeners
        // hear of the loss and no bind follows.
        Logger.e(TAG, "onServiceDisconnected disconnected!");
        // A synchronizedList has to be locked by hand for iteration; holding the lock also stops
        // addConnectionListener from changing the list during the walk.
        synchronized (connectionListeners) {
            Iterator iterator = connectionListeners.iterator();
            while (iterator.hasNext()) {
                WeakReference<ServiceConnection> reference = (WeakReference) iterator.next();
                // A null wrapper and a cleared referent both count as gone and are removed; only
                // live listeners receive the callback, each with the same component name.
                ServiceConnection connection = reference != null ? reference.get() : null;
                if (connection != null) {
                    connection.onServiceDisconnected(name);
                } else {
                    iterator.remove();
                }
            }
        }
        connect(false);
    }

    /**
     * Acts only when the proxy is null or its binder is dead or does not answer a ping; a healthy
     * proxy just logs. There are three timing cases: the very first attempt; a repeat within five
     * minutes while the proxy is null, which at most queries CoreProvider and returns; and any
     * other repeat, which clears callbackRegistered and restarts the timer. The first and last
     * cases go on to drop the proxy, fill mContext if needed, optionally ask CoreProvider for a
     * binder, and fall back to an asynchronous bindService.
     */
    private synchronized void connect(boolean createServiceIfNotExist) {
        Log.i(TAG, "entry connect ...");
        if (remoteService == null || !remoteService.asBinder().isBinderAlive() || !remoteService.asBinder().pingBinder()) {
            // Math.abs keeps the throttle working if the wall clock moves backwards: a clock set
            // back one minute gives a 60000 ms gap, still under the 300000 ms window.
            long now = System.currentTimeMillis();
            if (lastConnectTime == 0) {
                Logger.d(TAG, "first connect ...");
                lastConnectTime = now;
            } else if (remoteService == null && Math.abs(now - lastConnectTime) < 5 * 60 * 1000L) {
                // Within five minutes of the last attempt only the core provider is queried, no new bind
                if (createServiceIfNotExist) {
                    // The calling flag brackets only the provider query, and the finally block
                    // clears it even if query throws, so a failed query does not leave it set.
                    DockerService.setCallingFlag(true);
                    Cursor cursor = null;
                    try {
                        Logger.i(TAG, "query core provider 1...");
                        cursor = mContext.getContentResolver().query(CoreProvider.BINDER_URI, null, null, null, null);
                    } finally {
                        DockerService.setCallingFlag(false);
                    }
                    // A null cursor leaves remoteService null, and the return below happens either
                    // way, so this throttled path never falls through to bindService.
                    if (cursor != null) {
                        IPluginManager ib = IPluginManager.Stub.asInterface(com.dralerio.droidplugin.core.CoreProviderBinder.fromCursor(cursor));
                        // registerCallback runs before the proxy is stored in remoteService; this
                        // throttled path links no death recipient, whereas the full path below
                        // does.
                        registerCallback(ib);
                        remoteService = ib;
                        cursor.close();
                        DockerService.getInstance().report();
                    }
                }
                Logger.d(TAG, "second connecting ... exit -- return " + remoteService);
                return;
            } else {
                Logger.d(TAG, "start connect ...");
                // A stale true flag would skip registration with the new manager, so the flag is
                // cleared whenever the timer restarts.
                callbackRegistered = false;
                lastConnectTime = now;
            }

            // Dropping the old, possibly dead proxy first means that if neither the provider query
            // nor the bind yields a binder, callers see null rather than a dead proxy.
            remoteService = null;
            try {
                // Falls back to the application context from PluginApplication when attachContext
                // has not run yet.
                if (mContext == null) {
                    mContext = PluginApplication.getAppContext();
                }
                // Only getRemoteService passes true; the paths from attachContext and
                // onServiceDisconnected skip the provider and go straight to the bind.
                if (createServiceIfNotExist) {
                    Cursor cursor = null;
                    DockerService.setCallingFlag(true);
                    try {
                        Logger.i(TAG, "query core provider 2...");
                        cursor = mContext.getContentResolver().query(CoreProvider.BINDER_URI, null, null, null, null);
                    } finally {
                        DockerService.setCallingFlag(false);
                    }
                    if (cursor != null) {
                        IPluginManager ib = IPluginManager.Stub.asInterface(com.dralerio.droidplugin.core.CoreProviderBinder.fromCursor(cursor));
                        cursor.close();
                        registerCallback(ib);
                        remoteService = ib;
                        DockerService.getInstance().report();
                    }
                }

                // Without a provider binder the service is bound with BIND_AUTO_CREATE;
                // bindService returns at once and remoteService is still null when this method
                // returns, with the connection arriving later in onServiceConnected.
                if (remoteService == null) {
                    Intent service = new Intent(mContext, CoreService.class);
                    service.setPackage(mContext.getPackageName());
                    mContext.bindService(service, this, Context.BIND_AUTO_CREATE);
                } else {
                    try {
                        // No bind was made on this branch, so no onServiceConnected will link the
                        // death recipient; it is linked here instead.
                        remoteService.asBinder().linkToDeath(deathRecipient, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any exception in the attempt, including one from the query or the bind, is
                // logged, and remoteService keeps whatever value it had reached, usually null.
                Logger.e(TAG, "connectToService", e);
            }
        } else {
            Logger.d(TAG, "is connected");
        }
    }

    /**
     * Registers remoteCallback with the manager through checkPermissionForBinder, passing
     * DockerService's instance and default pid. It acts only in a virtual process and at most once
     * per full connect; outside a virtual process the flag stays false and the method does
     * nothing.
     */
    private synchronized void registerCallback(IPluginManager pluginManager) {
        if (!callbackRegistered) {
            if (DockerService.isVirtualProcess()) {
                try {
                    pluginManager.checkPermissionForBinder(remoteCallback, DockerService.getInstance(), DockerService.getDefaultPid());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Marked done even after a RemoteException, so a failed registration is not
                // retried until a full reconnect clears callbackRegistered.
                callbackRegistered = true;
            }
        }
    }

    /**
     * Each call adds a new weak entry, so adding the same connection twice gives two entries and
     * two callbacks on disconnect.
     */
    public void addConnectionListener(ServiceConnection connection) {
        connectionListeners.add(new WeakReference(connection));
    }

    /**
     * Compares referents by identity and removes every match, so duplicates all go in one call;
     * passing null removes the entries whose referent has been cleared.
     */
    public void removeConnectionListener(ServiceConnection connection) {
        Iterator iterator = connectionListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ServiceConnection> reference = (WeakReference) iterator.next();
            if (reference.get() == connection) {
                iterator.remove();
            }
        }
    }

    /**
     * Null comes back both when the manager is unreachable and when the call throws, so a null
     * alone does not tell the caller which happened.
     */
    public String[] getPackagesForUid(int pid, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPackagesForUid(pid, userId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Storing the context before connect(false) lets the bind use it; on the very first call
     * lastConnectTime is 0, so CoreService is bound without any provider query.
     */
    public void attachContext(Context context) {
        mContext = context;
        connect(false);
    }

    /**
     * getRemoteService may reconnect before the check; the binder is then tested again, a missing
     * context also counts as unavailable, and any exception yields false.
     */
    public boolean isServiceAvailable() {
        boolean available = false;
        try {
            final IPluginManager service = getRemoteService();
            available = (mContext != null)
                    && (service != null)
                    && service.asBinder().isBinderAlive()
                    && service.asBinder().pingBinder();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
        return available;
    }

    /**
     * The shape most forwarders share: get the proxy, call it, and return a fallback, here null,
     * when the proxy is missing, a RemoteException occurs or anything else throws. A null result
     * therefore does not prove the package is unknown.
     */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPackageInfo(packageName, flags, userId);
            } else {
                Logger.w(TAG, "getPackageInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getPackageInfo", e);
        }
        return null;
    }

    /**
     * Answers without IPC where it can: with no context attached, or for the host's own package,
     * the answer is false; in an initialized DockerService process whose process name equals the
     * package name, it is true. Otherwise the manager's isPackageEnabled decides, and a null name,
     * a missing proxy or a RemoteException, which is swallowed without a log, give false.
     */
    public boolean isPluginPackage(String packageName, int userId) {
        try {
            if (mContext == null || TextUtils.equals(mContext.getPackageName(), packageName)) {
                return false;
            }
            if (DockerService.getInstance().isInitialized()) {
                if (TextUtils.equals(DockerService.getProcessName(), packageName)) {
                    return true;
                }
            }
            IPluginManager service = getRemoteService();
            if (service != null && packageName != null) {
                return service.isPackageEnabled(packageName, userId);
            } else {
                Logger.w(TAG, "isPluginPackage - Service not be connect");
            }
        } catch (RemoteException e) {
        } catch (Exception e) {
            Logger.e(TAG, "isPluginPackage", e);
        }

        return false;
    }

    /**
     * A null component is not a plugin component; otherwise only its package name is checked, so
     * every component of a plugin package counts.
     */
    public boolean isPluginComponent(ComponentName componentName, int userId) {
        if (componentName == null) {
            return false;
        } else {
            return isPluginPackage(componentName.getPackageName(), userId);
        }
    }

    /**
     * Looks in infoCache first with the component name and flags as the key, so the same component
     * asked with different flags is a separate entry. On a miss the manager is asked and its
     * answer is stored; a RemoteException is logged and null returned.
     */
    public ActivityInfo getActivityInfo(ComponentName componentName, int flags, int userId) {
        ActivityInfo result = (ActivityInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null && componentName != null) {
                    result = service.getActivityInfo(componentName, flags, userId);
                    infoCache.putComponentInfo(componentName, flags, result);
                } else {
                    Logger.w(TAG, "getActivityInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                Logger.e(TAG, "getActivityInfo RemoteException", e);
            } catch (Exception e) {
                Logger.e(TAG, "getActivityInfo", e);
            }
        }
        return result;
    }

    /**
     * Same cache-then-IPC shape as getActivityInfo, but a RemoteException is rethrown so the
     * caller sees the binder failure; other exceptions still give null.
     */
    public ActivityInfo getReceiverInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
        ActivityInfo result = (ActivityInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null && componentName != null) {
                    result = service.getReceiverInfo(componentName, flags, userId);
                    infoCache.putComponentInfo(componentName, flags, result);
                } else {
                    Logger.w(TAG, "getReceiverInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "getReceiverInfo", e);
            }
        }
        return result;
    }

    /**
     * Shares infoCache's component keys with the activity, receiver and provider lookups; the
     * cached value is cast back to ServiceInfo on read.
     */
    public ServiceInfo getServiceInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
        ServiceInfo result = (ServiceInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null && componentName != null) {
                    result = service.getServiceInfo(componentName, flags, userId);
                    infoCache.putComponentInfo(componentName, flags, result);
                } else {
                    Logger.w(TAG, "getServiceInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "getServiceInfo", e);
            }
        }
        return result;
    }

    /**
     * Cached like the other component lookups; RemoteException propagates, anything else gives
     * null.
     */
    public ProviderInfo getProviderInfo(ComponentName componentName, int flags, int userId) throws RemoteException {
        ProviderInfo result = (ProviderInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null && componentName != null) {
                    result = service.getProviderInfo(componentName, flags, userId);
                    infoCache.putComponentInfo(componentName, flags, result);
                } else {
                    Logger.w(TAG, "getProviderInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "getProviderInfo", e);
            }
        }
        return result;
    }

    /**
     * A null intent returns null without IPC; the pid is passed through to the manager unchanged.
     */
    public ResolveInfo resolveIntent(int pid, Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.resolveIntent(pid, intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "resolveIntent - Service not be connect");
            }
            return null;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "resolveIntent", e);
        }
        return null;
    }

    public ResolveInfo resolveService(Intent intent, String resolvedType, Integer flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                // Sends the fixed value -2 in the first argument position, where resolveIntent
                // sends the caller's pid.
                return service.resolveService(-2, intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "resolveService - Service not be connect");
            }
            return null;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "resolveService", e);
        }
        return null;
    }

    /**
     * Unlike queryIntentReceivers, binder failures are logged and swallowed here, so null covers a
     * failed call as well as a missing proxy or intent.
     */
    public List queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.queryIntentActivities(intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "queryIntentActivities - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "queryIntentActivities RemoteException", e);
        } catch (Exception e) {
            Logger.e(TAG, "queryIntentActivities", e);
        }
        return null;
    }

    /**
     * RemoteException propagates; a null intent or missing proxy gives null.
     */
    public List queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.queryIntentReceivers(intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "queryIntentReceivers - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "queryIntentReceivers", e);
        }
        return null;
    }

    /**
     * Binder failures are logged and swallowed, as in queryIntentActivities.
     */
    public List queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.queryIntentServices(intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "queryIntentServices - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "queryIntentServices RemoteException", e);
        } catch (Exception e) {
            Logger.e(TAG, "queryIntentServices", e);
        }
        return null;
    }

    /**
     * RemoteException propagates; null intent or missing proxy gives null.
     */
    public List queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.queryIntentContentProviders(intent, resolvedType, flags, userId);
            } else {
                Logger.w(TAG, "queryIntentContentProviders - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "queryIntentContentProviders", e);
        }

        return null;
    }

    /**
     * The manager replies with a ParceledList, which is unwrapped into a plain List; a null reply
     * stays null.
     */
    public List getInstalledPackages(int flags, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                ParceledList pkgs = service.getInstalledPackages(flags, userId);
                return pkgs != null ? pkgs.getList() : null;
            } else {
                Logger.w(TAG, "getInstalledPackages - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "getInstalledPackages RemoteException", e);
        } catch (Exception e) {
            Logger.e(TAG, "getInstalledPackages", e);
        }
        return null;
    }

    /**
     * Same unwrapping as getInstalledPackages, but a RemoteException reaches the caller.
     */
    public List getInstalledApplications(int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                ParceledList infos = service.getInstalledApplications(flags, userId);
                return infos != null ? infos.getList() : null;
            } else {
                Logger.w(TAG, "getInstalledApplications - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "getInstalledApplications", e);
        }
        return null;
    }

    /**
     * A null permission name is turned away locally with the not-connected warning and null.
     */
    public PermissionInfo getPermissionInfo(String paramString, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                return service.getPermissionInfo(paramString, flags, userId);
            } else {
                Logger.w(TAG, "getPermissionInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "getPermissionInfo", e);
        }
        return null;
    }

    /**
     * A null group name is rejected before any IPC; RemoteException propagates.
     */
    public List queryPermissionsByGroup(String paramString, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                return service.queryPermissionsByGroup(paramString, flags, userId);
            } else {
                Logger.w(TAG, "queryPermissionsByGroup - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "queryPermissionsByGroup", e);
        }
        return null;
    }

    public PermissionGroupInfo getPermissionGroupInfo(String paramString, int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                return service.getPermissionGroupInfo(paramString, flags, userId);
            } else {
                Logger.w(TAG, "getPermissionGroupInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "getPermissionGroupInfo", e);
        }
        return null;
    }

    /**
     * No argument check; the manager's list is returned as it comes.
     */
    public List getAllPermissionGroups(int flags, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getAllPermissionGroups(flags, userId);
            } else {
                Logger.w(TAG, "getAllPermissionGroups - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "getAllPermissionGroups", e);
        }
        return null;
    }

    /**
     * A null authority name gives null without IPC; userId and pid are passed in the order the
     * manager expects.
     */
    public ProviderInfo resolveContentProvider(int flags, String name, Integer userId, int pid) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && name != null) {
                return service.resolveContentProvider(flags, name, userId, pid);
            } else {
                Logger.w(TAG, "resolveContentProvider - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "resolveContentProvider", e);
        }
        return null;
    }

    /**
     * The caller's observer is wrapped in a RemoveCompletedCallback together with this client, and
     * the manager receives that wrapper. A null package name skips the call, so the observer is
     * not reached from this method.
     */
    public void deleteApplicationCacheFiles(final String paramString, final Object observer, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                service.deleteApplicationCacheFiles(paramString, new RemoveCompletedCallback(this, observer), userId);
            } else {
                Logger.w(TAG, "deleteApplicationCacheFiles - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "deleteApplicationCacheFiles", e);
        }
    }

    /**
     * Same as deleteApplicationCacheFiles except the observer is wrapped in a
     * RemoveCompletedListener.
     */
    public void clearApplicationUserData(final String paramString, final Object observer, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                service.clearApplicationUserData(paramString, new RemoveCompletedListener(this, observer), userId);
            } else {
                Logger.w(TAG, "clearApplicationUserData - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "clearApplicationUserData", e);
        }
    }

    @Nullable
    public ApplicationInfo getApplicationInfo(String paramString, int flags, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && paramString != null) {
                return service.getApplicationInfo(paramString, flags, userId);
            } else {
                Logger.w(TAG, "getApplicationInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "getApplicationInfo RemoteException", e);
        } catch (Exception e) {
            Logger.e(TAG, "getApplicationInfo", e);
        }
        return null;
    }

    /**
     * Asks the manager to choose a stub activity for the target described by its ActivityInfo;
     * unlike the service and provider stub lookups, nothing is cached.
     */
    public ActivityInfo selectStubActivityInfo(ActivityInfo targetActivityInfo, Intent targetIntent, IBinder target, int requestCode, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.selectStubActivityInfo(targetActivityInfo, targetIntent, target, requestCode, userId);
            } else {
                Logger.w(TAG, "selectStubActivityInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "selectStubActivityInfo", e);
        }
        return null;
    }

    /**
     * Overload that identifies the caller by pid instead of by the target's ActivityInfo; same
     * fallback and rethrow rules.
     */
    public ActivityInfo selectStubActivityInfo(int pid, Intent targetIntent, IBinder target, int requestCode, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.selectStubActivityInfo(pid, targetIntent, target, requestCode, userId);
            } else {
                Logger.w(TAG, "selectStubActivityInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "selectStubActivityInfo", e);
        }
        return null;
    }

    /**
     * Stub choices are cached under the plugin ServiceInfo. On a miss the info is wrapped in a
     * ComponentRequest for the manager and the answer stored under the original object; non-binder
     * failures are printed and give null, while RemoteException propagates.
     */
    public ServiceInfo selectStubServiceInfo(ServiceInfo serviceInfo, int userId) throws RemoteException {
        ServiceInfo result = (ServiceInfo) infoCache.getStubInfo(serviceInfo);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null) {
                    result = service.selectStubServiceInfo(new com.dralerio.droidplugin.pm.ComponentRequest(serviceInfo), userId);
                    infoCache.putStubInfo(serviceInfo, result);
                } else {
                    Logger.w(TAG, "selectStubServiceInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    /**
     * Cached like selectStubServiceInfo; the cache key is the ProviderInfo alone, and name travels
     * only in the IPC request.
     */
    public ProviderInfo selectStubProviderInfo(ProviderInfo providerInfo, String name, int userId) throws RemoteException {
        ProviderInfo result = (ProviderInfo) infoCache.getStubInfo(providerInfo);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null) {
                    result = service.selectStubProviderInfo(new com.dralerio.droidplugin.pm.ComponentRequest(providerInfo), name, userId);
                    infoCache.putStubInfo(providerInfo, result);
                } else {
                    Logger.w(TAG, "selectStubProviderInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "selectStubProviderInfo", e);
                result = null;
            }
        }
        return result;

    }

    /**
     * The intent must be non-null, since getComponent runs before the try block. An explicit
     * component goes through the manager's getActivityInfo and is cached; an implicit intent is
     * resolved through resolveActivityIntent and the ActivityInfo from that ResolveInfo is
     * returned without caching.
     */
    public ActivityInfo resolveActivityInfo(int pid, Intent intent, int flags, int userId) throws RemoteException {
        ComponentName componentName = intent.getComponent();
        ActivityInfo result = (ActivityInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null) {
                    if (intent.getComponent() != null) {
                        result = service.getActivityInfo(intent.getComponent(), flags, userId);
                        infoCache.putComponentInfo(componentName, flags, result);
                    } else {
                        // resolveTypeIfNeeded needs mContext; with no context this throws and the
                        // generic catch turns it into a null result.
                        ResolveInfo resolveInfo = service.resolveActivityIntent(pid, intent, intent.resolveTypeIfNeeded(mContext.getContentResolver()), flags, userId);
                        if (resolveInfo != null && resolveInfo.activityInfo != null) {
                            return resolveInfo.activityInfo;
                        }
                    }
                } else {
                    Logger.w(TAG, "resolveActivityInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "resolveActivityInfo", e);
                result = null;
            }
        }
        return result;
    }

    /**
     * Mirrors resolveActivityInfo: an explicit component uses getServiceInfo and is cached, an
     * implicit intent goes through resolveService with the given uid and returns the serviceInfo
     * of the ResolveInfo, uncached.
     */
    public ServiceInfo resolveServiceInfo(int uid, Intent intent, int flags, int userId) throws RemoteException {
        ComponentName componentName = intent.getComponent();
        ServiceInfo result = (ServiceInfo) infoCache.getComponentInfo(componentName, flags);
        if (result == null) {
            try {
                IPluginManager service = getRemoteService();
                if (service != null) {
                    if (componentName != null) {
                        result = service.getServiceInfo(componentName, flags, userId);
                        infoCache.putComponentInfo(componentName, flags, result);
                    } else {
                        ResolveInfo resolveInfo = service.resolveService(uid, intent, intent.resolveTypeIfNeeded(mContext.getContentResolver()), flags, userId);
                        if (resolveInfo != null && resolveInfo.serviceInfo != null) {
                            return resolveInfo.serviceInfo;
                        }
                    }
                } else {
                    Logger.w(TAG, "resolveServiceInfo - Service not be connect");
                }
            } catch (RemoteException e) {
                throw e;
            } catch (Exception e) {
                Logger.e(TAG, "resolveServiceInfo", e);
                result = null;
            }
        }
        return result;
    }

    /**
     * The MIME type sent to the manager is computed from the intent through the content resolver.
     * A null intent throws inside the try and yields null, and RemoteException propagates.
     */
    public List resolveReceiver(int uid, Intent intent, String resolvedType, int flags, int userId) throws RemoteException {
        List result = null;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.resolveReceiver(uid, intent, intent.resolveTypeIfNeeded(mContext.getContentResolver()), flags, userId);
            } else {
                Logger.w(TAG, "resolveReceiver - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "resolveReceiver", e);
        }

        return result;
    }

    /**
     * Returns nothing; the caller learns of trouble only through a propagated RemoteException.
     */
    public void killBackgroundProcesses(String packageName, int pid) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.killBackgroundProcesses(packageName, pid);
            } else {
                Logger.w(TAG, "killBackgroundProcesses - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "killBackgroundProcesses", e);
        }
    }

    /**
     * Same forwarding as killBackgroundProcesses; only binder failures reach the caller.
     */
    public void forceStopPackage(String packageName, int uid) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.forceStopPackage(packageName, uid);
            } else {
                Logger.w(TAG, "forceStopPackage - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "forceStopPackage", e);
        }
    }

    /**
     * false is the fallback for a missing proxy or a non-binder exception; RemoteException
     * propagates.
     */
    public boolean killApplicationProcess(String processName, int uid) throws RemoteException {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.killApplicationProcess(processName, uid);
            } else {
                Logger.w(TAG, "killApplicationProcess - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "killApplicationProcess", e);
        }
        return result;
    }

    /**
     * A binder failure is logged with its message and stack trace, and null returned.
     */
    public List getReceiverIntentFilter(ActivityInfo info, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getReceiverIntentFilter(info, userId);
            } else {
                Logger.w(TAG, "getReceiverIntentFilter - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "ERROR: ", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getReceiverIntentFilter", e);
        }
        return null;
    }

    /**
     * A null package name returns false without IPC, still logging the not-connected warning.
     */
    public boolean isPackageInstalling(String packageName, int userId) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null && packageName != null) {
                result = service.isPackageInstalling(packageName, userId);
            } else {
                Logger.w(TAG, "isPackageInstalling - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "isPackageInstalling", e);
        } catch (Exception e) {
            Logger.e(TAG, "isPackageInstalling", e);
        }
        return result;
    }

    /**
     * The manager's result code is logged and returned; -1 is returned when there is no proxy or
     * the call throws.
     */
    public int installPackage(String packageFile, int flags, IInstallObserver outInfo, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                int result = service.installPackage(packageFile, flags, outInfo, userId);
                Logger.w(TAG, String.format(Locale.ENGLISH, "%s install result %d", packageFile, result));
                return result;
            } else {
                Logger.w(TAG, "installPackage - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "ERROR: ", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "installPackage", e);
        }
        return -1;
    }

    /**
     * Same result handling as installPackage, with the package info's string form in the log line.
     */
    public int installPackageFromSys(PackageInfo pluginPkgInfo, IInstallObserver outInfo, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                int result = service.installPackageFromSys(pluginPkgInfo, outInfo, userId);
                Logger.w(TAG, String.format(Locale.ENGLISH, "%s install result %d", pluginPkgInfo.toString(), result));
                return result;
            } else {
                Logger.w(TAG, "installPackageFromSys - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "ERROR: ", e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "installPackageFromSys", e);
        }
        return -1;
    }

    /**
     * A RemoteException is dropped without any log; other exceptions are logged; null either way.
     */
    public List getPackageNameByPid(int pid, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPackageNameByPid(pid, userId);
            } else {
                Logger.w(TAG, "getPackageNameByPid - Service not be connect");
            }
        } catch (RemoteException e) {
        } catch (Exception e) {
            Logger.e(TAG, "getPackageNameByPid", e);
        }

        return null;
    }

    /**
     * Returns the binder the manager hands out for the given package, plugin and process, or null
     * on any failure.
     */
    public IBinder getBinderFromPlugin(String pkg, String plugin, String process, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getBinderFromPlugin(pkg, plugin, process, userId);
            } else {
                Logger.w(TAG, "getBinderFromPlugin - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getBinderFromPlugin", e);
        }
        return null;
    }

    /**
     * false means either that the plugin does not exist or that the manager could not be asked.
     */
    public boolean checkPluginExistsByPluginName(String name, int userId) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.checkPluginExistsByPluginName(name, userId);
            } else {
                Logger.w(TAG, "checkPluginExistsByPluginName - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "checkPluginExistsByPluginName", e);
        }
        return result;
    }

    /**
     * Same mixed false as checkPluginExistsByPluginName, keyed by package instead of name.
     */
    public boolean checkPluginExistsByPluginPackage(String packageName, int userId) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.checkPluginExistsByPluginPackage(packageName, userId);
            } else {
                Logger.w(TAG, "checkPluginExistsByPluginPackage - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "checkPluginExistsByPluginPackage", e);
        }

        return result;
    }

    /**
     * Registers a binder for the package with the manager; failures are only logged, so the caller
     * gets no signal of them.
     */
    public void addMainBinder(String packageName, IBinder binder, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.addMainBinder(packageName, binder, userId);
            } else {
                Logger.w(TAG, "addMainBinder - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "addMainBinder", e);
        }
    }

    /**
     * Process-specific variant, forwarded to the manager's addMainBinderForProcess.
     */
    public void addMainBinderWithFlag(String packageName, IBinder binder, String processName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.addMainBinderForProcess(packageName, binder, processName, userId);
            } else {
                Logger.w(TAG, "addMainBinder3 - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "addMainBinder3", e);
        }
    }

    /**
     * Removes the package's binder registration; failures are only logged.
     */
    public void removeMainBinder(String packageName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.removeMainBinder(packageName, userId);
            } else {
                Logger.w(TAG, "removeMainBinder - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "removeMainBinder", e);
        }
    }

    /**
     * Process-specific removal, forwarded to removeMainBinderByName.
     */
    public void removeMainBinderByName(String packageName, String processName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.removeMainBinderByName(packageName, processName, userId);
            } else {
                Logger.w(TAG, "removeMainBinder3 - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "removeMainBinder3", e);
        }
    }

    /**
     * Unwraps the ParceledList reply. Only RemoteException is caught here, so other runtime
     * exceptions reach the caller.
     */
    public List getRunningAppProcesses(String packageName, int userId) {
        try {
            IPluginManager iPluginManager = getRemoteService();
            if (iPluginManager != null) {
                ParceledList parceledList = iPluginManager.getRunningAppProcesses(packageName, userId);
                return parceledList != null ? parceledList.getList() : null;
            } else {
                Logger.w(TAG, "getProcessNameByPid - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "getRunningAppProcesses", e);
        }
        return null;
    }

    /**
     * Activity lifecycle reports rethrow RemoteException so the caller can tell the manager did
     * not record the event.
     */
    public void onActivityCreated(ActivityInfo stubInfo, ActivityInfo targetInfo, IBinder target, int callerPid, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onActivityCreated(stubInfo, targetInfo, target, callerPid, userId);
            } else {
                Logger.w(TAG, "onActivityCreated - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "onActivityCreated", e);
        }
    }

    /**
     * Same rules as onActivityCreated: missing proxy is logged, RemoteException propagates.
     */
    public void onActivityDestroy(ActivityInfo stubInfo, ActivityInfo targetInfo, IBinder target, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onActivityDestroy(stubInfo, targetInfo, target, userId);
            } else {
                Logger.w(TAG, "onActivityDestroy - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "onActivityDestroy", e);
        }
    }

    /**
     * Reports a created stub service for the package and process; RemoteException propagates.
     */
    public void onServiceCreated(String packageName, String processName, ServiceInfo stubInfo, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onServiceCreated(packageName, processName, stubInfo, userId);
            } else {
                Logger.w(TAG, "onServiceCreated - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "onServiceCreated", e);
        }
    }

    /**
     * Unlike the other lifecycle reports, this one declares no checked exception; the single
     * generic catch also absorbs RemoteException.
     */
    public void onServiceDestroy(ServiceInfo stubInfo, ServiceInfo targetInfo, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onServiceDestroy(stubInfo, targetInfo, userId);
            } else {
                Logger.w(TAG, "onServiceDestroy - Service not be connect");
            }
        } catch (Exception e) {
            Logger.e(TAG, "onServiceDestroy", e);
        }
    }

    /**
     * Reports the stub and plugin provider pair; RemoteException propagates.
     */
    public void onProviderCreated(ProviderInfo stubProviderInfo, ProviderInfo pluginProviderInfo, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onProviderCreated(stubProviderInfo, pluginProviderInfo, userId);
            } else {
                Logger.w(TAG, "onProviderCreated - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "onProviderCreated", e);
        }
    }

    /**
     * Returns null without any warning when no proxy is available; RemoteException propagates.
     */
    public PluginComponentInfo reportMyProcessName(String pluginProcessName, String stubProcessName, String stubPackageName, IBinder token, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.reportMyProcessName(pluginProcessName, stubProcessName, stubPackageName, token, userId);
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "reportMyProcessName", e);
        }
        return null;
    }

    /**
     * The outcome reaches the caller only through outInfo; every exception is caught here.
     */
    public void deletePackage(String paramString, int flags, IInstallObserver outInfo, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.deletePackage(paramString, flags, outInfo, userId);
            } else {
                Logger.w(TAG, "deletePackage - Service not be connect");
            }
        } catch (RemoteException e) {
            e.getStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "deletePackage", e);
        }
    }

    /**
     * -3 is the fallback for a missing proxy or a non-binder exception; RemoteException
     * propagates.
     */
    public int checkSignatures(String paramString1, String paramString2, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.checkSignatures(paramString1, paramString2, userId);
            } else {
                Logger.w(TAG, "checkSignatures - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "checkSignatures", e);
        }
        return -3;
    }

    /**
     * Forwards the new intent for the stub and target pair; RemoteException propagates.
     */
    public void onActivityOnNewIntent(ActivityInfo stubInfo, ActivityInfo targetInfo, Intent paramIntent, int userId) throws RemoteException {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.onActivityOnNewIntent(stubInfo, targetInfo, paramIntent, userId);
            } else {
                Logger.w(TAG, "onActivityOnNewIntent - Service not be connect");
            }
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            Logger.e(TAG, "onActivityOnNewIntent", e);
        }
    }

    /**
     * -1 is the fallback when the manager cannot be asked.
     */
    public int getInstallType(String packageName, int userId) {
        int result = -1;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.getInstallType(packageName, userId);
            } else {
                Logger.w(TAG, "getInstallType - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "getInstallType", e);
        } catch (Exception e) {
            Logger.e(TAG, "getInstallType", e);
        }
        return result;
    }

    /**
     * The service info goes out wrapped in a ComponentRequest, together with DockerService's
     * instance; 0 is the fallback.
     */
    public int getMIMEType(ServiceInfo info, String type, int userId) {
        int result = 0;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.getMIMEType(DockerService.getInstance(), new com.dralerio.droidplugin.pm.ComponentRequest(info), type, userId);
            } else {
                Logger.w(TAG, "getMIMEType - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getMIMEType", e);
        }
        return result;
    }

    /**
     * Identifies this process by DockerService's instance and the component by a ComponentRequest
     * built from the ServiceInfo, the same pairing unbindService uses.
     */
    public void bindService(ServiceInfo info, IBinder token, ComponentName name, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.bindService(DockerService.getInstance(), new com.dralerio.droidplugin.pm.ComponentRequest(info), token, name, userId);
            } else {
                Logger.w(TAG, "bindService - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "bindService", e);
        }
    }

    /**
     * Must name the same service and token as the bindService call it undoes; failures are only
     * logged.
     */
    public void unbindService(ServiceInfo info, IBinder token, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.unbindService(DockerService.getInstance(), new com.dralerio.droidplugin.pm.ComponentRequest(info), token, userId);
            } else {
                Logger.w(TAG, "unbindService - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "unbindService", e);
        }
    }

    /**
     * info is wrapped into a ComponentRequest before the call; false is the fallback for a missing
     * proxy or any failure.
     */
    public boolean stopService(Intent intent, @NonNull ServiceInfo info, int startId, int flags) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.stopService(intent, new com.dralerio.droidplugin.pm.ComponentRequest(info), startId, flags);
            } else {
                Logger.w(TAG, "stopService - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "stopService", e);
        }
        return result;
    }

    /**
     * Failures are only logged; the caller gets no result.
     */
    public void unRegisterReceiver(String packageName, String processName, IBinder callback, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.unRegisterReceiver(packageName, processName, callback, userId);
            } else {
                Logger.w(TAG, "unRegisterReceiver - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "unRegisterReceiver", e);
        }
    }

    /**
     * -1 when the intent is null, no proxy is available or the call fails.
     */
    public int broadcastIntent(int pid, Intent intent, IBinder token, String packageName, Bundle opts, String[] permissions, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                return service.broadcastIntent(pid, intent, token, packageName, opts, permissions, userId);
            } else {
                Logger.w(TAG, "broadcastIntent - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "broadcastIntent", e);
        }
        return -1;
    }

    /**
     * -2 is the fallback; the single catch covers RemoteException and every other exception, both
     * only printed.
     */
    public int startMainActivityByService(Intent intent, IBinder clientCallback, int pid, Bundle bindCallback, IActivityCallback launchCallback, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.startMainActivityByService(intent, clientCallback, pid, bindCallback, launchCallback, userId);
            } else {
                Logger.w(TAG, "startMainActivityByService - Service not be connect");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Overload carrying a token binder, user id, options bundle and pid; same -2 fallback and
     * catch.
     */
    public int startActivityByService(Intent intent, IBinder binder, int userId, Bundle bundle,int pid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.startActivityByService(intent, binder, userId, bundle, pid);
            } else {
                Logger.w(TAG, "startActivityByService - Service not be connect");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Overload keyed by two strings and an intent; same -2 fallback.
     */
    public int startActivityByService(String s, String s1, Intent intent, int pid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.startActivityByService(s, s1, intent, pid);
            } else {
                Logger.w(TAG, "startActivityByService - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -2;
    }

    /**
     * Null when there is no proxy or the call throws; all exceptions are printed.
     */
    public ComponentName startServiceByService(Intent intent, int uid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.startServiceByService(intent, uid);
            } else {
                Logger.w(TAG, "startServiceByService - Service not be connect");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 0 is the fallback, so callers cannot tell a zero result from a failed call.
     */
    public int forceKillApps(String packageName, int pid) {
        int result = 0;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.forceKillApps(packageName, pid);
            } else {
                Logger.w(TAG, "forceKillApps - Service not be connect");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Nullable
    public Intent getLaunchIntentForPackage(String s, int pid) {
        Intent intent = null;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                intent = service.getLaunchIntentForPackage(s, pid);
            } else {
                Logger.w(TAG, "getLaunchIntentForPackage - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getLaunchIntentForPackage", e);
        }

        return intent;
    }

    /**
     * On failure the input is handed back unchanged rather than null, so callers get back what
     * they passed.
     */
    public PluginIntentInfo transRunningTaskInfo(PluginIntentInfo s, int pid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.transRunningTaskInfo(s, pid);
            } else {
                Logger.w(TAG, "transRunningTaskInfo - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "transRunningTaskInfo", e);
        }

        return s;
    }

    @Nullable
    public IBinder getAccountManager(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getAccountManager(userId);
            } else {
                Logger.w(TAG, "getAccountManager - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getAccountManager", e);
        }
        return null;
    }

    @Nullable
    public IBinder getUserManager(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getUserManager(userId);
            } else {
                Logger.w(TAG, "getUserManager - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getUserManager", e);
        }
        return null;
    }

    /**
     * false is the fallback when the manager cannot be asked.
     */
    public boolean isUserRunning(int paramInt1, boolean flag) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.isUserRunning(paramInt1, flag);
            } else {
                Logger.w(TAG, "isUserRunning - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "isUserRunning", e);
        }

        return result;

    }

    @Nullable
    public ComponentName[] getTargetServiceByStub(String s, int flag) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getTargetServiceByStub(s, flag);
            } else {
                Logger.w(TAG, "getTargetServiceByStub - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getTargetServiceByStub", e);
        }

        return null;
    }

    /**
     * -1 is the fallback.
     */
    public int getUidForSharedUser(String paramString, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getUidForSharedUser(paramString, userId);
            } else {
                Logger.w(TAG, "getUidForSharedUser - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getUidForSharedUser", e);
        }
        return -1;
    }

    /**
     * -1 is the fallback when no virtual uid can be fetched.
     */
    public int getVirtualUid(String paramString, int sharedUserLabel, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getVirtualUid(paramString, sharedUserLabel, userId);
            } else {
                Logger.w(TAG, "getVirtualUid - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getVirtualUid", e);
        }
        return -1;
    }

    /**
     * Failures are only logged; nothing is returned.
     */
    public void registerIntentSender(IBinder intent, Intent[] PIntent, String callingPackage, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.registerIntentSender(intent, PIntent, callingPackage, userId);
            } else {
                Logger.w(TAG, "registerIntentSender - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "registerIntentSender", e);
        }
    }

    @Nullable
    public String getPackageForIntentSender(IBinder iBinder, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPackageForIntentSender(iBinder, userId);
            } else {
                Logger.w(TAG, "getPackageForIntentSender - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getPackageForIntentSender", e);
        }
        return null;
    }

    /**
     * -1 is the fallback.
     */
    public int getVUidForIntentSender(IBinder iBinder, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getVUidForIntentSender(iBinder, userId);
            } else {
                Logger.w(TAG, "getVUidForIntentSender - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getVUidForIntentSender", e);
        }
        return -1;
    }

    @Nullable
    public String getCallingPackage(IBinder iBinder, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getCallingPackage(iBinder, userId);
            } else {
                Logger.w(TAG, "getCallingPackage - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getCallingPackage", e);
        }
        return null;
    }

    @Nullable
    public ComponentName getCallingActivity(IBinder iBinder, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getCallingActivity(iBinder, DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "getCallingActivity - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getCallingActivity", e);
        }
        return null;
    }

    /**
     * -1 is the fallback.
     */
    public int dealPendingActivityIntent(int pid, int uid, IBinder token, Bundle intent, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.dealPendingActivityIntent(pid, uid, token, intent, userId);
            } else {
                Logger.w(TAG, "dealPendingActivityIntent - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "dealPendingActivityIntent", e);
        }
        return -1;
    }

    /**
     * Failures are only logged.
     */
    public void preventForwardResult(IBinder token, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.preventForwardResult(token, userId);
            } else {
                Logger.w(TAG, "preventForwardResult - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "preventForwardResult", e);
        }
    }

    @Nullable
    public PluginPackageInfo getRunningProcessInfo(int pid, String packageName, int processId, String processName, int uid, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getRunningProcessInfo(pid, packageName, processId, processName, uid, userId);
            }
        } catch (Exception e) {
        }
        return null;

    }

    @Nullable
    public PluginPackageInfo getRunningProcessInfo(int pid, String packageName, int processId, String processName, int uid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getRunningProcessInfo(pid, packageName, processId, processName, uid);
            }
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * 0 is returned, silently, whenever no uid can be obtained.
     */
    public int getPluginUid(String pkg, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPluginUid(pkg, userId);
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Every exception is dropped without a log, so the caller gets no sign of a missed update.
     */
    public void updateProcessState(int pid, String processName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.updateProcessState(pid, processName, userId);
            }
        } catch (Exception e) {
        }

    }

    @Nullable
    public String[] getSharedPackages(String appName, int uid) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getSharedPackages(appName, uid);
            }
        } catch (Exception e) {
        }
        return null;

    }

    @Nullable
    public String getProcessNameForUid(int mypid, int uid, String packageName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && !TextUtils.isEmpty(packageName)) {
                return service.getProcessNameForUid(mypid, uid, packageName, userId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The event is skipped for an empty or null package name; only RemoteException is caught.
     */
    public void notifyPackageEvent(int type, int uid, String packageName, String args, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && !TextUtils.isEmpty(packageName)) {
                service.notifyPackageEvent(type, uid, packageName, args, userId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * May be null until attachContext runs or connect fills it from PluginApplication.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * The user id sent is DockerService's current user; false on a null intent, a missing proxy or
     * any failure.
     */
    public boolean handleOemEvent(Intent intent) {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null && intent != null) {
                result = service.handleOemEvent(intent, DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "handle360OSEvent - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return result;
    }

    @Nullable
    public String getIntentSenderBridge(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getIntentSenderActivityBridge(userId);
            } else {
                Logger.w(TAG, "getIntentSenderActivityBridge - Service not be connect");
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only RemoteException is caught, silently; other exceptions propagate.
     */
    public void setClientCallback(IClientCallback callback, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.setClientCallback(callback, userId);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * false also covers a missing proxy and a swallowed RemoteException.
     */
    public boolean postNotification(String pkg, int id, String tag, Notification notification, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.postNotification(pkg, id, tag, notification, userId);
            }
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * Null when there is no proxy or the call fails.
     */
    public com.dralerio.droidplugin.client.PermissionGroup getAppProperty(String targetPackage, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getAppProperty(targetPackage, userId);
            } else {
                Logger.w(TAG, "getAppProperty - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getAppProperty", e);
        }

        return null;
    }

    public int createSession(PackageInstaller.SessionParams params, String stubPackage) {
        return 0;
    }

    public void onSessionBadgingChanged(int sessionId, @Nullable Bitmap appIcon) {
    }

    public void onSessionProgressChanged(int sessionId, String progress) {
    }

    public void onSessionFinished(int sessionId) {
    }

    public IPackageInstallerSession openSession(int sessionId) {
        return null;
    }

    public PackageInstaller.SessionInfo getSessionInfo(int sessionId) {
        return null;
    }

    /**
     * Wraps a new empty list through ParceledListReflect.ctor, so callers get an empty instance of
     * that list type rather than null.
     */
    public Object getAllSessions() {
        List<PackageInstaller.SessionInfo> allSessions = new ArrayList<>();
        return ParceledListReflect.ctor.newInstance(allSessions);
    }

    /**
     * Same empty wrapped list as getAllSessions; the package argument is not consulted.
     */
    public Object getSessionsForPackage(String pkg) {
        List<PackageInstaller.SessionInfo> mySessions = new ArrayList<>();
        return ParceledListReflect.ctor.newInstance(mySessions);
    }

    public void registerInstallerCallback(IPackageInstallerCallback iPackageInstallerCallback) {
    }

    public void unregisterInstallerCallback(IPackageInstallerCallback iPackageInstallerCallback) {
    }

    public void onSessionStateChanged(int sessionId, boolean isNew) {
    }

    public void commitSession(@NonNull String packageName, @NonNull IntentSender intentReceiver) {
    }

    /**
     * Null on a missing proxy or a silent RemoteException.
     */
    public Bundle getPluginExtras(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPluginExtras(userId);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * Null on a missing proxy or a silent RemoteException.
     */
    public Bundle getPluginConfig(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getPluginConfig(userId);
            }
        } catch (RemoteException e) {
        }
        return null;
    }

    /**
     * Only RemoteException is caught, without a log.
     */
    public void setPluginFlags(String pkg, boolean enable, boolean onlyLaunch, int flags) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.setPluginFlags(pkg, enable, onlyLaunch, flags);
            }
        } catch (RemoteException e) {
        }
    }

    /**
     * Failures are only logged.
     */
    public void setNotificationInterceptState(String paramString, int paramInt, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.setNotificationInterceptState(paramString, paramInt, userId);
            } else {
                Logger.w(TAG, "setNotificationInterceptState - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "setNotificationInterceptState", e);
        }

    }

    /**
     * 0 is the fallback.
     */
    public int getNotificationInterceptState(String paramString, int userId) {
        int result = 0;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.getNotificationInterceptState(paramString, userId);
            } else {
                Logger.w(TAG, "getNotificationInterceptState - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getNotificationInterceptState", e);
        }

        return result;
    }

    /**
     * Null when there is no proxy or the call fails.
     */
    public List getAllNotificationInterceptApp(int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.getAllNotificationInterceptApp(userId);
            } else {
                Logger.w(TAG, "getAllNotificationInterceptApp - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getAllNotificationInterceptApp", e);
        }
        return null;
    }

    /**
     * The state is read for DockerService's current user; 0 when the manager cannot be asked.
     */
    public int getCurrentGoogleFrameworkState() {
        int result = 0;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.getCurrentGoogleFrameworkState(DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "getCurrentGoogleFrameworkState - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "getCurrentGoogleFrameworkState", e);
        }
        return result;
    }

    /**
     * Runs for DockerService's current user; failures are only logged.
     */
    public void unInstallGoogleFramework(boolean showDialog) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.unInstallGoogleFramework(showDialog, DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "unInstallGoogleFramework - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "unInstallGoogleFramework", e);
        }
    }

    /**
     * Runs for DockerService's current user; failures are only logged.
     */
    public void manualInstallGoogleFramework() {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.manualInstallGoogleFramework(DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "manualInstallGoogleFramework - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "manualInstallGoogleFramework", e);
        }
    }

    /**
     * Checked for DockerService's current user; false is the fallback.
     */
    public boolean isInstallerWorking() {
        boolean result = false;
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                result = service.isInstallerWorking(DockerService.getInstance().getUserId());
            } else {
                Logger.w(TAG, "isInstallerWorking - Service not be connect");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "isInstallerWorking", e);
        }
        return result;
    }

    /**
     * A null package name gives null with the not-connected warning.
     */
    public com.dralerio.droidplugin.client.PackageInfoEntry getDexPatch(String pkg, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null && pkg != null) {
                return service.getDexPatch(pkg, userId);
            } else {
                Logger.w(TAG, "getDexPatch - Service not be connect");
            }
        } catch (RemoteException e) {
            Logger.e(TAG, "getDexPatch RemoteException", e);
        } catch (Exception e) {
            Logger.e(TAG, "getDexPatch", e);
        }
        return null;
    }

    /**
     * A missing proxy is silent here, unlike most forwarders, which log a warning.
     */
    public void resetForceKillApp(String packageName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.resetForceKillApp(packageName, userId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "resetForceKillApp", e);
        }
    }

    /**
     * A missing proxy is silent; failures are only logged.
     */
    public void restartLauncherStubActivity(Intent intent, String packageName, int userId) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.restartLauncherStubActivity(intent, packageName, userId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "restartLauncherStubActivity", e);
        }
    }

    /**
     * Sends the filter with DockerService's default pid and returns the manager's filter, or null
     * when there is no proxy or the call fails.
     */
    public IntentFilter registerReceiverIntentFilter(IntentFilter intentFilter) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                return service.registerReceiverIntentFilter(intentFilter, DockerService.getDefaultPid());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "registerReceiverIntentFilterHandler", e);
        }
        return null;
    }

    /**
     * Finishes the pending broadcast result named by mPendingResultId for DockerService's default
     * pid; failures are only logged.
     */
    public void finishReceiver(String mPendingResultId, PendingResultInfo pendingResultInfo) {
        try {
            IPluginManager service = getRemoteService();
            if (service != null) {
                service.finishReceiver(mPendingResultId, pendingResultInfo, DockerService.getDefaultPid());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Logger.e(TAG, "finishReceiver", e);
        }
    }
}
