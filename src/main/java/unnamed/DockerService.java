package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.dralerio.droidplugin.PluginApplication;
import com.dralerio.droidplugin.core.CoreProvider;

/**
 * This process's state in the plugin world. "Pid" means the virtual user (space) id of the
 * process: 0 in the host's own processes, the clone's group in a stub process. In a stub process
 * (:PluginN) the instance also records the plugin package, its process name and virtual uid once
 * the process is given to a plugin.
 */
public class DockerService extends IProcessBridge.Stub implements DockerServiceInterface {
    public static final int hostUid = Process.myUid();
    public static final int hostPid = Process.myPid();

    private static DockerService sInstance;
    private static volatile int sDefaultPid = -1;
    private static final ThreadLocal<Boolean> sCallingFlag = new ThreadLocal<>();

    private final int stubIndex;
    private Context context;
    private int virtualUid = -1;
    private String packageName;
    private String processName;
    private boolean initialized;

    private DockerService(int stubIndex) {
        this.stubIndex = stubIndex;
    }

    /**
     * Index -1 is a host process; 0 to 119 a stub process.
     */
    public static DockerService createInstance(int stubIndex) {
        sInstance = new DockerService(stubIndex);
        return sInstance;
    }

    public static DockerService getInstance() {
        return sInstance;
    }

    public static int getDefaultPid() {
        return sDefaultPid;
    }

    public static void setDefaultPid(int userId) {
        sDefaultPid = userId;
    }

    /**
     * The plugin world of one virtual user (space), as this process's hooks ask about it.
     */
    public static PluginClient getPluginClient(int userId) {
        return new PluginClient(userId);
    }

    public static boolean isVirtualProcess() {
        return sInstance != null && sInstance.stubIndex >= 0;
    }

    /**
     * The plugin's process name in a stub process that runs a plugin, else this process's name.
     */
    public static String getProcessName() {
        if (sInstance != null && sInstance.processName != null) {
            return sInstance.processName;
        }
        return PluginApplication.getProcessName();
    }

    /**
     * The plugin package this process runs, else the host's package.
     */
    public static String getPackageName() {
        if (sInstance != null && sInstance.packageName != null) {
            return sInstance.packageName;
        }
        return getContext().getPackageName();
    }

    public static int obtainVirtualUid() {
        return sInstance != null && sInstance.virtualUid != -1 ? sInstance.virtualUid : hostUid;
    }

    public static Context getContext() {
        if (sInstance != null && sInstance.context != null) {
            return sInstance.context;
        }
        return PluginApplication.getAppContext();
    }

    /**
     * Set while this thread queries the core provider, so the hooks let the call through.
     */
    public static void setCallingFlag(boolean calling) {
        sCallingFlag.set(calling);
    }

    public static boolean isCallingFlag() {
        return Boolean.TRUE.equals(sCallingFlag.get());
    }

