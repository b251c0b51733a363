package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds com.dralerio.droidplugin.pm.ComponentRequest objects from a Parcel. newArray returns an array of i
 * nulls, as the Creator contract expects.
 */
public final class PluginPackageCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        return createPackage(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        return createArray(i);
    }

    public com.dralerio.droidplugin.pm.ComponentRequest createPackage(Parcel parcel) {
        return new com.dralerio.droidplugin.pm.ComponentRequest(parcel, null);
    }

    public com.dralerio.droidplugin.pm.ComponentRequest[] createArray(int i) {
        return new com.dralerio.droidplugin.pm.ComponentRequest[i];
    }
}
