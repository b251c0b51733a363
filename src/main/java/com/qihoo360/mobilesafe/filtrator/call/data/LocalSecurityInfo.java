/*
 * Holds a local verdict for one number as a Parcelable: a mark type, a mark count, and security
 * and threshold ints. The four fields travel in one fixed order, a string followed by three ints,
 * and the Parcel constructor must mirror writeToParcel.
 */
package com.qihoo360.mobilesafe.filtrator.call.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LocalSecurityInfoCreator;

public class LocalSecurityInfo implements Parcelable {
    public String markType;
    public int markCount;
    /**
     * 安全度
     */
    public int security;
    /**
     * 危险阀值
     */
    public int threshold;

    public LocalSecurityInfo() {
    }

    /**
     * Copies the four values as given, with no validation. A null markType is allowed and survives
     * parceling as null.
     */
    public LocalSecurityInfo(String markType, int markCount, int security, int threshold) {
        this.markType = markType;
        this.markCount = markCount;
        this.security = security;
        this.threshold = threshold;
    }

    /**
     * Read order is markType, markCount, security, threshold, matching writeToParcel. Any
     * reordering would, for example, put the mark count into security.
     */
    public LocalSecurityInfo(Parcel parcel) {
        markType = parcel.readString();
        markCount = parcel.readInt();
        security = parcel.readInt();
        threshold = parcel.readInt();
    }

    @Override
    public String toString() {
        return "LocalSecurityInfo{" +
                "markType='" + markType + '\'' +
                ", markCount=" + markCount +
                ", security=" + security +
                ", threshold=" + threshold +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(markType);
        parcel.writeInt(markCount);
        parcel.writeInt(security);
        parcel.writeInt(threshold);
    }

    /**
     * Public static CREATOR is required for readParcelable to rebuild this type in another
     * process.
     */
    public static final Creator<LocalSecurityInfo> CREATOR = new LocalSecurityInfoCreator();
}
