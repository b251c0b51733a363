package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralerio.droidplugin.client.PackageInfoEntry;

/**
 * Parcelable creator that rebuilds PackageInfoEntry.
 */
public final class ClientInfoCreator implements Parcelable.Creator<PackageInfoEntry> {
    @Override
    public PackageInfoEntry createFromParcel(Parcel parcel) {
        return new PackageInfoEntry(parcel);
    }

    @Override
    public PackageInfoEntry[] newArray(int size) {
        return new PackageInfoEntry[size];
    }
}
