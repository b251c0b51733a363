package msdocker;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PluginPackageInfoCreator;

/**
 * A running plugin process as the plugin manager knows it: its stub id, virtual uid and package.
 */
public class PluginPackageInfo implements Parcelable {
    public int id;
    public int uid;
    public String packageName;

    public PluginPackageInfo(int id, int uid, String packageName) {
        this.id = id;
        this.uid = uid;
        this.packageName = packageName;
    }

    public PluginPackageInfo(Parcel in) {
        id = in.readInt();
        uid = in.readInt();
        packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(uid);
        out.writeString(packageName);
    }

    public static final Parcelable.Creator<PluginPackageInfo> CREATOR = new PluginPackageInfoCreator();
}
