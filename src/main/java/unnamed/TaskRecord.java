/*
 * Holds one tracked task: its activity records, newest first, its base and top components, two
 * affinities and the system task id. ActivityStack adds records through addActivity and reads them
 * by index, where index 0 is the top and the last index is the base.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

import java.util.LinkedList;

class TaskRecord {
    ComponentName baseActivity;
    ComponentName topActivity;
    String taskAffinity;
    String intentAffinity;
    final LinkedList activities = new LinkedList();
    int taskId;

    TaskRecord(String taskAffinity, String intentAffinity) {
        this.taskAffinity = taskAffinity;
        this.intentAffinity = intentAffinity;
    }

    public void addActivity(ActivityRecord activity) {
        // push adds at index 0, so the earliest remaining record stays at the last index.
        this.activities.push(activity);
    }

    //可以删除指定的 不一定需要顶层
    void removeActivity(IBinder token) {

        int count = this.activities.size();

        for (int i = 0; i < count; i++) {
            ActivityRecord activity = (ActivityRecord) this.activities.get(i);

            // Tokens are compared by identity; only the first match is removed.
            if (token == activity.token) {          //把这个record 删除
                this.activities.remove(activity);

                //如果删除的是最底层(base), 用新的最底层填充原base
                if (i == count - 1) {
                    int count1 = activities.size();
                    if (count1 > 0) {
                        ActivityRecord lastActivity =
                                (ActivityRecord) activities.get(count1 - 1);
                        baseActivity = new ComponentName(
                                lastActivity.info.packageName,
                                lastActivity.info.name);

                        this.taskAffinity = lastActivity.taskAffinity;
                        this.intentAffinity = lastActivity.targetAffinity;
                    }

                }
                return;
            }
        }
    }

    public ActivityRecord getActivity(int i) {
        return (ActivityRecord) this.activities.get(i);
    }


    public int getActivityCount() {
        return this.activities.size();
    }


}
