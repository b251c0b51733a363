package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.filtrator.call.NumberInfo;

/**
 * Parcelable creator for NumberInfo. newArray returns a real NumberInfo[].
 */
public final class NumberInfoCreator implements Parcelable.Creator<NumberInfo> {
    @Override
    public NumberInfo createFromParcel(Parcel parcel) {
        return new NumberInfo(parcel);
    }

    @Override
    public NumberInfo[] newArray(int size) {
        return new NumberInfo[size];
    }
}
