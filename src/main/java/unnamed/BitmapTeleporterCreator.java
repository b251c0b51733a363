/*
 * Rebuilds a BitmapTeleporter from a parcel by reading tagged fields until the object's end
 * position, taking field 1 as the first int, field 2 as a ParcelFileDescriptor and field 3 as the
 * last int.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class BitmapTeleporterCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int i = ParcelReader.readObjectHeader(parcel);
    int k = 0;
    ParcelFileDescriptor descriptor = null;
    int m = 0;
    int j;
    while (true)
    {
      // j doubles as the field header inside the loop; resetting it to k here means that on exit
      // it holds field 3's value, or 0 if that field was absent.
      j = k;
      if (parcel.dataPosition() >= i)
        break;
      j = parcel.readInt();
      // The low 16 bits of the header are the field id; unknown ids are skipped.
      switch(0xFFFF & j)
      {
      default:
        ParcelReader.skipField(parcel, j);
        break;
      case 1:
        m = ParcelReader.readInt(parcel, j);
        break;
      case 2:
        descriptor = (ParcelFileDescriptor)ParcelReader.readParcelable(parcel, j, ParcelFileDescriptor.CREATOR);
        break;
      case 3:
        k = ParcelReader.readInt(parcel, j);
      }
    }
    ParcelReader.ensureAtEnd(parcel, i);
    return new BitmapTeleporter(m, descriptor, j);
  }

  @Override
  public final Object[] newArray(int size)
  {
    return new BitmapTeleporter[size];
  }
}
