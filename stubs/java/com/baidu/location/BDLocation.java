// Stand-in for the Baidu Location SDK (com.baidu.location): one location fix, built by LocationClient.
package com.baidu.location;

public class BDLocation {
    /** Location types of the SDK: a satellite fix and a network fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    double latitude;
    double longitude;
    float radius;
    String coorType;
    int locType;
    String city;
    String district;
    String street;
    String adCode;
    Address address;

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public float getRadius() { return radius; }

    public String getCoorType() { return coorType; }

    public int getLocType() { return locType; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }

    public String getAdCode() { return adCode; }

    public Address getAddress() { return address; }

    public String getAddrStr() { return address == null ? null : address.address; }
}
