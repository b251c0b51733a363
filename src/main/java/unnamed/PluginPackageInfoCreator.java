/*
 * A Parcelable.Creator for PluginPackageInfo: createFromParcel builds one through its Parcel
 * constructor, newArray allocates a typed array of the requested size, and the Object-typed
 * methods delegate to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import msdocker.PluginPackageInfo;

public final class PluginPackageInfoCreator
        implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createPluginPackageInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPluginPackageInfoArray(size);
    }

    public PluginPackageInfo createPluginPackageInfo(Parcel parcel) {
        return new PluginPackageInfo(parcel);
    }

    public PluginPackageInfo[] newPluginPackageInfoArray(int size)
    {
        return new PluginPackageInfo[size];
    }
}
