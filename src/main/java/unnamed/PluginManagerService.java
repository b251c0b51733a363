package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralerio.droidplugin.client.PendingResultInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import msdocker.ParceledList;

/**
 * The plugin manager, served from the :CoreService process (CoreService, CoreProvider). It keeps
 * the clones: per user id (group), the package of each installed plugin, whose APK lies in the
 * folder that PluginDirHelper lays out. Installs and removes run in turn on PluginInstaller's
 * thread.
 */
public class PluginManagerService extends IPluginManager.Stub {
    static final String TAG = PluginManagerService.class.getSimpleName();
    static final String ACTION_PACKAGE_ADDED = "com.dralerio.doirplugin.PACKAGE_ADDED";
    static final String ACTION_PACKAGE_REMOVED = "com.dralerio.doirplugin.PACKAGE_REMOVED";

    private static PluginManagerService sInstance;

    final Context context;
    final IdAllocator idAllocator;
    /**
     * user id -> (package -> its PackageInfo, read from the plugin's own APK).
     */
    private final Map<Integer, Map<String, PackageInfo>> packages = new HashMap<Integer, Map<String, PackageInfo>>();
    /** user id -> package -> its manifest receivers with their intent filters. */
    private final Map<Integer, Map<String, List<PackageParser.Activity>>> receivers = new HashMap<Integer, Map<String, List<PackageParser.Activity>>>();
    /** "user id/group name" -> a permission group that a clone declares. */
    private final Map<String, PermissionGroupInfo> permissionGroups = new java.util.concurrent.ConcurrentHashMap<String, PermissionGroupInfo>();
    /** "user id/package" -> the clone's launcher activity. */
    private final Map<String, String> launchActivities = new java.util.concurrent.ConcurrentHashMap<String, String>();

    /** The stub processes, activity stacks and broadcasts of the clones. */
    final VirtualProcessManager virtualProcessManager;
    /** Set while a StopThread stops a user's processes. */
    volatile boolean stopping;
    /** user id -> package -> action -> the StaticReceiverProxy objects registered for it. */
    final Map receiverMap = new HashMap();
    /** user id -> broadcast id -> PendingBroadcast still open (BroadcastTimeoutHandler). */
    final Map broadcastMap = new HashMap();

    /** The spaces' persistent byte stores, served to stub processes as "persistent". */
    final FilePersistentStorage persistentStorage;

    private PluginManagerService(Context context) {
        this.context = context;
        this.persistentStorage = new FilePersistentStorage(BinderRegistry.getInstance(), context);
        this.idAllocator = new IdAllocator(this);
        this.virtualProcessManager = new VirtualProcessManager(context);
    }

    public static synchronized void install(Context context) {
        if (sInstance == null) {
            sInstance = new PluginManagerService(context);
            sInstance.virtualProcessManager.setPluginManager(sInstance);
            PluginInstaller.init(sInstance);
            sInstance.initPlugins();
        }
    }

    public static PluginManagerService getInstance() {
        return sInstance;
    }

    public static IBinder getBinder() {
        return sInstance;
    }

    /**
     * A broadcast sent to one package is not for the plugin pkg.
     */
    static boolean shouldIgnore(String pkg, Intent intent) {
        return intent.getPackage() != null && !intent.getPackage().equals(pkg);
    }

