/*
 * Lists the marker operations: position, z-order, attached object, title and snippet, icons and
 * period, anchor, visibility, info window, dragging and rotation. Many of these methods declare
 * RemoteException, so callers must catch it or rethrow it.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;

/** The map-side marker that MarkerWrapper drives (AMap's IMarkerDelegate). */
public interface MarkerDelegate {
    void setPosition(LatLng position);

    LatLng getPosition();

    float getZIndex();

    void setZIndex(float zIndex);

    void remove() throws RemoteException;

    void setObject(Object object);

    Object getObject();

    void setPeriod(int period) throws RemoteException;

    int getPeriod() throws RemoteException;

    void setIcons(ArrayList<BitmapDescriptor> icons) throws RemoteException;

    ArrayList<BitmapDescriptor> getIcons() throws RemoteException;

    void destroy() throws RemoteException;

    String getTitle();

    void setTitle(String title);

    String getSnippet();

    void setSnippet(String snippet);

    String getId();

    void setIcon(BitmapDescriptor icon);

    void setAnchor(float anchorU, float anchorV);

    void setVisible(boolean visible);

    boolean isVisible();

    void showInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    void setDraggable(boolean draggable);

    boolean isDraggable();

    void setRotateAngle(float angle) throws RemoteException;

    /**
     * These are separate from Object.equals and hashCode; HashMap and HashSet use only that latter
     * pair.
     */
    boolean equalsRemote(MarkerDelegate other);

    int hashCodeRemote();

    void setPositionByPixels(int x, int y) throws RemoteException;
}
