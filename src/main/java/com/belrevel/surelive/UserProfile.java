/*
 * Holds a user's name, avatar, token, address, phone and coordinates as plain fields, each with a
 * getter and a setter. The setters store values exactly as given, without checks.
 */
package com.belrevel.surelive;

public class UserProfile {

    private String name;
    private String avatar;
    private String token;
    private String address;

    private String phone;
    /**
     * Latitude and longitude default to 0.0 until set, so an unset location reads as the point
     * 0,0.
     */
    private double latitude;
    private double longitude;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
