/*
 * Pauses the room voice through AudioEngineManager when an outgoing-call broadcast arrives or the
 * phone starts ringing, and resumes it once the call state returns to idle. Other call states,
 * such as off-hook, leave the audio as it is.
 */
package com.belrevel.surelive.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belrevel.surelive.Logger;
import com.belrevel.surelive.AudioEngineManager;

/**
 * Describe:监听来电去电广播
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果是去电（拨出）
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            AudioEngineManager.pauseRoomVoice();
        } else {
            // 非去电则按电话状态处理
            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // Calling equals on the constant keeps a missing EXTRA_STATE extra from throwing; a
            // null state matches neither branch and does nothing.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
                //来电
                Logger.e("--------------------------------------来电");
                AudioEngineManager.pauseRoomVoice();
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(phoneState)) {
                //挂断电话
                Logger.e("--------------------------------------挂断电话");
                // Idle resumes the voice whichever event paused it, including an earlier outgoing
                // call.
                AudioEngineManager.resumeRoomVoice();
            }

        }
    }
}
