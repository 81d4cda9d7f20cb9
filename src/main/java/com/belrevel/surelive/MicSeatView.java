/*
 * Contract for a view that renders microphone seats, addressed both by seat index and by a user ID
 * string. It takes Agora RTC AudioVolumeInfo arrays for volume display and accepts whole seat
 * lists or per-seat updates with integer user ID lists. It exposes seat data as MicInfoEntity
 * objects, including a SparseArray map, and reports seat events through a single MicSeatListener.
 */
package com.belrevel.surelive;

import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.belrevel.surelive.mvp.model.entity.room.MicInfoEntity;
import com.belrevel.surelive.mvp.model.entity.staticentity.GrabHatConfig;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.List;

public interface MicSeatView {

    View getRootView();

    void updateVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] infos);

    void setMicList(List<MicInfoEntity> micInfoEntities);

    void removeUser(String userId);

    void setUserName(String userId, String nickName);

    void showGrabHat(String userId, String url, GrabHatConfig normalConfig, GrabHatConfig vipConfig, boolean isVip);

    void setUserMuted(String userId, boolean isMute);

    void setUserTimer(String userId, long timer);

    void setMicListener(MicSeatListener listener);

    void removeSeat(int seatNum);

    void updateSeats(int seatNum, List<Integer> userIds);

    void updateSeatsWithLock(int seatNum, List<Integer> list, boolean add);

    void setSeatMuted(int seatNum, boolean isMute);

    SparseArray<MicInfoEntity> getMicMap();

    MicInfoEntity getMicByUser(String userId);

    void setSpeaking(String userId, boolean isSpeak);

    boolean isSeatOccupied(int index);

    int getSeatIndex(String userId);

    MicInfoEntity getMicAt(int index);

    void clearMics();

    FrameLayout getSeatView(String userId);

    int getCount();

    void notifyDataSetChanged();
}
