package msdocker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The plugin manager's answer when a stub process reports the plugin process it now runs.
 */
public class PluginComponentInfo implements Parcelable {
    public String packageName;
    public String processName;
    public int uid;

    public PluginComponentInfo(String packageName, String processName, int uid) {
        this.packageName = packageName;
        this.processName = processName;
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(packageName);
        out.writeString(processName);
        out.writeInt(uid);
    }

    public static final Creator<PluginComponentInfo> CREATOR = new Creator<PluginComponentInfo>() {
        @Override
        public PluginComponentInfo createFromParcel(Parcel in) {
            return new PluginComponentInfo(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public PluginComponentInfo[] newArray(int size) {
            return new PluginComponentInfo[size];
        }
    };
}
