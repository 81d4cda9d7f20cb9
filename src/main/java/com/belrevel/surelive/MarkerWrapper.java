/*
 * Wraps a MarkerDelegate behind calls that tolerate a missing delegate: without one, setters do
 * nothing and getters return null, 0 or false. Failures are handled in three ways. Plain property
 * calls forward with no try block. The period, icon-list and rotation calls report a
 * RemoteException under the "Marker" tag and rethrow it as a RemoteCallException. remove, destroy
 * and setPositionByPixels report the failure and swallow it. Equality and hashing defer to the
 * delegate's equalsRemote and hashCodeRemote.
 */
package com.belrevel.surelive;

import android.os.RemoteException;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Marker是用来在地图上标记点的，本类封装底层的Marker对象。
 */
public final class MarkerWrapper {
    /**
     * Package-private and not final, so code in this package can read it (equals reads another
     * wrapper's delegate) or rebind it after construction.
     */
    MarkerDelegate marker;

    /**
     * 创建一个未绑定Marker的对象，传入的选项不被使用。
     */
    public MarkerWrapper(MarkerOptions options) {}

    /**
     * The delegate may be null; each method checks it before use.
     */
    public MarkerWrapper(MarkerDelegate marker) {
        this.marker = marker;
    }

    /**
     * 根据latlng确定Marker的位置。
     */
    public final void setPosition(LatLng position) {
        // No try block here, so any exception from the delegate reaches the caller unchanged.
        if (this.marker != null) {
            this.marker.setPosition(position);
        }
    }

    /**
     * 返回一个经纬度对象。
     */
    public final LatLng getPosition() {
        return this.marker == null ? null : this.marker.getPosition();
    }

    /**
     * 返回一个marker的Z轴顺序
     */
    public final float getZIndex() {
        return this.marker == null ? 0.0F : this.marker.getZIndex();
    }

    /**
     * 设置一个marker的Z轴顺序
     */
    public final void setZIndex(float zIndex) {
        if (this.marker != null) {
            this.marker.setZIndex(zIndex);
        }
    }

    /**
     * 从地图上删除自身。
     */
    public final void remove() {
        try {

            if (this.marker != null) {
                this.marker.remove();
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "Marker", "remove");
        }
    }

    /**
     * 设置Marker的tag。
     */
    public final void setTag(Object tag) {
        if (this.marker != null) {
            this.marker.setObject(tag);
        }
    }

    /**
     * 返回Marker的tag
     */
    public final Object getTag() {
        return this.marker != null ? this.marker.getObject() : null;
    }

    /**
     * 设置Marker的周期
     */
    public final void setPeriod(int period) {
        try {

            if (this.marker != null) {
                this.marker.setPeriod(period);
            }
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setPeriod");
            // Unlike remove, a failed setPeriod is rethrown as an unchecked RemoteCallException
            // after it is reported.
            throw new RemoteCallException(e);
        }
    }

