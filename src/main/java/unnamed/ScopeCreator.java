/*
 * Parcelable.Creator that rebuilds a Scope from a field-tagged parcel. After the object header,
 * each field begins with a header int whose low 16 bits give the field number. Field 1 holds the
 * version code and field 2 the scope URI.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        java.lang.String scopeUri = null;
        do {
            // Reading stops once the position reaches the end taken from the object header. Fields
            // may come in any order, and missing ones keep the defaults 0 and null.
            if (parcel.dataPosition() >= end) {
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Scope(versionCode, scopeUri);
            }
            int header = parcel.readInt();
            switch(0xffff & header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown field numbers are skipped rather than rejected.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        } while(true);
    }

    @Override
    public final Object[] newArray(int i) {
        // The returned array has length i and all elements null.
        return new Scope[i];
    }

}
