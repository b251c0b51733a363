// Stand-in for the number-lookup (block) SDK's TradeInfo parcelable: the business (trade) info of a number, carried inside NumberInfo.
package blocksdk;

import android.os.Parcel;
import android.os.Parcelable;

public class TradeInfo implements Parcelable {

    public TradeInfo() {
    }

    protected TradeInfo(Parcel in) {
    }

    public static final Creator<TradeInfo> CREATOR = new Creator<TradeInfo>() {
        @Override
        public TradeInfo createFromParcel(Parcel in) {
            return new TradeInfo(in);
        }

        @Override
        public TradeInfo[] newArray(int size) {
            return new TradeInfo[size];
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
