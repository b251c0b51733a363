/*
 * Carries shortcut-related values as a Parcelable whose layout depends on the SDK level. sdkIndex
 * is parcelled only on N and later, and extraValue only on exactly M. Writer and reader test the
 * same conditions at the same positions. The only constructor reads a Parcel, and endTime is never
 * parcelled, so it stays -1 after unparceling.
 */
package com.dralerio.droidplugin.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClientPendingCreator;

public class ShortcutParams implements Parcelable {
    public int userId;
    public int mode = 1;
    public int flags = -1;
    public String targetName;
    public String category;
    public long startTime = -1;
    public long endTime = -1;
    public String title;
    public Bitmap thumbnail;
    public Uri iconUri;
    public String[] extraTags;
    public int sdkIndex = -1;
    public Uri dataUri;
    public String extraValue;

    public ShortcutParams(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them; reordering either side
        // corrupts every later field.
        flags = in.readInt();
        userId = in.readInt();
        mode = in.readInt();
        startTime = in.readLong();
        title = in.readString();
        thumbnail = in.readParcelable(null);
        targetName = in.readString();
        iconUri = in.readParcelable(null);
        // On SDK levels below N nothing is read here, and sdkIndex keeps its default of -1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sdkIndex = in.readInt();
        }
        dataUri = in.readParcelable(null);
        category = in.readString();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            extraValue = in.readString();
        }
        extraTags = in.createStringArray();
    }

    public static final Parcelable.Creator CREATOR = new
            ClientPendingCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // this.flags is the field, while the parameter flags holds the Parcelable write flags
        // passed on to the nested writeParcelable calls.
        out.writeInt(this.flags);
        out.writeInt(userId);
        out.writeInt(mode);
        out.writeLong(startTime);
        out.writeString(title);
        out.writeParcelable(thumbnail, flags);
        out.writeString(targetName);
        out.writeParcelable(iconUri, flags);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            out.writeInt(sdkIndex);
        }
        out.writeParcelable(dataUri, flags);
        out.writeString(category);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            out.writeString(extraValue);
        }
        out.writeStringArray(extraTags);
    }

}
