/*
 * Parcelable.Creator for BlockRecord: createFromParcel delegates to createBlockRecord, which reads
 * the object through the BlockRecord Parcel constructor, and newArray allocates a BlockRecord
 * array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.BlockRecord;

public final class BlockRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBlockRecord(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBlockRecordArray(size);
    }

    public BlockRecord createBlockRecord(Parcel in) {
        return new BlockRecord(in);
    }

    public BlockRecord[] newBlockRecordArray(int size) {
        return new BlockRecord[size];
    }
}
