/*
 * Parcelable.Creator for BlockEntry: createFromParcel passes the Parcel to the BlockEntry
 * constructor through createBlockEntry, and newArray returns a new BlockEntry array of the given
 * length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.BlockEntry;

public final class BlockEntryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBlockEntry(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBlockEntryArray(size);
    }

    public BlockEntry createBlockEntry(Parcel in) {
        return new BlockEntry(in);
    }

    public BlockEntry[] newBlockEntryArray(int size) {
        return new BlockEntry[size];
    }
}
