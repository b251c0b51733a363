/*
 * Carries one package entry across process boundaries as a Parcelable. writeToParcel writes the
 * fields in exactly the order the Parcel constructor reads them back, and ClientInfoCreator serves
 * as CREATOR.
 */
package com.dralerio.droidplugin.client;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ClientInfoCreator;

public class PackageInfoEntry implements Parcelable {
    public int index;
    public String name;
    public String path;
    public float scale;
    public boolean enabled = false;
    public boolean hidden = false;
    public int priority = 0;
    public long timestamp;
    public String label;
    public Bitmap icon;
    public CharSequence summary;



    public PackageInfoEntry() {
    }

    public PackageInfoEntry(Parcel in) {
        index = in.readInt();
        name = in.readString();
        path = in.readString();
        scale = in.readFloat();
        // Booleans travel as ints, 1 for true and 0 for false; any nonzero value reads back as
        // true.
        enabled = in.readInt() != 0;
        hidden = in.readInt() != 0;
        priority = in.readInt();
        timestamp = in.readLong();
        label = in.readString();
        icon = in.readParcelable(null);
        // summary was flattened to a String on write, so any styling is lost and it comes back as
        // a plain String.
        summary = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new
            ClientInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeString(name);
        out.writeString(path);
        out.writeFloat(scale);
        out.writeInt(enabled ? 1 : 0);
        out.writeInt(hidden ? 1 : 0);
        out.writeInt(priority);
        out.writeLong(timestamp);
        out.writeString(label);
        out.writeParcelable(icon, flags);
        out.writeString(summary != null ? summary.toString() : null);
    }
}
