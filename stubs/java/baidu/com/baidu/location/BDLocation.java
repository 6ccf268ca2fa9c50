// Stand-in for the Baidu location SDK (not served here): one location result. The type tells a
// GPS fix (61), a network fix (161) or a failure to locate (62) apart; offline fixes (66) from
// the SDK's own cache don't occur here.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    Address address = new Address(null);
    String district;
    String street;
    String streetNumber;
    float radius;
    List<Poi> poiList;

    BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** Accuracy of the position in metres. */
    public float getRadius() {
        return radius;
    }

    /** The nearby places, nearest first; null unless the option asked for them. */
    public List<Poi> getPoiList() {
        return poiList;
    }
}
