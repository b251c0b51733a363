/*
 * Tracks, for each integer key (usually a user id), the stub processes that host plugin
 * components, and routes plugin requests and lifecycle reports to per-key helpers:
 * StubProcessManager for process records, StubProcessManager2 for picking stubs, ActivityStack for
 * the virtual activity stack, BroadcastCenter for receivers and ServiceRecordStore for service
 * records. Nearly every method first creates the helper it needs if the key has none. The resolve
 * and select methods lock this and then syncLock, pick a stub with acquireStub and record the
 * requesting package; when StubRegistry reports five or fewer free stubs, other processes are
 * first asked to exit. Lifecycle callbacks update those records, and some requests post Messages
 * to handler to run later. setPluginManager has to run first, since it builds key 0's helpers,
 * reads the window style indices and starts the timer.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.Binder;

import com.dralerio.droidplugin.PluginApplication;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import msdocker.ParceledList;
import msdocker.PluginIntentInfo;
import msdocker.PluginPackageInfo;

public class VirtualProcessManager extends PluginHostBase
{
    static final String TAG = VirtualProcessManager.class.getSimpleName();

    /**
     * Created on first use in scheduleTimer and then runs GuardPerformanceTask on a schedule.
     */
    private Timer timer;
    /**
     * Key to StubProcessManager2. acquireStub on it picks the stub process for every resolve and
     * select call, and onProcessDied and onServiceStopped report process death and binding to it.
     */
    private HashMap providerRecords = new HashMap();
    /**
     * Key to StubProcessManager holding the StubProcessRecord entries of running stub processes.
     * Most methods key it by user id, but registerProcess, attachComponent, attachProcess and
     * isIntentAllowed key it by calling pid, and registerReceiverForPlugin keys it by calling uid,
     * so all of these share one map.
     */
    private HashMap processRecords = new HashMap();
    /**
     * Key to ActivityStack, each built over the StubProcessManager stored under the same key; a
     * stack created before that manager exists is given null.
     */
    private HashMap activityRecords = new HashMap();
    private HashMap receiverRecords = new HashMap();
    /**
     * User id to a map from plugin activity class name to the IActivityCallback binder stored by
     * startActivityForPlugin; onActivityProcessChanged calls onActivityCreate on it once and then
     * drops it.
     */
    private HashMap activityBinders = new HashMap();
    private HashMap serviceRecords = new HashMap();
    /**
     * User id to a list of ComponentKey for starts made by selectActivity. A key leaves the list
     * when the activity reports back through removeStartActivityRecord, or when
     * recordStartActivity finds it older than 300000 ms (five minutes) and reports it as failed.
     */
    private HashMap startActivityHistory = new HashMap();
    private Handler handler = new ServiceEventHandler(this);
    /**
     * Indices into windowStyleable for three window attributes, read by reflection; each stays 0
     * if the lookup fails.
     */
    private int windowTranslucentAttr;
    private int windowFloatingAttr;
    private int windowWallpaperAttr;
    private int[] windowStyleable;
    /**
     * Only used as the monitor of the stub-picking blocks; its boolean value is never read or
     * changed.
     */
    private volatile AtomicBoolean syncLock = new AtomicBoolean(false);

    public VirtualProcessManager(Context context)
    {
        super(context);
    }

    /**
     * Builds helpers for key 0 only (the loop runs once with i = 0), so other users get theirs on
     * first use. Here the ServiceRecordStore is loaded with load(-1, null), whereas stores created
     * on first use later skip that call. Each call also schedules one more task on the same Timer.
     */
    @Override
    public void setPluginManager(PluginManagerService pluginManagerService)
    {
        super.setPluginManager(pluginManagerService);
        // Style lookup in selectActivity goes through StyleCache, so it is set up before any
        // request is served.
        StyleCache.init(this.context);
        int i = 0;
        while(i < 1)
        {
            this.providerRecords.put(i, new StubProcessManager2().init(this.context, i));
            this.processRecords.put(i, new StubProcessManager().init(this.context, i));
            // The ActivityStack takes the StubProcessManager just put into processRecords, so this
            // step comes after that put.
            this.activityRecords.put(i, new ActivityStack((StubProcessManager)this.processRecords.get(i), this.context, i));
            this.receiverRecords.put(i, new BroadcastCenter(this.context, this.pluginManager, this, i));
            this.serviceRecords.put(i, new ServiceRecordStore(this.context, i).load(-1, null));
            i += 1;
        }
        loadWindowStyleable();
        scheduleTimer();
    }

    /**
     * Reads the hidden platform class com.android.internal.R$styleable through reflection: the
     * Window int array is the attribute set later handed to obtainStyle, and the three Window_*
     * ints are positions within it used with getBoolean. A ClassNotFoundException or
     * IllegalAccessException is printed and leaves the fields at their defaults (null array, zero
     * indices).
     */
    private void loadWindowStyleable()
    {
        try
        {
            Class styleableClazz = Class.forName("com.android.internal.R$styleable");
            windowStyleable = ((int[]) IntentFieldAccessor.readStaticField(styleableClazz, "Window"));
            windowTranslucentAttr = (Integer) IntentFieldAccessor.readStaticField(styleableClazz, "Window_windowIsTranslucent");
            windowFloatingAttr = (Integer) IntentFieldAccessor.readStaticField(styleableClazz, "Window_windowIsFloating");
            windowWallpaperAttr = (Integer) IntentFieldAccessor.readStaticField(styleableClazz, "Window_windowShowWallpaper");
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on this. After making sure the helpers exist, removes the dead pid/uid record
     * and its activities; if that record had a process name, a stub process name and still held
     * components, StubProcessManager2.touchProcess is told its stub id and process name. Receivers
     * of the pid are then dropped, the plugin manager is notified with the record's first package,
     * the early-death report runs, and the base class handles the death last.
     */
    @Override
    protected synchronized void onProcessDied(int pid, int uid, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        if (!this.activityRecords.containsKey(userId))
        {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager)this.processRecords.get(userId), this.context, userId));
        }
        if (!this.receiverRecords.containsKey(userId)) {
            this.receiverRecords.put(userId, new BroadcastCenter(this.context, this.pluginManager, this, userId));
        }

        // Returns the removed record, or null when this pid/uid was not tracked; the steps below
        // that need it check for null first.
        StubProcessRecord record = ((StubProcessManager)this.processRecords.get(userId)).removeRecord(pid, uid);
        ((ActivityStack)this.activityRecords.get(userId)).removeActivitiesByPid(pid, uid);
        if ((record != null) && (record.processName != null) && (record.stubProcessName != null) && (record.hasComponents()))
        {
            if (!this.providerRecords.containsKey(userId)) {
                this.providerRecords.put(userId, new StubProcessManager2().init(this.context, userId));
            }
            ((StubProcessManager2)this.providerRecords.get(userId)).touchProcess(record.stubId, record.processName);
        }
        ((BroadcastCenter)this.receiverRecords.get(userId)).removeReceiversByPid(pid);
        // Only the first entry of the record's package list is passed on.
        if (record != null) {
            this.pluginManager.notifyProcessDied(userId, (String)record.getPackages().get(0), pid);
        }
        reportLaunchException(record);
        super.onProcessDied(pid, uid, userId);
    }

    /**
     * Counts a launch_exception event when the process died less than 5000 ms after its create
     * time and one of its packages equals its process name ignoring case. For example, a record
     * created at t with process name example.app and package example.app reports if it dies at t +
     * 3000 but not at t + 6000; one whose only package differs from the process name never
     * reports.
     */
    private void reportLaunchException(StubProcessRecord record)
    {
        if ((record != null) && (System.currentTimeMillis() - record.getCreateTime() < 5000L))
        {
            boolean matched = false;
            Iterator iterator = record.getPackages().iterator();
            while (iterator.hasNext())
            {
                String pkg = (String)iterator.next();
                if ((pkg != null) && (pkg.equalsIgnoreCase(record.getProcessName())))
                {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                EventAnalytics.onEvent(PluginApplication.getAppContext(), "launch_exception", record.getProcessName(), 1);
            }
        }
    }

    /**
     * A call from the host's own pid returns false without reaching the base class; only other
     * processes register.
     */
    @Override
    public boolean registerCallback(int callingPid, int callingUid, IServiceCallback2 callback, IBinder binder, int userId)
    {
        boolean registered = false;
        if (callingPid != android.os.Process.myPid())
        {
            registered = super.registerCallback(callingPid, callingUid, callback, binder, userId);
            Logger.i(TAG, "registerApplicationCallback callingPid : %d,  curPid %d", new Object[] { Integer.valueOf(callingPid), Integer.valueOf(DockerService.hostPid) });
        }
        return registered;
    }

    /**
     * Takes this and then syncLock, the same order as resolveServiceInfo, selectActivity and
     * resolveActivityInfo. If five or fewer stubs are free, other processes are asked to exit
     * before acquireStub runs. The chosen stub's ProviderInfo is recorded for the request's
     * package and returned.
     */
    @Override
    public synchronized ProviderInfo resolveProviderInfo(int callingPid, int callingUid, com.dralerio.droidplugin.pm.ComponentRequest request, int userId)
    {
        synchronized (syncLock) {
            checkDeadProcesses();
            if (!providerRecords.containsKey(userId)) {
                providerRecords.put(userId, new StubProcessManager2().init(context, userId));
            }
            if (!processRecords.containsKey(userId)) {
                processRecords.put(userId, new StubProcessManager().init(context, userId));
            }

            // With a free count of, say, 3, killOtherProcesses runs with 3 and stops once 3 plus
            // the number of processes it has asked to exit goes above 5.
            int freeNum = StubRegistry.countFreeStubs(120);
            if (freeNum <= 5) {
                killOtherProcesses(freeNum, userId, request.packageName);
            }
            ProcessRecord processRecord = ((StubProcessManager2) providerRecords.get(userId)).acquireStub(request.processName);
            if (processRecord == null) {
                // sneakyThrow throws the RemoteException itself without the method declaring it;
                // the throw keyword in front only ends the path for Java's flow analysis.
                throw sneakyThrow(createRemoteException("没有可用的进程了"));
            }
            ProviderInfo info = processRecord.getProviderInfo();
            ((StubProcessManager) processRecords.get(userId)).addProcessPackage(info, request);
            return info;
        }
    }

    @Override
    public ServiceInfo selectService(int callingPid, int callingUid, ServiceInfo serviceInfo, int userId)
    {
        return null;
    }

    /**
     * Returns whatever getRunningAppProcesses2 reports for the package under this user.
     */
    @Override
    public ParceledList getProcessRecord(String packageName, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        return ((StubProcessManager)this.processRecords.get(userId)).getRunningAppProcesses2(packageName);
    }

    /**
     * Same stub-picking steps as resolveProviderInfo, but the stub's ServiceInfo is what gets
     * recorded and returned.
     */
    @Override
    public synchronized ServiceInfo resolveServiceInfo(int callingPid, int callingUid, com.dralerio.droidplugin.pm.ComponentRequest request, int userId)
    {
        synchronized (syncLock) {
            checkDeadProcesses();
            if (!providerRecords.containsKey(userId)) {
                providerRecords.put(userId, new StubProcessManager2().init(context, userId));
            }
            if (!processRecords.containsKey(userId)) {
                processRecords.put(userId, new StubProcessManager().init(context, userId));
            }

            int freeCount = StubRegistry.countFreeStubs(120);
            if (freeCount <= 5) {
                killOtherProcesses(freeCount, userId, request.packageName);
            }
            ProcessRecord processRecord = ((StubProcessManager2) providerRecords.get(userId)).acquireStub(request.processName);
            if (processRecord == null) {
                throw sneakyThrow(createRemoteException("没有可用的进程了"));
            }
            StubProcessManager stubProcessManager = (StubProcessManager) processRecords.get(userId);
            // Only a stub process not yet known to the manager gets the request's package; later
            // services placed in the same stub keep the first mapping.
            if (!stubProcessManager.containsProcess(processRecord.stubName)) {
                stubProcessManager.addProcessPackage(processRecord.serviceInfo, request);
            }
            return processRecord.serviceInfo;
        }
    }

    /**
     * RemoteException is built without a message, and the text is carried instead by a
     * RuntimeException set as its cause.
     */
    private RemoteException createRemoteException(String message) {
        RemoteException remoteException = new RemoteException();
        remoteException.initCause(new RuntimeException(message));
        return remoteException;
    }

    /**
     * Called when a plugin activity is placed in a process. The pending start record is cleared,
     * then the activity is recorded in the process and pushed onto the stack under this lock. If
     * startActivityForPlugin stored a callback for this real activity class name, it receives
     * onActivityCreate and is removed, so it fires once per stored callback.
     */
    @Override
    public void onActivityProcessChanged(int callingPid, int callingUid, ActivityInfo pluginActivity, ActivityInfo realActivity, IBinder binder, int flags, int userId) {
        removeStartActivityRecord(realActivity.name, realActivity.packageName, userId);
        synchronized (this) {
            if (!this.processRecords.containsKey(userId)) {
                this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
            }
            if (!this.activityRecords.containsKey(userId)) {
                this.activityRecords.put(userId, new ActivityStack((StubProcessManager) processRecords.get(userId), this.context, userId));
            }
            ((StubProcessManager) this.processRecords.get(userId)).addActivity(callingPid, callingUid, pluginActivity, realActivity);
            ((ActivityStack) this.activityRecords.get(userId)).addNodeToStack(pluginActivity, realActivity, callingPid, binder, flags);
        }
        // activityBinders is read and changed here outside the synchronized block above.
        Map callbacks = (Map) this.activityBinders.get(userId);
        if (callbacks == null) {
            return;
        }
        IBinder callbackBinder = (IBinder) callbacks.get(realActivity.name);
        if (callbackBinder != null) {
            IActivityCallback activityCallback = IActivityCallback.Stub.asInterface(callbackBinder);
            try {
                activityCallback.onActivityCreate();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            callbacks.remove(realActivity.name);
        }
    }

    /**
     * Updates the process entry and removes the activity's node from the stack.
     */
    @Override
    public void onActivityLaunched(int callingPid, int callingUid, ActivityInfo pluginActivity, ActivityInfo realActivity, IBinder binder, int userId) {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager) processRecords.get(userId), this.context, userId));
        }
        ((StubProcessManager) this.processRecords.get(userId)).updateActivity(callingPid, callingUid, pluginActivity, realActivity);
        ((ActivityStack) this.activityRecords.get(userId)).removeNodeFromStack(pluginActivity, realActivity, callingPid, binder);
        checkDeadProcesses();
    }

    /**
     * Clears the pending start record first, then records the activity in its process; the
     * activity stack is not touched here.
     */
    @Override
    public void onActivityStopped(int callingPid, int callingUid, ActivityInfo pluginActivity, ActivityInfo realActivity, Intent intent, int userId)
    {
        removeStartActivityRecord(realActivity.name, realActivity.packageName, userId);
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        ((StubProcessManager) this.processRecords.get(userId)).addActivity(callingPid, callingUid, pluginActivity, realActivity);
    }

    /**
     * Records the bound service under its stub and target process names.
     */
    @Override
    public void onServiceBound(int callingPid, int callingUid, String stubProcessName, String targetProcessName, ServiceInfo serviceInfo, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        ((StubProcessManager) this.processRecords.get(userId)).addService(callingPid, callingUid, stubProcessName, targetProcessName, serviceInfo);
    }

    /**
     * Replaces the recorded stub-to-target service pairing for the caller's process.
     */
    @Override
    public void onServiceChanged(int callingPid, int callingUid, ServiceInfo stubServiceInfo, ServiceInfo targetServiceInfo, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        ((StubProcessManager) this.processRecords.get(userId)).updateService(callingPid, callingUid, stubServiceInfo, targetServiceInfo);
        checkDeadProcesses();
    }

    /**
     * Records the provider pairing in the caller's process entry.
     */
    @Override
    public void onProviderChanged(int callingPid, int callingUid, ProviderInfo stubProviderInfo, ProviderInfo targetProviderInfo, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        ((StubProcessManager) this.processRecords.get(userId)).addProvider(callingPid, callingUid, stubProviderInfo, targetProviderInfo);
    }

    /**
     * Synchronized on this. addBinderRecord returns the caller's process record, whose stub id is
     * then reported to StubProcessManager2 as alive for the target process. When getSiblingRecords
     * returns one or more records for it, a same_target_item event is counted with their number as
     * the value.
     */
    @Override
    public synchronized void onServiceStopped(int callingPid, int callingUid, String stubProcessName, String targetProcessName, String targetPackage, IBinder client, int processUid, int userId)
    {
        Logger.v(TAG, "cpid = " + callingPid + " cuid = " + callingUid + " stubProc = " + stubProcessName + " targProc = " + targetProcessName + " targPack = " + targetPackage + " client = " + client);
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubProcessManager = (StubProcessManager)this.processRecords.get(userId);
        StubProcessRecord record = stubProcessManager.addBinderRecord(callingPid, stubProcessName, targetProcessName, targetPackage, client, processUid);

        if (!this.providerRecords.containsKey(userId)) {
            this.providerRecords.put(userId, new StubProcessManager2().init(this.context, userId));
        }
        ((StubProcessManager2)this.providerRecords.get(userId)).onProcessAlive(record.stubId, targetProcessName);
        List svcs = stubProcessManager.getSiblingRecords(record);
        if ((svcs != null) && (svcs.size() > 0)) {
            EventAnalytics.onEvent(PluginApplication.getAppContext(), "same_target_item", targetProcessName, svcs.size());
        }
    }

    /**
     * The packages for the pid are returned in a new ArrayList, so changes by the caller do not
     * reach the manager's collection.
     */
    @Override
    public List listProcesses(int pid, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubProcessManager = (StubProcessManager)this.processRecords.get(userId);
        return new ArrayList(stubProcessManager.getPackagesByPid(pid));
    }

    /**
     * Chooses the stub activity for a plugin activity. Theme attributes decide between the
     * translucent and opaque stub variant, a stub process is picked as in the other resolve
     * methods, and the stack works out the launch flags. The returned copy of the stub
     * ActivityInfo carries those flags in launchMode, and the start is logged in
     * startActivityHistory until the activity reports back.
     */
    @Override
    public synchronized ActivityInfo selectActivity(int callingPid, int callingUid, ActivityInfo info, Intent intent, IBinder token, int flags, int userId) {
        boolean isTranslucent = false;
        boolean isFloating = false;
        boolean showWallpaper = false;
        // The style is looked up by the plugin's package and theme resource id with the Window
        // attribute set read in loadWindowStyleable; when no style or attributes come back, all
        // three flags stay false.
        StyleEntry styleEntry = StyleCache.getInstance().obtainStyle(info.packageName, info.theme, this.windowStyleable);
        if ((styleEntry != null) && (styleEntry.attributes != null)) {
            isTranslucent = styleEntry.attributes.getBoolean(this.windowTranslucentAttr, false);
            isFloating = styleEntry.attributes.getBoolean(this.windowFloatingAttr, false);
            showWallpaper = styleEntry.attributes.getBoolean(this.windowWallpaperAttr, false);
        }
        // Any one of the three attributes selects the translucent stub; for example, a dialog-like
        // theme with windowIsFloating true and windowIsTranslucent false still gets it.
        boolean translucentStub = (isTranslucent) || (isFloating) || (showWallpaper);
        synchronized (this.syncLock) {
            if (!this.providerRecords.containsKey(userId)) {
                providerRecords.put(userId, new StubProcessManager2().init(this.context, userId));
            }
            if (!this.processRecords.containsKey(userId)) {
                this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
            }
            if (!this.activityRecords.containsKey(userId)) {
                this.activityRecords.put(userId, new ActivityStack((StubProcessManager) processRecords.get(userId), this.context, userId));
            }
            int freeNum = StubRegistry.countFreeStubs(120);
            if (freeNum <= 5) {
                killOtherProcesses(freeNum, userId, info.packageName);
            }
            ProcessRecord processRecord = ((StubProcessManager2) providerRecords.get(userId)).acquireStub(info.processName);
            if (processRecord == null) {
                throw sneakyThrow(createRemoteException("没有可用的进程了"));
            }
            // The translucent flag picks which of the stub's two ActivityInfo variants is used.
            ActivityInfo stubInfo = processRecord.getActivityInfoByTheme(translucentStub);
            int launchFlags;
            // The first activity in a stub process not yet recorded registers the package and goes
            // through onActivityLaunch. Later ones only get launch flags resolved against the
            // existing stack.
            if (!((StubProcessManager) processRecords.get(userId)).containsProcess(processRecord.stubName)) {
                ((StubProcessManager) processRecords.get(userId)).addProcessPackage(stubInfo, new com.dralerio.droidplugin.pm.ComponentRequest(info));
                launchFlags = ((ActivityStack) activityRecords.get(userId)).onActivityLaunch(stubInfo, intent, info, token, flags);
            } else {
                launchFlags = ((ActivityStack) activityRecords.get(userId)).resolveLaunchMode(intent, info, stubInfo, token, flags);
            }
            // The intent flags travel in the launchMode field of a copy, which leaves the
            // ActivityInfo obtained from processRecord unchanged.
            ActivityInfo result = new ActivityInfo(stubInfo);
            result.launchMode = launchFlags;
            // Records the component of the caller's intent; a null component still runs the expiry
            // pass but adds nothing.
            recordStartActivity(intent.getComponent(), userId);
            return result;
        }
    }

    /**
     * Walks the list from the end so that removing an entry does not shift the entries still to be
     * visited. An entry is reported as start_activity_fail and removed only when strictly more
     * than 300000 ms old: one stored at time 0 survives a call at 300000 and is reported at
     * 300001. The new key is then appended, creating the list on the user's first start.
     */
    private synchronized void recordStartActivity(ComponentName component, int userId) {
        long now = System.currentTimeMillis();
        if (this.startActivityHistory.containsKey(userId)) {
            for (int i = ((List) this.startActivityHistory.get(userId)).size() - 1; i >= 0; i--) {
                ComponentKey componentKey = (ComponentKey) ((List) this.startActivityHistory.get(userId)).get(i);
                if (now - componentKey.time > 300000L) {
                    EventAnalytics.onEvent(PluginApplication.getAppContext(), "start_activity_fail", componentKey.toString(), 1);
                    ((List) this.startActivityHistory.get(userId)).remove(componentKey);
                    Logger.d(TAG, "report start activity fail:" + componentKey.toString());
                }
            }
        }
        if (component != null) {
            if (this.startActivityHistory.containsKey(userId)) {
                ((List) this.startActivityHistory.get(userId)).add(new ComponentKey(this, now, component, userId));
            } else {
                List keys = new ArrayList();
                keys.add(new ComponentKey(this, now, component, userId));
                this.startActivityHistory.put(userId, keys);
            }
        }
    }

    /**
     * Removes only the first key matching both package and class name, so after two starts of the
     * same activity one key stays until another report or the age limit removes it.
     */
    private synchronized void removeStartActivityRecord(String className, String packageName, int userId) {
        List keys = (List) this.startActivityHistory.get(userId);
        if (keys == null) {
            return;
        }
        for (int i = 0; i < keys.size(); i++) {
            ComponentKey componentKey = (ComponentKey) keys.get(i);
            if (componentKey.packageName.equals(packageName) && componentKey.className.equals(className)) {
                keys.remove(i);
                return;
            }
        }
    }

    /**
     * Same stub-picking steps, returning the stub's receiver ActivityInfo. Here the
     * RemoteException is declared and thrown directly, and no checkDeadProcesses call comes first.
     */
    @Override
    public synchronized ActivityInfo resolveActivityInfo(com.dralerio.droidplugin.pm.ComponentRequest reqInfo, int userId) throws RemoteException
    {
        synchronized (syncLock) {
            if (!providerRecords.containsKey(userId)) {
                providerRecords.put(userId, new StubProcessManager2().init(context, userId));
            }
            if (!processRecords.containsKey(userId)) {
                processRecords.put(userId, new StubProcessManager().init(context, userId));
            }

            int freeNums = StubRegistry.countFreeStubs(120);
            if (freeNums <= 5)   {
                killOtherProcesses(freeNums, userId, reqInfo.packageName);
            }
            ProcessRecord processRecord = ((StubProcessManager2) providerRecords.get(userId)).acquireStub(reqInfo.processName);
            if (processRecord == null) {
                throw createRemoteException("没有可用的进程了");
            }
            ActivityInfo activityInfo = processRecord.getReceiverInfo();
            if (!((StubProcessManager) processRecords.get(userId)).containsProcess(processRecord.stubName)) {
                ((StubProcessManager) processRecords.get(userId)).addProcessPackage(activityInfo, reqInfo);
            }
            return activityInfo;
        }
    }

    /**
     * Finds the client binder registered for the request's component and returns its getPackageUid
     * answer for targetPkg. asInterface gives null for a null binder, so a missing binder or a
     * failed remote call both end in 0.
     */
    @Override
    public int registerProcess(IProcessBridge client, com.dralerio.droidplugin.pm.ComponentRequest request, String targetPkg, int callingPid)
    {
        Logger.i(TAG, "getMIMEType client:" + client + " service:" + targetPkg + " serviceInfo:" + (request != null ? request.toString() : null));
        if (!processRecords.containsKey(callingPid)) {
            processRecords.put(callingPid, new StubProcessManager().init(context, callingPid));
        }
        IBinder clientBinder = ((StubProcessManager)processRecords.get(callingPid)).getBinderByComponent(request);
        if (clientBinder == null) {
            Logger.w(TAG, "No find clientBinder");
        }
        IProcessBridge stub = IProcessBridge.Stub.asInterface(clientBinder);
        if (stub != null) {
            try {
                return stub.getPackageUid(targetPkg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Passes the client, binder and component on to addComponentBinding in the process found for
     * the request; nothing happens when no binder is found.
     */
    @Override
    public void attachComponent(IProcessBridge client, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder binder, ComponentName component, int callingPid)
    {
        Logger.i(TAG, "bindService IBinder:" + binder + " service:" + component + " serviceInfo:" + (request != null ? request.toString() : null));
        if (!processRecords.containsKey(callingPid)) {
            processRecords.put(callingPid, new StubProcessManager().init(context, callingPid));
        }
        IBinder clientBinder = ((StubProcessManager)processRecords.get(callingPid)).getBinderByComponent(request);
        if (clientBinder == null) {
            Logger.w(TAG, "No find clientBinder");
        }
        IProcessBridge stub = IProcessBridge.Stub.asInterface(clientBinder);
        if (stub != null) {
            try {
                stub.addComponentBinding(client, binder, component);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the client and binder on to addBinding in the process found for the request.
     */
    @Override
    public void attachProcess(IProcessBridge client, com.dralerio.droidplugin.pm.ComponentRequest request, IBinder binder, int callingPid)
    {
        Logger.i(TAG, "unbindService IBinder:" + binder + " serviceInfo:" + (request != null ? request.toString() : null));
        if (!processRecords.containsKey(callingPid)) {
            processRecords.put(callingPid, new StubProcessManager().init(context, callingPid));
        }
        IBinder clientBinder = ((StubProcessManager)processRecords.get(callingPid)).getBinderByComponent(request);
        if (clientBinder == null) {
            Logger.w(TAG, "No find clientBinder");
        }
        IProcessBridge stub = IProcessBridge.Stub.asInterface(clientBinder);
        if (stub != null) {
            try {
                stub.addBinding(client, binder);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns false for a null request, a missing client binder or a failed remote call; otherwise
     * asks that process whether the request's package/class component is bound for pid.
     */
    @Override
    public boolean isIntentAllowed(Intent taregtIntent, com.dralerio.droidplugin.pm.ComponentRequest request, int pid, int callingPid)
    {
        Logger.i(TAG, "stopService targetIntent:" + (taregtIntent != null ? taregtIntent.toString() : null) + " serviceInfo:" + (request != null ? request.toString() : null));

        if (request == null) {
            return false;
        } else {
            if (!processRecords.containsKey(callingPid)) {
                processRecords.put(callingPid, new StubProcessManager().init(context, callingPid));
            }
            IBinder clientBinder = ((StubProcessManager)processRecords.get(callingPid)).getBinderByComponent(request);
            if (clientBinder == null) {
                Logger.w(TAG, "No find clientBinder");
                return false;
            } else {
                IProcessBridge stub = IProcessBridge.Stub.asInterface(clientBinder);
                if (stub != null) {
                    try {
                        return stub.isComponentBound(new ComponentName(request.packageName, request.className), pid);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both processRecords and receiverRecords are keyed by callingUid here. The process is looked
     * up by actualProcessName; if none is found the result is null and nothing is registered. A
     * record with a null process name is only logged and still registered under that null name.
     */
    @Override
    public Intent registerReceiverForPlugin(int callingPid, String callingPackage, IntentFilter filter, IBinder binder, String hostProcessName, String requiredPermission, String actualProcessName, int callingUid)
    {
        Intent intent = null;
        if (!this.processRecords.containsKey(callingUid)) {
            this.processRecords.put(callingUid, new StubProcessManager().init(this.context, callingUid));
        }
        if (!this.receiverRecords.containsKey(callingUid)) {
            this.receiverRecords.put(callingUid, new BroadcastCenter(this.context, this.pluginManager, this, callingUid));
        }
        StubProcessRecord record = ((StubProcessManager)this.processRecords.get(callingUid)).findByProcessName(actualProcessName);
        if (record == null) {
            Logger.e(TAG, "No process to register receiver:" + callingPackage);
        } else {
            if (record.processName == null) {
                Logger.w(TAG, "addRegisterReceiver callingPid=%d  targetProcessName=null", new Object[] { Integer.valueOf(callingPid) });
            }
            intent = ((BroadcastCenter)this.receiverRecords.get(callingUid)).registerReceiver(callingPid, callingPackage, record.processName, filter, binder, hostProcessName, requiredPermission);
        }
        return intent;
    }

    void handleNoopMessage1(Message message)
    {
    }

    /**
     * Drops the receiver matching package, process and binder from this user's BroadcastCenter.
     */
    @Override
    public void onPendingRemoved(String packageName, String processName, IBinder binder, int userId)
    {
        if (!this.receiverRecords.containsKey(userId)) {
            this.receiverRecords.put(userId, new BroadcastCenter(this.context, this.pluginManager, this, userId));
        }
        ((BroadcastCenter)this.receiverRecords.get(userId)).removeReceiver(packageName, processName, binder);
    }

    /**
     * With userId -1 only one BroadcastCenter gets the broadcast, the first key the HashMap
     * iterator yields (not insertion order), and 0 is returned whatever it reports. For any other
     * id the center is created if needed and its sendBroadcast result is returned.
     */
    @Override
    public int dispatchBroadcast(int callingPid, Intent intent, IBinder binder, String callingPackage, List receivers, Bundle extras, String[] permissions, boolean ordered, int userId)
    {
        int result = 0;
        if (userId == -1) {
            Iterator iterator = this.receiverRecords.keySet().iterator();
            if (iterator.hasNext()) {
                ((BroadcastCenter)this.receiverRecords.get(iterator.next())).sendBroadcast(callingPid, intent, binder, callingPackage, receivers, extras, permissions, ordered);
            }
        } else {
            if (!this.receiverRecords.containsKey(userId)) {
                this.receiverRecords.put(userId, new BroadcastCenter(this.context, this.pluginManager, this, userId));
            }
            result = -1;
            if (this.receiverRecords.get(Integer.valueOf(userId)) != null) {
                result = ((BroadcastCenter)this.receiverRecords.get(Integer.valueOf(userId))).sendBroadcast(callingPid, intent, binder, callingPackage, receivers, extras, permissions, ordered);
            }
        }
        return result;
    }

    void handleNoopMessage2(Message message) {
    }

    /**
     * Passes both ints to the handler as a what=5 message, so the work happens later on the
     * handler's thread.
     */
    @Override
    public void onUidChanged(int arg1, int arg2)
    {
        Message message = Message.obtain();
        message.what = 5;
        message.arg1 = arg1;
        message.arg2 = arg2;
        this.handler.sendMessage(message);
    }

    /**
     * Posts what=6 with the binder as obj, arg1 set to 1 when alive and 0 otherwise, and arg2
     * passed through.
     */
    @Override
    public void setBinderAlive(IBinder binder, boolean alive, int arg2)
    {
        Message message = Message.obtain();
        message.what = 6;
        int i;
        if (alive) {
            i = 1;
        } else {
            i = 0;
        }
        message.arg1 = i;
        message.arg2 = arg2;
        message.obj = binder;
        this.handler.sendMessage(message);
    }

    void handleNoopMessage3(Message message) {

    }

    final void handleNoopMessage4(Message message) {
    }

    /**
     * Expects message.obj to be the ActivityLaunchData built in startActivityForPlugin, where the
     * pid field holds the start flags and uid holds the user id. It picks a stub with
     * selectActivity and starts that stub from the host context, with an intent carrying the
     * plugin target: its virtual uid, the user id, the original intent, the plugin ActivityInfo
     * and any target extras.
     */
    final void startReplacedActivity(Message message) {
        ActivityLaunchData launchData = (ActivityLaunchData)message.obj;
        Intent oldIntent = launchData.intent;
        try {
            // Calling pid and uid are passed as 0; launchData.pid goes in as the flags and
            // launchData.uid as the user id.
            ActivityInfo activityInfo = selectActivity(0, 0, launchData.activityInfo, launchData.intent, launchData.binder, launchData.pid, launchData.uid);
            if (activityInfo != null) {
                ComponentName componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
                Intent intent = new Intent();
                ActivityInfo pluginActivity = launchData.activityInfo;
                Logger.i(TAG, "Activity Replace %s/%s by %s/%s", new Object[] { pluginActivity.packageName, pluginActivity.name, componentName.getPackageName(), componentName.getShortClassName() });
                // The virtual uid is looked up for the plugin package with -1 as the second
                // argument.
                intent.putExtra("target_vuid", this.pluginManager.getVirtualUid(pluginActivity.packageName, -1, launchData.uid));
                intent.putExtra("userId", launchData.uid);
                intent.setComponent(componentName);
                intent.putExtra("com.dralerio.droidplugin.OldIntent", launchData.intent);
                // Intent.filterEquals compares the type, so a type built from the original
                // intent's filterHashCode and the plugin process name keeps stub intents for
                // different plugin starts apart; a hash of 12345 and process example.app:remote
                // gives "12345/example.app:remote".
                intent.setType(launchData.intent.filterHashCode() + "/" + pluginActivity.processName);
                intent.putExtra("target_info", pluginActivity);
                // The three target extras are copied only when a Bundle came with the start; the
                // index defaults to 1.
                if (launchData.extras != null) {
                    intent.putExtra("com.qihoo.msdocker.target.pkgname", launchData.extras.getString("com.qihoo.msdocker.target.pkgname"));
                    intent.putExtra("com.qihoo.msdocker.target.label", launchData.extras.getString("com.qihoo.msdocker.target.label"));
                    intent.putExtra("com.qihoo.msdocker.target.index", launchData.extras.getInt("com.qihoo.msdocker.target.index", 1));
                }
                String action = launchData.intent.getAction();
                Set categories = launchData.intent.getCategories();
                // The platform requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-activity Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (("android.intent.action.MAIN".equalsIgnoreCase(action)) && (categories != null) && (categories.contains("android.intent.category.LAUNCHER")))
                {
                    // FLAG_ACTIVITY_CLEAR_TASK: a launcher start replaces the
                    // task the stub already has. Other starts instead carry the plugin activity
                    // class name as the action.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setAction(pluginActivity.name);
                }
                // launchMode of the info from selectActivity holds intent flags, which are merged
                // with the ones set above.
                intent.addFlags(activityInfo.launchMode);
                this.context.startActivity(intent);
            }
        } catch (Exception e) {
            // selectActivity throws RemoteException without declaring it
            if (!(e instanceof RemoteException)) {
                throw sneakyThrow(e);
            }
            e.printStackTrace();
        }
    }

    /**
     * For a MAIN/LAUNCHER intent whose task the stack can bring to the front, onColdLaunch(false)
     * is reported and nothing is started. Otherwise onColdLaunch(true) is reported, the callback
     * binder is stored under info.name for onActivityProcessChanged, and a what=1 message with the
     * launch data is posted so the start happens later on the handler. The return value is 0 in
     * both cases.
     */
    @Override
    public int startActivityForPlugin(Intent intent, ActivityInfo info, IBinder token, int flags, Bundle bundle, IActivityCallback callback, int userId)
    {
        String action = intent.getAction();
        Set categories = intent.getCategories();

        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager)this.processRecords.get(userId), this.context, userId));
        }

        // tryMoveTaskToFront is tested last, so it only runs for launcher intents.
        if (("android.intent.action.MAIN".equalsIgnoreCase(action)) && (categories != null) && (categories.contains("android.intent.category.LAUNCHER")) && (((ActivityStack)this.activityRecords.get(userId)).tryMoveTaskToFront(intent, info)))
        {
            if (callback != null) {
                try {
                    callback.onColdLaunch(false, intent);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (callback != null) {
                try {
                    callback.onColdLaunch(true, intent);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                if (this.activityBinders.containsKey(userId)) {
                    ((Map)this.activityBinders.get(userId)).put(info.name, callback.asBinder());
                } else {
                    Map callbacks = new HashMap();
                    callbacks.put(info.name, callback.asBinder());
                    this.activityBinders.put(userId, callbacks);
                }
            }
            Message message = Message.obtain();
            message.what = 1;
            ActivityLaunchData launchData = new ActivityLaunchData();
            launchData.intent = intent;
            launchData.activityInfo = info;
            launchData.binder = token;
            // The pid field carries the flags and uid carries the user id; startReplacedActivity
            // reads them back the same way.
            launchData.pid = flags;
            launchData.extras = bundle;
            launchData.uid = userId;
            message.obj = launchData;
            this.handler.sendMessage(message);
        }
        return 0;
    }

    /**
     * Asks the manager for records outside the given package set; if there are any, posts them as
     * a what=7 message with the user id in arg1 and returns true, otherwise returns false.
     */
    @Override
    public boolean containsPackages(Set packages, int userId)
    {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        List records = ((StubProcessManager)this.processRecords.get(userId)).getRecordsExcluding(packages);
        if (records.size() != 0)
        {
            Message message = Message.obtain();
            message.what = 7;
            message.obj = records;
            message.arg1 = userId;
            this.handler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Sends requestExit to each record with a binder, for every key in processRecords; a failed
     * remote call is printed and the loop moves on. The records themselves are not removed here.
     */
    @Override
    public void clearAll()
    {
        Iterator iterator = this.processRecords.values().iterator();
        while (iterator.hasNext())
        {
            StubProcessManager stubProcessManager = (StubProcessManager)iterator.next();
            List records = stubProcessManager.getAllRecords();
            int i = 0;
            while (i < records.size())
            {
                IBinder binder = ((StubProcessRecord)records.get(i)).getBinder();
                if (binder != null)
                {
                    IProcessBridge processBridge = IProcessBridge.Stub.asInterface(binder);
                    try
                    {
                        processBridge.requestExit();
                    }
                    catch (RemoteException e)
                    {
                        e.printStackTrace();
                    }
                }
                i += 1;
            }
        }
    }

    /**
     * Returns the bridge of the first record for the package that has a binder, or null when no
     * such record exists.
     */
    @Override
    public IProcessBridge findProcessService(String packageName, int userId) {
        IBinder binder = null;
        IProcessBridge processBridge = null;
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubManager = (StubProcessManager) this.processRecords.get(Integer.valueOf(userId));
        List processes = stubManager.getRecordsByPackage(packageName);
        for (int i = 0; i < processes.size(); i++) {
            binder = ((StubProcessRecord) processes.get(i)).getBinder();
            if (binder != null) {
                processBridge = IProcessBridge.Stub.asInterface(binder);
                break;
            }
        }
        return processBridge;
    }

    /**
     * Like findProcessService but also needs the record's process name to equal processName. The
     * local list named processRecords hides the field of the same name inside this method.
     */
    @Override
    public IProcessBridge obtainProcessService(String packageName, int uid, int userId, String processName) {
        IProcessBridge processBridge = null;
        IBinder binder = null;
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubProcessManager = (StubProcessManager) this.processRecords.get(Integer.valueOf(userId));
        List processRecords = stubProcessManager.getRecordsByPackage(packageName);
        for (int i = 0; i < processRecords.size(); i++) {
            binder = ((StubProcessRecord) processRecords.get(i)).getBinder();
            String process = ((StubProcessRecord)processRecords.get(i)).getProcessName();
            if (binder != null && process.equals(processName)) {
                processBridge = IProcessBridge.Stub.asInterface(binder);
                break;
            }
        }
        return processBridge;
    }

    /**
     * Adds up getUidByPackage over every key in processRecords; each call posts its own what=7
     * message. For example, keys 0 and 10 with 2 and 1 counted packages give 3.
     */
    public int countProcesses(String pkgName) {
        Iterator iterator = this.processRecords.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int count = getUidByPackage(pkgName, ((Integer) entry.getKey()).intValue());
            i += count;
        }
        return i;
    }

    /**
     * Counts distinct non-null packages across the user's records (all records when pkgName is
     * null), leaving out those in the GMS and vending lists and one fixed package name. Records
     * [a, b] and [a, g] with g in the GMS list give 2. userId -1 goes to countProcesses instead,
     * and no records gives 0 without posting.
     */
    @Override
    public int getUidByPackage(String pkgName, int userId) {
        int i = 0;
        List runningRecords;
        if (userId == -1) {
            return countProcesses(pkgName);
        }
        if (!this.processRecords.containsKey(Integer.valueOf(userId))) {
            this.processRecords.put(Integer.valueOf(userId), new StubProcessManager().init(this.context, userId));
        }
        if (pkgName == null) {
            runningRecords = ((StubProcessManager) this.processRecords.get(Integer.valueOf(userId))).getAllRecords();
        } else {
            runningRecords = ((StubProcessManager) this.processRecords.get(Integer.valueOf(userId))).getRecordsByPackage(pkgName);
        }
        if (runningRecords == null || runningRecords.size() <= 0) {
            return i;
        }
        List packages = new ArrayList();
        Logger.i(TAG, "compute kill process.size:" + runningRecords.size() + "   " + userId);
        for (int index = 0; index < runningRecords.size(); index++) {
            List packagesRecord = ((StubProcessRecord) runningRecords.get(index)).getPackages();
            Logger.i(TAG, "compute process pItem.pid:" + ((StubProcessRecord) runningRecords.get(index)).getPid() + " pItem.pkg:" + ((StubProcessRecord) runningRecords.get(index)).processName);
            for (int i2 = 0; i2 < packagesRecord.size(); i2++) {
                String pkg = (String) packagesRecord.get(i2);
                if (!(pkg == null || packages.contains(pkg) || PackageLists.gmsPackages.contains(pkg) || PackageLists.vendingPackages.contains(pkg) || "com.qihoo360.mobilesafe.apullsdk".equals(pkg))) {
                    packages.add(pkg);
                }
            }
        }
        // The count is taken before posting. Every call with at least one record posts all of them
        // as a what=7 message, the same code containsPackages uses, even when the count is 0
        // because every package was excluded.
        int size = packages.size();
        Message obtain = Message.obtain();
        obtain.what = 7;
        obtain.arg1 = userId;
        obtain.obj = runningRecords;
        this.handler.sendMessage(obtain);
        return size;
    }

    /**
     * Starts a new ProcessKillerThread for the record list in message.obj, one thread per message.
     */
    final void startCheckThread(Message message) {
        List records = (List)message.obj;
        new ProcessKillerThread(this, records).start();
    }

    /**
     * Returns the uid of the record running as pid, or -1 when no record has that pid.
     */
    @Override
    public int getRunningCount(int pid, int userId)
    {
        if (!this.processRecords.containsKey(userId))
        {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubProcessManager = (StubProcessManager)this.processRecords.get(userId);
        StubProcessRecord record = stubProcessManager.findByPid(pid);
        if (record == null) {
            return -1;
        }
        return record.getUid();
    }

    @Override
    public boolean setProcessEnabled(int pid, boolean enabled)
    {
        return true;
    }

    /**
     * Returns the intent-sender package of the first record that knows the binder, or null when
     * none does.
     */
    @Override
    public String getPackageForBinder(IBinder binder, int userId) {
        Iterator iterator;
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessManager stubProcessManager = (StubProcessManager) this.processRecords.get(userId);
        String packageName = null;
        iterator = stubProcessManager.getAllRecords().iterator();
        do {
            if (!iterator.hasNext()) {
                return packageName;
            }
            packageName = ((StubProcessRecord) iterator.next()).getIntentSenderPackage(binder);
        } while (packageName == null);
        return packageName;
    }

    /**
     * Binder.getCallingPid gives the caller only while handling an incoming binder call; called
     * locally it returns this process's own pid, so the senders would be filed under the host's
     * record if one exists.
     */
    @Override
    public void onIntentsSent(IBinder binder, Intent[] intents, String packageName, int userId) {
        Logger.i(TAG, "registerIntentSender binder:" + binder.toString() + " pkg:" + packageName);
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessRecord findByPid = ((StubProcessManager) this.processRecords.get(userId)).findByPid(Binder.getCallingPid());
        if (findByPid != null) {
            findByPid.putIntentSender(binder, intents, packageName);
        } else {
            Logger.e(TAG, "processItem is NULL, pid = " + Binder.getCallingPid());
        }
    }

    /**
     * The pid parameter is used as the processRecords key. Returns the first intent-sender uid
     * other than -1 found for the token, or -1 for a null token or no match.
     */
    @Override
    public int getProcessIdForBinder(IBinder token, int pid) {
        Logger.i(TAG, "getVUidForIntentSender binder:" + (token != null ? token.toString() : "null"));
        if (token != null) {
            if (!this.processRecords.containsKey(pid)) {
                this.processRecords.put(pid, new StubProcessManager().init(this.context, pid));
            }
            Iterator it = ((StubProcessManager) this.processRecords.get(pid)).getAllRecords().iterator();
            while (it.hasNext()) {
                StubProcessRecord next = (StubProcessRecord) it.next();
                if (next.getIntentSenderUid(token) != -1) {
                    return next.getIntentSenderUid(token);
                }
            }
        }
        return -1;
    }

    /**
     * Returns the number of records the user's manager holds.
     */
    @Override
    public int queryProcessState(int userId) {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        return this.processRecords.get(Integer.valueOf(userId)) != null ? ((StubProcessManager) this.processRecords.get(Integer.valueOf(userId))).getRecordCount() : 0;
    }

    /**
     * Returns the manager's package map for this user.
     */
    @Override
    public Map getProcessMap(int userId) {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        return ((StubProcessManager) this.processRecords.get(userId)).getPackageMap();
    }

    /**
     * Despite the parameter name, the argument is used as the key into activityRecords, and the
     * stack's package name is returned.
     */
    @Override
    public String getProcessNameByPid(int userId) {
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager) this.processRecords.get(userId), this.context, userId));
        }
        return ((ActivityStack) this.activityRecords.get(userId)).getPackageName();
    }

    /**
     * Matches packageName against each record's stub process name ignoring case, and the first
     * match decides: null if its first-services set is null or empty, otherwise one ComponentName
     * per service in the set's iteration order. No match also gives null.
     */
    @Override
    public synchronized ComponentName[] queryComponents(String packageName, int userId) {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        Iterator iterator = ((StubProcessManager) this.processRecords.get(userId)).getAllRecords().iterator();
        while (iterator.hasNext()) {
            StubProcessRecord stubProcessRecord = (StubProcessRecord) iterator.next();
            if (packageName.equalsIgnoreCase(stubProcessRecord.stubProcessName)) {
                Set<ServiceInfo> services = stubProcessRecord.getFirstServices();
                if (services == null || services.size() == 0) {
                    return null;
                }
                ComponentName[] componentNames = new ComponentName[services.size()];
                int i = 0;
                for (ServiceInfo serviceInfo : services) {
                    componentNames[i] = new ComponentName(serviceInfo.packageName, serviceInfo.name);
                    i++;
                }
                return componentNames;
            }
        }
        return null;
    }

    /**
     * Lets the stack filter the running tasks for the given intent info.
     */
    @Override
    public PluginIntentInfo getTaskRecord(PluginIntentInfo intent, int userId) {
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager) this.processRecords.get(userId), this.context, userId));
        }
        return ((ActivityStack) this.activityRecords.get(userId)).filterRunningTasks(intent);
    }

    /**
     * Returns the package of the activity the stack knows by this binder, or null for a null
     * binder or an unknown one.
     */
    @Override
    public String getPackageNameForBinder(IBinder binder, int userId) {
        ComponentName componentName = null;
        if (binder == null) {
            Logger.w(TAG, "getCallingPackage token=null");
            return null;
        }
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager) this.processRecords.get(userId), this.context, userId));
        }
        componentName = ((ActivityStack) this.activityRecords.get(userId)).getComponentName(binder);
        if (componentName == null) {
            Logger.w(TAG, "getCallingPackage componentName=null");
            return null;
        }
        return componentName.getPackageName();
    }

    /**
     * Same lookup as getPackageNameForBinder but returns the whole ComponentName, null in the same
     * cases.
     */
    @Override
    public ComponentName getComponentForBinder(IBinder binder, int userId) {
        ComponentName componentName = null;
        if (binder == null) {
            Logger.w(TAG, "getCallingActivity token=null");
        } else {
            if (!this.activityRecords.containsKey(userId)) {
                this.activityRecords.put(userId, new ActivityStack((StubProcessManager) this.processRecords.get(userId), this.context, userId));
            }
            componentName = ((ActivityStack) this.activityRecords.get(userId)).getComponentName(binder);
        }
        return componentName;
    }

    /**
     * Stores created here skip the load(-1, null) call that setPluginManager makes for user 0.
     */
    @Override
    public PluginPackageInfo getServiceRecordWithUser(int pid, String processName, int serviceUid, String serviceName, int serviceFlags, int userId) {
        if (!this.serviceRecords.containsKey(userId)) {
            this.serviceRecords.put(userId, new ServiceRecordStore(this.context, userId));
        }
        return ((ServiceRecordStore) this.serviceRecords.get(userId)).getRecordForUser(pid, processName, serviceUid, serviceName, serviceFlags, userId);
    }


    @Override
    public PluginPackageInfo getServiceRecord(int pid, String processName, int serviceUid, String serviceName, int userId) {
        if (!this.serviceRecords.containsKey(userId)) {
            this.serviceRecords.put(userId, new ServiceRecordStore(this.context, userId));
        }
        return ((ServiceRecordStore) this.serviceRecords.get(userId)).getRecord(pid, processName, serviceUid, serviceName, userId);
    }

    /**
     * Removes the package's records for pid from the user's service store.
     */
    @Override
    public void onPackageRemoved(int pid, String pkgName, int userId) {
        if (!this.serviceRecords.containsKey(userId)) {
            this.serviceRecords.put(userId, new ServiceRecordStore(this.context, userId));
        }
        if (this.serviceRecords.get(userId) != null) {
            ((ServiceRecordStore) this.serviceRecords.get(userId)).removePackage(pid, pkgName);
        }
    }

    @Override
    public void onComponentRemoved(int pid, String processName, int serviceUid, String serviceName, int userId) {
        if (!this.serviceRecords.containsKey(userId)) {
            this.serviceRecords.put(userId, new ServiceRecordStore(this.context, userId));
        }
        ((ServiceRecordStore) this.serviceRecords.get(userId)).removeRecord(pid, processName, serviceUid, serviceName, userId);
    }

    /**
     * Counts the service store's records for the package.
     */
    @Override
    public int getComponentCount(String pkgName, int userId) {
        if (!this.serviceRecords.containsKey(userId)) {
            this.serviceRecords.put(userId, new ServiceRecordStore(this.context, userId));
        }
        return ((ServiceRecordStore) this.serviceRecords.get(userId)).countRecords(pkgName);
    }

    /**
     * Forwards the pending-intent request to the process running as pid. Returns 0 when the remote
     * call succeeds and -1 when no record has that pid, it has no binder, or the call fails.
     */
    @Override
    public int bindPluginService(int arg1, int pid, IBinder token, Bundle bundle, int userId) {
        Logger.i(TAG, "dealPendingIntent type:" + arg1 + "  pid:" + pid + " token:" + (token != null ? token.toString() : "null") + " info:" + (bundle != null ? bundle.toString() : "null"));
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        StubProcessRecord findByPid = ((StubProcessManager) this.processRecords.get(userId)).findByPid(pid);
        if (findByPid == null) {
            Logger.w(TAG, "dealPendingIntent not found target process");
            return -1;
        }
        IBinder binder = findByPid.getBinder();
        if (binder != null) {
            IProcessBridge asInterface = IProcessBridge.Stub.asInterface(binder);
            try {
                asInterface.dealPendingIntent(arg1, token, bundle);
                return 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return -1;
    }

    /**
     * Removes the token from the user's activity stack.
     */
    @Override
    public void releaseBinder(IBinder token, int userId) {
        if (!this.activityRecords.containsKey(userId)) {
            this.activityRecords.put(userId, new ActivityStack((StubProcessManager) this.processRecords.get(userId), this.context, userId));
        }
        ((ActivityStack) this.activityRecords.get(userId)).removeBinder(token);
    }

    /**
     * Expects an IntentSenderInfo from checkBinderIntent, whose flags field is used as the user id
     * key throughout. It finds the calling activity's BinderRecord and ActivityInfo by token, then
     * the process binder hosting that activity, and passes the result to it through reportResult
     * with the record's token and pid, the sender's uid and the intent. A missing activity or
     * process binder is only logged.
     */
    final void handleForResult(Message message) {
        IntentSenderInfo senderInfo = (IntentSenderInfo) message.obj;
        if (!this.activityRecords.containsKey(senderInfo.flags)) {
            this.activityRecords.put(senderInfo.flags, new ActivityStack((StubProcessManager) this.processRecords.get(senderInfo.flags), this.context, senderInfo.flags));
        }
        BinderRecord binderRecord = ((ActivityStack) this.activityRecords.get(senderInfo.flags)).getBinderRecord(senderInfo.token);
        ActivityInfo activityInfo = ((ActivityStack) this.activityRecords.get(senderInfo.flags)).getActivityInfo(senderInfo.token);
        if (activityInfo == null) {
            Logger.w(TAG, "doForResult getCallingActivityInfo is null");
        } else {
            if (!this.processRecords.containsKey(senderInfo.flags)) {
                this.processRecords.put(senderInfo.flags, new StubProcessManager().init(this.context, senderInfo.flags));
            }
            IBinder componentByInfo = ((StubProcessManager) this.processRecords.get(senderInfo.flags)).getBinderByComponentInfo((ComponentInfo) activityInfo);
            if (componentByInfo == null) {
                Logger.w(TAG, "doForResult client is null");
                return;
            }
            IProcessBridge asInterface = IProcessBridge.Stub.asInterface(componentByInfo);
            try {
                asInterface.reportResult(binderRecord.token, binderRecord.pid, senderInfo.uid, senderInfo.intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the result as a what=8 message and returns true at once, before the result has reached
     * any process.
     */
    @Override
    public boolean checkBinderIntent(IBinder token, int uid, Intent intent, int flags) {
        IntentSenderInfo intentSenderInfo = new IntentSenderInfo(uid, intent, token, flags);
        Message obtain = Message.obtain();
        obtain.what = 8;
        obtain.obj = intentSenderInfo;
        this.handler.sendMessage(obtain);
        return true;
    }

    private void checkDeadProcesses() {

    }


    /**
     * First pass over other users: each record with a binder is asked to exit unless its first
     * package is in the GMS list, and every successful request counts and frees its stub name in
     * StubRegistry. After each user, it stops once freeCount plus requests exceeds 5, so one
     * user's records are all asked even when the limit is passed midway. Still at 5 or less, a
     * second pass asks the requester's own records to exit unless their packages include
     * packageName. For example, freeCount 2 and 4 requests give 6 and stop; 3 requests give 5 and
     * go on.
     */
    private void killOtherProcesses(int freeCount, int userId, String packageName) {
        int killCount = 0;
        Iterator userIt = this.processRecords.entrySet().iterator();
        while (userIt.hasNext()) {
            Map.Entry userEntry = (Map.Entry) userIt.next();
            if (((Integer) userEntry.getKey()).intValue() != userId) {
                List runningRecords = ((StubProcessManager) userEntry.getValue()).getAllRecords();
                for (int index = 0; index < runningRecords.size(); index++) {
                    StubProcessRecord runningRecord = (StubProcessRecord) runningRecords.get(index);
                    IBinder binder = runningRecord.getBinder();
                    List packages = runningRecord.getPackages();
                    if ((packages == null || !PackageLists.gmsPackages.contains(packages.get(0))) && binder != null) {
                        IProcessBridge asInterface = IProcessBridge.Stub.asInterface(binder);
                        try {
                            // A RemoteException skips both the count and the StubRegistry release
                            // for that record.
                            asInterface.requestExit();
                            killCount++;
                            StubRegistry.removeStubUsage(runningRecord.stubProcessName);
                        } catch (RemoteException e) {
                        }
                    }
                }
                if (freeCount + killCount > 5) {
                    return;
                }
            } else {
                continue;
            }
        }
        if (freeCount + killCount <= 5) {
            List runningCurrentRecords = ((StubProcessManager) this.processRecords.get(userId)).getAllRecords();
            for (int index = 0; index < runningCurrentRecords.size(); index++) {
                StubProcessRecord currentRecord = (StubProcessRecord) runningCurrentRecords.get(index);
                IBinder binder2 = currentRecord.getBinder();
                List<String> packagesList = currentRecord.getPackages();

                // A record with no package list is also asked to exit.
                if (packagesList == null || !packagesList.contains(packageName)) {
                    if (binder2 != null) {
                        IProcessBridge asInterface2 = IProcessBridge.Stub.asInterface(binder2);
                        try {
                            asInterface2.requestExit();
                            StubRegistry.removeStubUsage(currentRecord.stubProcessName);
                            killCount++;
                        } catch (RemoteException e2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks every process of this user that has a binder and whose packages do not include
     * packageName to exit, freeing its stub name; unlike killOtherProcesses there is no count or
     * limit.
     */
    @Override
    public void onIntentRemoved(Intent intent, String packageName, int userId) {
        if (!this.processRecords.containsKey(userId)) {
            this.processRecords.put(userId, new StubProcessManager().init(this.context, userId));
        }
        for (StubProcessRecord stubRecord : (List<StubProcessRecord>) ((StubProcessManager) this.processRecords.get(userId)).getAllRecords()) {
            IBinder binder = stubRecord.getBinder();
            List packagesList = stubRecord.getPackages();
            if (packagesList == null || !packagesList.contains(packageName)) {
                if (binder != null) {
                    IProcessBridge asInterface = IProcessBridge.Stub.asInterface(binder);
                    try {
                        asInterface.requestExit();
                        StubRegistry.removeStubUsage(stubRecord.stubProcessName);
                    } catch (RemoteException e) {
                    }
                }
            }
        }
    }

    /**
     * Runs GuardPerformanceTask first after 60000 ms and then every 10800000 ms (three hours);
     * Timer.schedule with a period measures each wait from the previous run's actual start.
     */
    private void scheduleTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
        }
        this.timer.schedule(new GuardPerformanceTask(), 60000L, 10800000L);
    }

    // Throws any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so this cast checks nothing at run time and the original
        // throwable is thrown unchanged; at each call site T is taken as RuntimeException, which
        // is why callers need no throws clause.
        throw (T) thrown;
    }
}