    /**
     * Reads back the plugins installed before: each user folder under the plugin folder holds one
     * folder per package with its APK.
     */
    void initPlugins() {
        File base = new File(PluginDirHelper.getBaseDir(context));
        File[] entries = base.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            if (entry.getName().matches("\\d+")) {
                File[] pkgs = entry.listFiles();
                for (int i = 0; pkgs != null && i < pkgs.length; i++) {
                    loadPlugin(pkgs[i].getName(), Integer.parseInt(entry.getName()));
                }
            } else {
                loadPlugin(entry.getName(), 0);
            }
        }
    }

    private PackageInfo loadPlugin(String packageName, int userId) {
        String apk = PluginDirHelper.getBaseApkPath(context, userId, packageName);
        PackageInfo info = new File(apk).isFile() ? context.getPackageManager().getPackageArchiveInfo(apk, 0) : null;
        if (info != null) {
            info.applicationInfo.sourceDir = apk;
            info.applicationInfo.publicSourceDir = apk;
            int uid = idAllocator.getId(packageName, userId);
            if (uid == -1) {
                uid = idAllocator.generateId(userId);
                idAllocator.putId(packageName, uid, userId);
            }
            info.applicationInfo.uid = uid;
            registerStaticReceivers(info, userId);
            synchronized (packages) {
                userPackages(userId).put(packageName, info);
            }
        }
        return info;
    }

    /**
     * Reads the clone's manifest receivers with their intent filters and registers a
     * StaticReceiverProxy for each filter, so system broadcasts reach the clone; keeps its launcher
     * activity too.
     */
    private void registerStaticReceivers(PackageInfo info, int userId) {
        List<PackageParser.Activity> parsed = new ArrayList<PackageParser.Activity>();
        try {
            PackageParser.Package pkg = new PackageParser().parsePackage(new File(info.applicationInfo.sourceDir), 0);
            parsed = pkg.receivers;
            for (PackageParser.PermissionGroup group : pkg.permissionGroups) {
                permissionGroups.put(userId + "/" + group.info.name, group.info);
            }
            for (PackageParser.Activity activity : pkg.activities) {
                for (IntentFilter filter : activity.intents) {
                    if (filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                        launchActivities.put(userId + "/" + info.packageName, activity.info.name);
                    }
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "no receivers read from " + info.applicationInfo.sourceDir + ": " + e);
        }
        Map actions = new HashMap();
        for (PackageParser.Activity receiver : parsed) {
            receiver.info.applicationInfo = info.applicationInfo;
            // the parser leaves a receiver without android:process unnamed: it runs in the app's process
            if (receiver.info.processName == null) {
                receiver.info.processName = info.applicationInfo.processName != null ? info.applicationInfo.processName : info.packageName;
            }
            for (IntentFilter filter : receiver.intents) {
                if (filter.countActions() > 0) {
                    StaticReceiverProxy proxy = new StaticReceiverProxy(this, userId, filter.getAction(0), receiver.info, 0);
                    context.registerReceiver(proxy, new IntentFilter(filter));
                    List proxies = (List) actions.get(filter.getAction(0));
                    if (proxies == null) {
                        proxies = new ArrayList();
                        actions.put(filter.getAction(0), proxies);
                    }
                    proxies.add(proxy);
                }
            }
        }
        synchronized (receivers) {
            userReceivers(userId).put(info.packageName, parsed);
        }
        synchronized (receiverMap) {
            Map userMap = (Map) receiverMap.get(userId);
            if (userMap == null) {
                userMap = new HashMap();
                receiverMap.put(userId, userMap);
            }
            Map old = (Map) userMap.put(info.packageName, actions);
            if (old != null) {
                for (Object list : old.values()) {
                    for (Object proxy : (List) list) {
                        // a proxy that deletePackage's UnregisterReceiversThread has already unregistered is skipped
                        try {
                            context.unregisterReceiver((StaticReceiverProxy) proxy);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    private Map<String, List<PackageParser.Activity>> userReceivers(int userId) {
        Map<String, List<PackageParser.Activity>> map = receivers.get(userId);
        if (map == null) {
            map = new HashMap<String, List<PackageParser.Activity>>();
            receivers.put(userId, map);
        }
        return map;
    }

    /**
     * The clones' manifest receivers that the intent names or whose filters match it.
     */
    List<ResolveInfo> queryReceivers(int pid, Intent intent, String callingPackage, int flags, int userId) {
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        ComponentName component = intent.getComponent();
        synchronized (receivers) {
            for (List<PackageParser.Activity> list : userReceivers(userId).values()) {
                for (PackageParser.Activity receiver : list) {
                    boolean matched = false;
                    if (component != null) {
                        matched = component.getPackageName().equals(receiver.info.packageName) && component.getClassName().equals(receiver.info.name);
                    } else if (intent.getPackage() == null || intent.getPackage().equals(receiver.info.packageName)) {
                        for (int i = 0; !matched && i < receiver.intents.size(); i++) {
                            matched = receiver.intents.get(i).match(context.getContentResolver(), intent, true, TAG) >= 0;
                        }
                    }
                    if (matched) {
                        ResolveInfo info = new ResolveInfo();
                        info.activityInfo = receiver.info;
                        result.add(info);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Hands a system broadcast on to one manifest receiver of a clone through BroadcastCenter,
     * which starts it in its stub process; the result is finished there.
     */
    boolean dispatchStaticReceiver(int userId, ComponentName receiver, String packageName, PendingResultInfo result, Intent intent, int flags, String processName) {
        Bundle extras = new Bundle();
        extras.putParcelable("com.dralerio.droidplugin.broadcast.param", result);
        return virtualProcessManager.dispatchBroadcast(-1, new Intent(intent).setComponent(receiver), null, packageName, null, extras, null, false, userId) == 0;
    }

    private Map<String, PackageInfo> userPackages(int userId) {
        Map<String, PackageInfo> map = packages.get(userId);
        if (map == null) {
            map = new HashMap<String, PackageInfo>();
            packages.put(userId, map);
        }
        return map;
    }

    private PackageInfo findPackage(String packageName, int userId) {
        synchronized (packages) {
            return packageName == null ? null : userPackages(userId).get(packageName);
        }
    }

    private static boolean onInstallerThread() {
        return PluginInstaller.handler.getLooper() == Looper.myLooper();
    }

    /**
     * The work of an install, on the installer thread: copies the APK into the plugin folder,
     * reads its package and records it under its own virtual uid.
     */
    int installPackageSync(String path, int flags, IInstallObserver observer, int type, int userId) throws RemoteException {
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (archive == null) {
            Logger.w(TAG, "not a package: " + path);
            return -2;
        }
        if (observer != null) {
            observer.onStarted(archive.packageName);
        }
        boolean copied = BitmapHelper.copyFile(path, PluginDirHelper.getBaseApkPath(context, userId, archive.packageName));
        PackageInfo info = copied ? loadPlugin(archive.packageName, userId) : null;
        if (observer != null) {
            observer.onFinished(archive.packageName, info != null);
        }
        if (info == null) {
            return -110;
        }
        sendPackageBroadcast(ACTION_PACKAGE_ADDED, info.packageName, userId);
        return 1;
    }

    int installPackageFromSys(PackageInfo packageInfo, int userId, IInstallObserver observer) throws RemoteException {
        return installPackageSync(packageInfo.applicationInfo.sourceDir, 0, observer, 2, userId);
    }

    int upgradePackage(PackageInfo packageInfo, IInstallObserver observer, boolean keepData, int userId) throws RemoteException {
        return installPackageFromSys(packageInfo, userId, observer);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    public int getUserIdForProcess(String processName) {
        return DockerService.getDefaultPid() < 0 ? 0 : DockerService.getDefaultPid();
    }

    @Override
    public int installPackage(String path, int flags, IInstallObserver observer, int userId) throws RemoteException {
        return PluginInstaller.installPackage(path, flags, observer, userId);
    }

    @Override
    public int installPackageFromSys(PackageInfo packageInfo, IInstallObserver observer, int userId) throws RemoteException {
        return PluginInstaller.installPackageFromSys(packageInfo, userId, observer);
    }

    /**
     * Called over Binder it is queued; on the installer thread it removes the plugin's record and
     * its folder.
     */
    @Override
    public int deletePackage(String packageName, int flags, IInstallObserver observer, int userId) throws RemoteException {
        if (!onInstallerThread()) {
            return PluginInstaller.deletePackage(packageName, flags, observer, userId);
        }
        PackageInfo removed;
        synchronized (packages) {
            removed = userPackages(userId).remove(packageName);
        }
        if (removed != null) {
            deleteDir(new File(PluginDirHelper.getPluginPath(context, userId, packageName)));
            idAllocator.removeId(packageName, userId);
            synchronized (receivers) {
                userReceivers(userId).remove(packageName);
            }
            new UnregisterReceiversThread(this, userId, packageName, false).start();
            launchActivities.remove(userId + "/" + packageName);
            for (java.util.Iterator<Map.Entry<String, PermissionGroupInfo>> it = permissionGroups.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, PermissionGroupInfo> entry = it.next();
                if (entry.getKey().startsWith(userId + "/") && packageName.equals(entry.getValue().packageName)) {
                    it.remove();
                }
            }
            sendPackageBroadcast(ACTION_PACKAGE_REMOVED, packageName, userId);
        }
        if (observer != null) {
            observer.onFinished(packageName, removed != null);
        }
        return removed != null ? 1 : -1;
    }

    /**
     * The receivers (PackageReceiver, CoreProcessReceiver) read the package from the data Uri.
     */
    private void sendPackageBroadcast(String action, String packageName, int userId) {
        context.sendBroadcast(new Intent(action, Uri.fromParts("package", packageName, null))
                .setPackage(context.getPackageName()).putExtra(ExtraKeys.EXTRA_VUID, userId));
    }

    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteDir(children[i]);
        }
        file.delete();
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return archive(findPackage(packageName, userId), flags);
    }

    @Override
    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        PackageInfo info = findPackage(packageName, userId);
        return info != null ? info.applicationInfo : null;
    }

    @Override
    public boolean isPackageEnabled(String packageName, int userId) {
        return findPackage(packageName, userId) != null;
    }

    @Override
    public boolean checkPluginExistsByPluginPackage(String packageName, int userId) {
        return findPackage(packageName, userId) != null;
    }

    @Override
    public ParceledList getInstalledPackages(int flags, int userId) {
        synchronized (packages) {
            return new ParceledList(new ArrayList<PackageInfo>(userPackages(userId).values()));
        }
    }

    @Override
    public ParceledList getInstalledApplications(int flags, int userId) {
        List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();
        synchronized (packages) {
            for (PackageInfo info : userPackages(userId).values()) {
                apps.add(info.applicationInfo);
            }
        }
        return new ParceledList(apps);
    }

    // The launch side goes to VirtualProcessManager; what no job of this app reaches yet finds nothing.

    @Override
    public int dealPendingActivityIntent(int i, int i2, IBinder iBinder, Bundle bundle, int i3) {
        return virtualProcessManager.bindPluginService(i, i2, iBinder, bundle, i3);
    }

    @Override
    public int broadcastIntent(int i, Intent intent, IBinder iBinder, String str, Bundle bundle, String[] strArr, int i2) {
        return virtualProcessManager.dispatchBroadcast(Binder.getCallingPid(), intent, iBinder, null, null, bundle, strArr, false, i2);
    }

    @Override
    public int startActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, int i2) {
        return startMainActivityByService(intent, iBinder, i, bundle, null, i2);
    }

    @Override
    public int startMainActivityByService(Intent intent, IBinder iBinder, int i, Bundle bundle, IActivityCallback iActivityCallback, int i2) {
        // 0 started, 2 still installing, -3 no clone of this package, -1 no such activity
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (findPackage(pkg, i2) == null) {
            return isPackageInstalling(pkg, i2) ? 2 : -3;
        }
        ActivityInfo info = resolveActivity(intent, i2);
        if (info == null) {
            return -1;
        }
        return virtualProcessManager.startActivityForPlugin(intent, info, iBinder, i, bundle, iActivityCallback, i2);
    }

    @Override
    public int getMIMEType(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) {
        return virtualProcessManager.registerProcess(iProcessBridge, request, str, i);
    }

    /** The user whose clone has this virtual uid, or -1. */
    private int userOfUid(int uid) {
        synchronized (packages) {
            for (Map.Entry<Integer, Map<String, PackageInfo>> entry : packages.entrySet()) {
                for (PackageInfo info : entry.getValue().values()) {
                    if (info.applicationInfo.uid == uid) {
                        return entry.getKey();
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public ComponentName startServiceByService(Intent intent, int i) {
        // a clone's service PendingIntent (i: the clone's virtual uid) starts it in a stub service, as StartServiceHook does
        int userId = userOfUid(i);
        ResolveInfo found = userId < 0 ? null : resolveService(-1, intent, null, 0, userId);
        if (found == null) {
            return null;
        }
        ServiceInfo stub = selectStubServiceInfo(new com.dralerio.droidplugin.pm.ComponentRequest(found.serviceInfo), userId);
        return context.startService(new Intent(found.serviceInfo.name).setClassName(stub.packageName, stub.name)
                .putExtra("com.dralerio.droidplugin.OldIntent", new Intent(intent))
                .putExtra("target_info", found.serviceInfo).putExtra("target_vuid", i));
    }

    @Override
    public IntentFilter registerReceiverIntentFilter(IntentFilter intentFilter, int i) {
        return null;
    }

    @Override
    public ActivityInfo selectStubActivityInfo(int i, Intent intent, IBinder iBinder, int i2, int i3) {
        ActivityInfo info = resolveActivity(intent, i3);
        return info != null ? selectStubActivityInfo(info, intent, iBinder, i2, i3) : null;
    }

    @Override
    public ActivityInfo getActivityInfo(ComponentName componentName, int i, int i2) {
        return resolveActivity(new Intent().setComponent(componentName), i2);
    }

    @Override
    public ActivityInfo selectStubActivityInfo(ActivityInfo activityInfo, Intent intent, IBinder iBinder, int i, int i2) {
        return virtualProcessManager.selectActivity(Binder.getCallingPid(), Binder.getCallingUid(), activityInfo, intent, iBinder, i, i2);
    }

    @Override
    public ProviderInfo resolveContentProvider(int i, String str, int i2, int i3) {
        synchronized (packages) {
            for (PackageInfo installed : userPackages(i3).values()) {
                PackageInfo info = archive(installed, PackageManager.GET_PROVIDERS);
                for (int k = 0; info != null && info.providers != null && k < info.providers.length; k++) {
                    if (java.util.Arrays.asList(info.providers[k].authority.split(";")).contains(str)) {
                        return info.providers[k];
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ProviderInfo selectStubProviderInfo(com.dralerio.droidplugin.pm.ComponentRequest request, String str, int i) {
        return virtualProcessManager.resolveProviderInfo(Binder.getCallingPid(), Binder.getCallingUid(), request, i);
    }

    @Override
    public ResolveInfo resolveIntent(int i, Intent intent, String str, int i2, int i3) {
        return resolveActivityIntent(i, intent, str, i2, i3);
    }

    @Override
    public ServiceInfo selectStubServiceInfo(com.dralerio.droidplugin.pm.ComponentRequest request, int i) {
        return virtualProcessManager.resolveServiceInfo(Binder.getCallingPid(), Binder.getCallingUid(), request, i);
    }

    @Override
    public IBinder getBinderFromPlugin(String str, String str2, String str3, int i) {
        return null;
    }

    @Override
    public String getProcessNameForUid(int i, int i2, String str, int i3) {
        return null;
    }

    @Override
    public String getCallingPackage(IBinder iBinder, int i) {
        return virtualProcessManager.getPackageNameForBinder(iBinder, i);
    }

    @Override
    public List queryIntentActivities(Intent intent, String resolvedType, int flags, int userId) {
        return queryComponents(intent, PackageManager.GET_ACTIVITIES, userId);
    }

    /**
     * The clones' components of one kind (GET_ACTIVITIES, GET_SERVICES, GET_RECEIVERS,
     * GET_PROVIDERS) that an explicit intent names, or all of them for an intent given only a
     * clone's package, read from the clone's APK. Intent filters are not in an archive's
     * PackageInfo, so an implicit intent matches none.
     */
    private List<ResolveInfo> queryComponents(Intent intent, int kind, int userId) {
        List<ResolveInfo> result = new ArrayList<ResolveInfo>();
        ComponentName component = intent.getComponent();
        String pkg = component != null ? component.getPackageName() : intent.getPackage();
        PackageInfo info = archive(findPackage(pkg, userId), kind);
        Object[] infos = info == null ? null : kind == PackageManager.GET_ACTIVITIES ? info.activities
                : kind == PackageManager.GET_SERVICES ? info.services
                : kind == PackageManager.GET_RECEIVERS ? info.receivers : info.providers;
        for (int i = 0; infos != null && i < infos.length; i++) {
            android.content.pm.ComponentInfo ci = (android.content.pm.ComponentInfo) infos[i];
            if (component == null || component.getClassName().equals(ci.name)) {
                ResolveInfo ri = new ResolveInfo();
                if (ci instanceof ActivityInfo) {
                    ri.activityInfo = (ActivityInfo) ci;
                } else if (ci instanceof ServiceInfo) {
                    ri.serviceInfo = (ServiceInfo) ci;
                } else {
                    ri.providerInfo = (ProviderInfo) ci;
                }
                result.add(ri);
            }
        }
        return result;
    }

    /**
     * A clone's package read again from its APK with the parts the flags ask for, under its own
     * virtual uid, which its components share.
     */
    private PackageInfo archive(PackageInfo installed, int flags) {
        if (installed == null) {
            return null;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(installed.applicationInfo.sourceDir, flags);
        if (info != null) {
            info.applicationInfo = installed.applicationInfo;
            for (Object[] infos : new Object[][] {info.activities, info.services, info.receivers, info.providers}) {
                for (int i = 0; infos != null && i < infos.length; i++) {
                    ((android.content.pm.ComponentInfo) infos[i]).applicationInfo = info.applicationInfo;
                }
            }
        }
        return info;
    }

    @Override
    public List getReceiverIntentFilter(ActivityInfo activityInfo, int i) {
        return null;
    }

    @Override
    public msdocker.PluginComponentInfo reportMyProcessName(String str, String str2, String str3, IBinder iBinder, int i) {
        // a stub process (str2) that runs the clone's process str of package str3 hands over its bridge
        virtualProcessManager.onServiceStopped(Binder.getCallingPid(), Binder.getCallingUid(), str2, str, str3, iBinder, getPluginUid(str3, i), i);
        return null;
    }

    @Override
    public msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3) {
        return null;
    }

    @Override
    public msdocker.PluginPackageInfo getRunningProcessInfo(int i, String str, int i2, String str2, int i3, int i4) {
        return null;
    }

    @Override
    public msdocker.PluginIntentInfo transRunningTaskInfo(msdocker.PluginIntentInfo stateInfo, int i) {
        return virtualProcessManager.getTaskRecord(stateInfo, i);
    }

    @Override
    public void notifyPackageEvent(int i, int i2, String str, String str2, int i3) {
    }

    @Override
    public void updateProcessState(int i, String str, int i2) {
        virtualProcessManager.onPackageRemoved(i, str, i2);
    }

    @Override
    public void restartLauncherStubActivity(Intent intent, String str, int i) {
    }

    @Override
    public void onActivityOnNewIntent(ActivityInfo activityInfo, ActivityInfo activityInfo2, Intent intent, int i) {
    }

    @Override
    public void onActivityDestroy(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i) {
        virtualProcessManager.onActivityLaunched(Binder.getCallingPid(), Binder.getCallingUid(), activityInfo, activityInfo2, iBinder, i);
    }

    @Override
    public void onActivityCreated(ActivityInfo activityInfo, ActivityInfo activityInfo2, IBinder iBinder, int i, int i2) {
        virtualProcessManager.onActivityProcessChanged(Binder.getCallingPid(), Binder.getCallingUid(), activityInfo, activityInfo2, iBinder, 0, i2);
    }

    @Override
    public void onProviderCreated(ProviderInfo providerInfo, ProviderInfo providerInfo2, int i) {
        virtualProcessManager.onProviderChanged(Binder.getCallingPid(), Binder.getCallingUid(), providerInfo, providerInfo2, i);
    }

    @Override
    public void onServiceDestroy(ServiceInfo serviceInfo, ServiceInfo serviceInfo2, int i) {
        virtualProcessManager.onServiceChanged(Binder.getCallingPid(), Binder.getCallingUid(), serviceInfo, serviceInfo2, i);
    }

    @Override
    public void registerIntentSender(IBinder iBinder, Intent[] intentArr, String str, int i) {
        virtualProcessManager.onIntentsSent(iBinder, intentArr, str, i);
    }

    @Override
    public void unbindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, int i) {
        virtualProcessManager.attachProcess(iProcessBridge, request, iBinder, i);
    }

    @Override
    public void bindService(IProcessBridge iProcessBridge, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder iBinder, ComponentName componentName, int i) {
        virtualProcessManager.attachComponent(iProcessBridge, request, iBinder, componentName, i);
    }

    @Override
    public void setClientCallback(IClientCallback clientCallback, int i) {
    }

    @Override
    public void addMainBinder(String str, IBinder iBinder, int i) {
    }

    @Override
    public void addMainBinderForProcess(String str, IBinder iBinder, String str2, int i) {
    }

    /** Deletes a clone's data folder (PluginDirHelper.getDataPath), or a folder in it, and tells the observer. */
    private void clearData(String packageName, String folder, IPluginCallback callback, int userId) throws RemoteException {
        boolean clone = findPackage(packageName, userId) != null;
        if (clone) {
            deleteDir(new File(PluginDirHelper.getDataPath(context, userId, packageName), folder));
        }
        if (callback != null) {
            callback.notifyRemoveCompleted(packageName, clone);
        }
    }

    @Override
    public void deleteApplicationCacheFiles(String str, IPluginCallback callback, int i) throws RemoteException {
        clearData(str, "cache", callback, i);
    }

    @Override
    public void finishReceiver(String str, PendingResultInfo pendingResultInfo, int i) {
        // the clone's manifest receiver is done: the host's broadcast that StaticReceiverProxy holds open ends
        pendingResultInfo.buildPendingResult().finish();
    }

    @Override
    public void removeMainBinderByName(String str, String str2, int i) {
    }

    @Override
    public void onServiceCreated(String str, String str2, ServiceInfo serviceInfo, int i) {
    }

    @Override
    public void unRegisterReceiver(String str, String str2, IBinder iBinder, int i) {
    }

    @Override
    public void setPluginFlags(String str, boolean z, boolean z2, int i) {
    }

    @Override
    public void unInstallGoogleFramework(boolean z, int i) {
    }

    @Override
    public boolean isUserRunning(int i, boolean z) {
        return false;
    }

    @Override
    public boolean stopService(Intent intent, com.dralerio.droidplugin.pm.ComponentRequest request, int i, int i2) {
        return virtualProcessManager.isIntentAllowed(intent, request, i, i2);
    }

    @Override
    public boolean checkPermissionForBinder(IServiceCallback2 iServiceCallback2, IBinder iBinder, int i) {
        // a stub process registers its callback so its death clears its records (onProcessDied)
        return virtualProcessManager.registerCallback(Binder.getCallingPid(), Binder.getCallingUid(), iServiceCallback2, iBinder, i);
    }

    @Override
    public boolean postNotification(String str, int i, String str2, Notification notification, int i2) {
        // a clone's notification goes up under the host, named as the clone's tile
        String label = null;
        Cursor c = null;
        try {
            c = context.getContentResolver().query(PluginContract.CONTENT_URI, new String[] {PluginContract.COLUMN_MUTIPLE_NAME},
                    "package_name=? AND groupid=?", new String[] {str, String.valueOf(i2)}, null);
            label = c != null && c.moveToFirst() ? c.getString(0) : null;
        } finally {
            IoUtils.closeQuietly(c);
        }
        if (label == null || findPackage(str, i2) == null) {
            return false;
        }
        notification.extras.putString(Notification.EXTRA_SUBSTITUTE_APP_NAME, label);
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(str + ":" + i2 + (str2 != null ? ":" + str2 : ""), i, notification);
        return true;
    }

    @Override
    public int checkSignatures(String str, String str2, int i) {
        PackageInfo first = archive(findPackage(str, i), PackageManager.GET_SIGNATURES);
        PackageInfo second = archive(findPackage(str2, i), PackageManager.GET_SIGNATURES);
        if (first == null || second == null) {
            return PackageManager.SIGNATURE_UNKNOWN_PACKAGE;
        }
        return java.util.Arrays.equals(first.signatures, second.signatures) ? PackageManager.SIGNATURE_MATCH : PackageManager.SIGNATURE_NO_MATCH;
    }

    @Override
    public int startActivityByService(String str, String str2, Intent intent, int i) {
        return 0;
    }

    @Override
    public ComponentName getCallingActivity(IBinder iBinder, int i) {
        return virtualProcessManager.getComponentForBinder(iBinder, i);
    }

    @Override
    public ActivityInfo getReceiverInfo(ComponentName componentName, int i, int i2) {
        List<ResolveInfo> found = queryComponents(new Intent().setComponent(componentName), PackageManager.GET_RECEIVERS, i2);
        return found.isEmpty() ? null : found.get(0).activityInfo;
    }

    @Override
    public PermissionInfo getPermissionInfo(String name, int flags, int userId) {
        for (PermissionInfo info : permissions(userId)) {
            if (info.name.equals(name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * The permissions that the clones of a user declare.
     */
    private List<PermissionInfo> permissions(int userId) {
        List<PermissionInfo> result = new ArrayList<PermissionInfo>();
        List<PackageInfo> installed;
        synchronized (packages) {
            installed = new ArrayList<PackageInfo>(userPackages(userId).values());
        }
        for (PackageInfo pkg : installed) {
            PackageInfo info = archive(pkg, PackageManager.GET_PERMISSIONS);
            for (int i = 0; info != null && info.permissions != null && i < info.permissions.length; i++) {
                result.add(info.permissions[i]);
            }
        }
        return result;
    }

    @Override
    public ResolveInfo resolveService(int i, Intent intent, String str, int i2, int i3) {
        List<ResolveInfo> found = queryComponents(intent, PackageManager.GET_SERVICES, i3);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public IBinder getAccountManager(int i) {
        return null;
    }

    @Override
    public List queryIntentServices(Intent intent, String resolvedType, int flags, int userId) {
        return queryComponents(intent, PackageManager.GET_SERVICES, userId);
    }

    @Override
    public void clearApplicationUserData(String str, IPluginCallback callback, int i) throws RemoteException {
        clearData(str, "", callback, i);
    }

    @Override
    public boolean handleOemEvent(Intent intent, int i) {
        return false;
    }

    @Override
    public ResolveInfo resolveActivityIntent(int i, Intent intent, String str, int i2, int i3) {
        List<ResolveInfo> found = queryComponents(intent, PackageManager.GET_ACTIVITIES, i3);
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public ServiceInfo getServiceInfo(ComponentName componentName, int i, int i2) {
        ResolveInfo found = resolveService(-1, new Intent().setComponent(componentName), null, i, i2);
        return found != null ? found.serviceInfo : null;
    }

    @Override
    public IBinder getUserManager(int i) {
        return null;
    }

    @Override
    public List getPackageNameByPid(int i, int i2) {
        return virtualProcessManager.listProcesses(i, i2);
    }

    @Override
    public List queryIntentContentProviders(Intent intent, String resolvedType, int flags, int userId) {
        return queryComponents(intent, PackageManager.GET_PROVIDERS, userId);
    }

    @Override
    public List queryPermissionsByGroup(String group, int flags, int userId) {
        List<PermissionInfo> result = new ArrayList<PermissionInfo>();
        for (PermissionInfo info : permissions(userId)) {
            if (group == null ? info.group == null : group.equals(info.group)) {
                result.add(info);
            }
        }
        return result;
    }

    @Override
    public void preventForwardResult(IBinder iBinder, int i) {
    }

    @Override
    public int getVUidForIntentSender(IBinder iBinder, int i) {
        return virtualProcessManager.getProcessIdForBinder(iBinder, i);
    }

    @Override
    public PermissionGroupInfo getPermissionGroupInfo(String str, int i, int i2) {
        return permissionGroups.get(i2 + "/" + str);
    }

    @Override
    public ProviderInfo getProviderInfo(ComponentName componentName, int i, int i2) {
        List<ResolveInfo> found = queryComponents(new Intent().setComponent(componentName), PackageManager.GET_PROVIDERS, i2);
        return found.isEmpty() ? null : found.get(0).providerInfo;
    }

    @Override
    public String getIntentSenderActivityBridge(int i) {
        return null;
    }

    @Override
    public List getAllPermissionGroups(int i, int i2) {
        List<PermissionGroupInfo> groups = new ArrayList<PermissionGroupInfo>();
        for (Map.Entry<String, PermissionGroupInfo> entry : permissionGroups.entrySet()) {
            if (entry.getKey().startsWith(i2 + "/")) {
                groups.add(entry.getValue());
            }
        }
        return groups;
    }

    @Override
    public List resolveReceiver(int i, Intent intent, String str, int i2, int i3) {
        return queryReceivers(i, intent, str, i2, i3);
    }

    @Override
    public List queryIntentReceivers(Intent intent, String resolvedType, int flags, int userId) {
        return queryComponents(intent, PackageManager.GET_RECEIVERS, userId);
    }

    @Override
    public boolean killApplicationProcess(String str, int i) {
        return virtualProcessManager.getUidByPackage(str, i) > 0;
    }

    @Override
    public Bundle getPluginExtras(int i) {
        return null;
    }

    @Override
    public String getPackageForIntentSender(IBinder iBinder, int i) {
        return virtualProcessManager.getPackageForBinder(iBinder, i);
    }

    @Override
    public boolean checkPluginExistsByPluginName(String str, int i) {
        return false;
    }

    @Override
    public Bundle getPluginConfig(int i) {
        return null;
    }

    @Override
    public void forceStopPackage(String str, int i) {
        virtualProcessManager.getUidByPackage(str, i);
    }

    @Override
    public String[] getPackagesForUid(int i, int i2) {
        List<String> found = new ArrayList<String>();
        synchronized (packages) {
            for (PackageInfo info : userPackages(i2).values()) {
                if (info.applicationInfo.uid == i) {
                    found.add(info.packageName);
                }
            }
        }
        return found.isEmpty() ? null : found.toArray(new String[found.size()]);
    }

    @Override
    public int getVirtualUid(String str, int i, int i2) {
        return getPluginUid(str, i2);
    }

    @Override
    public List getAllNotificationInterceptApp(int i) {
        return null;
    }

    @Override
    public int getCurrentGoogleFrameworkState(int i) {
        // 1: the framework is installed in the space, its core package a clone there (PluginSettings)
        return findPackage(PluginSettings.GMS_PACKAGE, i) != null ? 1 : 0;
    }

    @Override
    public void setNotificationInterceptState(String str, int i, int i2) {
    }

    @Override
    public boolean isInstallerWorking(int i) {
        return PluginInstaller.getStatus() > 0;
    }

    @Override
    public boolean isPackageInstalling(String str, int i) {
        return PluginInstaller.handler.isPending(context, str);
    }

    @Override
    public Intent getLaunchIntentForPackage(String str, int i) {
        String activity = findPackage(str, i) != null ? launchActivities.get(i + "/" + str) : null;
        return activity == null ? null : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(str, activity);
    }

    @Override
    public void manualInstallGoogleFramework(int i) {
    }

    @Override
    public int getUidForSharedUser(String str, int i) {
        synchronized (packages) {
            for (PackageInfo info : userPackages(i).values()) {
                if (info.sharedUserId != null && info.sharedUserId.equals(str)) {
                    return info.applicationInfo.uid;
                }
            }
        }
        // as the system answers a name that no package has
        return -1;
    }

    @Override
    public int getNotificationInterceptState(String str, int i) {
        return 0;
    }

    @Override
    public ComponentName[] getTargetServiceByStub(String str, int i) {
        return virtualProcessManager.queryComponents(str, i);
    }

    @Override
    public int forceKillApps(String str, int i) {
        return virtualProcessManager.getUidByPackage(str, i);
    }

    @Override
    public int getInstallType(String str, int i) {
        return 0;
    }

    @Override
    public String[] getSharedPackages(String str, int i) {
        return null;
    }

    @Override
    public void killBackgroundProcesses(String str, int i) {
        virtualProcessManager.getUidByPackage(str, i);
    }

    @Override
    public msdocker.ParceledList getRunningAppProcesses(String str, int i) {
        return virtualProcessManager.getProcessRecord(str, i);
    }

    @Override
    public com.dralerio.droidplugin.client.PermissionGroup getAppProperty(String str, int i) {
        return null;
    }

    @Override
    public int getPluginUid(String packageName, int userId) {
        PackageInfo info = findPackage(packageName, userId);
        return info != null ? info.applicationInfo.uid : 0;
    }

    @Override
    public com.dralerio.droidplugin.client.PackageInfoEntry getDexPatch(String str, int i) {
        return null;
    }

    @Override
    public void resetForceKillApp(String str, int i) {
    }

    @Override
    public void removeMainBinder(String str, int i) {
    }

    private ActivityInfo resolveActivity(Intent intent, int userId) {
        ResolveInfo found = resolveActivityIntent(-1, intent, null, 0, userId);
        return found != null ? found.activityInfo : null;
    }

    /** 0 (SIGNATURE_MATCH) when two clones are signed alike: they may share a stub process. */
    int comparePackages(String packageName, String otherPackage, int userId) {
        return checkSignatures(packageName, otherPackage, userId);
    }

    /** Two clones share a process only under one shared user id. */
    boolean canShareProcess(String packageName, String otherPackage, int userId) {
        PackageInfo first = findPackage(packageName, userId);
        PackageInfo second = findPackage(otherPackage, userId);
        return first != null && second != null && first.sharedUserId != null && first.sharedUserId.equals(second.sharedUserId);
    }

    /** Asks every stub process of the user to exit. */
    void stopUid(int userId) {
        virtualProcessManager.containsPackages(java.util.Collections.emptySet(), userId);
    }

    void notifyProcessDied(int userId, String packageName, int pid) {
        Logger.i(TAG, "process died: " + packageName + " pid " + pid + " user " + userId);
    }
}
