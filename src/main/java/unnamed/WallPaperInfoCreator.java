/*
 * Parcelable creator for WallPaperInfo. createFromParcel builds one through its Parcel
 * constructor, and newArray returns an array of the given size with every slot null; both go
 * through typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.wallpaper.utils.WallPaperInfo;

public final class WallPaperInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readWallPaperInfo(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newWallPaperInfoArray(i);
    }

    public WallPaperInfo readWallPaperInfo(Parcel parcel) {
        return new WallPaperInfo(parcel);
    }

    public WallPaperInfo[] newWallPaperInfoArray(int i) {
        return new WallPaperInfo[i];
    }
}
