/*
 * Assigns plugin processes to a fixed pool of stub processes declared in the host package and
 * remembers those assignments. init scans the package's activities, services, receivers and
 * providers whose process names end in ":Plugin" plus digits, building one ProcessRecord per stub
 * index. syncRunningTasks then recovers bindings from existing tasks. acquireStub picks a record
 * through selectStub, falling back to gcStubs and one retry. Each binding is written both to the
 * "static_stub_cache" preferences and to staticStubCache, while StubRegistry tracks which user
 * holds each stub.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class StubProcessManager2 {

  static final String logTag = StubProcessManager2.class.getSimpleName();

  /**
   * Indexed by stub index. registerActivity inserts each record at its parsed index, so list
   * positions must line up with the stub numbering.
   */
  private ArrayList<ProcessRecord> processes = new ArrayList<>(120);
  /**
   * Loaded lazily from preferences in syncRunningTasks. saveStubMapping writes into it, so that
   * load has to happen first.
   */
  private Map staticStubCache = null;
  private Context context;
  private int userId;

  /**
   * Throws a RuntimeException instead of returning null for any index outside the list.
   */
  @NonNull
  private ProcessRecord getProcess(int index) {
    if (index >= 0 && index < processes.size()) {
      return processes.get(index);
    }
    throw new RuntimeException("process error virtualPid:"+index);
  }

  @NonNull
  ProcessRecord addDirtyProcess(int index, @NonNull String process) {
    Logger.i(logTag, "add Dirty process:" + process);
    ProcessRecord process1 = this.getProcess(index);
    if (process1.assignedProcess == null) {
      process1.assignedProcess = process;
      this.saveStubMapping(index, process);
    } else if (!process1.assignedProcess.equals(process)) {
      Logger.e(logTag, "dirty no match:" + process1.assignedProcess + "/" + process + ":" + process1.stubName);
    }

    return process1;
  }

  void touchProcess(int stubIndex, @NonNull String targetProcess) {
    // Besides binding, this stamps the current time so that isAlive reports true and gcStubs may
    // later release the stub.
    this.addDirtyProcess(stubIndex, targetProcess).lastAliveTime = System.currentTimeMillis();
  }

  /**
   * Unlike addDirtyProcess, this overwrites any existing binding with targetProcess.
   */
  void onProcessAlive(int stubIndex, @NonNull String targetProcess) {
    Logger.i(logTag, "onProcessAlive: " + targetProcess + "/Stub" + stubIndex);
    ProcessRecord process = this.getProcess(stubIndex);
    if (!targetProcess.equals(process.assignedProcess)) {
      Logger.i(logTag, "update static stub:" + stubIndex + "/" + targetProcess + "->" + process.assignedProcess);
      process.assignedProcess = targetProcess;
      this.saveStubMapping(stubIndex, targetProcess);
    }
    // Zero makes isAlive false, so gcStubs leaves this stub bound.
    process.lastAliveTime=0;
  }

  private void syncRunningTasks() {

    // Loads the cache only once. If reading fails, the stored preferences are cleared, and a null
    // result is replaced by an empty map.
    if (this.staticStubCache == null) {
      SharedPreferences prefs = this.context.getSharedPreferences("static_stub_cache", 0);
      try {
        this.staticStubCache = prefs.getAll();
      } catch (Exception e) {
        prefs.edit().clear().apply();
      }
      if (null == staticStubCache) {
        staticStubCache = new HashMap();
      }
    }

    try {
      ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
      // From Lollipop on, getAppTasks lists only this app's tasks. Older releases use
      // getRecentTasks with up to 120 entries, filtered by package name.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Iterator taskIntent = am.getAppTasks().iterator();
        while (taskIntent.hasNext()) {
          ActivityManager.AppTask task = (ActivityManager.AppTask) taskIntent.next();
          registerTaskProcess(task.getTaskInfo().baseIntent, task.getTaskInfo().id);
        }
      } else {
        List<ActivityManager.RecentTaskInfo> list = am.getRecentTasks(120, 0);
        String myPkgName = this.context.getPackageName();
        for (ActivityManager.RecentTaskInfo ti : list) {
          Intent taskIntent1 = ti.baseIntent;
          ComponentName cn = taskIntent1.getComponent();
          if (null != cn && myPkgName.equalsIgnoreCase(cn.getPackageName())) {
            registerTaskProcess(taskIntent1, ti.id);
          } else {
            Logger.e(logTag, "no handle TASK: " + ti.id + "," + String.valueOf(ti.baseIntent.getComponent()));
          }
        }
      }
    } catch (Exception e) {
      // Any exception while inspecting tasks is logged and swallowed, so init still returns.
      Logger.e(logTag, e.getLocalizedMessage(), e, new Object[0]);
    }
  }

  /**
   * Rebuilds a binding from a task's base intent. When an OldIntent extra is present, the target
   * process comes from the target_info extra; otherwise it comes from the intent type.
   */
  private void registerTaskProcess(@NonNull Intent taskIntent, int taskId) {
    ComponentName cn = taskIntent.getComponent();
    String targetProcess = null;
    Intent oldIntent = taskIntent.getParcelableExtra("com.dralerio.droidplugin.OldIntent");
    if (oldIntent != null) {
      ActivityInfo targetInfo = taskIntent.getParcelableExtra("target_info");
      if (targetInfo != null) {
        targetProcess = targetInfo.processName;
      }
    } else if (taskIntent.getType() != null) {
      String typeString = taskIntent.getType();

      // For example, the type "a/b" splits into two parts and yields "b". A type without exactly
      // one slash yields no target.
      String[] classNames = typeString.split("/");
      if (classNames.length == 2) {
        targetProcess = classNames[1];
      }
    }

    if (targetProcess != null) {
      // Searches every stub for an activity with the task's class name, because the intent carries
      // no stub index.
      ActivityInfo ai = this.findActivityInfo(null, cn.getClassName());
      if (ai != null && ai.processName != null) {
        this.addDirtyProcess(Integer.valueOf(BitmapHelper.extractStubIndex(ai.processName)), targetProcess);
        Logger.e(logTag, "add TASK: " + taskId + "," + ai.processName + "->" + targetProcess);
      } else {
        Logger.e(logTag, "no handle TASK: " + taskId + "," + cn.toString());
      }
    }
  }

  /**
   * Sets context and userId, fills processes, then syncs tasks. The other methods depend on this
   * having run.
   */
  StubProcessManager2 init(Context context, int userId) {
    this.context = context;
    this.userId = userId;
    PackageManager pm = this.context.getPackageManager();

    PackageInfo pf = null;
    try {
      pf = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }
    ActivityInfo[] activities = pf.activities;
    int count = activities.length;

    int i;
    ActivityInfo activityInfo;
    for (i = 0; i < count; ++i) {
      activityInfo = activities[i];
      // Only process names ending in ":Plugin" followed by digits become stubs. For example,
      // "host:Plugin3" matches and "host:remote" does not.
      if (activityInfo.processName.matches("(.*):Plugin[0-9]*")) {
        this.registerActivity(activityInfo);
      }
    }

    // Activities are scanned first because only registerActivity creates records. The later passes
    // look records up with getProcess, which throws for a stub that has no activity.
    try {
      pf = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SERVICES);
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }
    ServiceInfo[] services = pf.services;
    count = services == null ? 0 : services.length;

    ServiceInfo serviceInfo;
    for (i = 0; i < count; ++i) {
      serviceInfo = services[i];
      if (serviceInfo.processName.matches("(.*):Plugin[0-9]*")) {
        this.registerService(serviceInfo);
      }
    }

    try {
      pf = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_RECEIVERS);
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }
    ActivityInfo[] receivers = pf.receivers;
    count = receivers == null ? 0 : receivers.length;

    ActivityInfo receiverInfo;
    for (i = 0; i < count; ++i) {
      receiverInfo = receivers[i];
      if (receiverInfo.processName.matches("(.*):Plugin[0-9]*")) {
        this.registerReceiver(receiverInfo);
      }
    }

    try {
      pf = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_PROVIDERS);
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }

    ProviderInfo[] providers = pf.providers;
    count = providers == null ? 0 : providers.length;

    for (i = 0; i < count; ++i) {
      ProviderInfo providerInfo = providers[i];
      if (providerInfo.processName.matches("(.*):Plugin[0-9]*")) {
        this.registerProvider(providerInfo);
      }
    }

    // Runs last, after every record exists, so task bindings can be mapped onto them.
    this.syncRunningTasks();

    return this;
  }

  private void registerActivity(ActivityInfo activityInfo) {
    // An empty process name means the component runs in the package's default process, so the
    // package name is used instead.
    if (TextUtils.isEmpty(activityInfo.processName)) {
      activityInfo.processName = activityInfo.packageName;
    }
    int stubIndex = PluginStubUtil.parseStubIndex(activityInfo.processName);
    ProcessRecord processRecord = null;
    if (stubIndex >= 0 && stubIndex < this.processes.size()) {
      processRecord = this.processes.get(stubIndex);
    }

    if (processRecord == null) {
      processRecord = new ProcessRecord(activityInfo.processName);
      // add(index, record) shifts later records and throws if the index is negative or beyond the
      // current size. Stub indices therefore have to arrive so that each one is at most the
      // current list size.
      this.processes.add(stubIndex, processRecord);
    }
    processRecord.addActivityInfo(activityInfo);
  }

  private void registerReceiver(ActivityInfo receiverInfo) {
    if (TextUtils.isEmpty(receiverInfo.processName)) {
      receiverInfo.processName = receiverInfo.packageName;
    }
    ProcessRecord processRecord = this.getProcess(PluginStubUtil.parseStubIndex(receiverInfo.processName));
    processRecord.addReceiverInfo(receiverInfo);
  }

  /**
   * With an empty process, returns the first match across all stubs, or null. Otherwise it
   * searches only the stub whose index is extracted from process, and getProcess throws if that
   * index is out of range.
   */
  ActivityInfo findActivityInfo(String process, String className) {
      ActivityInfo activityInfo;
      if (TextUtils.isEmpty(process)) {
          for (ProcessRecord processRecord : this.processes) {
              activityInfo = processRecord.findActivityInfoByName(className);
              if (activityInfo != null) {
                  return activityInfo;
              }
          }
          return null;
      }
      activityInfo = this.getProcess(Integer.valueOf(BitmapHelper.extractStubIndex(process))).findActivityInfoByName(className);
      return activityInfo;
  }

  private void registerService(ServiceInfo serviceInfo) {
    if (TextUtils.isEmpty(serviceInfo.processName)) {
      serviceInfo.processName = serviceInfo.packageName;
    }
    ProcessRecord processRecord = this.getProcess(PluginStubUtil.parseStubIndex(serviceInfo.processName));
    processRecord.addServiceInfo(serviceInfo);
  }

  private void registerProvider(ProviderInfo providerInfo) {
    if (TextUtils.isEmpty(providerInfo.processName)) {
      providerInfo.processName = providerInfo.packageName;
    }
    ProcessRecord processRecord = this.getProcess(PluginStubUtil.parseStubIndex(providerInfo.processName));
    processRecord.addProviderInfo(providerInfo);
  }

  /**
   * Retries once: if no stub is available, gcStubs releases stubs and selectStub runs again. The
   * result can still be null.
   */
  synchronized ProcessRecord acquireStub(String processName) {
    ProcessRecord selected = selectStub(processName);
    if (null == selected) {
      gcStubs();
      selected = selectStub(processName);
    }
    return selected;
  }

  // Prefers a stub already bound to the process, then an unbound stub, then any stub not in use.
  private synchronized ProcessRecord selectStub(String processName) {
    ProcessRecord freeStub = null;
    ProcessRecord newStub = null;
    int stubIndex = 0;
    // Walks from the highest index down. existPid is the user id holding the stub, or -1 when no
    // user holds it.
    for (int i = this.processes.size() - 1; i >= 0; --i) {
      ProcessRecord p = this.processes.get(i);
      int existPid = StubRegistry.findStubPidByName(processName, p.stubName);
      if (existPid == -1) {
        // Overwritten for each unheld stub, so it ends up as the lowest-index one.
        freeStub = p;
      }

      // A stub already bound to this process is reused when no user holds it or when this user
      // does.
      if ((processName.equals(p.assignedProcess)) && ((existPid == -1) || (existPid == this.userId))) {
        StubRegistry.addStubUsage(p.stubName, this.userId);
        return p;
      }

      // Keeps the first unbound, unheld stub met, which is the highest-index one.
      if ((newStub == null) && (p.assignedProcess == null) && (existPid == -1)) {
        Logger.i(logTag, "user newStub");
        newStub = p;
        stubIndex = i;
      }
    }

    Logger.i(logTag, "newStub != null --->" + newStub);
    if (newStub != null) {
      newStub.assignedProcess = processName;
      this.saveStubMapping(stubIndex, processName);
      StubRegistry.addStubUsage(newStub.stubName, this.userId);
      return newStub;
    } else if (freeStub != null) {
      // Uses the record's list position as the stub index for persistence.
      String stubName = String.valueOf(this.processes.indexOf(freeStub));
      if (stubName == null) {
        stubName = BitmapHelper.extractStubIndex(freeStub.stubName);
      }
      freeStub.assignedProcess = processName;
      this.saveStubMapping(Integer.valueOf(stubName), processName);
      StubRegistry.addStubUsage(freeStub.stubName, this.userId);
      Logger.i(logTag, "selectProcessItem by freeStub:" + freeStub.stubName + "/" + processName + "  save -->" + stubName);
      return freeStub;
    }

    return null;
  }

  /**
   * Writes the binding asynchronously with apply, keyed by the decimal stub index, and mirrors it
   * in memory.
   */
  private void saveStubMapping(int stubIndex, String targetProcess) {
    this.context.getSharedPreferences("static_stub_cache", 0).edit().putString(String.valueOf(stubIndex), targetProcess).apply();
    this.staticStubCache.put(String.valueOf(stubIndex), targetProcess);
  }

  /**
   * Releases records whose lastAliveTime is positive, dropping their StubRegistry entry and their
   * binding. It then resyncs tasks so that stubs still backing a task are bound again.
   */
  public void gcStubs() {
    Logger.i(logTag, "gcStub");
    for (int i = this.processes.size() - 1; i >= 0; --i) {
      ProcessRecord p = this.processes.get(i);
      if (!p.isAlive()) {
        continue;
      }
      if (!TextUtils.isEmpty(p.assignedProcess)) {
        StubRegistry.removeStubUsage(p.stubName);
        p.assignedProcess = null;
      }
    }
    this.syncRunningTasks();
  }
}
