/*
 * Describes one stub process: its stub and app process names, pid, vpid and uid, the binder it
 * registered, the packages it hosts, and its activities, services and providers. Each component
 * kind is kept both in a map and in sorted TreeSets grouped under a key the caller supplies. It
 * also maps intent sender tokens to their package and intents, so the owning package and uid can
 * be answered for a token.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class StubProcessRecord {
    final int stubId;
    /**
     * -1 means not yet known; StubProcessManager fills these in.
     */
    int pid = -1;
    int vpid = -1;
    int uid = -1;
    private long createTime;
    /**
     * 0 from the constructor, 1 when StubProcessManager.addProcessPackage creates the record, 2
     * once addBinderRecord binds it.
     */
    int type;
    IBinder binder;

    public final String processName;
    public final String stubProcessName;
    /**
     * Package names in insertion order; every add here and in StubProcessManager checks contains
     * first, so none repeat.
     */
    List packages = new ArrayList<>(1);

    private Map activities = new HashMap<String, ActivityInfo>(4);
    private Map providers = new HashMap<String, ProviderInfo>(1);
    private Map services = new HashMap<String, ServiceInfo>(1);
    private Map activitiesByTarget = new HashMap<String, Set<ActivityInfo>>(4);
    private Map providersByTarget = new HashMap<String, Set<ProviderInfo>>(4);
    private Map servicesByTarget = new HashMap<String, Set<ServiceInfo>>(4);

    private Map intentSenders = new HashMap<IBinder, IntentSenderRecord>();

    StubProcessRecord(@NonNull String processName, @NonNull String stubProcessName) {
        this.processName = processName;
        this.stubProcessName = stubProcessName;
        // stubId is derived from the stub process name and serves as this record's key in
        // StubProcessManager's array.
        this.stubId = Integer.valueOf(BitmapHelper.extractStubIndex(stubProcessName));
        this.createTime = System.currentTimeMillis();
        this.type = 0;
    }

    void putIntentSender(IBinder token, Intent[] intents, String packageName) {
        intentSenders.put(token, new IntentSenderRecord(packageName, intents));
    }

    /**
     * Returns the package registered for token, or null with a logged warning when there is none.
     */
    String getIntentSenderPackage(IBinder token) {
        String pkg = null;
        IntentSenderRecord sr = (IntentSenderRecord) intentSenders.get(token);
        if (sr == null) {
            Logger.w(StubProcessManager.TAG, "getPackageForIntentSender pkg=null");
        } else {
            pkg = sr.packageName;
        }
        return pkg;
    }

    /**
     * Answers with this record's uid when token was registered here, else -1; a null token also
     * gives -1.
     */
    int getIntentSenderUid(IBinder token) {
        Logger.i(StubProcessManager.TAG, "getVUidForIntentSender binder:" + (token != null ? token.toString() : "null"));
        if (token == null) return -1;
        return intentSenders.containsKey(token) ? this.uid : -1;
    }

    public int getUid() {
        return uid;
    }

    public IBinder getBinder() {
        return binder;
    }

    public int getPid() {
        return pid;
    }

    public String getProcessName() {
        return processName;
    }

    public long getCreateTime() {
        return createTime;
    }


    /**
     * Returns the set under the first key in HashMap iteration order, which is unspecified, or
     * null when there are no services.
     */
    public Set getFirstServices() {
        Iterator itor = servicesByTarget.keySet().iterator();
        return itor.hasNext()
                ? (Set) servicesByTarget.get(itor.next())
                : null;
    }

    /**
     * Providers don't count, and a group whose set has been emptied by removals still counts.
     */
    public boolean hasComponents() {
        return activitiesByTarget.size() > 0 || servicesByTarget.size() > 0;
    }

    public List getPackages() {
        return this.packages;
    }

    private void notifyChanged() {
        return;
    }

    /**
     * Unlike addService, an activity name already present doesn't stop the method: the package and
     * set are still updated. The TreeSet ignores an entry whose name is collator-equal to one it
     * holds.
     */
    void addActivity(String processName, ActivityInfo ai) {
        if (!this.activities.containsKey(ai.name)) this.activities.put(ai.name, ai);
        if (!this.packages.contains(ai.packageName)) {
            this.packages.add(ai.packageName);
        }
        Set s = (Set) this.activitiesByTarget.get(processName);
        if (null == s) {
            s = new TreeSet(StubProcessManager.componentComparator);
            s.add(ai);
            this.activitiesByTarget.put(processName, s);
        } else {
            s.add(ai);
        }
    }

    /**
     * Removes the component from the set kept under the given key,
     * or from every set when the key is null.
     */
    void removeActivity(String targetInfo, ActivityInfo proxyInfo) {
        // TreeSet removal matches entries by collator-equal name, not by object identity.
        this.activities.remove(proxyInfo.name);
        if (targetInfo == null) {
            for (Set s : (Collection<Set>) activitiesByTarget.values()) {
                s.remove(proxyInfo);
            }
        } else {
            Set s = (Set) this.activitiesByTarget.get(targetInfo);
            if (s != null) s.remove(proxyInfo);
        }
        notifyChanged();
    }

    void addService(String processName, ServiceInfo ai) {
        // A service name seen before returns at once, leaving packages and sets untouched.
        if (this.services.containsKey(ai.name)) return;
        this.services.put(ai.name, ai);
        if (!this.packages.contains(ai.packageName)) {
            this.packages.add(ai.packageName);
        }
        Set s = (Set) this.servicesByTarget.get(processName);
        if (null == s) {
            s = new TreeSet(StubProcessManager.componentComparator);
            s.add(ai);
            this.servicesByTarget.put(processName, s);
        } else {
            s.add(ai);
        }
    }

    void removeService(String targetInfo, ServiceInfo proxyInfo) {
        this.services.remove(proxyInfo.name);
        if (targetInfo == null) {
            for (Set s : (Collection<Set>) servicesByTarget.values()) {
                s.remove(proxyInfo);
            }
        } else {
            Set s = (Set) this.servicesByTarget.get(targetInfo);
            if (s != null) s.remove(proxyInfo);
        }
        notifyChanged();
    }

    void addProvider(String processName, ProviderInfo ai) {
        // Providers are deduplicated by authority, not by name.
        if (this.providers.containsKey(ai.authority)) return;
        this.providers.put(ai.authority, ai);
        if (!this.packages.contains(ai.packageName)) {
            this.packages.add(ai.packageName);
        }
        Set s = (Set) this.providersByTarget.get(processName);
        if (null == s) {
            s = new TreeSet(StubProcessManager.providerComparator);
            s.add(ai);
            this.providersByTarget.put(processName, s);
        } else {
            s.add(ai);
        }
    }
}
