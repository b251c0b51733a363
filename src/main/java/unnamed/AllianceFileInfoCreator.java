package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.update.support.AllianceFileInfo;

/**
 * Parcelable creator for AllianceFileInfo. newArray returns a real AllianceFileInfo[], so the Object[] can be cast back.
 */
public final class AllianceFileInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AllianceFileInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new AllianceFileInfo[size];
    }
}