    /**
     * 获取Marker的周期
     */
    public final int getPeriod() {
        // Returns 0 without a delegate, like the other getters.
        try {

            return this.marker == null ? 0 : this.marker.getPeriod();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "getPeriod");
            throw new RemoteCallException(e);
        }
    }

    /**
     * 设置图片Icon数组
     */
    public final void setIcons(ArrayList<BitmapDescriptor> icons) {
        // The call is ignored without a delegate.
        try {
            if (this.marker != null) {
                this.marker.setIcons(icons);
            }
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setIcons");
            throw new RemoteCallException(e);
        }
    }

    /**
     * 获得图片数组
     */
    public final ArrayList<BitmapDescriptor> getIcons() {
        try {

            // Returns whatever list the delegate gives; this method makes no copy of it.
            return this.marker == null ? null : this.marker.getIcons();
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "getIcons");
            throw new RemoteCallException(e);
        }
    }

    /**
     * 销毁Marker
     */
    public final void destroy() {
        try {

            if (this.marker != null) {
                this.marker.destroy();
            }
        } catch (Exception e) {
            ErrorReporter.report(e, "Marker", "destroy");
        }
    }

    /**
     * 返回标记的标题。
     */
    public final String getTitle() {
        return this.marker == null ? null : this.marker.getTitle();
    }

    /**
     * 设置标记的标题。
     */
    public final void setTitle(String title) {
        if (this.marker != null) {
            this.marker.setTitle(title);
        }
    }

    /**
     * 返回标记的描述片段。
     */
    public final String getSnippet() {
        return this.marker == null ? null : this.marker.getSnippet();
    }

    /**
     * 设置标记的描述片段。
     */
    public final void setSnippet(String snippet) {
        if (this.marker != null) {
            this.marker.setSnippet(snippet);
        }
    }

    /**
     * 返回标记的id。
     */
    public final String getId() {
        // Unlike GroundOverlayWrapper.getId, an unbound marker reports a null id rather than an
        // empty string.
        return this.marker == null ? null : this.marker.getId();
    }

    /**
     * 为标记设置图标描述
     */
    public final void setIcon(BitmapDescriptor icon) {
        // A null icon is ignored and the current icon stays. This is the only setter in this class
        // that filters its argument.
        if (this.marker != null && icon != null) {
            this.marker.setIcon(icon);
        }
    }

    /**
     * 设置标记锚的位置。
     */
    public final void setAnchor(float anchorU, float anchorV) {
        if (this.marker != null) {
            // Anchor values are passed through without any range check.
            this.marker.setAnchor(anchorU, anchorV);
        }
    }

    /**
     * 设置标记是否可见。
     */
    public final void setVisible(boolean visible) {
        if (this.marker != null) {
            this.marker.setVisible(visible);
        }
    }

    /**
     * 返回标记是否可见
     */
    public final boolean isVisible() {
        return this.marker == null ? false : this.marker.isVisible();
    }

    /**
     * 显示信息框
     */
    public final void showInfoWindow() {
        if (this.marker != null) {
            this.marker.showInfoWindow();
        }
    }

    /**
     * 隐藏信息框
     */
    public final void hideInfoWindow() {
        if (this.marker != null) {
            this.marker.hideInfoWindow();
        }
    }

    /**
     * 返回信息框显示状态
     */
    public final boolean isInfoWindowShown() {
        return this.marker == null ? false : this.marker.isInfoWindowShown();
    }

    /**
     * 设置Marker是否可拖拽
     */
    public final void setDraggable(boolean draggable) {
        if (this.marker != null) {
            this.marker.setDraggable(draggable);
        }
    }

    /**
     * 判断Marker是否可拖拽
     */
    public final boolean isDraggable() {
        return this.marker == null ? false : this.marker.isDraggable();
    }

    /**
     * 设置Marker旋转角度
     */
    public final void setRotateAngle(float angle) {
        // The call is ignored without a delegate; a RemoteException is reported and rethrown.
        try {

            if (this.marker != null) {
                this.marker.setRotateAngle(angle);
            }
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setRotateAngle");
            throw new RemoteCallException(e);
        }
    }

    /**
     * 判断当前marker是否和传入的marker相同。
     */
    @Override
    public final boolean equals(Object other) {
        // Non-wrappers and null give false. An unbound wrapper compares false with every argument,
        // itself included.
        if (!(other instanceof MarkerWrapper)) {
            return false;
        } else if (this.marker == null) {
            return false;
        } else {
            MarkerDelegate otherMarker = ((MarkerWrapper) other).marker;
            // The other wrapper's delegate may be null. It is passed to equalsRemote as is, so the
            // delegate decides that case.
            return this.marker.equalsRemote(otherMarker);
        }
    }

    /**
     * 返回标记的hashCode()。
     */
    @Override
    public final int hashCode() {
        // Bound wrappers hash by hashCodeRemote, matching the use of equalsRemote in equals.
        // Unbound wrappers fall back to Object's identity hash.
        return this.marker == null ? super.hashCode() : this.marker.hashCodeRemote();
    }

    /**
     * 根据像素值确定Marker的位置。
     */
    public final void setPositionByPixels(int x, int y) {
        try {

            if (this.marker != null) {
                this.marker.setPositionByPixels(x, y);
            }
        } catch (RemoteException e) {
            ErrorReporter.report(e, "Marker", "setPositionByPixels");
            // The failure is reported, its stack trace printed, and then it is swallowed. The
            // caller gets no exception and no sign that the move failed.
            e.printStackTrace();
        }
    }
}
