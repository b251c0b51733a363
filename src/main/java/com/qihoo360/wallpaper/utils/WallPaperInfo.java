package com.qihoo360.wallpaper.utils;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.WallPaperInfoCreator;

/**
 * One wallpaper of the picker: a recommended image (url, thumbUrl, id from the list) or a saved
 * ".bak" file (path = url = the file path). A null url stands for the default wallpaper.
 */
public class WallPaperInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WallPaperInfoCreator();

    public String id;
    public int numericId;
    public String title;
    public String url;
    public String thumbUrl;
    public String path;
    public boolean selected;

    public WallPaperInfo() {
    }

    public WallPaperInfo(Parcel in) {
        id = in.readString();
        numericId = in.readInt();
        title = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        path = in.readString();
        selected = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(numericId);
        out.writeString(title);
        out.writeString(url);
        out.writeString(thumbUrl);
        out.writeString(path);
        out.writeInt(selected ? 1 : 0);
    }
}
