/*
 * Wraps a voice message, either taken from an SDK message or built from a recorded file and
 * duration, with a summary from a string resource. Its read flag lives only in this object, while
 * its custom integer is stored on the SDK message through TIMMessageExt.
 */
package com.belrevel.surelive.app.chat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.belrevel.surelive.App;
import com.belrevel.surelive.R;

public class VoiceMessage extends Message {
    private static final String TAG = "VoiceMessage";
    private boolean isRead = false;

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }


    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * 生成一个VoiceMessage 对象
     *
     * @param duration
     * @param filePath
     */
    public VoiceMessage(boolean fromCall, long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(filePath);
        elem.setDuration(duration);
        message.addElement(elem);
        // Call recordings get a custom '3#' element after the sound, the marker
        // Message.checkImageAndVoiceMessage looks for.
        if (fromCall) {
            TIMCustomElem bean = new TIMCustomElem();
            bean.setData("3#".getBytes());
            message.addElement(bean);
        }
    }


    @Override
    public void save() {
    }

    @Override
    public String getSummary() {
        String summary = getRevokeSummary();
        if (summary != null) {
            return summary;
        }

        return App.getInstance().getString(R.string.summary_voice);
    }

    public void updataCustomInt(int num) {
        TIMMessageExt timMessageExt = new TIMMessageExt(message);
        timMessageExt.setCustomInt(num);
    }


    /**
     * Reads from the SDK message rather than the inherited field, so only updataCustomInt changes
     * what this returns.
     */
    @Override
    public int getCustomInt() {
        TIMMessageExt timMessageExt = new TIMMessageExt(message);
        return timMessageExt.getCustomInt();
    }
}
