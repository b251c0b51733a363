/*
 * A Parcelable.Creator that rebuilds DockerInfo objects through the DockerInfo(Parcel) constructor
 * and allocates typed DockerInfo arrays; the untyped interface methods delegate to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import msdocker.DockerInfo;

public final class DockerInfoCreator
        implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createDockerInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newDockerInfoArray(size);
    }

    public DockerInfo createDockerInfo(Parcel parcel) {
        return new DockerInfo(parcel);
    }

    public DockerInfo[] newDockerInfoArray(int size)
    {
        return new DockerInfo[size];
    }
}
