/*
 * Simple mutable holder pairing a marker position with a title. Both start null, and the setters
 * store values as given, with no checks.
 */
package com.belrevel.surelive;

import com.amap.api.maps2d.model.LatLng;

public class MarkerInfo {
    private LatLng position;
    private String title;

    public MarkerInfo(){
        super();
    }
    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
