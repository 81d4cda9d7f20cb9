/*
 * Declares the calls a map ground overlay supports: removal and its id, placement by a LatLng
 * position or by LatLngBounds, width alone or width and height, the image, bearing, z-index,
 * visibility and transparency. Every method declares RemoteException, so each caller must catch it
 * or pass it on, even for the plain getters.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

/** The map-side ground overlay that GroundOverlayWrapper drives (AMap's IGroundOverlayDelegate). */
public interface GroundOverlayDelegate {
    void remove() throws RemoteException;

    String getId() throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    LatLng getPosition() throws RemoteException;

    void setDimensions(float width) throws RemoteException;

    void setImage(BitmapDescriptor image) throws RemoteException;

    /**
     * The two setDimensions overloads differ only in whether a height is given. What the
     * one-argument form does with the height is left to the implementation.
     */
    void setDimensions(float width, float height) throws RemoteException;

    float getWidth() throws RemoteException;

    float getHeight() throws RemoteException;

    void setPositionFromBounds(LatLngBounds bounds) throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    void setBearing(float bearing) throws RemoteException;

    float getBearing() throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setTransparency(float transparency) throws RemoteException;

    float getTransparency() throws RemoteException;
}
