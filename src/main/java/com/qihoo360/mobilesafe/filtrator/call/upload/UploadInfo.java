/*
 * Packs one call record's details into a flat Parcelable: an int id, the number, type and oldType,
 * action, duration, time, direction, a contact flag, and a long run of string fields. There are 25
 * fields in all. The Parcel constructor and writeToParcel list them in identical order and with
 * identical primitive widths. Any added field needs a matching line at the same position in both.
 */
package com.qihoo360.mobilesafe.filtrator.call.upload;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UploadInfoCreator;

public class UploadInfo implements Parcelable{

    public int _id;

    public String number;

    public String type;

    public String oldType;

    public int action;

    public int duration;

    public long time;

    public int inoutType;

    public String yellowComment;

    public String operationSequence;

    public String localType;

    public String cloudType;

    public String tucao;

    public String tucao_tags;

    public String network;

    public String query_cosuming;

    public String photo_cosuming;

    public String query_callback_state;

    public String photo_callback_state;

    public String large_y_before;

    public String large_y_after;

    public String mini_y_before;

    public String mini_y_after;

    public String exts;

    public boolean isContact;

    /**
     * Leaves ints at 0, time at 0, strings null and isContact false until the caller fills them.
     */
    public UploadInfo() {
    }

    /**
     * Reads in writeToParcel's order. Most fields are strings, so a misplaced line would not
     * throw; it would shift every later value into the wrong field. The explicit super() only runs
     * Object's constructor.
     */
    public UploadInfo(Parcel in) {
        super();
        _id = in.readInt();
        number = in.readString();
        type = in.readString();
        oldType = in.readString();
        action = in.readInt();
        duration = in.readInt();
        // time is read as a long to match writeLong. Reading it with readInt would shift every
        // later field.
        time = in.readLong();
        inoutType = in.readInt();
        yellowComment = in.readString();
        operationSequence = in.readString();
        localType = in.readString();
        cloudType = in.readString();
        tucao = in.readString();
        tucao_tags = in.readString();
        network = in.readString();
        query_cosuming = in.readString();
        photo_cosuming = in.readString();
        query_callback_state = in.readString();
        photo_callback_state = in.readString();
        large_y_before = in.readString();
        large_y_after = in.readString();
        mini_y_before = in.readString();
        mini_y_after = in.readString();
        exts = in.readString();
        // Booleans travel as a byte. The writer emits 1 or 0, and any nonzero byte reads back as
        // true.
        isContact = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeString(number);
        dest.writeString(type);
        dest.writeString(oldType);
        dest.writeInt(action);
        dest.writeInt(duration);
        dest.writeLong(time);
        dest.writeInt(inoutType);
        dest.writeString(yellowComment);
        dest.writeString(operationSequence);
        dest.writeString(localType);
        dest.writeString(cloudType);
        dest.writeString(tucao);
        dest.writeString(tucao_tags);
        dest.writeString(network);
        dest.writeString(query_cosuming);
        dest.writeString(photo_cosuming);
        dest.writeString(query_callback_state);
        dest.writeString(photo_callback_state);
        dest.writeString(large_y_before);
        dest.writeString(large_y_after);
        dest.writeString(mini_y_before);
        dest.writeString(mini_y_after);
        dest.writeString(exts);
        // Must stay the last write so that it lines up with the final readByte in the constructor.
        dest.writeByte((byte) (isContact ? 1 : 0));
    }

    public static final Creator<UploadInfo> CREATOR = new UploadInfoCreator();
}
