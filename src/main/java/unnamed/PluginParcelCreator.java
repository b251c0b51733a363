package unnamed;

import android.os.Parcel;

import com.dralerio.droidplugin.core.b$a;

public final class PluginParcelCreator implements android.os.Parcelable.Creator {
   public b$a readFromParcel(Parcel parcel) {
      return new b$a(parcel);
   }

   public b$a[] createArray(int size) {
      return new b$a[size];
   }

   /**
    * The untyped Creator methods delegate to the typed ones, so both paths build the same objects.
    */
   public Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public Object[] newArray(int size) {
      return this.createArray(size);
   }
}
