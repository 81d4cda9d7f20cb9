// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), whose map needs native parts: a rectangle of the map, used only as a type by the app.
package com.amap.api.maps2d.model;

public class LatLngBounds {
}
