package msdocker;

import android.app.ActivityManager;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The system's running tasks, sent to the plugin manager to show plugin activities in place of
 * their stubs.
 */
public class PluginIntentInfo implements Parcelable {
    private final List<ActivityManager.RunningTaskInfo> tasks;

    public PluginIntentInfo(List<ActivityManager.RunningTaskInfo> tasks) {
        this.tasks = tasks;
    }

    public List<ActivityManager.RunningTaskInfo> getRunningTasks() {
        return tasks;
    }

    public List<ActivityManager.RunningTaskInfo> getTaskList() {
        return tasks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(tasks);
    }

    public static final Creator<PluginIntentInfo> CREATOR = new Creator<PluginIntentInfo>() {
        @Override
        public PluginIntentInfo createFromParcel(Parcel in) {
            return new PluginIntentInfo(in.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR));
        }

        @Override
        public PluginIntentInfo[] newArray(int size) {
            return new PluginIntentInfo[size];
        }
    };
}
