/*
 * Mutable description of one broadcast receiver. Dynamic entries made by
 * BroadcastCenter.registerReceiver carry a pid, filter, binder and extra tag. Static entries made
 * in handleBroadcast carry an ActivityInfo, pid -1 and no filter.
 */
package unnamed;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.IBinder;

class ReceiverInfo {
    /**
     * Dynamic receivers are matched against it by reference equality and reached through it via
     * performReceive.
     */
    private IBinder binder;
    ActivityInfo activityInfo;
    /**
     * Matched case-insensitively against a broadcast's permission list; a null tag matches any
     * list.
     */
    private String extraTag;
    private IntentFilter intentFilter;
    int pid;
    private String packageName;
    private String processName;
    private String receiverName;

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public ActivityInfo getActivityInfo() {
        return this.activityInfo;
    }

    IBinder getBinder() {
        return this.binder;
    }

    void setBinder(IBinder binder) {
        this.binder = binder;
    }

    /**
     * False for a null binder as well as a dead one, so notifyDynamicReceiver skips entries that
     * have no binder.
     */
    boolean isReceiverAlive() {
        return this.binder != null && this.binder.isBinderAlive();
    }

    void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    String getExtraTag() {
        return this.extraTag;
    }

    public int getPid() {
        return this.pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getProcessName() {
        return this.processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public IntentFilter getIntentFilter() {
        return this.intentFilter;
    }

    public void setIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    String getReceiverName() {
        return this.receiverName;
    }

    void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
