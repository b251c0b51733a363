/*
 * Parcelable.Creator that rebuilds UploadInfo objects from a Parcel through the UploadInfo(Parcel)
 * constructor, and allocates arrays whose slots all start null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.filtrator.call.upload.UploadInfo;

public final class UploadInfoCreator implements Parcelable.Creator<UploadInfo> {
    public UploadInfo createFromParcel(Parcel source) {
        return this.createUploadInfo(source);
    }

    public UploadInfo[] newArray(int size) {
        return this.newUploadInfoArray(size);
    }

    public UploadInfo createUploadInfo(Parcel parcel) {
        return new UploadInfo(parcel);
    }

    public UploadInfo[] newUploadInfoArray(int size) {
        return new UploadInfo[size];
    }
}
