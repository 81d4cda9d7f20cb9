package com.belrevel.surelive;

import com.google.protobuf.Message;

/**
 * Contract for the H5 screens and the room game overlays.
 */
public class WebViewContract {
    public interface WebViewView extends ActivityNavigator {
        /**
         * A game push (fish data, fish gift) for the page.
         */
        void onPushMessage(int protoId, Message message);
    }

    public interface WebViewContractModel extends ActionCallback {
    }
}
