/*
 * Holds a JSON text and an integer flag and carries them across Android Parcel boundaries. The
 * Parcel constructor reads the string and then the int, in the same order that writeToParcel
 * writes them. The CREATOR field is the Parcelable entry point, and it is supplied by a separate
 * creator class.
 */
package com.qihoo360.mobilesafe.update.support;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AllianceFileInfoCreator;

/**
 * 封装json文本信息和标志的Parcelable类。
 */
public class AllianceFileInfo implements Parcelable {
	
	//==========================字段分隔定义============================
	private String json;     //json文本信息
	private int flag;   //标志
	
	/**
     * 构造函数
     * @param infoJson  json文本信息
     * @param flag  标志
     */
	public AllianceFileInfo(String infoJson, int flag) {
		this.json = infoJson;
		this.flag = flag;
	}
	
	/**
	 * Reads the string before the int to match writeToParcel. Changing the order on either side
	 * corrupts the object when it is unparcelled. A null json on the writing side arrives here as
	 * an empty string, not as null.
	 */
	public AllianceFileInfo(Parcel source) {
		json = source.readString();
		flag = source.readInt();
	}
	
	
	//============================get and set=============================
	public final String getJson() {
		return json;
	}
	
	public final int getFlag() {
		return flag;
	}
	
	public final void setJson(String json) {
		this.json = json;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}
	

	@Override
	public String toString() {
		return "";
	}
	
	//================================Parcelable==========================
	public static final Parcelable.Creator CREATOR = new AllianceFileInfoCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}
	 /**
     * 将对象写入Parcel，json为null时写入空字符串
     */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (json != null) {
			dest.writeString(this.json);
		} else {
			dest.writeString("");
		}
		// The flag is written after the json string, because the reading constructor expects this
		// order.
		dest.writeInt(this.flag);
	}
}
