// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), whose map needs native parts: the look of the my-location marker (obfuscated setters), whose values are kept.
package com.amap.api.maps2d.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    private float anchorU;
    private float anchorV;
    private int radiusFillColor;
    private int strokeColor;
    private float strokeWidth;

    /** myLocationIcon */
    public MyLocationStyle a(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** anchor */
    public MyLocationStyle a(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    /** radiusFillColor */
    public MyLocationStyle a(int color) {
        radiusFillColor = color;
        return this;
    }

    /** strokeColor */
    public MyLocationStyle b(int color) {
        strokeColor = color;
        return this;
    }

    /** strokeWidth */
    public MyLocationStyle a(float width) {
        strokeWidth = width;
        return this;
    }
}
