// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), whose map needs native parts: a marker image, an empty parcelable shell.
package com.amap.api.maps2d.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapDescriptor implements Parcelable {
    public static final Creator<BitmapDescriptor> CREATOR = new Creator<BitmapDescriptor>() {
        @Override
        public BitmapDescriptor createFromParcel(Parcel in) {
            return new BitmapDescriptor();
        }

        @Override
        public BitmapDescriptor[] newArray(int size) {
            return new BitmapDescriptor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