    /**
     * The framework's ActivityThread of this process, null where it can't be had.
     */
    public static Object getActivityThread() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            Logger.w("DockerService", e);
            return null;
        }
    }

    /**
     * A binder service that the plugin manager's process keeps in its BinderRegistry
     * ("persistent", ...), through the core provider; null when it has none.
     */
    public IBinder getService(String name) {
        setCallingFlag(true);
        try (Cursor cursor = getContext().getContentResolver().query(CoreProvider.BINDER_URI, null, name, null, null)) {
            return cursor != null ? com.dralerio.droidplugin.core.CoreProviderBinder.fromCursor(cursor) : null;
        } finally {
            setCallingFlag(false);
        }
    }

    /**
     * Gives this process to a plugin. The host's default instance passes -1 and no package. A stub
     * process that already runs another plugin refuses (false); the same plugin again is fine.
     */
    public boolean init(Context context, int virtualUid, String packageName, String processName) {
        synchronized (this) {
            if (initialized && packageName != null && this.packageName != null && !packageName.equals(this.packageName)) {
                return false;
            }
            this.context = context;
            if (packageName != null) {
                this.virtualUid = virtualUid;
                this.packageName = packageName;
                this.processName = processName;
            }
            initialized = true;
        }
        report();
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public int getUserId() {
        return sDefaultPid;
    }

    /**
     * Tells the plugin manager which plugin process this stub process now is.
     */
    public void report() {
        if (isVirtualProcess() && packageName != null) {
            try {
                PluginServiceClient.getInstance().reportMyProcessName(processName, PluginApplication.getProcessName(),
                        packageName, this, sDefaultPid);
            } catch (Exception e) {
                Logger.w("DockerService", e);
            }
        }
    }

    /**
     * Every activity of this process runs under the process's one virtual uid.
     */
    @Override
    public int getUidByToken(IBinder token) {
        return virtualUid;
    }

    @Override
    public void requestExit() {
        Process.killProcess(Process.myPid());
    }

    /**
     * getMIMEType: how many times this process destroyed the service class, so that a service
     * created again gets another intent type (PeekServiceHook).
     */
    @Override
    public int getPackageUid(String className) {
        PluginServiceManager services = PluginServiceManager.getInstance();
        return services != null ? services.getCreateCount(className) : 0;
    }

    /**
     * bindService: client now holds binder of this process's service component.
     */
    @Override
    public void addComponentBinding(IProcessBridge client, IBinder binder, ComponentName component) {
        PluginServiceManager services = PluginServiceManager.getInstance();
        if (services != null) {
            services.addClientBinding(component, client, binder);
        }
    }

    /**
     * unbindService: client let go of binder.
     */
    @Override
    public void addBinding(IProcessBridge client, IBinder binder) {
        PluginServiceManager services = PluginServiceManager.getInstance();
        if (services != null) {
            services.removeClientBinding(client, binder);
        }
    }

    /**
     * stopService(startId): true when the service is stopped.
     */
    @Override
    public boolean isComponentBound(ComponentName component, int startId) {
        PluginServiceManager services = PluginServiceManager.getInstance();
        return services != null && services.stopServiceIfMatches(component, startId);
    }

    /**
     * The activity of token sends the intent of a clone's PendingIntent (its OldIntent in bundle).
     */
    @Override
    public void dealPendingIntent(int type, IBinder token, Bundle bundle) {
        final Activity activity = ActivityTokenUtils.getActivity(token);
        final Intent intent = bundle != null ? (Intent) bundle.getParcelable("com.dralerio.droidplugin.OldIntent") : null;
        Logger.i("DockerService", "dealPendingIntent type:" + type + " activity:" + activity);
        if (activity != null && intent != null) {
            new Handler(Looper.getMainLooper()).post(() -> activity.startActivity(intent));
        }
    }

    /**
     * Hands an activity result to the activity of token, on the main thread.
     */
    @Override
    public void reportResult(IBinder token, final int requestCode, final int resultCode, final Intent data) {
        final Activity activity = ActivityTokenUtils.getActivity(token);
        if (activity == null) {
            Logger.w("DockerService", "reportResult: no activity for " + token);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> ReflectUtils2.invokeMethod(activity, "onActivityResult",
                new Class[]{int.class, int.class, Intent.class}, new Object[]{requestCode, resultCode, data}));
    }

    public static class PluginClient {
        final int userId;

        PluginClient(int userId) {
            this.userId = userId;
        }

        /**
         * Whether pkg is a launcher resource provider: its package broadcasts carry the shared uid 90000.
         */
        public boolean isResourceProvider(String pkg) {
            return PluginWhitelist.isResourceProvider(pkg);
        }

        /**
         * The virtual uid the plugin manager gave the clone pkg of this user; 0 when it is none.
         */
        public int getUid(String pkg) {
            return PluginServiceClient.getInstance().getPluginUid(pkg, userId);
        }

        public int getPackageUid(String pkg) {
            return getUid(pkg);
        }

        /**
         * The uid of the first clone among a process's packages; the host's uid when none is.
         */
        public int getUidForPackages(String[] pkgs) {
            for (int i = 0; pkgs != null && i < pkgs.length; i++) {
                int uid = getUid(pkgs[i]);
                if (uid > 0) {
                    return uid;
                }
            }
            return hostUid;
        }
    }
}
