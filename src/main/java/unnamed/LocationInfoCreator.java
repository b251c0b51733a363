package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.filtrator.call.data.LocationInfo;

/**
 * Parcelable creator for LocationInfo. newArray returns a real LocationInfo[].
 */
public final class LocationInfoCreator implements Parcelable.Creator<LocationInfo> {
    @Override
    public LocationInfo createFromParcel(Parcel parcel) {
        return new LocationInfo(parcel);
    }

    @Override
    public LocationInfo[] newArray(int size) {
        return new LocationInfo[size];
    }
}
