/*
 * Parcelable.Creator for QueryNum: createFromParcel passes the Parcel to the QueryNum constructor
 * through createQueryNum, and newArray allocates a QueryNum array of the given length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.identify.number.QueryNum;

public final class QueryNumCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createQueryNum(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newQueryNumArray(size);
    }

    public QueryNum createQueryNum(Parcel in) {
        return new QueryNum(in);
    }

    public QueryNum[] newQueryNumArray(int size) {
        return new QueryNum[size];
    }
}
