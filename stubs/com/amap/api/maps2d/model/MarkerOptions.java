// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), whose map needs native parts: marker options, used only as a type by the app.
package com.amap.api.maps2d.model;

public class MarkerOptions {
}
