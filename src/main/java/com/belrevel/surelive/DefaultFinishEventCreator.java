/*
 * Implements Android's Parcelable.Creator so that a Parcel can be turned back into
 * DefaultFinishEvent instances. The raw interface methods forward to typed helpers.
 */
package com.belrevel.surelive;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newEventArray(size);
    }

    public DefaultFinishEvent fromParcel(Parcel parcel) {
        return DefaultFinishEvent.a(parcel);
    }

    public DefaultFinishEvent[] newEventArray(int size) {
        // Every slot of the new array starts as null.
        return new DefaultFinishEvent[size];
    }
}
