/*
 * Wraps a GroundOverlayDelegate so that callers make plain calls with no checked exceptions. Each
 * method forwards to the delegate. When no delegate was given, a method returns a neutral value or
 * does nothing. Any RemoteException is passed to ErrorReporter and then rethrown as a
 * RemoteCallException. The delegate is set once in the constructor and is the only state, so
 * whether an instance is inert is fixed for its lifetime. Report tags use "GroundOverlay" plus the
 * method name.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class GroundOverlayWrapper {
    /**
     * May be null. Every method except equals tests it before use, so a wrapper built with null
     * behaves as an inert overlay.
     */
    private GroundOverlayDelegate overlay;

    public GroundOverlayWrapper(GroundOverlayDelegate overlay) {
        this.overlay = overlay;
    }

    public final void remove() {
        try {
            // Removing an unbound wrapper is a silent no-op rather than an error.
            if (this.overlay == null) {
                return;
            }

            this.overlay.remove();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "remove");
            throw new RemoteCallException(e);
        }
    }

    public final String getId() {
        try {

            if (this.overlay == null) {
                // An unbound wrapper reports an empty id rather than null, so callers can use the
                // result without a null check.
                return "";
            }

            return this.overlay.getId();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getId");
            throw new RemoteCallException(e);
        }
    }

    public final void setPosition(LatLng position) {
        try {

            if (this.overlay == null) {
                return;
            }
            this.overlay.setPosition(position);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setPosition");
            throw new RemoteCallException(e);
        }
    }

    public final LatLng getPosition() {
        try {

            if (this.overlay == null) {
                // Here null means there is no delegate, so callers must check before using the
                // LatLng.
                return null;
            }

            return this.overlay.getPosition();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getPosition");
            throw new RemoteCallException(e);
        }
    }

    /**
     * Passes only the width to the delegate's one-argument setDimensions; the two-argument
     * overload below passes both sizes.
     */
    public final void setDimensions(float width) {
        try {
            if (this.overlay == null) {
                return;
            }
            this.overlay.setDimensions(width);
        } catch (RemoteException e) {
            // Reported under the same "setDimensions" tag as the two-argument overload, so the
            // report does not say which form failed.
            ErrorReporter.report(e, "GroundOverlay", "setDimensions");
            throw new RemoteCallException(e);
        }
    }

    public final void setImage(BitmapDescriptor image) {
        try {

            if (this.overlay == null) {
                return;
            }
            this.overlay.setImage(image);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setImage");
            throw new RemoteCallException(e);
        }
    }

    public final void setDimensions(float width, float height) {
        try {

            if (this.overlay == null) {
                return;
            }
            this.overlay.setDimensions(width, height);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setDimensions");
            throw new RemoteCallException(e);
        }
    }

    public final float getWidth() {
        try {

            if (this.overlay == null) {
                // An unbound wrapper reports zero width, which looks the same as a real zero-width
                // overlay.
                return 0.0F;
            }
            return this.overlay.getWidth();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getWidth");
            throw new RemoteCallException(e);
        }
    }

    public final float getHeight() {
        try {
            if (this.overlay == null) {
                return 0.0F;
            }

            return this.overlay.getHeight();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getHeight");
            throw new RemoteCallException(e);
        }
    }

    public final void setPositionFromBounds(LatLngBounds bounds) {
        try {

            if (this.overlay == null) {
                return;
            }

            // The bounds go straight to the delegate; a null argument is not filtered here.
            this.overlay.setPositionFromBounds(bounds);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setPositionFromBounds");
            throw new RemoteCallException(e);
        }
    }

    public final LatLngBounds getBounds() {
        try {

            if (this.overlay == null) {
                // As with getPosition, null here means there is no delegate.
                return null;
            }
            return this.overlay.getBounds();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getBounds");
            throw new RemoteCallException(e);
        }
    }

    public final void setBearing(float bearing) {
        try {

            if (this.overlay == null) {
                return;
            }

            this.overlay.setBearing(bearing);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setBearing");
            throw new RemoteCallException(e);
        }
    }

    public final float getBearing() {
        try {

            if (this.overlay == null) {
                // 0 is returned both when there is no delegate and when the overlay has zero
                // bearing.
                return 0.0F;
            }

            return this.overlay.getBearing();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getBearing");
            throw new RemoteCallException(e);
        }
    }

    public final void setZIndex(float zIndex) {
        try {

            if (this.overlay == null) {
                return;
            }

            this.overlay.setZIndex(zIndex);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setZIndex");
            throw new RemoteCallException(e);
        }
    }

    public final float getZIndex() {
        try {

            if (this.overlay == null) {
                return 0.0F;
            }
            return this.overlay.getZIndex();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getZIndex");
            throw new RemoteCallException(e);
        }
    }

    public final void setVisible(boolean visible) {
        try {

            if (this.overlay == null) {
                return;
            }

            this.overlay.setVisible(visible);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setVisible");
            throw new RemoteCallException(e);
        }
    }

    public final boolean isVisible() {
        try {

            if (this.overlay == null) {
                // An unbound overlay counts as hidden.
                return false;
            }

            return this.overlay.isVisible();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "isVisible");
            throw new RemoteCallException(e);
        }
    }

    public final void setTransparency(float transparency) {
        try {

            if (this.overlay == null) {
                return;
            }
            this.overlay.setTransparency(transparency);
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "setTransparency");
            throw new RemoteCallException(e);
        }
    }

    public final float getTransparency() {
        try {

            if (this.overlay == null) {
                return 0.0F;
            }

            return this.overlay.getTransparency();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "GroundOverlay", "getTransparency");
            throw new RemoteCallException(e);
        }
    }

    // Comparing with another GroundOverlayWrapper is not supported: it is reported and always throws.
    @Override
    public final boolean equals(Object other) {
        // Anything that is not a GroundOverlayWrapper, null included, gives false without touching
        // the delegate.
        if (!(other instanceof GroundOverlayWrapper)) {
            return false;
        } else {
            try {

                // Creating and catching a RemoteException here sends every wrapper-to-wrapper
                // comparison through the same report-and-rethrow path as the forwarding methods,
                // tagged "equals".
                throw new RemoteException();
            } catch (RemoteException e) {
                ErrorReporter.report(e, "GroundOverlay", "equals");
                throw new RemoteCallException(e);
            }
        }
    }

    /**
     * Two wrappers around the same delegate object get the same hash; an unbound wrapper hashes to
     * 0.
     */
    @Override
    public final int hashCode() {
        return this.overlay == null ? 0 : this.overlay.hashCode();
    }

}
