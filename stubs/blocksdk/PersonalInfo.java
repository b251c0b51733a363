// Stand-in for the number-lookup (block) SDK's PersonalInfo parcelable: the personal (owner) info of a number, carried inside NumberInfo.
package blocksdk;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalInfo implements Parcelable {

    public PersonalInfo() {
    }

    protected PersonalInfo(Parcel in) {
    }

    public static final Creator<PersonalInfo> CREATOR = new Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel in) {
            return new PersonalInfo(in);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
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
