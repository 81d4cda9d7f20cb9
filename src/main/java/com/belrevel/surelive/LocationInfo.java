/*
 * Holds one position with its geocoded province, city, postal-code-based city code and address
 * line; it has only getters, so its values are fixed once constructed.
 */
package com.belrevel.surelive;

/**
 * A located position with its address parts.
 */
public class LocationInfo {
    private double latitude;
    private double longitude;
    private String province;
    private String city;
    /**
     * The postal code of the place, used as the city code.
     */
    private String cityCode;
    private String address;

    /**
     * LocationHelper passes "" rather than null for the four text parts, including when geocoding
     * finds no address.
     */
    public LocationInfo(double latitude, double longitude, String province, String city, String cityCode, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }
}
