package com.dralerio.droidplugin.client;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.UUID;

/**
 * A parcelable copy of an ordered broadcast's PendingResult, so that the answer of a plugin's
 * receiver can travel back through the plugin manager. a: type, b: ordered, c: sticky, d: id,
 * e: sending user, f: token, g: result code, h: result data, i: result extras.
 */
public class PendingResultInfo implements Parcelable {
    public int a;
    public boolean b;
    public boolean c;
    public String d;
    public int e;
    public IBinder f;
    public int g;
    public String h;
    public Bundle i;

    public PendingResultInfo(BroadcastReceiver.PendingResult result) {
        a = (Integer) read(result, "mType");
        b = (Boolean) read(result, "mOrderedHint");
        c = (Boolean) read(result, "mInitialStickyHint");
        d = UUID.randomUUID().toString();
        e = result.getSendingUserId();
        f = (IBinder) read(result, "mToken");
        g = result.getResultCode();
        h = result.getResultData();
        i = result.getResultExtras(false);
    }

    PendingResultInfo(Parcel in) {
        a = in.readInt();
        b = in.readInt() != 0;
        c = in.readInt() != 0;
        d = in.readString();
        e = in.readInt();
        f = in.readStrongBinder();
        g = in.readInt();
        h = in.readString();
        i = in.readBundle(getClass().getClassLoader());
    }

    /**
     * Copies the answer that info carries into result.
     */
    public static void SetPendingResult(BroadcastReceiver.PendingResult result, PendingResultInfo info) {
        result.setResult(info.g, info.h, info.i);
    }

    public BroadcastReceiver.PendingResult buildPendingResult() {
        return new BroadcastReceiver.PendingResult(g, h, i, a, b, c, f, e, 0);
    }

    private static Object read(Object target, String name) {
        try {
            Field field = BroadcastReceiver.PendingResult.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception ex) {
            throw new IllegalStateException(name, ex);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(a);
        out.writeInt(b ? 1 : 0);
        out.writeInt(c ? 1 : 0);
        out.writeString(d);
        out.writeInt(e);
        out.writeStrongBinder(f);
        out.writeInt(g);
        out.writeString(h);
        out.writeBundle(i);
    }

    public static final Creator<PendingResultInfo> CREATOR = new Creator<PendingResultInfo>() {
        @Override
        public PendingResultInfo createFromParcel(Parcel in) {
            return new PendingResultInfo(in);
        }

        @Override
        public PendingResultInfo[] newArray(int size) {
            return new PendingResultInfo[size];
        }
    };
}
