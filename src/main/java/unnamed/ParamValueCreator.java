/*
 * Parcelable creator for ParamValue: createFromParcel builds one through the ParamValue(Parcel)
 * constructor, and newArray returns a ParamValue array of the requested size with null elements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.ParamValue;

public final class ParamValueCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readValue(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newValueArray(i);
    }

    public ParamValue readValue(Parcel parcel) {
        return new ParamValue(parcel);
    }

    public ParamValue[] newValueArray(int i) {
        return new ParamValue[i];
    }
}
