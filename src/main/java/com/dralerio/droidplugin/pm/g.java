package com.dralerio.droidplugin.pm;

import android.content.pm.ComponentInfo;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PluginPackageCreator;

/**
 * Names one component (an activity, service, provider or receiver) to the plugin manager: a is its
 * process, b its package, c its class.
 */
public class g implements Parcelable {
    public static final Parcelable.Creator<g> CREATOR = new PluginPackageCreator();

    public String a;
    public String b;
    public String c;

    public g() {
    }

    public g(ComponentInfo info) {
        this.a = info.processName;
        this.b = info.packageName;
        this.c = info.name;
    }

    public g(Parcel in, ClassLoader loader) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(a);
        out.writeString(b);
        out.writeString(c);
    }

    @Override
    public String toString() {
        return a + "/" + b + "/" + c;
    }
}
