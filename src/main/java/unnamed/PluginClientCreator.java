package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralerio.droidplugin.client.PermissionGroup;

/**
 * Parcelable creator that rebuilds PermissionGroup.
 */
public final class PluginClientCreator implements Parcelable.Creator<PermissionGroup> {
    @Override
    public PermissionGroup createFromParcel(Parcel parcel) {
        return new PermissionGroup(parcel);
    }

    @Override
    public PermissionGroup[] newArray(int size) {
        return new PermissionGroup[size];
    }
}
