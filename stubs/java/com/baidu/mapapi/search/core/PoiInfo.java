// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.core.PoiInfo): one place of a POI search.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    private String name;
    private String address;
    private String city;
    private String phoneNum;
    private LatLng location;
    private PoiDetailInfo poiDetailInfo;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }

    public String getPhoneNum() { return phoneNum; }

    public void setPhoneNum(String phoneNum) { this.phoneNum = phoneNum; }

    public LatLng getLocation() { return location; }

    public void setLocation(LatLng location) { this.location = location; }

    public PoiDetailInfo getPoiDetailInfo() { return poiDetailInfo; }

    public void setPoiDetailInfo(PoiDetailInfo poiDetailInfo) { this.poiDetailInfo = poiDetailInfo; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(phoneNum);
        dest.writeParcelable(location, flags);
        // -1 stands for "no detail part".
        dest.writeInt(poiDetailInfo == null ? -1 : poiDetailInfo.getDistance());
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            PoiInfo info = new PoiInfo();
            info.name = in.readString();
            info.address = in.readString();
            info.city = in.readString();
            info.phoneNum = in.readString();
            info.location = in.readParcelable(LatLng.class.getClassLoader());
            int distance = in.readInt();
            if (distance >= 0) {
                info.poiDetailInfo = new PoiDetailInfo();
                info.poiDetailInfo.setDistance(distance);
            }
            return info;
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
