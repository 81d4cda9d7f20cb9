/*
 * Turns a raw TIMMessage into the matching Message subclass, choosing by the first non-custom
 * element that Message.getTimElem finds. Null input, group-tip messages and element types without
 * a wrapper all yield null.
 */
package com.belrevel.surelive.app.chat.model;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

public class MessageFactory {
    /**
     * 获取一个 {@link Message} 的实例
     * <p>
     * 消息实例的类型与{@link TIMMessage} 的类型对应，如{@link TIMElemType#Text} 会返回 {@link TextMessage} 的实例
     *
     * @param message 会话中的 {@link TIMMessage}
     * @return {@link Message} 的实例
     */
    public static Message getMessage(TIMMessage message) {
        if (message == null) {
            return null;
        }
        if (Message.isGroupTips(message)) {
            // Removal is a side effect of the lookup, so every caller, including
            // Message.checkImageAndVoiceMessage, triggers it for such messages.
            message.remove();
            return null;
        }

        Message ret = null;
        TIMElem elem = Message.getTimElem(message);
        if (elem == null) {
            return null;
        }
        ret = getMessageFromElement(message, elem);
        return ret;
    }

    private static Message getMessageFromElement(TIMMessage message, TIMElem elem) {
        if (elem == null) return null;
        switch (elem.getType()) {
            case Text:
            case Face:

                return new TextMessage(message);
            case Image:
                return new ImageMessage(message);
            case Sound:
                return new VoiceMessage(message);
            // Reached only when every element is custom, because getTimElem prefers any other
            // element.
            case Custom:
                return new CustomMessage(message);
        }
        return null;
    }

    private MessageFactory() {
    }
}
