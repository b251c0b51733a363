package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds com.dralerio.droidplugin.pm.g objects from a Parcel. newArray returns an array of i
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

    public com.dralerio.droidplugin.pm.g createPackage(Parcel parcel) {
        return new com.dralerio.droidplugin.pm.g(parcel, null);
    }

    public com.dralerio.droidplugin.pm.g[] createArray(int i) {
        return new com.dralerio.droidplugin.pm.g[i];
    }
}
