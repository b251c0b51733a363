/*
 * Parcelable.Creator for BlockData: createFromParcel hands the Parcel to the BlockData constructor
 * through createBlockData, and newArray allocates an empty BlockData array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.BlockData;

public final class BlockDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBlockData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBlockDataArray(size);
    }

    public BlockData createBlockData(Parcel in) {
        return new BlockData(in);
    }

    public BlockData[] newBlockDataArray(int size) {
        return new BlockData[size];
    }
}
