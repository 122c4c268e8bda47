// Stand-in for Baidu location's BDLocation: one position fix.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;

    BDLocation(double latitude, double longitude, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Always null in this stub, whereas Baidu's BDLocation gives the province when the option
     * asked for an address.
     */
    public String getProvince() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAddrStr() {
        return city == null ? null : city + district;
    }

    public String getLocationID() {
        return null;
    }
}
