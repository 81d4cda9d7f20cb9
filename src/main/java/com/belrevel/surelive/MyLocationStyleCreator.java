/*
 * Rebuilds MyLocationStyle objects from a Parcel for Android's Parcelable mechanism.
 * createFromParcel and newArray hand off to the typed readStyle and newStyleArray. readStyle reads
 * the values in a fixed order: a parcelable icon, two floats, two ints, then one float. That order
 * must match the order in which the style was written.
 */
package com.belrevel.surelive;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.MyLocationStyle;

public class MyLocationStyleCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readStyle(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newStyleArray(size);
    }

    public MyLocationStyle readStyle(Parcel parcel) {
        MyLocationStyle style = new MyLocationStyle();
        // The icon is read with BitmapDescriptor's own class loader so the parcelable type can be
        // resolved.
        BitmapDescriptor myLocationIcon = (BitmapDescriptor) parcel
                .readParcelable(BitmapDescriptor.class.getClassLoader());
        style.a(myLocationIcon);
        // Java evaluates arguments from left to right, so the first float read becomes the first
        // argument.
        style.a(parcel.readFloat(), parcel.readFloat());
        style.a(parcel.readInt());
        style.b(parcel.readInt());
        style.a(parcel.readFloat());
        return style;
    }

    public MyLocationStyle[] newStyleArray(int size) {
        // Every slot starts as null.
        return new MyLocationStyle[size];
    }

}
