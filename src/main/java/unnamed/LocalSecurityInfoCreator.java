package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.filtrator.call.data.LocalSecurityInfo;

/**
 * Parcelable creator for LocalSecurityInfo. newArray returns a real LocalSecurityInfo[].
 */
public final class LocalSecurityInfoCreator implements Parcelable.Creator<LocalSecurityInfo> {
    @Override
    public LocalSecurityInfo createFromParcel(Parcel parcel) {
        return new LocalSecurityInfo(parcel);
    }

    @Override
    public LocalSecurityInfo[] newArray(int size) {
        return new LocalSecurityInfo[size];
    }
}
