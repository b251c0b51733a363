package com.dralerio.droidplugin.pm;

import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries one component's info (an activity, service or provider) to the plugin manager.
 */
public class g implements Parcelable {
    private static final int ACTIVITY = 1;
    private static final int SERVICE = 2;
    private static final int PROVIDER = 3;

    public final ComponentInfo info;

    public g(ComponentInfo info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(info instanceof ActivityInfo ? ACTIVITY : info instanceof ServiceInfo ? SERVICE : PROVIDER);
        info.writeToParcel(out, flags);
    }

    public static final Creator<g> CREATOR = new Creator<g>() {
        @Override
        public g createFromParcel(Parcel in) {
            int kind = in.readInt();
            if (kind == ACTIVITY) {
                return new g(ActivityInfo.CREATOR.createFromParcel(in));
            }
            return new g(kind == SERVICE ? ServiceInfo.CREATOR.createFromParcel(in) : ProviderInfo.CREATOR.createFromParcel(in));
        }

        @Override
        public g[] newArray(int size) {
            return new g[size];
        }
    };
}
