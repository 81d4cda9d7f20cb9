package com.belrevel.surelive.app.chat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

/**
 * A picture message in chat.
 */
public class ImageMessage extends Message {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * A new picture message of a local file; one sent from a call ("3#") carries the marker
     * element, like a voice message.
     */
    public ImageMessage(boolean fromCall, String filePath) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(filePath);
        message.addElement(elem);
        // The marker is added after the image, so the image stays the first element.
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
        // A revoked message shows its revoke summary instead of [图片].
        String summary = getRevokeSummary();
        if (summary != null) {
            return summary;
        }
        return "[图片]";
    }
}
