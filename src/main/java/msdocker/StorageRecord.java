package msdocker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What FilePersistentStorage keeps for one space: its bytes and one flag.
 */
public class StorageRecord implements Parcelable {
    public boolean flag;
    public byte[] data;

    public StorageRecord(boolean flag, byte[] data) {
        this.flag = flag;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(flag ? 1 : 0);
        dest.writeByteArray(data);
    }

    public static final Creator<StorageRecord> CREATOR = new Creator<StorageRecord>() {
        @Override
        public StorageRecord createFromParcel(Parcel in) {
            return new StorageRecord(in.readInt() != 0, in.createByteArray());
        }

        @Override
        public StorageRecord[] newArray(int size) {
            return new StorageRecord[size];
        }
    };
}
