/*
 * Tracks the stub processes that host virtual app components, one StubProcessRecord per stub slot
 * in a SparseArray keyed by stubId. A record is created when a package is planned into a stub
 * (addProcessPackage, type 1) or when a process binds (addBinderRecord, type 2). One is also
 * created for the first activity, service or provider added for an unknown pid. These paths fill
 * in pid, vpid, packages and components. Lookups scan from the highest stubId down, so the highest
 * match wins. init must supply the context and userId before getRunningAppProcesses2 or
 * findStubProcess run.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dralerio.droidplugin.pm.ComponentRequest;
import msdocker.ParceledList;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 管理从占坑记录
 */
class StubProcessManager {
    static final String TAG = StubProcessManager.class.getSimpleName();
    /**
     * Locale-sensitive ordering used for component names and provider authorities in the records'
     * TreeSets.
     */
    static final Collator collator = Collator.getInstance();
    static Comparator componentComparator = new ComponentNameComparator();
    static Comparator providerComparator = new ProviderAuthorityComparator();

    /**
     * Keyed by stubId; put with an existing stubId replaces the record stored there.
     */
    private SparseArray<StubProcessRecord> stubRecords;
    private Context context;
    private int userId;


    StubProcessManager() {
        stubRecords = new SparseArray<>();
    }

