/*
 * Parcelable creator that builds CoreProviderBinder$a objects by passing the Parcel to their
 * constructor; the untyped createFromParcel and newArray just delegate to the typed methods.
 */
package unnamed;

import android.os.Parcel;

import com.dralerio.droidplugin.core.CoreProviderBinder$a;

public final class PluginParcelCreator implements android.os.Parcelable.Creator {
   public CoreProviderBinder$a readFromParcel(Parcel parcel) {
      return new CoreProviderBinder$a(parcel);
   }

   public CoreProviderBinder$a[] createArray(int size) {
      return new CoreProviderBinder$a[size];
   }

   public Object createFromParcel(Parcel parcel) {
      return this.readFromParcel(parcel);
   }

   public Object[] newArray(int size) {
      return this.createArray(size);
   }
}
