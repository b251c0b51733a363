/*
 * Parcelable.Creator for BlockItem: createFromParcel delegates to createBlockItem, which builds
 * the object from the Parcel, and newArray allocates a BlockItem array of the given length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.BlockItem;

public final class BlockItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createBlockItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBlockItemArray(size);
    }

    public BlockItem createBlockItem(Parcel in) {
        return new BlockItem(in);
    }

    public BlockItem[] newBlockItemArray(int size) {
        return new BlockItem[size];
    }
}
