/*
 * Callback taking a seat's MicInfoEntity and its position; MicSeatView registers one through
 * setMicListener.
 */
package com.belrevel.surelive;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;

public interface MicSeatListener {
    void onMicSeatChanged(MicInfoEntity info, int pos);
}
