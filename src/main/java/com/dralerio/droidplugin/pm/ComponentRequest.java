package com.dralerio.droidplugin.pm;

import android.content.pm.ComponentInfo;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PluginPackageCreator;

/**
 * Names one component (an activity, service, provider or receiver) to the plugin manager: its
 * process, package and class.
 */
public class ComponentRequest implements Parcelable {
    public static final Parcelable.Creator<ComponentRequest> CREATOR = new PluginPackageCreator();

    public String processName;
    public String packageName;
    public String className;

    public ComponentRequest() {
    }

    public ComponentRequest(ComponentInfo info) {
        this.processName = info.processName;
        this.packageName = info.packageName;
        this.className = info.name;
    }

    public ComponentRequest(Parcel in, ClassLoader loader) {
        this.processName = in.readString();
        this.packageName = in.readString();
        this.className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(processName);
        out.writeString(packageName);
        out.writeString(className);
    }

    @Override
    public String toString() {
        return processName + "/" + packageName + "/" + className;
    }
}
