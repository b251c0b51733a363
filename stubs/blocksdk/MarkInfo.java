// Stand-in for the number-lookup (block) SDK's MarkInfo parcelable: one mark (tag) on a number, carried inside NumberInfo.
package blocksdk;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkInfo implements Parcelable {

    public MarkInfo() {
    }

    protected MarkInfo(Parcel in) {
    }

    public static final Creator<MarkInfo> CREATOR = new Creator<MarkInfo>() {
        @Override
        public MarkInfo createFromParcel(Parcel in) {
            return new MarkInfo(in);
        }

        @Override
        public MarkInfo[] newArray(int size) {
            return new MarkInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
