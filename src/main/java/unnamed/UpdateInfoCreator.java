package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.update.api.UpdateInfo;

/**
 * Parcelable creator for UpdateInfo. newArray returns a real UpdateInfo[], so the Object[] can be cast back.
 */
public final class UpdateInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new UpdateInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new UpdateInfo[size];
    }
}
