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
 * receiver can travel back through the plugin manager.
 */
public class PendingResultInfo implements Parcelable {
    public int type;
    public boolean ordered;
    public boolean sticky;
    public String id;
    public int sendingUser;
    public IBinder token;
    public int resultCode;
    public String resultData;
    public Bundle resultExtras;

    public PendingResultInfo(BroadcastReceiver.PendingResult result) {
        type = (Integer) read(result, "mType");
        ordered = (Boolean) read(result, "mOrderedHint");
        sticky = (Boolean) read(result, "mInitialStickyHint");
        id = UUID.randomUUID().toString();
        sendingUser = result.getSendingUserId();
        token = (IBinder) read(result, "mToken");
        resultCode = result.getResultCode();
        resultData = result.getResultData();
        resultExtras = result.getResultExtras(false);
    }

    PendingResultInfo(Parcel in) {
        type = in.readInt();
        ordered = in.readInt() != 0;
        sticky = in.readInt() != 0;
        id = in.readString();
        sendingUser = in.readInt();
        token = in.readStrongBinder();
        resultCode = in.readInt();
        resultData = in.readString();
        resultExtras = in.readBundle(getClass().getClassLoader());
    }

    /**
     * Copies the answer that info carries into result.
     */
    public static void SetPendingResult(BroadcastReceiver.PendingResult result, PendingResultInfo info) {
        result.setResult(info.resultCode, info.resultData, info.resultExtras);
    }

    public BroadcastReceiver.PendingResult buildPendingResult() {
        return new BroadcastReceiver.PendingResult(resultCode, resultData, resultExtras, type, ordered, sticky, token, sendingUser, 0);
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
        out.writeInt(type);
        out.writeInt(ordered ? 1 : 0);
        out.writeInt(sticky ? 1 : 0);
        out.writeString(id);
        out.writeInt(sendingUser);
        out.writeStrongBinder(token);
        out.writeInt(resultCode);
        out.writeString(resultData);
        out.writeBundle(resultExtras);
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
