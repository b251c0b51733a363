/*
 * Describes one call to be identified, as a Parcelable. It holds the number, SIM index, contact
 * flag and name (plain and hashed), direction, time, duration, call-log type and a string map of
 * extras. Several fields default to -1 to mean "not set". Parcel reading and writing mirror each
 * other field by field, ending with the extras map.
 */
package com.qihoo360.mobilesafe.identify.number;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import unnamed.QueryNumCreator;

public class QueryNum implements Parcelable {
    public static final int CALL_TYPE_INCALL = 0; // 呼入
    public static final int CALL_TYPE_OUTCALL = 1; // 呼出
    /**
     * Equals callType's default of -1, so a freshly built QueryNum reports an unknown direction
     * until callType is set to 0 or 1.
     */
    public static final int CALL_TYPE_UNKNOWN = -1; // 未知

    /**
     * 打进或打出电话的号码
     */
    public String number;

    /**
     * 此次呼叫的SIM卡索引
     */
    public int simId = -1;

    /**
     * 是否是联系人
     */
    public boolean isContact;

    /**
     * 联系人名称
     */
    public String contactName;
    /**
     * 联系人名称MD5加密过的
     */
    public String contactNameMd5;

    /**
     * 呼叫类型 呼入或是呼出
     */
    public int callType = -1;

    /**
     * 呼叫时间
     */
    public long date = -1;

    /**
     * 呼叫时长
     */
    public long during = -1;

    /**
     * 通话日志中的type
     */
    public int callLogType = -1;

    /**
     * 扩展项
     */
    public HashMap<String, String> ext;

    public QueryNum() {
    }

    /**
     * Read order must match writeToParcel. date and during are longs, so they must be read with
     * readLong to keep the following fields aligned.
     */
    public QueryNum(Parcel in) {
        number = in.readString();
        simId = in.readInt();
        // Written as 1 or 0 and read back as nonzero means true.
        isContact = in.readByte() != 0;
        contactName = in.readString();
        contactNameMd5 = in.readString();
        callType = in.readInt();
        date = in.readLong();
        during = in.readLong();
        callLogType = in.readInt();
        // Pairs with writeMap. A null ext is written as a marker and comes back as null. Entries
        // are resolved with QueryNum's class loader.
        ext = in.readHashMap(QueryNum.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(number);
        parcel.writeInt(simId);
        parcel.writeByte((byte) (isContact ? 1 : 0));
        parcel.writeString(contactName);
        parcel.writeString(contactNameMd5);
        parcel.writeInt(callType);
        parcel.writeLong(date);
        parcel.writeLong(during);
        parcel.writeInt(callLogType);
        // writeMap uses generic value writing, so ext may hold only types Parcel can serialize.
        // Here those are the String keys and values.
        parcel.writeMap(ext);
    }

    public static final Creator<QueryNum> CREATOR = new QueryNumCreator();

    @Override
    public String toString() {
        return "QueryNum{" +
                "number='" + number + '\'' +
                ", simId=" + simId +
                ", isContact=" + isContact +
                ", contactName='" + contactName + '\'' +
                ", contactNameMd5='" + contactNameMd5 + '\'' +
                ", callType=" + callType +
                ", date=" + date +
                ", during=" + during +
                ", callLogType=" + callLogType +
                ", ext=" + ext +
                '}';
    }
}