    /**
     * Scans from the highest stubId down. Returns the first record whose processName equals
     * pr.processName and that either already lists pr.packageName or holds a package for which
     * comparePackages returns 0 and canShareProcess allows sharing. Package manager exceptions
     * count as no match for that record.
     */
    @Nullable
    synchronized StubProcessRecord findStubProcess(ComponentRequest pr) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr.packages.contains(pr.packageName)) {
                    if (TextUtils.equals(spr.processName, pr.processName)) {
                        return spr;
                    }
                }
                boolean isRunning = false;
                try {
                    Iterator itor = spr.packages.iterator();
                    while (itor.hasNext()) {
                        String name = (String) itor.next();
                        // userId comes from init and is 0 until init runs.
                        int r = PluginManagerService.getInstance().comparePackages(pr.packageName, name, userId);
                        if (r == 0 && PluginManagerService.getInstance().canShareProcess(pr.packageName, name, userId)) {
                            isRunning = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isRunning) {
                    if (TextUtils.equals(spr.processName, pr.processName)) {
                        return spr;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sets the context and user id used by later queries and returns this for chaining;
     * getRunningAppProcesses2 dereferences context, so call init first.
     */
    public StubProcessManager init(Context context, int userId) {
        this.context = context;
        this.userId = userId;
        return this;
    }

    /**
     * Returns the non-null records, highest stubId first, in a new list that holds the live record
     * objects.
     */
    List getAllRecords() {
        List<StubProcessRecord> out = new ArrayList<>(stubRecords.size());
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord item = stubRecords.valueAt(i);
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Collects the records whose packages list contains packageName, highest stubId first; the
     * list is empty when none match.
     */
    List getRecordsByPackage(String packageName) {
        List<StubProcessRecord> out = new ArrayList<>();
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord item = stubRecords.valueAt(i);
            if (item != null) {
                if (item.getPackages().contains(packageName)) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     * Tests only the part of the process name before the first colon: "com.a:remote" is checked as
     * "com.a", and a name without a colon is checked whole.
     */
    List getRecordsExcluding(Set ignore) {
        List<StubProcessRecord> out = new ArrayList<>();
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord item = stubRecords.valueAt(i);
            if (item != null) {
                if (!ignore.contains(item.processName.split(":")[0])) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    /**
     * Wraps the activity in a ComponentRequest and applies the findStubProcess rules.
     */
    protected StubProcessRecord findByActivity(ActivityInfo From) {
        return findStubProcess(new ComponentRequest(From));
    }

    /**
     * Returns the highest-stubId record with this pid, or null; a pid of -1 matches records not
     * yet bound to a process. It takes no lock itself; the synchronized methods call it while
     * holding this manager's lock.
     */
    @Nullable
    StubProcessRecord findByPid(int pid) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr.pid == pid) return spr;
            }
        }
        return null;
    }

    /**
     * Maps each package name to the pids of the records listing it, highest stubId first; e.g. pid
     * 100 with [p1,p2] at stubId 1 and pid 200 with [p1] at stubId 2 give p1 -> [200, 100] and p2
     * -> [100]. Unbound records add -1.
     */
    public Map getPackageMap() {
        if (this.stubRecords == null) return null;
        Map out = new HashMap<String, List<Integer>>();
        for (int i = this.stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = this.stubRecords.valueAt(i);
            if (spr != null) {
                Iterator itor = spr.getPackages().iterator();
                while (itor.hasNext()) {
                    String name = (String) itor.next();
                    List<Integer> pids = (List<Integer>) out.get(name);
                    if (pids == null) {
                        pids = new ArrayList<Integer>();
                        out.put(name, pids);
                    }
                    pids.add(spr.getPid());
                }
            }
        }
        return out;
    }

    /**
     * Matches on the stub process name, not the app process name.
     */
    StubProcessRecord findByProcessName(String processName) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (TextUtils.equals(spr.stubProcessName, processName)) return spr;
            }
        }
        return null;
    }

    /**
     * Collects the other records with r's process name and removes each from the array as it is
     * added; returns null, not an empty list, when there are none.
     */
    protected List getSiblingRecords(StubProcessRecord r) {
        List<StubProcessRecord> out = null;
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr != r) {
                    if (TextUtils.equals(spr.processName, r.processName)) {
                        if (out == null) out = new ArrayList<>();
                        stubRecords.remove(spr.stubId);
                        out.add(spr);
                    }
                }
            }
        }
        return out;
    }

    /**
     * Removes and returns only the first record with this pid in descending stubId order.
     */
    @Nullable
    private synchronized StubProcessRecord removeByPid(int pid) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr.pid == pid) {
                    stubRecords.remove(spr.stubId);
                    return spr;
                }
            }
        }
        return null;
    }

    /**
     * An empty target process name defaults to its package name. With no record for pid, one is
     * created from the target and proxy process names. pid and vpid are filled only where still
     * -1. If the record's stub name differs from the proxy's, the mismatch is logged and neither
     * the package nor the activity is added. The activity group is keyed by the proxy activity's
     * name.
     */
    synchronized void addActivity(int pid, int vpid, ActivityInfo proxyInfo, ActivityInfo targetInfo) {
        if (TextUtils.isEmpty(targetInfo.processName)) targetInfo.processName = targetInfo.packageName;
        StubProcessRecord spr = findByPid(pid);
        if (null == spr) {
            spr = new StubProcessRecord(targetInfo.processName, proxyInfo.processName);
            spr.pid = pid;
            spr.vpid = vpid;
            stubRecords.put(spr.stubId, spr);
        }
        if (pid > -1) {
            if (spr.pid == -1) spr.pid = pid;
        }
        if (spr.vpid == -1) spr.vpid = vpid;
        if (!TextUtils.equals(spr.stubProcessName, proxyInfo.processName)) {
            Logger.e(TAG, "ERROR: Incorrect activity stub process!!!");
            return;
        }
        if (!spr.packages.contains(targetInfo.packageName)) {
            spr.packages.add(targetInfo.packageName);
        }
        spr.addActivity(proxyInfo.name, targetInfo);
    }

    /**
     * In pid's record, removes the activities entry named proxyInfo.name and drops proxyInfo from
     * the set keyed by targetInfo.name; with no record nothing changes. An empty proxy process
     * name is first set to its package name.
     */
    synchronized void updateActivity(int pid, int vpid, ActivityInfo targetInfo, ActivityInfo proxyInfo) {
        StubProcessRecord spr = findByPid(pid);
        if (TextUtils.isEmpty(proxyInfo.processName)) proxyInfo.processName = proxyInfo
                .packageName;
        if (spr != null) spr.removeActivity(targetInfo.name, proxyInfo);
    }


    /**
     * Follows addActivity's steps, except the stub name is checked before pid and vpid are filled,
     * and the service group is keyed by processName.
     */
    synchronized void addService(int pid, int vpid, String processName, String stubProcessName, ServiceInfo targetInfo) {
        if (TextUtils.isEmpty(targetInfo.processName)) targetInfo.processName = targetInfo.packageName;
        StubProcessRecord spr = findByPid(pid);
        if (null == spr) {
            spr = new StubProcessRecord(targetInfo.processName, stubProcessName);
            spr.pid = pid;
            spr.vpid = vpid;
            stubRecords.put(spr.stubId, spr);
        }
        if (!TextUtils.equals(spr.stubProcessName, stubProcessName)) {
            Logger.e(TAG, "ERROR: Incorrect service stub process!!!");
            return;
        }
        if (pid > -1) {
            if (spr.pid == -1) spr.pid = pid;
        }
        if (spr.vpid == -1) spr.vpid = vpid;
        if (!spr.packages.contains(targetInfo.packageName)) {
            spr.packages.add(targetInfo.packageName);
        }
        spr.addService(processName, targetInfo);
    }

    /**
     * A null proxyInfo passes a null key, which makes the record drop targetInfo from every
     * service group.
     */
    synchronized void updateService(int pid, int vpid, ServiceInfo proxyInfo, ServiceInfo targetInfo) {
        StubProcessRecord spr = findByPid(pid);
        if (TextUtils.isEmpty(targetInfo.processName)) targetInfo.processName = targetInfo
                .packageName;
        if (null != spr) {
            if (proxyInfo != null) {
                spr.removeService(proxyInfo.name, targetInfo);
            } else {
                spr.removeService(null, targetInfo);
            }
        }
    }

    /**
     * Follows addService's order, with the provider grouped under the proxy provider's authority.
     */
    synchronized void addProvider(int pid, int vpid, ProviderInfo proxyInfo, ProviderInfo targetInfo) {
        if (TextUtils.isEmpty(targetInfo.processName)) targetInfo.processName = targetInfo.packageName;
        StubProcessRecord spr = findByPid(pid);
        if (null == spr) {
            spr = new StubProcessRecord(targetInfo.processName, proxyInfo.processName);
            spr.pid = pid;
            spr.vpid = vpid;
            stubRecords.put(spr.stubId, spr);
        }
        if (!TextUtils.equals(spr.stubProcessName, proxyInfo.processName)) {
            Logger.e(TAG, "ERROR: Incorrect provider stub process!!!");
            return;
        }
        if (pid > -1) {
            if (spr.pid == -1) spr.pid = pid;
        }
        if (spr.vpid == -1) spr.vpid = vpid;
        if (!spr.packages.contains(targetInfo.packageName)) {
            spr.packages.add(targetInfo.packageName);
        }
        spr.addProvider(proxyInfo.authority, targetInfo);
    }

    /**
     * Compares against stub process names only.
     */
    synchronized boolean containsProcess(String processName) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (TextUtils.equals(processName, spr.stubProcessName)) return true;
            }
        }
        return false;
    }

    /**
     * Returns the record's own packages list, so changes made by the caller show in the record, or
     * a new empty list when pid has no record.
     */
    synchronized List getPackagesByPid(int pid) {
        StubProcessRecord spr = findByPid(pid);
        return spr != null ? spr.packages : new ArrayList<String>();
    }

    /**
     * 用于获取虚拟应用运行进程信息
     */
    synchronized ParceledList getRunningAppProcesses2(String packageName) {
        Logger.i(TAG, "getRunningAppProcesses:" + packageName);
        // Needs the context set by init.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> out = am.getRunningAppProcesses();
        // Walks the system list backwards so out.remove(i) doesn't shift unvisited entries. Kept
        // entries are those whose pid maps to a record listing packageName; each is rewritten with
        // the record's uid, process name and packages. A null list skips the loop.
        for (int i = out != null ? out.size() - 1 : -1; i >= 0; --i) {
            ActivityManager.RunningAppProcessInfo item = out.get(i);
            StubProcessRecord spr = findByPid(item.pid);
            if ((spr != null) && spr.packages.contains(packageName)) {
                item.uid = spr.uid;
                item.processName = spr.processName;
                item.pkgList = (String[]) spr.packages.toArray(new String[spr.packages.size()]);
                Logger.d(TAG, "name:" + item.processName + ",my name:" + spr.stubProcessName + ",pid=" + item.pid + ",uid=" + item.uid);
            } else {
                out.remove(i);
            }
        }

        return new ParceledList(out);
    }

    /**
     * An empty pr.processName is set to pr.packageName. Adds pr.packageName to the record with the
     * same stub and process names.
     * Otherwise creates a type 1 record with pid and vpid -1, which addBinderRecord reuses when
     * the names match.
     */
    synchronized void addProcessPackage(ComponentInfo stubInfo, ComponentRequest pr) {
        // Changes the caller's request in place, so the caller also sees the defaulted name.
        if (TextUtils.isEmpty(pr.processName)) pr.processName = pr.packageName;
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (TextUtils.equals(spr.stubProcessName, stubInfo.processName)) {
                    if (TextUtils.equals(spr.processName, pr.processName)) {
                        if (!spr.packages.contains(pr.packageName)) {
                            spr.packages.add(pr.packageName);
                        }
                        return;
                    }
                }
            }
        }
        StubProcessRecord spr = new StubProcessRecord(pr.processName, stubInfo.processName);
        spr.type = 1;
        spr.pid = -1;
        spr.vpid = -1;
        if (!spr.packages.contains(pr.packageName)) {
            spr.packages.add(pr.packageName);
        }
        stubRecords.put(spr.stubId, spr);
    }


    /**
     * Looks up the record by stub process name. If there is none, or it belongs to another process
     * name, a new record for that stub name is created, with the mismatch logged. The package is
     * then added and uid is set only while still -1. pid is overwritten, type is set to 2 and the
     * binder is stored.
     */
    synchronized StubProcessRecord addBinderRecord(int pid, String spName, String processName,
            String packageName, IBinder binder, int uid) {
        StubProcessRecord spr = findByProcessName(spName);
        if (null == spr || !TextUtils.equals(processName, spr.processName)) {
            if (null != spr) {
                Logger.e(TAG, "ERROR： spn: " + spName + "/" + processName + " item="
                        + spr.stubProcessName + "/" + spr.processName);
            }
            spr = new StubProcessRecord(processName, spName);
            stubRecords.put(spr.stubId, spr);
        }
        if (!spr.packages.contains(packageName)) {
            spr.packages.add(packageName);
        }
        if (spr.uid == -1) {
            spr.uid = uid;
        }
        spr.pid = pid;
        spr.type = 2;
        spr.binder = binder;
        return spr;
    }

    /**
     * uid is not used; the record is matched by pid alone.
     */
    @Nullable
    synchronized StubProcessRecord removeRecord(int pid, int uid) {
        StubProcessRecord spr = removeByPid(pid);
        return spr;
    }

    /**
     * 用于根据客户端进程信息匹配服务进程
     */
    IBinder getBinderByComponent(ComponentRequest pr) {
        // Case-insensitive match of pr.processName against processName. The first hit in descending stubId
        // wins, and its binder may still be null.
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr.processName.equalsIgnoreCase(pr.processName)) {
                    return spr.getBinder();
                }
            }
        }
        return null;
    }

    /**
     * Applies the same case-insensitive, highest-stubId-first match as getBinderByComponent, to
     * the ComponentInfo's processName.
     */
    IBinder getBinderByComponentInfo(android.content.pm.ComponentInfo excepted) {
        for (int i = stubRecords.size() - 1; i >= 0; --i) {
            StubProcessRecord spr = stubRecords.valueAt(i);
            if (spr != null) {
                if (spr.processName.equalsIgnoreCase(excepted.processName)) {
                    return spr.getBinder();
                }
            }
        }
        return null;
    }

    int getRecordCount() {
        return (this.stubRecords == null)
                ? 0
                : this.stubRecords.size();
    }
}
