/*
 * Holds a number's country, province, provider and city strings as a Parcelable. NumberInfo nests
 * it and reads it back with this class's loader. All four fields are strings written and read in
 * the same fixed order.
 */
package com.qihoo360.mobilesafe.filtrator.call.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LocationInfoCreator;

public class LocationInfo implements Parcelable {
    /**
     * 国家
     */
    public String country;
    /**
     * 省
     */
    public String province;
    /**
     * 运营商
     */
    public String provider;
    /**
     * 市
     */
    public String city;

    public LocationInfo() {
    }

    /**
     * Assigns the four strings as given. Any of them may be null, because writeString and
     * readString carry null through unchanged.
     */
    public LocationInfo(String country, String province, String provider, String city) {
        this.country = country;
        this.province = province;
        this.provider = provider;
        this.city = city;
    }

    /**
     * Order must match writeToParcel: country, province, provider, city. Since all four are
     * strings, a swap would not fail; it would silently put values in the wrong fields.
     */
    public LocationInfo(Parcel parcel) {
        country = parcel.readString();
        province = parcel.readString();
        provider = parcel.readString();
        city = parcel.readString();
    }

    @Override
    public String toString() {
        return "LocationInfo{" +
                "country='" + country + '\'' +
                ", province='" + province + '\'' +
                ", provider='" + provider + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(country);
        parcel.writeString(province);
        parcel.writeString(provider);
        parcel.writeString(city);
    }

    /**
     * Static CREATOR field that readParcelable(LocationInfo.class.getClassLoader()) in NumberInfo
     * looks up.
     */
    public static final Creator<LocationInfo> CREATOR = new LocationInfoCreator();
}
