/*
 * Carries the result of looking up one phone number across processes as a Parcelable: the number,
 * a list of MarkInfo entries, personal, trade and location objects, and two int scores. The Parcel
 * constructor and writeToParcel handle the same seven fields in the same order, so the two must
 * change together. CREATOR, built by NumberInfoCreator, is the entry point the Parcelable
 * machinery uses to rebuild instances.
 */
package com.qihoo360.mobilesafe.filtrator.call;

import android.os.Parcel;
import android.os.Parcelable;

import blocksdk.MarkInfo;
import blocksdk.PersonalInfo;
import blocksdk.TradeInfo;

import com.qihoo360.mobilesafe.filtrator.call.data.LocationInfo;

import java.util.ArrayList;

import unnamed.NumberInfoCreator;

public class NumberInfo implements Parcelable {
    /**
     * 待查询的号码
     */
    public String oriNumber;
    /**
     * 标记信息
     */
    public ArrayList<MarkInfo> markInfos;
    /**
     * 个人信息
     */
    public PersonalInfo personalInfo;
    /**
     * 交易信息
     */
    public TradeInfo tradeInfo;
    /**
     * 归属地信息
     */
    public LocationInfo locationInfo;
    /**
     * 安全度
     */
    public int security;
    /**
     * 危险阀值
     */
    public int threshold;

    public NumberInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or swapping a
     * field on one side only would misalign every later read.
     */
    public NumberInfo(Parcel in) {
        oriNumber = in.readString();
        // Pairs with writeTypedList. A null list is written as a marker and comes back as null,
        // not as an empty list.
        markInfos = in.createTypedArrayList(MarkInfo.CREATOR);
        // Each nested Parcelable is read with its own class's loader, so its type can be resolved
        // in the receiving process.
        personalInfo = in.readParcelable(PersonalInfo.class.getClassLoader());
        tradeInfo = in.readParcelable(TradeInfo.class.getClassLoader());
        locationInfo = in.readParcelable(LocationInfo.class.getClassLoader());
        // security and threshold are plain ints with no range check here. They arrive exactly as
        // the sender stored them.
        security = in.readInt();
        threshold = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR for Parcel.readParcelable and
     * createTypedArrayList to find it.
     */
    public static final Creator<NumberInfo> CREATOR = new NumberInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(oriNumber);
        parcel.writeTypedList(markInfos);
        parcel.writeParcelable(personalInfo, i);
        parcel.writeParcelable(tradeInfo, i);
        parcel.writeParcelable(locationInfo, i);
        parcel.writeInt(security);
        parcel.writeInt(threshold);
    }

    @Override
    public String toString() {
        return "NumberInfo{" +
                "oriNumber='" + oriNumber + '\'' +
                ", markInfos=" + markInfos +
                ", personalInfo=" + personalInfo +
                ", tradeInfo=" + tradeInfo +
                ", locationInfo=" + locationInfo +
                ", security=" + security +
                ", threshold=" + threshold +
                '}';
    }
}
