package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import msdocker.PluginPackageInfo;

/**
 * The processes that a user's plugins hold (PluginHost.acquireProcess and releaseProcess in the
 * plugin process), one record a process name and package. Kept in memory: a restart of the plugin
 * manager ends every plugin process, so nothing is carried over.
 */
public class ServiceRecordStore {
    private final Context context;
    private final int userId;
    private final Map<String, PluginPackageInfo> records = new HashMap<String, PluginPackageInfo>();

    public ServiceRecordStore(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    public ServiceRecordStore load(int pid, Object source) {
        return this;
    }

    public synchronized PluginPackageInfo getRecordForUser(int pid, String processName, int uid, String packageName, int flags, int userId) {
        String key = processName + "/" + packageName;
        PluginPackageInfo record = records.get(key);
        if (record == null) {
            record = new PluginPackageInfo(flags, uid, packageName);
            records.put(key, record);
        }
        return record;
    }

    public PluginPackageInfo getRecord(int pid, String processName, int uid, String packageName, int userId) {
        return getRecordForUser(pid, processName, uid, packageName, 0, userId);
    }

    public synchronized void removeRecord(int pid, String processName, int uid, String packageName, int userId) {
        records.remove(processName + "/" + packageName);
    }

    public synchronized void removePackage(int pid, String packageName) {
        Iterator<PluginPackageInfo> iterator = records.values().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().packageName.equals(packageName)) {
                iterator.remove();
            }
        }
    }

    public synchronized int countRecords(String packageName) {
        int count = 0;
        for (PluginPackageInfo record : records.values()) {
            if (record.packageName.equals(packageName)) {
                count++;
            }
        }
        return count;
    }
}
