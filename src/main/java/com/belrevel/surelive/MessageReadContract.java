/*
 * Pairs a view that shows one TIMMessage with a boolean flag and a model adding nothing.
 */
package com.belrevel.surelive;

import com.tencent.imsdk.TIMMessage;

public class MessageReadContract {
    public interface MessageReadView extends ActivityNavigator {
        void showMessageRead(TIMMessage content, boolean checked);
    }
    public interface MessageReadModel extends ActionCallback {
    }
}
